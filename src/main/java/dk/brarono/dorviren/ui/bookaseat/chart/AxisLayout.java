package dk.brarono.dorviren.ui.bookaseat.chart;

/**
 * One axis of the chart. The chart draws only the bubbles, so it uses just the axis range, which
 * maps values to the view. The grid, axis line, labels and zero line switches only record the
 * caller's choice; nothing draws those parts.
 */
public class AxisLayout extends BubbleChart.Component {
    /**
     * The side whose y axis a data set is measured against.
     */
    public enum Axis {
        LEFT, RIGHT
    }

    // NaN means no fixed bound: the chart then uses the data's own bound.
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean drawZeroLine = false;
    private boolean drawTopYLabelEntry = true;

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public float getAxisMinimum(float dataMinimum) {
        return Float.isNaN(this.axisMinimum) ? dataMinimum : this.axisMinimum;
    }

    public float getAxisMaximum(float dataMaximum) {
        return Float.isNaN(this.axisMaximum) ? dataMaximum : this.axisMaximum;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        this.drawTopYLabelEntry = enabled;
    }
}
