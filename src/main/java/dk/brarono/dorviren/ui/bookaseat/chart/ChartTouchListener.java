package dk.brarono.dorviren.ui.bookaseat.chart;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The chart's touch handling: a tap (a touch that ends where it started) highlights the entry
 * under the finger, or clears the highlight, and tells the chart's listener.
 */
public class ChartTouchListener implements View.OnTouchListener {
    /**
     * The gestures the chart acts on.
     */
    public enum ChartGesture {
        SINGLE_TAP
    }

    private final BubbleChart chart;
    private final int touchSlop;
    private float downX;
    private float downY;

    public ChartTouchListener(BubbleChart chart) {
        this.chart = chart;
        this.touchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!this.chart.isTouchEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - this.downX, event.getY() - this.downY) <= this.touchSlop) {
            this.chart.highlightValue(this.chart.getHighlightByTouchPoint(event.getX(), event.getY()), true);
            view.performClick();
        }
        return true;
    }
}
