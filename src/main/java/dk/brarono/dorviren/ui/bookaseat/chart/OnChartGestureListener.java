/*
 * Callbacks for chart touch gestures: the start and end of a gesture with its type, long presses,
 * double and single taps, flings with velocities, and scale and translate steps with their factors
 * or deltas.
 */
package dk.brarono.dorviren.ui.bookaseat.chart;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture gestureType);

    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture gestureType);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);
}
