/*
 * Text view that re-applies stored text, background and compound-drawable tint colors on every
 * draw. Colors come from XML: a color scheme index sets text and tint together from a theme role,
 * otherwise explicit colors are read, falling back to black; a background scheme is optional and
 * read separately.
 */
package dk.brarono.dorviren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import dk.brarono.dorviren.StyleableIds;
import dk.brarono.dorviren.theme.ThemeColors;

/**
 * A TextView that can keep theming colors on its text and
 * drawables-background.
 */
public final class TintedTextView extends AppCompatTextView {

    private int backgroundColor;

    /**
     * Black is what remains when the XML gives neither a scheme nor explicit colors.
     */
    private int tintColor = Color.BLACK;

    private int textColor = Color.BLACK;

    public TintedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray attrArray = getContext().obtainStyledAttributes(attrs, StyleableIds.TintedTextView);

        // The index 3 scheme takes precedence over indexes 1 and 0; when it is set, any explicit
        // tint and text colors are ignored.
        final int colorScheme = attrArray.getInt(3, -1);
        if (colorScheme >= 0) {
            setColorsFromColorScheme(ThemeColors.ColorRole.LOOKUP.fromIndex(colorScheme));
        } else {
            tintColor = attrArray.getColor(1, tintColor);
            textColor = attrArray.getColor(0, textColor);
        }

        // Index 2 is the background scheme. Without it the background stays 0, and applyColors
        // leaves the view's own background as it is.
        int bgColorScheme = attrArray.getInt(
                2,
                -1);
        if (bgColorScheme >= 0) {
            setBackgroundColorFromColorScheme(ThemeColors.ColorRole.LOOKUP.fromIndex(bgColorScheme));
        }
        attrArray.recycle();
    }

    private void setBackgroundColorFromColorScheme(ThemeColors.ColorRole colorRole) {
        backgroundColor = ThemeColors.instance.resolve(colorRole);
    }

    /**
     * Only stores the color, with no invalidate, so it shows on the next draw.
     */
    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    private void setColorsFromColorScheme(ThemeColors.ColorRole colorRole) {
        // Text and tint share the single color resolved for the role.
        textColor = tintColor = ThemeColors.instance.resolve(colorRole);
    }

    /**
     * Called on every draw. Because setTextColor and setBackgroundColor also store their color,
     * outside calls to them are not undone by the next draw.
     */
    public void applyColors() {
        setTextColor(textColor);
        if (backgroundColor != Color.TRANSPARENT) {
            setBackgroundColor(backgroundColor);
        }
        // Compound drawables come as left, top, right and bottom; positions without a drawable are
        // null and are skipped, the rest get the tint in SRC_IN mode.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables.length != 0) {
            for (Drawable drawable : getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colors are set before super.onDraw so the text is drawn in them during the same pass.
        applyColors();
        super.onDraw(canvas);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textColor = color;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        backgroundColor = color;
    }
}
