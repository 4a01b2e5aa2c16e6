/*
 * Persists app, user-session and branding settings in four private SharedPreferences files and
 * exposes them through one process-wide instance. Companion.initialize creates that instance once
 * from a Context and copies the stored basic auth string and username into SessionManager;
 * requireInstance then hands it out. saveConfiguration stores the server configuration as Gson
 * JSON and right away rewrites the color and image preference files from its branding maps, while
 * getColor and getImageUrl read through BrandingColors and BrandingImageStore. clearUserData wipes
 * the per-user file and the stored configuration but keeps domain and maxScope. SSO tokens live as
 * a JSON list that removeExpiredSsoTokens prunes from the front.
 */
package dk.brarono.dorviren.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;

import dk.dorviren.entities.SsoToken;
import dk.dorviren.entities.config.Configuration;
import dk.brarono.dorviren.theme.colors.BrandingColors;
import dk.brarono.dorviren.theme.colors.ColorKey;

import app.branding.BrandingImageStore;
import app.branding.ImageType;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

public final class AppPreferences {
    /**
     * The shared instance; null until initialize or recreate runs or setInstance assigns one, and
     * every static accessor below reads this field.
     */
    public static AppPreferences instance;

    /**
     * Per-user data: credentials, username, SSO tokens, booking counter and dialog and class-list
     * flags; clearUserData clears this whole file.
     */
    private final SharedPreferences dorvirenPrefs;
    /**
     * Install-level data that outlives clearUserData: domain, maxScope, push token and its update
     * flag, plus the configuration JSON, which is the only entry clearUserData removes here.
     */
    private final SharedPreferences appPrefs;
    /**
     * One int per ColorKey plus the pref_color_is_dynamic flag, all written by applyDynamicColors.
     */
    private final SharedPreferences colorPrefs;
    /**
     * One URL string per ImageType, written by applyDynamicImages; the file name is taken from
     * BrandingImageStore.PREF_NAME.
     */
    private final SharedPreferences imagePrefs;
    private final BrandingColors colorStore;
    private final BrandingImageStore imageStore;
    /**
     * Reused for the configuration JSON only; the SSO token methods create their own Gson each
     * call.
     */
    private final Gson gson;

    /**
     * The context is used only to open the four preference files and is not kept in a field.
     */
    private AppPreferences(Context context) {
        dorvirenPrefs = context.getSharedPreferences("dorviren_prefs", Context.MODE_PRIVATE);
        appPrefs = context.getSharedPreferences("dorviren_app_prefs", Context.MODE_PRIVATE);
        colorPrefs = context.getSharedPreferences("pref_color_branding", Context.MODE_PRIVATE);
        imagePrefs = context.getSharedPreferences(BrandingImageStore.PREF_NAME, Context.MODE_PRIVATE);
        colorStore = new BrandingColors();
        imageStore = new BrandingImageStore();
        gson = new Gson();
    }

    /**
     * Holds the process-wide AppPreferences instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this overload only serves the static Companion field
         * below.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The companion argument is unused; the value comes straight from the static instance
         * field.
         */
        public static final AppPreferences currentInstance(Companion companion) {
            return AppPreferences.getInstance();
        }

        /**
         * Returns the shared instance, or throws NullPointerException through throw null when no
         * instance has been created yet.
         */
        public final AppPreferences requireInstance() {
            if (currentInstance(this) == null) {
                throw null;
            }
            return getInstance();
        }

        /**
         * Creates the instance only on the first call, so a later call keeps the existing one and
         * ignores the new context. Every call still pushes the stored auth string and username
         * into SessionManager, so calling it again after these values change refreshes the
         * session.
         */
        public final AppPreferences initialize(final Context context) {
            if (currentInstance(this) == null) {
                setInstance(new AppPreferences(context, null));
            }
            timber.log.Timber.d("navFrag. New instance w context");
            SessionManager.INSTANCE.setAuthHeader(getInstance().getBasicUserAuthenticationString());
            SessionManager.INSTANCE.setUsername(getInstance().getAuthenticatedUserUsername());
            return getInstance();
        }

