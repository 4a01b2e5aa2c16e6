/*
 * Read access a chart gives to its data, its visible-count limit and its highlight touch radius.
 */
package dk.brarono.dorviren.ui.bookaseat.chart;

public interface ChartProvider {
    ChartData getData();

    int getMaxVisibleCount();

    float getMaxHighlightDistance();
}
