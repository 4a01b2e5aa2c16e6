/*
 * Replaces a color's alpha with a 0–1 fraction scaled to 0–255.
 */
package dk.brarono.dorviren.n.ui;

public final class ColorUtils {
    public static final int withAlpha(int color, float alpha) {
        // The cast truncates, so 0.5f gives (int) 127.5 = 127.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, (int) (alpha * ((float) 255)));
    }
}
