/*
 * Fetches an SSO token for a feature, stores it in the app preferences and turns the feature's URL
 * template into a concrete URL by filling @@name@@ placeholders. requestToken records the feature,
 * attaches a single forever-observer to ssoTokenLiveData and asks MemberRepository to fetch. Each
 * fetch result is translated into a success, error or loading Resource posted on urlLiveData. The
 * observer reads requestedFeature when a result arrives, not when it was requested, so the feature
 * of the latest call is the one applied. Stored tokens are matched to features by URL host, and
 * checkReadiness tells callers which value a template still lacks.
 */
package dk.brarono.dorviren.theme;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.data.remote.resource.ResourceStatus;
import dk.dorviren.entities.SsoToken;
import dk.dorviren.entities.User;
import dk.dorviren.entities.config.Feature;

import app.repository.MemberRepository;
import logging.debug.DebugLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public final class SsoTokenViewModel extends androidx.lifecycle.ViewModel {

    /**
     * These names are wrapped in "@@" on both sides before searching or replacing, and both steps
     * are case-sensitive (ignoreCase false).
     */
    private final String personKeyPlaceholder = "personKey";
    private final String personExternalIdPlaceholder = "personExternalId";
    private final String ssoTokenPlaceholder = "SSOToken";
    private final String languagePlaceholder = "language";

    /**
     * This is the output that callers observe. ssoTokenLiveData below is the internal channel that
     * MemberRepository fills.
     */
    private final androidx.lifecycle.MutableLiveData<Resource<String>> urlLiveData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Resource<SsoToken>> ssoTokenLiveData = new androidx.lifecycle.MutableLiveData<>();
    private Feature requestedFeature;

    /**
     * Expired tokens are removed before the list is read, so the list saved back no longer has
     * them. An existing valid token is dropped only when its feature equals the new token's
     * feature. A token on the same host with a different feature is kept alongside the new one.
     */
    private final void storeToken(SsoToken token) {
        this.clearSessionData();
        ArrayList<SsoToken> tokens = AppPreferences.Companion.getInstance().getSsoTokens();
        Feature feature = token.getFeature();
        if (feature != null) {
            SsoToken existingToken = this.findValidToken(feature);
            if (existingToken != null) {
                Feature existingFeature = existingToken.getFeature();
                if (existingFeature != null && existingFeature.equals(feature)) {
                    if (tokens != null) {
                        tokens.remove(existingToken);
                    }
                }
            }
        }

        // If there is no stored list yet, a new one is started holding only this token.
        if (tokens == null) {
            tokens = new ArrayList<>();
        }

        tokens.add(token);
        AppPreferences.Companion.getInstance().saveSsoTokens(tokens);
    }

    /**
     * Returns only the host part; for example, a URL with host a.b and any path or query gives
     * "a.b". A null argument throws NullPointerException. A malformed URL's MalformedURLException
     * is thrown unchecked through sneakyThrow.
     */
    private final String extractHost(String baseUrl) {
        try {
            Objects.requireNonNull(baseUrl);
            URL url = new URL(baseUrl);
            DebugLog.log("baseUrl = " + url.getHost());
            String host = url.getHost();
            return host;
        } catch (MalformedURLException e) {
            // Propagate the checked exception without declaring it
            throw sneakyThrow(e);
        }
    }

    private final String replacePlaceholders(String text, String personKey, String personExternalId, String ssoToken, String language) {
        String result = text;
        if (personKey != null) {
            result = this.replacePersonKey(text, personKey);
        }

        if (personExternalId != null) {
            result = this.replaceExternalId(result, personExternalId);
        }

        if (ssoToken != null) {
            result = this.replaceSsoToken(result, ssoToken);
        }

        return language != null ? this.replaceLanguage(result, language) : result;
    }

    private final String replaceLanguage(String text, String language) {
        return kotlin.text.StringsKt.replace(text, "@@" + this.languagePlaceholder + "@@", language, false);
    }

    private final String replaceExternalId(String text, String externalId) {
        return kotlin.text.StringsKt.replace(text, "@@" + this.personExternalIdPlaceholder + "@@", externalId, false);
    }

    private final String replacePersonKey(String text, String personKey) {
        return kotlin.text.StringsKt.replace(text, "@@" + this.personKeyPlaceholder + "@@", personKey, false);
    }

    private final String replaceSsoToken(String text, String ssoToken) {
        return kotlin.text.StringsKt.replace(text, "@@" + this.ssoTokenPlaceholder + "@@", ssoToken, false);
    }

    /**
     * Only tokens the preferences consider expired are removed. Valid tokens for other features
     * stay.
     */
    private final void clearSessionData() {
        AppPreferences.Companion.getInstance().removeExpiredSsoTokens();
    }

    /**
     * buildUrl and checkReadiness both use these checks to decide which values a template needs.
     */
    private final boolean hasLanguage(String text) {
        return kotlin.text.StringsKt.contains(text, "@@" + this.languagePlaceholder + "@@", false);
    }

    private final boolean hasExternalId(String text) {
        return kotlin.text.StringsKt.contains(text, "@@" + this.personExternalIdPlaceholder + "@@", false);
    }

    private final boolean hasPersonKey(String text) {
        return kotlin.text.StringsKt.contains(text, "@@" + this.personKeyPlaceholder + "@@", false);
    }

    private final boolean hasSsoToken(String text) {
        return kotlin.text.StringsKt.contains(text, "@@" + this.ssoTokenPlaceholder + "@@", false);
    }


    /**
     * hasObservers keeps the forever-observer from being added more than once. observeForever is
     * not bound to a lifecycle, so the observer lives as long as this ViewModel's LiveData, and
     * LiveData requires it to be attached on the main thread.
     */
    public final void requestToken(final Feature feature) {
        this.requestedFeature = feature;
        if (!this.ssoTokenLiveData.hasObservers()) {
            this.ssoTokenLiveData.observeForever(new androidx.lifecycle.Observer<Resource<SsoToken>>() {
                @Override
                public final void onChanged(Resource<SsoToken> resource) {
                    ResourceStatus status = resource.getStatus();
                    switch(status) {
                        case SUCCESS:
                            // A SUCCESS with null data throws here. The expiry and feature are set
                            // before storeToken so that findValidToken can later match this token
                            // by host and time.
                            Object data = resource.getData();
                            Objects.requireNonNull(data);
                            SsoToken token = (SsoToken)(data);
                            Feature currentFeature = SsoTokenViewModel.this.requestedFeature;
                            token.setExpiresWhen();
                            token.setFeature(currentFeature);
                            SsoTokenViewModel.this.storeToken(token);
                            User user = SessionManager.INSTANCE.getUser();
                            // This is the default locale as a BCP 47 tag, such as "da-DK". It is
                            // used only if the template has a language placeholder.
                            String language = Locale.getDefault().toLanguageTag();
                            String url = SsoTokenViewModel.this.buildUrl(currentFeature, user, language, token);
                            SsoTokenViewModel.this.getUrlLiveData().postValue(Resource.Companion.success(url));
                            break;
                        case ERROR:
                            SsoTokenViewModel.this.getUrlLiveData().postValue(Resource.Companion.error(resource.getMessage()));
                            break;
                        case LOADING:
                            SsoTokenViewModel.this.getUrlLiveData().postValue(Resource.Companion.loading());
                            break;
                        // Any other status posts nothing to urlLiveData.
                        default:
                            break;
                    }

                }
            });
        }

        // Fetches on every call, whether or not an observer was just attached.
        MemberRepository.getInstance().fetchSsoToken(this.ssoTokenLiveData);

    }

    /**
     * Returns the first stored token whose feature URL has the same host as the given feature's
     * URL and whose expiry is still in the future. The stored token's feature URL and
     * feature.getUrl() must both be non-null, because extractHost rejects null.
     */
    public final SsoToken findValidToken(Feature feature) {
        ArrayList<SsoToken> tokens = AppPreferences.Companion.getInstance().getSsoTokens();
        if (tokens != null) {
            for (SsoToken token : tokens) {
                String tokenHost = extractHost(token != null ? token.getFeature() != null ? token.getFeature().getUrl() : null : null);
                String featureHost = extractHost(feature.getUrl());
                if (Objects.equals(tokenHost, featureHost)) {
                    Long expiresWhen = token != null ? token.getExpiresWhen() : null;
                    // A host-matching token must have expiresWhen set, or this throws
                    // NullPointerException. The observer in requestToken sets it before storing.
                    Objects.requireNonNull(expiresWhen);
                    long expiresAt = expiresWhen.longValue();
                    Calendar now = Calendar.getInstance();
                    // The comparison is strict, so a token whose expiry equals the current
                    // millisecond is already treated as invalid.
                    if (expiresAt > now.getTimeInMillis()) {
                        return token;
                    }
                }
            }
        }

        return null;
    }


    public final androidx.lifecycle.MutableLiveData<Resource<String>> getUrlLiveData() {
        return this.urlLiveData;
    }

    public final String buildUrl(Feature feature, User user, String language, SsoToken accessToken) {
        String url = feature.getUrl() != null ? feature.getUrl() : "";
        String userIdString;
        if (this.hasLanguage(url)) {
            userIdString = language;
        } else {
            userIdString = null;
        }

        String personKey;
        if (this.hasPersonKey(url) && user != null && user.getId().length() > 0) {
            personKey = user.getId();
        } else {
            personKey = null;
        }

        String externalId = null;
        if (this.hasExternalId(url) && user != null && user.getExternalId() != null) {
            String userExternalId = user.getExternalId();
            Objects.requireNonNull(userExternalId);
            if (userExternalId.length() > 0) {
                externalId = user.getExternalId();
            }
        }

        // Unlike checkReadiness, this does not check whether the token has expired.
        String accessTokenString = this.hasSsoToken(url) && accessToken != null ? accessToken.getAccessToken() : null;
        return this.replacePlaceholders(url, personKey, externalId, accessTokenString, userIdString);
    }

    /**
     * Checks run in a fixed order (token, then person key, then external id), and the first gap
     * found is returned. Example: a template with both SSOToken and personKey placeholders, an
     * expired token and no user gives SSO_ACCESS_TOKEN_MISSING. A template with no placeholders is
     * READY.
     */
    public final PersonCheckState checkReadiness(Feature feature, User user, SsoToken ssoToken) {
        String url = feature.getUrl() != null ? feature.getUrl() : "";
        if (this.hasSsoToken(url) && (ssoToken == null || ssoToken.isExpired())) {
            return PersonCheckState.SSO_ACCESS_TOKEN_MISSING;
        } else if (this.hasPersonKey(url) && (user == null || user.getId().length() == 0)) {
            return PersonCheckState.PERSON_KEY_MISSING;
        } else if (!this.hasExternalId(url)) {
            return PersonCheckState.READY;
        } else if (user != null) {
            String externalId = user.getExternalId();
            if (externalId != null && externalId.length() != 0) {
                return PersonCheckState.READY;
            }

            return PersonCheckState.PERSON_EXTERNAL_ID_MISSING;
        } else {
            return PersonCheckState.PERSON_EXTERNAL_ID_MISSING;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so no cast happens at runtime and the original exception object is thrown.
        // The RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

}
