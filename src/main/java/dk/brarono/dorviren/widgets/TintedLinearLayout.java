package dk.brarono.dorviren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dk.brarono.dorviren.StyleableIds;
import dk.brarono.dorviren.theme.ThemeColors;

/**
 * Custom LinearLayout that can have a theme color as it's background
 * By default the widget will listen for 'selected' -property and apply a different background color if it gets selected.
 */
public final class TintedLinearLayout extends LinearLayout {

    private Context _context;

    private int backgroundColor;

    private int selectedBackgroundColor;

    public TintedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        // A ViewGroup without a background skips onDraw, where the colors are applied.
        setWillNotDraw(false);
        // No defaults are set first. Without a background scheme, colorBackground or transparent
        // is used. Without a selected scheme, the selected color stays 0, which is transparent.
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attrArray = _context.obtainStyledAttributes(attrs, StyleableIds.TintedLinearLayout);

        // Index 1 holds the background scheme and index 0 the selected one; -1 marks an unset
        // value.
        int bgColorScheme = attrArray.getInt(1, -1);
        if (bgColorScheme >= 0) {
            setBackgroundColorFromColorScheme(ThemeColors.ColorRole.LOOKUP.fromIndex(bgColorScheme));
        } else {

            TypedArray backgroundTypedArray = _context
                    .obtainStyledAttributes(attrs, new int[]{android.R.attr.colorBackground});
            backgroundColor = backgroundTypedArray.getColor(0, Color.TRANSPARENT);
        }

        int selBgColorScheme = attrArray.getInt(
                0,
                -1);
        if (selBgColorScheme >= 0) {
            setSelectedBackgroundColorFromColorScheme(ThemeColors.ColorRole.LOOKUP.fromIndex(selBgColorScheme));
        }

        attrArray.recycle();
    }

    /**
     * Runs on every draw, so the shown color follows the selected state.
     */
    private void updateBackgroundColor() {
        // Calls super so the unselected color is not overwritten by the selected one
        if (isSelected()) {
            super.setBackgroundColor(selectedBackgroundColor);
        } else {
            super.setBackgroundColor(backgroundColor);
        }
    }

    private void setBackgroundColorFromColorScheme(ThemeColors.ColorRole colorRole) {
        backgroundColor = ThemeColors.instance.resolve(colorRole);
    }

    private void setSelectedBackgroundColorFromColorScheme(ThemeColors.ColorRole colorRole) {
        selectedBackgroundColor = ThemeColors.instance.resolve(colorRole);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateBackgroundColor();
        super.onDraw(canvas);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Also stored as the unselected color, so the next draw keeps it instead of going back to
        // the attribute color.
        super.setBackgroundColor(color);
        backgroundColor = color;
    }
}
