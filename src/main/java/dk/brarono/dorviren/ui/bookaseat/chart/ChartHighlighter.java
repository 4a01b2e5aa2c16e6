/*
 * Turns a touch position in pixels into a Highlight for the nearest chart entry. getHighlight
 * converts the touch to chart values with the left-axis transformer, keeps only the x value, and
 * collects candidates at that x from each highlight-enabled data set. It then picks the axis whose
 * candidates lie nearest vertically, and returns that axis's candidate closest in straight-line
 * pixel distance, if it is within the chart's max highlight distance. highlightBuffer is reused,
 * so a returned list holds only until the next lookup.
 */
package dk.brarono.dorviren.ui.bookaseat.chart;

import java.util.ArrayList;
import java.util.List;

public class ChartHighlighter<T extends BubbleChart> implements IHighlighter {
    protected T chart;
    /**
     * Cleared and refilled on each getHighlightsAtXValue call, so callers must not keep the list
     * across lookups.
     */
    protected List<Highlight> highlightBuffer = new ArrayList<>();

    public ChartHighlighter(T chart) {
        this.chart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        PooledPoint pos = this.getValueByTouchPoint(x, y);
        float xVal = (float) pos.x;
        // The pooled point goes back to the pool as soon as x is copied out. The converted y value
        // is not used.
        PooledPoint.recycle(pos);
        return this.getNearestHighlight(xVal, x, y);
    }

    protected List<Highlight> buildHighlights(ChartDataSet set, int dataIndex, float xVal, ChartDataSet.HighlightMode rounding) {
        ArrayList<Highlight> highlights = new ArrayList<>();
        List<Entry> entries = set.getEntriesForXValue(xVal);
        // If no entry sits exactly at xVal, the entry nearest xVal under the rounding mode is
        // found, and all entries sharing its x are used instead.
        if (entries.size() == 0) {
            Entry entry = set.getEntryForXValue(xVal, Float.NaN, rounding);
            if (entry != null) {
                entries = set.getEntriesForXValue(entry.getX());
            }
        }

        if (entries.size() == 0) {
            return highlights;
        } else {
            for (Entry entry : entries) {
                // Each entry is mapped back to pixels through its own axis's transformer, so later
                // distances compare screen positions.
                PooledPoint pixels = this.chart.getTransformer(set.getAxis()).getPixelForValues(entry.getX(), entry.getY());
                highlights.add(new Highlight(entry.getX(), entry.getY(), (float) pixels.x, (float) pixels.y, dataIndex, set.getAxis()));
            }

            return highlights;
        }
    }

    public Highlight getClosestHighlight(List<Highlight> closestValues, float x, float y, AxisLayout.Axis axis, float minSelectionDistance) {
        Highlight closest = null;
        float distance = minSelectionDistance;

        for (int i = 0; i < closestValues.size(); ++i) {
            Highlight high = closestValues.get(i);
            // A null axis accepts candidates from both axes.
            if (axis == null || high.getAxis() == axis) {
                float cDistance = this.getDistance(x, y, high.getXPx(), high.getYPx());
                // The comparison is strict, so a candidate exactly at minSelectionDistance is
                // rejected, and the first of several equally close candidates wins.
                if (cDistance < distance) {
                    distance = cDistance;
                    closest = high;
                }
            }
        }

        return closest;
    }

    protected ChartData getChartData() {
        return this.chart.getData();
    }

    protected float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((double) (x1 - x2), (double) (y1 - y2));
    }

    protected Highlight getNearestHighlight(float xVal, float x, float y) {
        List<Highlight> closestValues = this.getHighlightsAtXValue(xVal, x, y);
        if (closestValues.isEmpty()) {
            return null;
        } else {
            float leftdist = this.getMinDistance(closestValues, y, AxisLayout.Axis.LEFT);
            float rightdist = this.getMinDistance(closestValues, y, AxisLayout.Axis.RIGHT);
            // For example, a nearest left candidate 12px away and a right one 30px away picks
            // LEFT. Ties, including both sides being empty at Float.MAX_VALUE, go to RIGHT.
            AxisLayout.Axis axis = leftdist < rightdist ? AxisLayout.Axis.LEFT : AxisLayout.Axis.RIGHT;
            float detail = this.chart.getMaxHighlightDistance();
            return this.getClosestHighlight(closestValues, x, y, axis, detail);
        }
    }

    protected float getHighlightY(Highlight highlight) {
        return highlight.getYPx();
    }

    protected List<Highlight> getHighlightsAtXValue(float xVal, float x, float y) {
        this.highlightBuffer.clear();
        ChartData data = this.getChartData();
        if (data == null) {
            return this.highlightBuffer;
        } else {
            int dataSetCount = data.getDataSetCount();

            for (int i = 0; i < dataSetCount; ++i) {
                ChartDataSet dataSet = data.getDataSetByIndex(i);
                if (dataSet.isHighlightEnabled()) {
                    List<Highlight> highs = this.buildHighlights(dataSet, i, xVal, ChartDataSet.HighlightMode.CLOSEST);
                    this.highlightBuffer.addAll(highs);
                }
            }

            return this.highlightBuffer;
        }
    }

    /**
     * Measures only vertical pixel distance, and returns Float.MAX_VALUE when no candidate uses
     * the axis.
     */
    protected float getMinDistance(List<Highlight> closestValues, float y, AxisLayout.Axis axis) {
        float distance = Float.MAX_VALUE;

        for (int i = 0; i < closestValues.size(); ++i) {
            Highlight high = closestValues.get(i);
            if (high.getAxis() == axis) {
                float tempDistance = Math.abs(this.getHighlightY(high) - y);
                if (tempDistance < distance) {
                    distance = tempDistance;
                }
            }
        }

        return distance;
    }

    protected PooledPoint getValueByTouchPoint(float x, float y) {
        return this.chart.getTransformer(AxisLayout.Axis.LEFT).getValuesByTouchPoint(x, y);
    }
}
