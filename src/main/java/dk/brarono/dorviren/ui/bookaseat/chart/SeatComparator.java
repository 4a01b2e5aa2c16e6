package dk.brarono.dorviren.ui.bookaseat.chart;

import dk.brarono.dorviren.bookaseat.SeatBubble;

import java.util.Comparator;

/**
 * Orders seats the way they are read on the chart: top row first (the highest y, since the first
 * row is drawn at the top), then left to right.
 */
public final class SeatComparator implements Comparator<SeatBubble> {
    @Override
    public int compare(SeatBubble seat0, SeatBubble seat1) {
        int byRow = Float.compare(seat1.getY(), seat0.getY());
        return byRow != 0 ? byRow : Float.compare(seat0.getX(), seat1.getX());
    }
}
