/*
 * Image view whose drawable is recolored on every draw with a single tint color. The tint starts
 * as the secondary brand color from the app preferences and is replaced by a theme color role when
 * the XML sets a scheme index; onDraw applies it before the normal drawing.
 */
package dk.brarono.dorviren.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import dk.brarono.dorviren.StyleableIds;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.ThemeColors;
import dk.brarono.dorviren.theme.colors.ColorKey;

public final class TintedImageView extends AppCompatImageView {

    private int tintColor;

    private void updateTintColor() {
        tintColor = AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, getContext());
    }

    public TintedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateTintColor();

        if (attrs != null) {
            readAttributes(attrs);
        }
    }

    public TintedImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(AttributeSet attrs) {
        final TypedArray attrArray = getContext().obtainStyledAttributes(attrs, StyleableIds.TintedImageView);

        // Index 1 holds the scheme; -1 means none was set, which keeps the brand color.
        final int tintColorScheme = attrArray.getInt(1, -1);
        if (tintColorScheme >= 0) {
            setTintColorFromColorScheme(ThemeColors.ColorRole.LOOKUP.fromIndex(tintColorScheme));
        }

        attrArray.recycle();
    }

    private void applyTint() {
        // SRC_IN keeps the drawable's shape and alpha and fills it with the tint; a view without a
        // drawable is skipped.
        if (getDrawable() != null) {
            getDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }

    private void setTintColorFromColorScheme(ThemeColors.ColorRole colorRole) {
        tintColor = ThemeColors.instance.resolve(colorRole);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        applyTint();
        super.onDraw(canvas);
    }
}
