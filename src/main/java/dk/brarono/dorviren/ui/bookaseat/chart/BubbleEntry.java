package dk.brarono.dorviren.ui.bookaseat.chart;

/**
 * An entry drawn as a bubble. The size is the bubble's diameter in chart values, unless the data
 * set normalizes sizes.
 */
public class BubbleEntry extends Entry {
    private final float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    public float getSize() {
        return this.size;
    }
}
