/*
 * Holds one selected entry, fixed at construction: its chart values, its drawn position in pixels,
 * its data set index and an axis. The getters read these back, and toString prints only the values
 * and the index.
 */
package dk.brarono.dorviren.ui.bookaseat.chart;

/**
 * A selected entry: its values, where it is drawn in pixels, and the index of its data set.
 */
public class Highlight {
    private final float x;
    private final float y;
    /**
     * Pixel position where the entry is drawn, as opposed to x and y, which are chart values.
     */
    private final float xPx;
    private final float yPx;
    private final int dataSetIndex;
    private final AxisLayout.Axis axis;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, AxisLayout.Axis axis) {
        this.x = x;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.dataSetIndex = dataSetIndex;
        this.axis = axis;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getXPx() {
        return this.xPx;
    }

    public float getYPx() {
        return this.yPx;
    }

    public int getDataSetIndex() {
        return this.dataSetIndex;
    }

    public AxisLayout.Axis getAxis() {
        return this.axis;
    }

    @Override
    public String toString() {
        return "Highlight x=" + this.x + " y=" + this.y + " dataSetIndex=" + this.dataSetIndex;
    }
}
