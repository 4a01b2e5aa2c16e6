package dk.brarono.dorviren.ui.bookaseat.chart;

import java.util.Comparator;

/**
 * Orders entries by x, then by y, the order a data set keeps its entries in.
 */
public final class BubbleEntryComparator implements Comparator<BubbleEntry> {
    @Override
    public int compare(BubbleEntry entry0, BubbleEntry entry1) {
        int byX = Float.compare(entry0.getX(), entry1.getX());
        return byX != 0 ? byX : Float.compare(entry0.getY(), entry1.getY());
    }
}
