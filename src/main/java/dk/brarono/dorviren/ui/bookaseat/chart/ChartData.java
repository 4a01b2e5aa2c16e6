/*
 * Gathers a list of chart data sets and caches overall x and y bounds, plus separate y bounds for
 * sets on the left axis and on the right axis. The constructor calls init, which runs calcMinMax.
 * zoom reruns it after every set has zoomed, so the cached bounds match the sets only after one of
 * these calls. The per-axis y getters fall back to the other axis when one side has no sets. The
 * bulk setters pass a style or highlight value on to each set in the list.
 */
package dk.brarono.dorviren.ui.bookaseat.chart;

import java.util.List;

public class ChartData<T extends ChartDataSet> {
    /**
     * The -3.4028235E38F starting values equal -Float.MAX_VALUE, so the first set compared always
     * replaces them. getYMax(axis) also reads them as a "no sets on this axis" marker.
     */
    protected float yMax = -3.4028235E38F;
    protected float yMin = Float.MAX_VALUE;
    protected float xMax = -3.4028235E38F;
    protected float xMin = Float.MAX_VALUE;
    protected float leftMaxY = -3.4028235E38F;
    protected float leftMinY = Float.MAX_VALUE;
    protected float rightMaxY = -3.4028235E38F;
    protected float rightMinY = Float.MAX_VALUE;
    protected List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
        this.init();
    }

    protected void calcMinMax() {
        // With a null list, every bound keeps its previous value, which is the sentinel right
        // after construction.
        if (this.dataSets != null) {
            this.yMax = -3.4028235E38F;
            this.yMin = Float.MAX_VALUE;
            this.xMax = -3.4028235E38F;
            this.xMin = Float.MAX_VALUE;

            // calcMinMaxForDataSet also updates the left and right bounds, but those are reset and
            // recomputed just below, so this loop only keeps its overall x and y results.
            for (T set : this.dataSets) {
                this.calcMinMaxForDataSet(set);
            }

            this.leftMaxY = -3.4028235E38F;
            this.leftMinY = Float.MAX_VALUE;
            this.rightMaxY = -3.4028235E38F;
            this.rightMinY = Float.MAX_VALUE;
            // The left bounds start from the first LEFT set and then widen over all LEFT sets. For
            // example, left ranges [2,5] and [-1,3] give leftMinY -1 and leftMaxY 5. With no LEFT
            // set they stay at the sentinels.
            T leftSet = this.getLeftDataSet(this.dataSets);
            if (leftSet != null) {
                this.leftMaxY = leftSet.getYMax();
                this.leftMinY = leftSet.getYMin();

                for (T set : this.dataSets) {
                    if (set.getAxis() == AxisLayout.Axis.LEFT) {
                        if (set.getYMin() < this.leftMinY) {
                            this.leftMinY = set.getYMin();
                        }

                        if (set.getYMax() > this.leftMaxY) {
                            this.leftMaxY = set.getYMax();
                        }
                    }
                }
            }

            T rightSet = this.getRightDataSet(this.dataSets);
            if (rightSet != null) {
                this.rightMaxY = rightSet.getYMax();
                this.rightMinY = rightSet.getYMin();

                for (T set : this.dataSets) {
                    if (set.getAxis() == AxisLayout.Axis.RIGHT) {
                        if (set.getYMin() < this.rightMinY) {
                            this.rightMinY = set.getYMin();
                        }

                        if (set.getYMax() > this.rightMaxY) {
                            this.rightMaxY = set.getYMax();
                        }
                    }
                }
            }

        }
    }

    protected void calcMinMaxForDataSet(T set) {
        if (this.yMax < set.getYMax()) {
            this.yMax = set.getYMax();
        }

        if (this.yMin > set.getYMin()) {
            this.yMin = set.getYMin();
        }

        if (this.xMax < set.getXMax()) {
            this.xMax = set.getXMax();
        }

        if (this.xMin > set.getXMin()) {
            this.xMin = set.getXMin();
        }

        // Here any axis other than LEFT counts as right, whereas calcMinMax tests for RIGHT
        // explicitly.
        if (set.getAxis() == AxisLayout.Axis.LEFT) {
            if (this.leftMaxY < set.getYMax()) {
                this.leftMaxY = set.getYMax();
            }

            if (this.leftMinY > set.getYMin()) {
                this.leftMinY = set.getYMin();
            }
        } else {
            if (this.rightMaxY < set.getYMax()) {
                this.rightMaxY = set.getYMax();
            }

            if (this.rightMinY > set.getYMin()) {
                this.rightMinY = set.getYMin();
            }
        }

    }

    /**
     * Each set zooms its own values first, then the cached bounds are recomputed from the new
     * values. dataSets must be non-null here.
     */
    public void zoom(float xValue, float yValue) {
        for (T set : this.dataSets) {
            set.zoom(xValue, yValue);
        }

        this.calcMinMax();
    }

    /**
     * A null list, a negative index or an index past the end returns null instead of throwing.
     */
    public T getDataSetByIndex(int index) {
        return this.dataSets != null && index >= 0 && index < this.dataSets.size() ? this.dataSets.get(index) : null;
    }

    public int getDataSetCount() {
        return this.dataSets == null ? 0 : this.dataSets.size();
    }

    public List<T> getDataSets() {
        return this.dataSets;
    }

    /**
     * Adds up the entry counts of all sets, and expects dataSets to be non-null, unlike
     * getDataSetCount.
     */
    public int getEntryCount() {
        int size = 0;

        for (T set : this.dataSets) {
            size += set.getEntryCount();
        }

        return size;
    }

    /**
     * Only the upper bound of the stored index is checked, and the entry is looked up by the
     * highlight's value-space x and y.
     */
    public Entry getEntryForHighlight(Highlight highlight) {
        return highlight.getDataSetIndex() >= this.dataSets.size() ? null : this.dataSets.get(highlight.getDataSetIndex()).getEntryForXY(highlight.getX(), highlight.getY());
    }

    protected T getLeftDataSet(List<T> dataSets) {
        for (T set : dataSets) {
            if (set.getAxis() == AxisLayout.Axis.LEFT) {
                return set;
            }
        }

        return null;
    }

    public T getRightDataSet(List<T> dataSets) {
        for (T set : dataSets) {
            if (set.getAxis() == AxisLayout.Axis.RIGHT) {
                return set;
            }
        }

        return null;
    }

    public float getXMax() {
        return this.xMax;
    }

    public float getXMin() {
        return this.xMin;
    }

    public float getYMax() {
        return this.yMax;
    }

    /**
     * If no LEFT set exists, leftMaxY is still the sentinel, so asking for LEFT returns the
     * right-axis max, and the reverse also holds. For example, with only right sets reaching 10,
     * getYMax(LEFT) returns 10.
     */
    public float getYMax(AxisLayout.Axis axis) {
        return axis == AxisLayout.Axis.LEFT ? (this.leftMaxY == -3.4028235E38F ? this.rightMaxY : this.leftMaxY) : (this.rightMaxY == -3.4028235E38F ? this.leftMaxY : this.rightMaxY);
    }

    public float getYMin() {
        return this.yMin;
    }

    /**
     * This mirrors getYMax(axis), using Float.MAX_VALUE as the empty marker for the minimums.
     */
    public float getYMin(AxisLayout.Axis axis) {
        return axis == AxisLayout.Axis.LEFT ? (this.leftMinY == Float.MAX_VALUE ? this.rightMinY : this.leftMinY) : (this.rightMinY == Float.MAX_VALUE ? this.leftMinY : this.rightMinY);
    }

    /**
     * Recomputes every cached bound. The constructor calls it so a new instance is ready to query.
     */
    public void init() {
        this.calcMinMax();
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : this.dataSets) {
            set.setHighlightEnabled(enabled);
        }

    }

    public void setValueTextColor(int color) {
        for (T set : this.dataSets) {
            set.setValueTextColor(color);
        }

    }

    public void setValueTextSize(float size) {
        for (T set : this.dataSets) {
            set.setValueTextSize(size);
        }

    }

    public void setDrawValues(boolean enabled) {
        for (T set : this.dataSets) {
            set.setDrawValues(enabled);
        }

    }

    public void setHighlightCircleWidth(float width) {
        for (T set : this.dataSets) {
            set.setHighlightCircleWidth(width);
        }

    }
}
