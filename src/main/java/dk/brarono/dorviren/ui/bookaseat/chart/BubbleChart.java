package dk.brarono.dorviren.ui.bookaseat.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A small bubble chart. Each entry of each data set is drawn as a filled circle at its x and y,
 * placed in the padded area of the view by the x axis range and the left axis range (the largest
 * y at the top). A tap selects the bubble nearest the finger, within the highlight distance, rings
 * it and tells the OnChartValueSelectedListener. The chart always shows its whole range: it can't
 * be dragged or zoomed, so those switches only record the caller's choice.
 */
public class BubbleChart extends View implements ChartProvider {
    /**
     * A part of the chart that can be switched off. The chart draws no description or legend, so
     * for those this only records the choice.
     */
    public static class Component {
        private boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }
    }

    /**
     * Converts between chart values and pixels for the current size and axis ranges. Give the
     * points it returns back with PooledPoint.recycle.
     */
    public final class Transformer {
        public PooledPoint getPixelForValues(float x, float y) {
            return PooledPoint.obtain(getPaddingLeft() + (x - minX()) * pixelsPerX(),
                    getHeight() - getPaddingBottom() - (y - minY()) * pixelsPerY());
        }

        public PooledPoint getValuesByTouchPoint(float x, float y) {
            return PooledPoint.obtain(minX() + (x - getPaddingLeft()) / pixelsPerX(),
                    minY() + (getHeight() - getPaddingBottom() - y) / pixelsPerY());
        }
    }

    private final Component description = new Component();
    private final Component legend = new Component();
    private final AxisLayout xAxis = new AxisLayout();
    private final AxisLayout axisLeft = new AxisLayout();
    private final AxisLayout axisRight = new AxisLayout();
    private final Transformer transformer = new Transformer();
    private final IHighlighter highlighter = new ChartHighlighter<>(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ChartData data;
    private Highlight highlighted;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private int maxVisibleCount = 100;
    private float maxHighlightDistance = ChartUtils.convertDpToPixel(500.0F);
    // Grows from 0 to 1 while animateXY runs; bubbles are drawn at this share of their size.
    private float phase = 1.0F;

    public BubbleChart(Context context) {
        this(context, null);
    }

    public BubbleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new ChartTouchListener(this));
    }

    // --- values to pixels ------------------------------------------------------------------------

    private float minX() {
        return this.data == null ? 0.0F : this.xAxis.getAxisMinimum(this.data.getXMin());
    }

    private float minY() {
        return this.data == null ? 0.0F : this.axisLeft.getAxisMinimum(this.data.getYMin(AxisLayout.Axis.LEFT));
    }

    private float pixelsPerX() {
        float range = this.data == null ? 1.0F : this.xAxis.getAxisMaximum(this.data.getXMax()) - minX();
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (range > 0.0F ? range : 1.0F);
    }

    private float pixelsPerY() {
        float range = this.data == null ? 1.0F : this.axisLeft.getAxisMaximum(this.data.getYMax(AxisLayout.Axis.LEFT)) - minY();
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (range > 0.0F ? range : 1.0F);
    }

    public Transformer getTransformer(AxisLayout.Axis axis) {
        return this.transformer;
    }

    // --- drawing ---------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.data == null) {
            return;
        }
        // One axis unit in pixels: a bubble of size 1 fits in it both ways.
        float unit = Math.min(pixelsPerX(), pixelsPerY());
        boolean valuesVisible = this.data.getEntryCount() < this.maxVisibleCount;
        List<?> dataSets = this.data.getDataSets();
        for (int i = 0; i < dataSets.size(); i++) {
            ChartDataSetLine set = (ChartDataSetLine) dataSets.get(i);
            float maxSize = set.getMaxSize();
            for (BubbleEntry entry : set.getEntries()) {
                float size = !set.isNormalizeSizeEnabled() ? entry.getSize()
                        : maxSize == 0.0F ? 1.0F : (float) Math.sqrt(entry.getSize() / maxSize);
                float radius = size * unit * this.phase / 2.0F;
                PooledPoint center = this.transformer.getPixelForValues(entry.getX(), entry.getY());
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(set.getColor());
                canvas.drawCircle(center.x, center.y, radius, this.paint);
                if (this.highlighted != null && this.highlighted.getDataSetIndex() == i && this.highlighted.getX() == entry.getX()
                        && this.highlighted.getY() == entry.getY() && set.getHighlightCircleWidth() > 0.0F) {
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth(ChartUtils.convertDpToPixel(set.getHighlightCircleWidth()));
                    this.paint.setColor(set.getHighLightColor());
                    canvas.drawCircle(center.x, center.y, radius, this.paint);
                }
                if (valuesVisible && set.isDrawValuesEnabled()) {
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setColor(set.getValueTextColor());
                    this.paint.setTextSize(ChartUtils.convertDpToPixel(set.getValueTextSize()));
                    this.paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(entry.getSize()), center.x, center.y + this.paint.getTextSize() / 3.0F, this.paint);
                }
                PooledPoint.recycle(center);
            }
        }
    }

    /**
     * Lets the bubbles grow to full size over the longer of the two durations.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(Math.max(durationMillisX, durationMillisY));
        animator.addUpdateListener(animation -> {
            this.phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    // --- selection -------------------------------------------------------------------------------

    public Highlight getHighlightByTouchPoint(float x, float y) {
        return this.data == null ? null : this.highlighter.getHighlight(x, y);
    }

    /**
     * Highlights the entry h stands for, or nothing for null (or an h that matches no entry), and
     * with callListener tells the listener which.
     */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry entry = h == null || this.data == null ? null : this.data.getEntryForHighlight(h);
        this.highlighted = entry == null ? null : h;
        invalidate();
        if (callListener && this.selectionListener != null) {
            if (entry == null) {
                this.selectionListener.onNothingSelected();
            } else {
                this.selectionListener.onValueSelected(entry, h);
            }
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    // --- data ------------------------------------------------------------------------------------

    /**
     * Shows new data. Any highlight is dropped, as it pointed into the old data sets.
     */
    public void setData(ChartData data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    @Override
    public ChartData getData() {
        return this.data;
    }

    public void clear() {
        setData(null);
    }

    // --- settings --------------------------------------------------------------------------------

    public Component getDescription() {
        return this.description;
    }

    public Component getLegend() {
        return this.legend;
    }

    public AxisLayout getXAxis() {
        return this.xAxis;
    }

    public AxisLayout getAxisLeft() {
        return this.axisLeft;
    }

    public AxisLayout getAxisRight() {
        return this.axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return this.touchEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /**
     * Value texts are drawn only while the data has fewer entries than this.
     */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleCount = count;
    }

    @Override
    public int getMaxVisibleCount() {
        return this.maxVisibleCount;
    }

    /**
     * The distance in dp within which a tap selects a bubble.
     */
    public void setMaxHighlightDistance(float distance) {
        this.maxHighlightDistance = ChartUtils.convertDpToPixel(distance);
    }

    @Override
    public float getMaxHighlightDistance() {
        return this.maxHighlightDistance;
    }
}
