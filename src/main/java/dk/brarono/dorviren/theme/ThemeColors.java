/*
 * Derives a palette of shades from the brand colors stored in preferences and from a fixed content
 * grey, keeps each shade in a static field, and maps ColorRole values onto them. contentColor is
 * set at class initialisation. The other fields stay 0 until loadColors runs with a Context, so it
 * must be called before the palette is read. Every shade comes from two helpers: darken subtracts
 * a fixed amount from each channel, and blend mixes two colors by a weight. resolve is the lookup,
 * and ColorRole.LOOKUP.fromIndex turns a stored int back into a role.
 */
package dk.brarono.dorviren.theme;

import android.content.Context;
import android.graphics.Color;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.theme.colors.ColorKey;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Extracts the theme colors into individual colors ready to use.
 */
public final class ThemeColors {

    public static final ThemeColors instance = new ThemeColors();
    /**
     * Darkening by 0 only rebuilds the color through Color.rgb, which makes it opaque. The
     * channels 106, 112 and 125 become 0xFF6A707D.
     */
    private static int contentColor = instance.darken(0x6a707d, 0);
    private static int contentColorNormal;
    private static int contentColorLight;
    private static int contentColorLighter;
    private static int contentColorLightest;
    // Brand Colors and Variants for use around the UI
    private static int secondaryColor;
    private static int primaryColor;
    private static int brandColorPositive;
    public static int brandColorPositiveTransparent;
    private static int secondaryColorDark;
    private static int secondaryColorDarker;
    private static int secondaryColorTransparentLightest;
    public static int secondaryColorTransparentLighter;
    private static int secondaryColorTransparentLight;
    private static int primaryColorDark;
    private static int primaryColorDarker;
    private static int primaryColorTransparentDark;
    private static int primaryColorTransparentLightest;
    private static int primaryColorTransparentLighter;
    private static int primaryColorTransparentLight;

    private ThemeColors() {
    }

    /**
     * Each channel is percentage of color1 plus the rest of color2, computed in double and
     * truncated. Example: blend(WHITE, 0.3f, black) gives a red of 255 × 0.3 = 76.5, which becomes
     * 76. The inputs' alpha is discarded and the result is opaque.
     */
    public static int blend(int color1, float percentage, int color2) {
        return Color.rgb(
                (int) ((Color.red(color1) * percentage) + ((1.0 - percentage) * Color.red(color2))),
                (int) ((Color.green(color1) * percentage) + ((1.0 - percentage) * Color.green(color2))),
                (int) ((Color.blue(color1) * percentage) + ((1.0 - percentage) * Color.blue(color2)))
        );
    }

    /**
     * Subtracts value from each channel and clamps at 0. Example: (128, 32, 16) darkened by 25
     * gives (103, 7, 0). The result is opaque whatever the input alpha was.
     */
    public static int darken(int color, int value) {
        return Color.rgb(
                kotlin.ranges.RangesKt.coerceAtLeast((Color.red(color) - value), 0),
                kotlin.ranges.RangesKt.coerceAtLeast((Color.green(color) - value), 0),
                kotlin.ranges.RangesKt.coerceAtLeast((Color.blue(color) - value), 0)
        );
    }

    /**
     * Only these four fields have getters. The rest are reached through resolve, and two fields
     * are also public.
     */
    public final int getBrandColorPositiveTransparent() {
        return brandColorPositiveTransparent;
    }

    public final int getSecondaryColorTransparentLighter() {
        return secondaryColorTransparentLighter;
    }

    public final int getContentColor() {
        return contentColor;
    }

    public final int getContentColorNormal() {
        return contentColorNormal;
    }

