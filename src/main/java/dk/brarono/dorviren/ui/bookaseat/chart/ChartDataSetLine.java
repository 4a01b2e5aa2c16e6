package dk.brarono.dorviren.ui.bookaseat.chart;

import java.util.List;

/**
 * A data set of bubbles. With normalized sizes the largest bubble fills one unit of the axes and
 * the others are scaled to it by area; otherwise each size is the diameter in axis units.
 */
public class ChartDataSetLine extends ChartDataSet {
    private boolean normalizeSizeEnabled = true;

    public ChartDataSetLine(List<BubbleEntry> entries, String label) {
        super(entries, label);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<BubbleEntry> getEntries() {
        return (List<BubbleEntry>) this.entries;
    }

    public void setNormalizeSizeEnabled(boolean enabled) {
        this.normalizeSizeEnabled = enabled;
    }

    public boolean isNormalizeSizeEnabled() {
        return this.normalizeSizeEnabled;
    }

    public float getMaxSize() {
        float max = 0.0F;
        for (BubbleEntry entry : getEntries()) {
            max = Math.max(max, entry.getSize());
        }
        return max;
    }
}
