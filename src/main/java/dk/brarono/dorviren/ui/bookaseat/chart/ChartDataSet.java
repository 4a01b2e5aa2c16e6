package dk.brarono.dorviren.ui.bookaseat.chart;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of entries drawn in one colour. The entry list is the caller's own list, not a copy,
 * so clear empties the caller's list too. The bounds are worked out when the set is made, so make
 * a new set after changing the list. The label would name the set in a legend, which the chart
 * does not draw, so it is not kept.
 */
public abstract class ChartDataSet {
    /**
     * How getEntryForXValue picks an entry when none sits exactly at the x value.
     */
    public enum HighlightMode {
        CLOSEST
    }

    protected final List<? extends Entry> entries;
    private int color = Color.BLACK;
    private int highLightColor = Color.BLACK;
    private boolean highlightEnabled = true;
    private boolean drawValues = true;
    // The entries carry no icons, so this only records the caller's choice.
    private boolean drawIcons = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17.0F;
    private float highlightCircleWidth = 2.5F;
    private float yMax = -Float.MAX_VALUE;
    private float yMin = Float.MAX_VALUE;
    private float xMax = -Float.MAX_VALUE;
    private float xMin = Float.MAX_VALUE;

    protected ChartDataSet(List<? extends Entry> entries, String label) {
        this.entries = entries;
        for (Entry entry : entries) {
            this.xMin = Math.min(this.xMin, entry.getX());
            this.xMax = Math.max(this.xMax, entry.getX());
        }
        zoom(-Float.MAX_VALUE, Float.MAX_VALUE);
    }

    /**
     * Narrows the y bounds to the entries whose x lies between fromX and toX.
     */
    public void zoom(float fromX, float toX) {
        this.yMin = Float.MAX_VALUE;
        this.yMax = -Float.MAX_VALUE;
        for (Entry entry : this.entries) {
            if (entry.getX() >= fromX && entry.getX() <= toX) {
                this.yMin = Math.min(this.yMin, entry.getY());
                this.yMax = Math.max(this.yMax, entry.getY());
            }
        }
    }

    public void clear() {
        this.entries.clear();
    }

    public List<? extends Entry> getEntries() {
        return this.entries;
    }

    public int getEntryCount() {
        return this.entries.size();
    }

    /**
     * Every set is measured against the left axis.
     */
    public AxisLayout.Axis getAxis() {
        return AxisLayout.Axis.LEFT;
    }

    public float getYMax() {
        return this.yMax;
    }

    public float getYMin() {
        return this.yMin;
    }

    public float getXMax() {
        return this.xMax;
    }

    public float getXMin() {
        return this.xMin;
    }

    public List<Entry> getEntriesForXValue(float xValue) {
        List<Entry> found = new ArrayList<>();
        for (Entry entry : this.entries) {
            if (entry.getX() == xValue) {
                found.add(entry);
            }
        }
        return found;
    }

    /**
     * The entry whose x is closest to xValue; among entries at that x, the one whose y is closest
     * to closestToY, unless that is NaN. Null for an empty set.
     */
    public Entry getEntryForXValue(float xValue, float closestToY, HighlightMode mode) {
        Entry closest = null;
        for (Entry entry : this.entries) {
            if (closest == null || Math.abs(entry.getX() - xValue) < Math.abs(closest.getX() - xValue)
                    || (entry.getX() == closest.getX() && !Float.isNaN(closestToY)
                    && Math.abs(entry.getY() - closestToY) < Math.abs(closest.getY() - closestToY))) {
                closest = entry;
            }
        }
        return closest;
    }

    public Entry getEntryForXY(float xValue, float yValue) {
        for (Entry entry : this.entries) {
            if (entry.getX() == xValue && entry.getY() == yValue) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The colour with its alpha (0 to 255) replaced.
     */
    public void setColor(int color, int alpha) {
        this.color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public int getColor() {
        return this.color;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public int getHighLightColor() {
        return this.highLightColor;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return this.highlightEnabled;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return this.drawValues;
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return this.valueTextColor;
    }

    /**
     * The size in dp.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return this.valueTextSize;
    }

    /**
     * The width in dp of the ring drawn round a highlighted entry; 0 draws no ring.
     */
    public void setHighlightCircleWidth(float width) {
        this.highlightCircleWidth = width;
    }

    public float getHighlightCircleWidth() {
        return this.highlightCircleWidth;
    }
}
