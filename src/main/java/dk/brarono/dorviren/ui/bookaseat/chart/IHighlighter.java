package dk.brarono.dorviren.ui.bookaseat.chart;

/**
 * Finds the entry shown at a touch position, in pixels.
 */
public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
