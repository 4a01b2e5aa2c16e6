/*
 * Resolves thirteen branding colors, each picked by a ColorKey value, from three sources in turn:
 * a per-instance field cache, the "pref_color_branding" shared preferences, and color resources
 * bundled with the app. getColor drives the lookup: it reads the dynamic flag once, checks the
 * cache, goes to preferences only when the flag is 1, and falls back to resources. Nonzero
 * preference values stay cached until clearCache runs, while resource fallbacks are resolved again
 * on every call. Throughout, 0 means unset, so a stored color of 0 always yields the resource
 * default.
 */
package dk.brarono.dorviren.theme.colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dorviren.freshfitness.R;

import kotlin.NoWhenBranchMatchedException;

public final class BrandingColors {
    /**
     * Each cache field holds a color int, or 0 while nothing has been loaded for its key; only
     * cachedColor fills these fields and only clearCache empties them.
     */
    private int primaryCache;
    private int secondaryCache;
    private int thirdCache;
    private int positiveCache;
    private int passiveCache;
    private int restrictedCache;
    private int destructiveCache;
    private int barBackgroundCache;
    private int menuBackgroundCache;
    private int menuBackgroundSelectedCache;
    private int menuItemTextSelectedCache;
    private int menuItemTextDeselectedCache;
    private int menuSeparatorCache;
    private int dynamicState = 2; // 2 means not yet read from preferences; 1 means dynamic colors are enabled
    /**
     * Mode 0 is MODE_PRIVATE; an absent key returns 0, which callers treat as no stored color.
     */
    private final int readPref(String color, Context context) {
        return context.getSharedPreferences("pref_color_branding", 0).getInt(color, 0);
    }
    /**
     * Looks the key's bundled color up through ContextCompat against the given context; the result
     * is never stored in a cache field.
     */
    private final int defaultColor(ColorKey color, Context context) {
        switch (color) {
            case BRAND_COLOR_PRIMARY:
                return ContextCompat.getColor(context, R.color.brand_color_primary);
            case BRAND_COLOR_SECONDARY:
                return ContextCompat.getColor(context, R.color.brand_color_secondary);
            case BRAND_COLOR_THIRD:
                return ContextCompat.getColor(context, R.color.brand_color_third);
            case BRAND_COLOR_POSITIVE:
                return ContextCompat.getColor(context, R.color.brand_color_positive);
            case BRAND_COLOR_PASSIVE:
                return ContextCompat.getColor(context, R.color.brand_color_passive);
            case BRAND_COLOR_RESTRICTED:
                return ContextCompat.getColor(context, R.color.brand_color_restricted);
            case BRAND_COLOR_DESTRUCTIVE:
                return ContextCompat.getColor(context, R.color.brand_color_destructive);
            case BAR_BACKGROUND_COLOR:
                return ContextCompat.getColor(context, R.color.bar_background_color);
            case MENU_BACKGROUND_COLOR:
                return ContextCompat.getColor(context, R.color.menu_background_color);
            case MENU_BACKGROUND_COLOR_SELECTED:
                return ContextCompat.getColor(context, R.color.menu_item_background_selected);
            case MENU_ITEM_TEXT_COLOR_SELECTED:
                return ContextCompat.getColor(context, R.color.menu_item_text_color_selected);
            case MENU_ITEM_TEXT_COLOR_DESELECTED:
                return ContextCompat.getColor(context, R.color.menu_item_text_color_deselected);
            case MENU_SEPARATOR_COLOR:
                return ContextCompat.getColor(context, R.color.menu_separator_color);
            // Reached only for a ColorKey constant with no case above, so adding a constant
            // without a branch here makes every lookup of it throw.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
    /**
     * The preference key is the ColorKey's toString() text. getColor calls this only while the
     * key's field is 0, so the returned field holds either the stored value or still 0.
     */
    private final int cachedColor(ColorKey color, Context context) {
        switch (color) {
            case BRAND_COLOR_PRIMARY:
                int storedPrimary = this.readPref(ColorKey.BRAND_COLOR_PRIMARY.toString(), context);
                // A stored 0 leaves the field untouched: with no BRAND_COLOR_PRIMARY entry,
                // readPref gives 0, primaryCache stays 0 and getColor falls back to
                // brand_color_primary.
                if (storedPrimary != 0) {
                    this.primaryCache = storedPrimary;
                }
                return this.primaryCache;
            case BRAND_COLOR_SECONDARY:
                int storedSecondary = this.readPref(ColorKey.BRAND_COLOR_SECONDARY.toString(), context);
                if (storedSecondary != 0) {
                    this.secondaryCache = storedSecondary;
                }
                return this.secondaryCache;
            case BRAND_COLOR_THIRD:
                int storedThird = this.readPref(ColorKey.BRAND_COLOR_THIRD.toString(), context);
                if (storedThird != 0) {
                    this.thirdCache = storedThird;
                }
                return this.thirdCache;
            case BRAND_COLOR_POSITIVE:
                int storedPositive = this.readPref(ColorKey.BRAND_COLOR_POSITIVE.toString(), context);
                if (storedPositive != 0) {
                    this.positiveCache = storedPositive;
                }
                return this.positiveCache;
            case BRAND_COLOR_PASSIVE:
                int storedPassive = this.readPref(ColorKey.BRAND_COLOR_PASSIVE.toString(), context);
                if (storedPassive != 0) {
                    this.passiveCache = storedPassive;
                }
                return this.passiveCache;
            case BRAND_COLOR_RESTRICTED:
                int storedRestricted = this.readPref(ColorKey.BRAND_COLOR_RESTRICTED.toString(), context);
                if (storedRestricted != 0) {
                    this.restrictedCache = storedRestricted;
                }
                return this.restrictedCache;
            case BRAND_COLOR_DESTRUCTIVE:
                int storedDestructive = this.readPref(ColorKey.BRAND_COLOR_DESTRUCTIVE.toString(), context);
                if (storedDestructive != 0) {
                    this.destructiveCache = storedDestructive;
                }
                return this.destructiveCache;
            case BAR_BACKGROUND_COLOR:
                int storedBarBackground = this.readPref(ColorKey.BAR_BACKGROUND_COLOR.toString(), context);
                if (storedBarBackground != 0) {
                    this.barBackgroundCache = storedBarBackground;
                }
                return this.barBackgroundCache;
            case MENU_BACKGROUND_COLOR:
                int storedMenuBackground = this.readPref(ColorKey.MENU_BACKGROUND_COLOR.toString(), context);
                if (storedMenuBackground != 0) {
                    this.menuBackgroundCache = storedMenuBackground;
                }
                return this.menuBackgroundCache;
            case MENU_BACKGROUND_COLOR_SELECTED:
                int storedMenuBackgroundSelected = this.readPref(ColorKey.MENU_BACKGROUND_COLOR_SELECTED.toString(), context);
                if (storedMenuBackgroundSelected != 0) {
                    this.menuBackgroundSelectedCache = storedMenuBackgroundSelected;
                }
                return this.menuBackgroundSelectedCache;
            case MENU_ITEM_TEXT_COLOR_SELECTED:
                int storedMenuItemTextSelected = this.readPref(ColorKey.MENU_ITEM_TEXT_COLOR_SELECTED.toString(), context);
                if (storedMenuItemTextSelected != 0) {
                    this.menuItemTextSelectedCache = storedMenuItemTextSelected;
                }
                return this.menuItemTextSelectedCache;
            case MENU_ITEM_TEXT_COLOR_DESELECTED:
                int storedMenuItemTextDeselected = this.readPref(ColorKey.MENU_ITEM_TEXT_COLOR_DESELECTED.toString(), context);
                if (storedMenuItemTextDeselected != 0) {
                    this.menuItemTextDeselectedCache = storedMenuItemTextDeselected;
                }
                return this.menuItemTextDeselectedCache;
            case MENU_SEPARATOR_COLOR:
                int storedMenuSeparator = this.readPref(ColorKey.MENU_SEPARATOR_COLOR.toString(), context);
                if (storedMenuSeparator != 0) {
                    this.menuSeparatorCache = storedMenuSeparator;
                }

                return this.menuSeparatorCache;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
    /**
     * Reads "pref_color_is_dynamic" from the same preferences file; an absent entry gives 0, which
     * getColor treats as preference colors off.
     */
    private final int readDynamicState(Context context) {
        return context.getSharedPreferences("pref_color_branding", 0).getInt("pref_color_is_dynamic", 0);
    }
    /**
     * Example: with an empty primary cache, the flag at 1 and a stored 0xFF112233, the first call
     * caches and returns 0xFF112233, and later calls return it from the field without reading
     * preferences.
     */
    public final int getColor(ColorKey color, Context context) {
        // Loads the flag only on the first call. Any value other than 1 disables preference
        // colors, and a stored 2 would make every call read the flag again.
        if (this.dynamicState == 2) {
            this.dynamicState = this.readDynamicState(context);
        }

        int cachedColor;
        switch (color) {
            case BRAND_COLOR_PRIMARY:
                cachedColor = this.primaryCache;
                break;
            case BRAND_COLOR_SECONDARY:
                cachedColor = this.secondaryCache;
                break;
            case BRAND_COLOR_THIRD:
                cachedColor = this.thirdCache;
                break;
            case BRAND_COLOR_POSITIVE:
                cachedColor = this.positiveCache;
                break;
            case BRAND_COLOR_PASSIVE:
                cachedColor = this.passiveCache;
                break;
            case BRAND_COLOR_RESTRICTED:
                cachedColor = this.restrictedCache;
                break;
            case BRAND_COLOR_DESTRUCTIVE:
                cachedColor = this.destructiveCache;
                break;
            case BAR_BACKGROUND_COLOR:
                cachedColor = this.barBackgroundCache;
                break;
            case MENU_BACKGROUND_COLOR:
                cachedColor = this.menuBackgroundCache;
                break;
            case MENU_BACKGROUND_COLOR_SELECTED:
                cachedColor = this.menuBackgroundSelectedCache;
                break;
            case MENU_ITEM_TEXT_COLOR_SELECTED:
                cachedColor = this.menuItemTextSelectedCache;
                break;
            case MENU_ITEM_TEXT_COLOR_DESELECTED:
                cachedColor = this.menuItemTextDeselectedCache;
                break;
            case MENU_SEPARATOR_COLOR:
                cachedColor = this.menuSeparatorCache;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Preferences are read only for an empty cache and a flag of 1. Values cached earlier are
        // still returned after the flag is turned off, until clearCache runs.
        if (cachedColor == 0 && this.dynamicState == 1) {
            cachedColor = this.cachedColor(color, context);
        }

        // Last fallback; because this result is not cached, each call without a preference color
        // resolves the resource again.
        if (cachedColor == 0) {
            cachedColor = this.defaultColor(color, context);
        }

        return cachedColor;
    }

    /**
     * Empties every color cache so the next getColor reloads from preferences. It leaves
     * dynamicState alone, so picking up a changed "pref_color_is_dynamic" entry also needs
     * setDynamicState(2).
     */
    public final void clearCache() {
        this.primaryCache = 0;
        this.secondaryCache = 0;
        this.thirdCache = 0;
        this.positiveCache = 0;
        this.passiveCache = 0;
        this.restrictedCache = 0;
        this.destructiveCache = 0;
        this.barBackgroundCache = 0;
        this.menuBackgroundCache = 0;
        this.menuBackgroundSelectedCache = 0;
        this.menuItemTextSelectedCache = 0;
        this.menuItemTextDeselectedCache = 0;
        this.menuSeparatorCache = 0;
    }

    /**
     * A value of 1 enables preference lookups, 2 makes getColor re-read the stored flag on its
     * next call, and any other value disables them; caches are not cleared here.
     */
    public final void setDynamicState(int state) {
        this.dynamicState = state;
    }
}
