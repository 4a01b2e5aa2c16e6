package dk.brarono.dorviren.ui.bookaseat.chart;

/**
 * Told when a tap on the chart selects an entry, or selects nothing.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