    /**
     * Reads the three brand colors from preferences and the background color resource, then
     * overwrites every derived field. Calling it again, for example after the brand colors change,
     * recomputes the whole palette.
     */
    public static void loadColors(Context context) {
        int primaryColor = AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context);
        int secondaryColor = AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context);
        int brandColorPositive = AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_POSITIVE, context);
        int whiteBackground = androidx.core.content.ContextCompat.getColor(context, R.color.background);

        // A smaller weight gives a color closer to the background. With a pure white background,
        // the red of contentColorNormal is 106 × 0.4 + 255 × 0.6 = 195.4, which becomes 195.
        contentColorNormal = blend(contentColor, 0.4f, whiteBackground);
        contentColorLight = blend(contentColor, 0.3f, whiteBackground);
        contentColorLighter = blend(contentColor, 0.2f, whiteBackground);
        contentColorLightest = blend(contentColor, 0.1f, whiteBackground);

        /*
            Brand colors and their shades
         */
        ThemeColors.primaryColor = darken(primaryColor, 0);
        // As for primaryColor on the line above, darkening by 0 stores the brand color made
        // opaque.
        ThemeColors.secondaryColor = darken(secondaryColor, 0);

        ThemeColors.brandColorPositive = Color.rgb(Color.red(brandColorPositive), Color.green(brandColorPositive), Color.blue(brandColorPositive));
        // Here white is the weighted color and the positive brand color is the base. The result is
        // 30 % white over 70 % brand, not a mix with the background.
        ThemeColors.brandColorPositiveTransparent = blend(Color.WHITE, 0.3f, brandColorPositive);

        // The local secondaryColor, read from preferences, is the input here, not the field. The
        // shades step down 25 and 50 per channel.
        secondaryColorDark = darken(secondaryColor, 25);
        secondaryColorDarker = darken(secondaryColor, 50);

        secondaryColorTransparentLightest = blend(secondaryColor, 0.1f, whiteBackground);
        secondaryColorTransparentLighter = blend(secondaryColor, 0.2f, whiteBackground);
        secondaryColorTransparentLight = blend(secondaryColor, 0.3f, whiteBackground);

        primaryColorDark = darken(primaryColor, 25);
        primaryColorDarker = darken(primaryColor, 50);
        // At 0.75 this shade stays close to the primary color, unlike the 0.1 to 0.3 shades that
        // lean toward the background.
        primaryColorTransparentDark = blend(primaryColor, 0.75f, whiteBackground);
        primaryColorTransparentLightest = blend(primaryColor, 0.1f, whiteBackground);
        primaryColorTransparentLighter = blend(primaryColor, 0.2f, whiteBackground);
        primaryColorTransparentLight = blend(primaryColor, 0.3f, whiteBackground);

    }

    /**
     * A null role or NONE returns 0. So does any brand shade read before loadColors, which is
     * transparent black as a color int.
     */
    public final int resolve(ThemeColors.ColorRole role) {
        if (role != null) {
            switch (role) {
                case SECONDARY_COLOR_DARK:
                    return secondaryColorDark;
                case SECONDARY_COLOR_DARKER:
                    return secondaryColorDarker;
                case SECONDARY_COLOR_TRANSPARENT_LIGHT:
                    return secondaryColorTransparentLight;
                case SECONDARY_COLOR_TRANSPARENT_LIGHTER:
                    return secondaryColorTransparentLighter;
                case SECONDARY_COLOR_TRANSPARENT_LIGHTEST:
                    return secondaryColorTransparentLightest;
                case PRIMARY_COLOR_DARK:
                    return primaryColorDark;
                case PRIMARY_COLOR_DARKER:
                    return primaryColorDarker;
                case SECONDARY_COLOR:
                    return secondaryColor;
                case PRIMARY_COLOR:
                    return primaryColor;
                case BRAND_COLOR_POSITIVE:
                    return brandColorPositive;
                case PRIMARY_COLOR_TRANSPARENT_DARK:
                    return primaryColorTransparentDark;
                case CONTENT_COLOR:
                    return contentColor;
                case CONTENT_COLOR_LIGHT:
                    return contentColorLight;
                case CONTENT_COLOR_LIGHTER:
                    return contentColorLighter;
                case CONTENT_COLOR_LIGHTEST:
                    return contentColorLightest;
                case CONTENT_COLOR_NORMAL:
                    return contentColorNormal;
                case PRIMARY_COLOR_TRANSPARENT_LIGHT:
                    return primaryColorTransparentLight;
                case PRIMARY_COLOR_TRANSPARENT_LIGHTER:
                    return primaryColorTransparentLighter;
                case PRIMARY_COLOR_TRANSPARENT_LIGHTEST:
                    return primaryColorTransparentLightest;
                default:
                    break;
            }
        }
        return 0;
    }



    public enum ColorRole {
        /**
         * NONE is -1 and the other roles number 0 to 18 in declaration order. Values are matched
         * by fromIndex, so changing one changes which role an int maps to.
         */
        NONE(-1),
        SECONDARY_COLOR_DARK(0),
        SECONDARY_COLOR_DARKER(1),
        SECONDARY_COLOR_TRANSPARENT_LIGHT(2),
        SECONDARY_COLOR_TRANSPARENT_LIGHTER(3),
        SECONDARY_COLOR_TRANSPARENT_LIGHTEST(4),
        PRIMARY_COLOR_DARK(5),
        PRIMARY_COLOR_DARKER(6),
        SECONDARY_COLOR(7),
        PRIMARY_COLOR(8),
        BRAND_COLOR_POSITIVE(9),
        PRIMARY_COLOR_TRANSPARENT_DARK(10),
        CONTENT_COLOR(11),
        CONTENT_COLOR_LIGHT(12),
        CONTENT_COLOR_LIGHTER(13),
        CONTENT_COLOR_LIGHTEST(14),
        CONTENT_COLOR_NORMAL(15),
        PRIMARY_COLOR_TRANSPARENT_LIGHT(16),
        PRIMARY_COLOR_TRANSPARENT_LIGHTER(17),
        PRIMARY_COLOR_TRANSPARENT_LIGHTEST(18);

        /**
         * This is shared lookup state, built through the synthetic constructor with a null marker.
         */
        public static final ColorRole.Lookup LOOKUP = new ColorRole.Lookup((DefaultConstructorMarker) null);

        /**
         * The value is set only by the constructor, so each role keeps the number it was declared
         * with.
         */
        private int value;

        ColorRole(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static final class Lookup {

            private Lookup() {
            }

            /**
             * This is a linear scan over values(). fromIndex(-1) gives NONE, and a number with no
             * role, such as 19, throws IllegalArgumentException.
             */
            public final ColorRole fromIndex(int value) {
                ColorRole[] colorRoles = ColorRole.values();
                for (ColorRole colorRole : colorRoles) {
                    if (colorRole.getValue() == value) return colorRole;
                }
                throw new IllegalArgumentException();
            }

            /**
             * The marker argument is ignored; the call just forwards to the private constructor so
             * that LOOKUP can be created from outside Lookup.
             */
            public /* synthetic */ Lookup(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }
    }
}