        /**
         * Replaces the instance unconditionally, with fresh BrandingColors and BrandingImageStore
         * objects, but unlike initialize it does not touch SessionManager; the files are the same,
         * so stored values carry over.
         */
        public final void recreate(final Context context) {
            setInstance(new AppPreferences(context, null));
        }

        public final AppPreferences getInstance() {
            return AppPreferences.getInstance();
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final AppPreferences getInstance() {
        return AppPreferences.instance;
    }

    public static final void setInstance(AppPreferences appPreferences) {
        AppPreferences.instance = appPreferences;
    }

    public static final AppPreferences requireInstance() {
        return Companion.requireInstance();
    }

    public static final AppPreferences initialize(Context context) {
        return Companion.initialize(context);
    }

    public static final void recreate(Context context) {
        Companion.recreate(context);
    }

    /**
     * Rewrites the color preference of each ColorKey handled below from the branding map, looking
     * up "XRP_" plus the key's name and saving under the key's toString(). A missing key stores 0,
     * a valid value stores the parsed ARGB int, and an unparseable value leaves the earlier stored
     * int untouched. For example XRP_BRAND_COLOR_PRIMARY = "#FF0000" stores 0xFFFF0000, while
     * "#12" only logs an error.
     */
    private void applyDynamicColors(Map<String, String> colors) {
        for (ColorKey key : ColorKey.values()) {
            String colorPropertyValue = "";
            String keyToSave = "";
            switch (key) {
                case BAR_BACKGROUND_COLOR:
                    keyToSave = ColorKey.BAR_BACKGROUND_COLOR.toString();
                    // colors is null whenever saveConfiguration found no branding colors, so in
                    // that case every key falls through to the 0 branch below.
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_BAR_BACKGROUND_COLOR")) {
                        String propertyValue = (String) colors.get("XRP_BAR_BACKGROUND_COLOR");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case BRAND_COLOR_SECONDARY:
                    keyToSave = ColorKey.BRAND_COLOR_SECONDARY.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_BRAND_COLOR_SECONDARY")) {
                        String propertyValue = (String) colors.get("XRP_BRAND_COLOR_SECONDARY");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case BRAND_COLOR_THIRD:
                    keyToSave = ColorKey.BRAND_COLOR_THIRD.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_BRAND_COLOR_THIRD")) {
                        String propertyValue = (String) colors.get("XRP_BRAND_COLOR_THIRD");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case BRAND_COLOR_PRIMARY:
                    keyToSave = ColorKey.BRAND_COLOR_PRIMARY.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_BRAND_COLOR_PRIMARY")) {
                        String propertyValue = (String) colors.get("XRP_BRAND_COLOR_PRIMARY");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case BRAND_COLOR_DESTRUCTIVE:
                    keyToSave = ColorKey.BRAND_COLOR_DESTRUCTIVE.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_BRAND_COLOR_DESTRUCTIVE")) {
                        String propertyValue = (String) colors.get("XRP_BRAND_COLOR_DESTRUCTIVE");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case BRAND_COLOR_POSITIVE:
                    keyToSave = ColorKey.BRAND_COLOR_POSITIVE.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_BRAND_COLOR_POSITIVE")) {
                        String propertyValue = (String) colors.get("XRP_BRAND_COLOR_POSITIVE");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case BRAND_COLOR_PASSIVE:
                    keyToSave = ColorKey.BRAND_COLOR_PASSIVE.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_BRAND_COLOR_PASSIVE")) {
                        String propertyValue = (String) colors.get("XRP_BRAND_COLOR_PASSIVE");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case BRAND_COLOR_RESTRICTED:
                    keyToSave = ColorKey.BRAND_COLOR_RESTRICTED.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_BRAND_COLOR_RESTRICTED")) {
                        String propertyValue = (String) colors.get("XRP_BRAND_COLOR_RESTRICTED");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case MENU_ITEM_TEXT_COLOR_SELECTED:
                    keyToSave = ColorKey.MENU_ITEM_TEXT_COLOR_SELECTED.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_MENU_ITEM_TEXT_COLOR_SELECTED")) {
                        String propertyValue = (String) colors.get("XRP_MENU_ITEM_TEXT_COLOR_SELECTED");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case MENU_BACKGROUND_COLOR_SELECTED:
                    keyToSave = ColorKey.MENU_BACKGROUND_COLOR_SELECTED.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_MENU_BACKGROUND_COLOR_SELECTED")) {
                        String propertyValue = (String) colors.get("XRP_MENU_BACKGROUND_COLOR_SELECTED");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case MENU_ITEM_TEXT_COLOR_DESELECTED:
                    keyToSave = ColorKey.MENU_ITEM_TEXT_COLOR_DESELECTED.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_MENU_ITEM_TEXT_COLOR_DESELECTED")) {
                        String propertyValue = (String) colors.get("XRP_MENU_ITEM_TEXT_COLOR_DESELECTED");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case MENU_BACKGROUND_COLOR:
                    keyToSave = ColorKey.MENU_BACKGROUND_COLOR.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_MENU_BACKGROUND_COLOR")) {
                        String propertyValue = (String) colors.get("XRP_MENU_BACKGROUND_COLOR");
                        colorPropertyValue = propertyValue;
                    }
                    break;
                case MENU_SEPARATOR_COLOR:
                    keyToSave = ColorKey.MENU_SEPARATOR_COLOR.toString();
                    if (colors != null && !colors.isEmpty() && colors.containsKey("XRP_MENU_SEPARATOR_COLOR")) {
                        String propertyValue = (String) colors.get("XRP_MENU_SEPARATOR_COLOR");
                        colorPropertyValue = propertyValue;
                    }
                    break;
            }

            // Zero stands for no override; note that "#00000000" also parses to 0, so a fully
            // transparent configured color is stored the same as a missing one.
            if (colorPropertyValue.length() == 0) {
                // No configured value: store 0
                colorPrefs.edit()
                        .putInt(keyToSave, 0)
                        .apply();
            } else {
                // Add Property
                try {
                    // Accepts #RRGGBB, #AARRGGBB and the color names Color.parseColor knows;
                    // anything else throws IllegalArgumentException, caught below.
                    int intColor = Color.parseColor(colorPropertyValue);
                    colorPrefs.edit()
                            .putInt(keyToSave, intColor)
                            .apply();
                    timber.log.Timber.d("setting dynamic color:" + keyToSave + ", " + colorPropertyValue);
                } catch (IllegalArgumentException e) {
                    // Nothing is written on failure, so the value stored for this key by an
                    // earlier configuration survives.
                    timber.log.Timber.e("FAILED to parse %s to color", keyToSave);
                }
            }
        }

        // The flag is written only after all per-key values. It becomes 1 when the map has any
        // entry, even if none of its keys match, in which case every color is 0 yet the flag is
        // still 1; clearCache runs only on this branch.
        if (colors != null && !colors.isEmpty()) {
            colorStore.setDynamicState(1);
            colorPrefs
                    .edit()
                    .putInt("pref_color_is_dynamic", 1)
                    .apply();
            colorStore.clearCache();
        } else {
            colorStore.setDynamicState(0);
            colorPrefs
                    .edit()
                    .putInt("pref_color_is_dynamic", 0)
                    .apply();
        }
    }

