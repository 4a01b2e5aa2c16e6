/*
 * Republishes the generated R.styleable arrays of five custom views as constants; each field
 * refers to the very array in R, not a copy, so changes to its elements show in both.
 */
package dk.brarono.dorviren;

import com.dorviren.freshfitness.R;

/**
 * The styleable arrays the custom views read their attributes with (res/values/attrs.xml).
 */
public final class StyleableIds {
    public static final int[] TintedFrameLayout = R.styleable.TintedFrameLayout;
    public static final int[] TintedLinearLayout = R.styleable.TintedLinearLayout;
    public static final int[] TintedTextView = R.styleable.TintedTextView;
    public static final int[] TintedImageView = R.styleable.TintedImageView;
    public static final int[] SliderView = R.styleable.SliderView;

    private StyleableIds() {
    }
}
