package dk.brarono.dorviren.ui.bookaseat.chart;

/**
 * One point of a chart data set, in chart values (not pixels).
 */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    @Override
    public String toString() {
        return "Entry x=" + this.x + " y=" + this.y;
    }
}
