package dk.brarono.dorviren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.StyleableIds;
import dk.brarono.dorviren.theme.ThemeColors;

/**
 * Custom FrameLayout that can have a theme color as it's background.
 * By default the widget will listen for 'selected' -property and apply a different background color if it gets selected.
 */
public final class TintedFrameLayout extends FrameLayout {

    private int backgroundColor;

    private int selectedBackgroundColor;

    public TintedFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup without a background skips onDraw, where the colors are applied.
        setWillNotDraw(false);
        // Defaults are set first, so a view created without attributes still has both colors.
        resetColors();

        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    private void resetColors() {
        backgroundColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.background);
        selectedBackgroundColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.background);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attrArray = getContext().obtainStyledAttributes(attrs, StyleableIds.TintedFrameLayout);

        // Index 1 holds the background scheme. -1 means unset, and then the plain colorBackground
        // attribute is used, or transparent if that is absent too.
        int bgColorScheme = attrArray.getInt(1, -1);
        if (bgColorScheme >= 0) {
            setBackgroundColorFromColorScheme(ThemeColors.ColorRole.LOOKUP.fromIndex(bgColorScheme));
        } else {

            // Try to read the color attribute of the view
            TypedArray backgroundTypedArray = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.colorBackground});
            backgroundColor = backgroundTypedArray.getColor(0, Color.TRANSPARENT);
        }

        // Index 0 holds the selected scheme. When it is unset, the selected color keeps its
        // default from resetColors.
        int selBgColorScheme = attrArray.getInt(
                0,
                -1);
        if (selBgColorScheme >= 0) {
            setSelectedBackgroundColorFromColorScheme(ThemeColors.ColorRole.LOOKUP.fromIndex(selBgColorScheme));
        }

        attrArray.recycle();
    }

    private void setBackgroundColorFromColorScheme(ThemeColors.ColorRole colorRole) {
        backgroundColor = ThemeColors.instance.resolve(colorRole);
    }

    private void setSelectedBackgroundColorFromColorScheme(ThemeColors.ColorRole colorRole) {
        selectedBackgroundColor = ThemeColors.instance.resolve(colorRole);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The color is reapplied on every draw, so a change to the selected state or a stored
        // color shows on the next redraw.
        applyBackgroundColor();
        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        // The actual setBackgroundColor is called in onDraw
        invalidate();
    }

    @SuppressWarnings("WeakerAccess")
    public void applyBackgroundColor() {
        // This is called in onDraw
        super.setBackgroundColor(isSelected() ? selectedBackgroundColor : backgroundColor);
    }
}