    /**
     * Rewrites the image preference of each ImageType handled below, pairing it with a camelCase
     * map key, for example CUSTOMER_LOGO with customerLogo and ICON_QR with iconQr. A value is
     * kept only if java.net.URL accepts it and it converts to a URI; otherwise an error is logged
     * and the previous entry stays.
     */
    private void applyDynamicImages(Map<String, String> images) {
        for (ImageType type : ImageType.values() ) {
            String toSave = "";
            String imageUrl = null;
            switch (type) {
                case CUSTOMER_LOGO:
                    toSave = ImageType.CUSTOMER_LOGO.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("customerLogo")) {
                        imageUrl = images.get("customerLogo");
                    }
                    break;
                case WHITE_CUSTOMER_LOGO:
                    toSave = ImageType.WHITE_CUSTOMER_LOGO.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("whiteCustomerLogo")) {
                        imageUrl = images.get("whiteCustomerLogo");
                    }
                    break;
                case IMAGE_BACKGROUND:
                    toSave = ImageType.IMAGE_BACKGROUND.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("imageBackground")) {
                        imageUrl = images.get("imageBackground");
                    }
                    break;
                case GENERIC_ACTIVITY_IMAGE:
                    toSave = ImageType.GENERIC_ACTIVITY_IMAGE.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("genericActivityImage")) {
                        imageUrl = images.get("genericActivityImage");
                    }
                    break;
                case GENERIC_CLUB_IMAGE:
                    toSave = ImageType.GENERIC_CLUB_IMAGE.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("genericClubImage")) {
                        imageUrl = images.get("genericClubImage");
                    }
                    break;
                case QR_CODE_BACKGROUND_IMAGE:
                    toSave = ImageType.QR_CODE_BACKGROUND_IMAGE.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("qrCodeBackgroundImage")) {
                        imageUrl = images.get("qrCodeBackgroundImage");
                    }
                    break;
                case ICON_DASHBOARD:
                    toSave = ImageType.ICON_DASHBOARD.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("iconDashboard")) {
                        imageUrl = images.get("iconDashboard");
                    }
                    break;
                case ICON_BOOKINGS:
                    toSave = ImageType.ICON_BOOKINGS.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("iconBookings")) {
                        imageUrl = images.get("iconBookings");
                    }
                    break;
                case ICON_SETTINGS:
                    toSave = ImageType.ICON_SETTINGS.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("iconSettings")) {
                        imageUrl = images.get("iconSettings");
                    }
                    break;
                case ICON_VENDING:
                    toSave = ImageType.ICON_VENDING.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("iconVending")) {
                        imageUrl = images.get("iconVending");
                    }
                    break;
                case ICON_GRAPH:
                    toSave = ImageType.ICON_GRAPH.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("iconGraph")) {
                        imageUrl = images.get("iconGraph");
                    }
                    break;
                case ICON_QR:
                    toSave = ImageType.ICON_QR.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("iconQr")) {
                        imageUrl = images.get("iconQr");
                    }
                    break;
                case ICON_CLUBS:
                    toSave = ImageType.ICON_CLUBS.toString();
                    if (images != null && !images.isEmpty() && images.containsKey("iconClubs")) {
                        imageUrl = images.get("iconClubs");
                    }
                    break;
            }

            // putString with a null value removes the key in SharedPreferences, so a missing or
            // empty URL clears any earlier override for this image.
            if (imageUrl == null || imageUrl.length() == 0) {
                imagePrefs
                        .edit()
                        .putString(toSave, null)
                        .apply();
                continue;
            }

            // Otherwise add this overriding property
            try {
                new URL(imageUrl).toURI();
                imagePrefs
                        .edit()
                        .putString(toSave, imageUrl)
                        .apply();
                timber.log.Timber.d("saving dynamic image:" + toSave + ", " + imageUrl);
            } catch (Exception e) {
                timber.log.Timber.e("Failed to parse imageUrl for " + toSave + " error: " + e);
            }

        }
    }

    /**
     * Each setter commits with apply(): the in-memory value changes at once and the disk write
     * happens in the background.
     */
    public final void setDomain(String domain) {
        appPrefs.edit().putString("domain", domain).apply();
    }

    public final void setFirebaseToken(String firebaseToken) {
        appPrefs.edit().putString("firebase_token", firebaseToken).apply();
    }

    public final void setFirebaseTokenShouldUpdate(boolean shouldUpdate) {
        appPrefs.edit().putBoolean("firebase_token_should_update", shouldUpdate).apply();
    }

    public final void setHideFullClasses(boolean hide) {
        dorvirenPrefs.edit().putBoolean("PREF_HIDE_FULL_CLASSES", hide).apply();
    }

    public final void setLastKnownSwitchState(boolean lastKnownSwitchState) {
        dorvirenPrefs.edit().putBoolean("PREF_LAST_KNOWN_SWITCH_STATE", lastKnownSwitchState).apply();
    }

    public final void setMaxScope(String maxScope) {
        appPrefs.edit().putString("maxScope", maxScope).apply();
    }

    public final void setCalendarNotification(boolean calendarNotification) {
        dorvirenPrefs.edit().putBoolean("calendar_notification", calendarNotification).apply();
    }

    public final void setShowRateDialog(boolean showRateDialog) {
        dorvirenPrefs.edit().putBoolean("PREF_SHOW_RATE_DIALOG", showRateDialog).apply();
    }

    public final void setSuccessfulBookings(int successfulBookings) {
        dorvirenPrefs.edit().putInt("PREF_SUCCESSFUL_BOOKINGS", successfulBookings).apply();
    }

    public final void setAuthenticatedUserUsername(String username) {
        dorvirenPrefs.edit().putString("authenticated_user_username", username).apply();
    }

    /**
     * Defaults to true, so the rate dialog counts as enabled until false is stored.
     */
    public final boolean getShowRateDialog() {
        return dorvirenPrefs.getBoolean("PREF_SHOW_RATE_DIALOG", true);
    }

    public final void setBasicUserAuthenticationString(String userAuthenticationString) {
        dorvirenPrefs.edit().putString("basic_user_authentication_string", userAuthenticationString).apply();
    }

    public final void setSuggestCountries(boolean suggestCountries) {
        dorvirenPrefs.edit().putBoolean("suggest_countries", suggestCountries).apply();
    }

    public final void setUserSelectedCountryName(String countryName) {
        dorvirenPrefs.edit().putString("user_selected_country_name", countryName).apply();
    }

    /**
     * Wipes all of dorvirenPrefs, including credentials, username, SSO tokens and counters. From
     * appPrefs only the stored configuration is removed. Branding colors, images and the push
     * token are left alone.
     */
    public final void clearUserData() {
        // Both values are read before the wipe and written back after it, so they survive
        // clearUserData.
        String currentDomain = getDomain();
        String currentMaxScope = getMaxScope();

        dorvirenPrefs.edit().clear().apply();
        appPrefs.edit().remove("PREF_CONFIGURATION").apply();

        setDomain(currentDomain);
        setMaxScope(currentMaxScope);
    }

    /**
     * Delegates to BrandingColors; this class itself only writes the color preferences.
     */
    public final int getColor(ColorKey key, Context context) {
        return colorStore.getColor(key, context);
    }

    /**
     * Returns null when nothing is stored, since the default is an empty string; otherwise Gson
     * rebuilds the object from the JSON saved by saveConfiguration and throws JsonSyntaxException
     * on malformed JSON.
     */
    public final Configuration getConfiguration() {
        String jsonString = appPrefs.getString("PREF_CONFIGURATION", "");
        return jsonString.length() == 0 ? null : gson.fromJson(jsonString, Configuration.class);
    }

    public final long getDeviceServerTimeDelta() {
        return dorvirenPrefs.getLong("device_server_time_delta", 0);
    }

    /**
     * Defaults to 3 until setDialogShowLimit stores another value.
     */
    public final int getDialogShowLimit() {
        return dorvirenPrefs.getInt("PREF_DIALOG_SHOW_LIMIT", 3);
    }

    public final String getDomain() {
        String str = appPrefs.getString("domain", "");
        return str;
    }

    public final String getImageUrl(ImageType type, Context context) {
        return imageStore.getImagePath(type, context);
    }

    /**
     * Returns null, not an empty string, when no token has been saved.
     */
    public final String getFirebaseToken() {
        return appPrefs.getString("firebase_token", null);
    }

    /**
     * Defaults to true, so before any value is stored the token is reported as needing an update.
     */
    public final boolean getFirebaseTokenShouldUpdate() {
        return appPrefs.getBoolean("firebase_token_should_update", true);
    }

    public final boolean getHideFullClasses() {
        return dorvirenPrefs.getBoolean("PREF_HIDE_FULL_CLASSES", false);
    }

    public final String getMaxScope() {
        String maxScope = appPrefs.getString("maxScope", "");
        return maxScope;
    }

    public final boolean getCalendarNotification() {
        return dorvirenPrefs.getBoolean("calendar_notification", true);
    }

    /**
     * Returns null when nothing is stored, as Gson maps a null JSON string to null;
     * SsoTokenListType supplies the generic list type Gson needs to build SsoToken elements.
     */
    public final ArrayList<SsoToken> getSsoTokens() {
        ArrayList<SsoToken> tokens = new Gson().fromJson(dorvirenPrefs.getString("ssoTokens", null), (new SsoTokenListType()).getType());
        return tokens == null ? null : tokens;
    }

    public final int getSuccessfulBookings() {
        return dorvirenPrefs.getInt("PREF_SUCCESSFUL_BOOKINGS", 0);
    }

    public final boolean getSuggestCountries() {
        return dorvirenPrefs.getBoolean("suggest_countries", false);
    }

    /**
     * Read by Companion.initialize for SessionManager's auth header; null when never stored or
     * after clearUserData.
     */
    public final String getBasicUserAuthenticationString() {
        return dorvirenPrefs.getString("basic_user_authentication_string", null);
    }

    public final String getUserSelectedCountryName() {
        // Defaults to "DK" when no country name has been stored.
        String str = dorvirenPrefs.getString("user_selected_country_name", "DK");
        return str;
    }

    public final String getAuthenticatedUserUsername() {
        return dorvirenPrefs.getString("authenticated_user_username", null);
    }

    /**
     * Drops tokens from the front while the head has expired and stops at the first unexpired one.
     * With expiries [past, future, past] only the first is removed and two tokens are saved back.
     * The list is rewritten even when nothing was removed, and nothing is written when no tokens
     * are stored.
     */
    public final void removeExpiredSsoTokens() {
        ArrayList<SsoToken> tokens = (ArrayList) getSsoTokens();
        if (tokens != null) {
            while (tokens.size() > 0) {
                // A new iterator on each pass yields the current head, since the previous head was
                // just removed.
                Iterator < SsoToken > iterator = tokens.iterator();

                if (iterator.hasNext()) {
                    SsoToken token = iterator.next();
                    // The expiry is compared with the current time as epoch milliseconds from
                    // Calendar.
                    if (token.getExpiresWhen() < Calendar.getInstance().getTimeInMillis()) {
                        // remove(Object) deletes the first element equal to token, which is the
                        // head just read.
                        tokens.remove(token);
                    } else {
                        break;
                    }
                }
            }

            saveSsoTokens(tokens);
        }
    }

    /**
     * Serializes the whole list and replaces whatever list was stored before.
     */
    public final void saveSsoTokens(ArrayList < SsoToken > tokens) {
        SharedPreferences.Editor editor = dorvirenPrefs.edit();
        editor.putString("ssoTokens", new Gson().toJson(tokens));
        editor.apply();
    }

    /**
     * A null configuration is ignored and earlier data stays. Otherwise the JSON is stored first
     * and then colors and images are rewritten; without branding, or with an empty map, all colors
     * reset to 0 with the dynamic flag 0, and every image URL is removed.
     */
    public final void saveConfiguration(Configuration configuration) {
        if (configuration != null) {
            String jsonString = gson.toJson(configuration);
            appPrefs.edit().putString("PREF_CONFIGURATION", jsonString).apply();

            if (configuration.getBranding() != null && configuration.getBranding().getColors() != null && !configuration.getBranding().getColors().isEmpty()) {
                applyDynamicColors(configuration.getBranding().getColors());
            } else {
                applyDynamicColors(null);
            }

            if (configuration.getBranding() != null && configuration.getBranding().getImages() != null && !configuration.getBranding().getImages().isEmpty()) {
                applyDynamicImages(configuration.getBranding().getImages());
            } else {
                applyDynamicImages(null);
            }
        }
    }

    public final void setDialogShowLimit(int dialogShowLimit) {
        dorvirenPrefs.edit().putInt("PREF_DIALOG_SHOW_LIMIT", dialogShowLimit).apply();
    }

    /**
     * The marker argument is ignored; this overload just delegates to the private constructor.
     */
    public AppPreferences(Context context, DefaultConstructorMarker marker) {
        this(context);
    }
}
