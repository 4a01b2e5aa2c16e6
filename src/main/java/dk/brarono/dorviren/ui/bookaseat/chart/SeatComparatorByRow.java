package dk.brarono.dorviren.ui.bookaseat.chart;

import dk.brarono.dorviren.bookaseat.SeatBubble;

import java.util.Comparator;

/**
 * Orders seats by their place along a row (x), then by row (y). The first seat is then the
 * leftmost and the last the rightmost.
 */
public final class SeatComparatorByRow implements Comparator<SeatBubble> {
    @Override
    public int compare(SeatBubble seat0, SeatBubble seat1) {
        int byX = Float.compare(seat0.getX(), seat1.getX());
        return byX != 0 ? byX : Float.compare(seat0.getY(), seat1.getY());
    }
}
