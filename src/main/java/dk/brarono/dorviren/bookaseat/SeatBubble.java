/*
 * A seat drawn as a point on the booking chart, with a fixed x/y position and label plus a state
 * that can change. The companion helper finds the smallest spacing between points and maps each
 * state to a colour resource.
 */
package dk.brarono.dorviren.bookaseat;

import android.content.Context;

import com.dorviren.freshfitness.R;

import dk.brarono.dorviren.ui.bookaseat.chart.BubbleEntry;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class SeatBubble {
    public static final SeatBubbleHelper Companion = new SeatBubbleHelper();
    private final String label;
    private final float x;
    private final float y;
    /**
     * The only mutable field; it changes through setState, for example when a seat becomes
     * Selected.
     */
    private SeatState state;

    /**
     * Reads the coordinates from the argument, not from this instance, and passes size through
     * unchanged as the entry's size.
     */
    public final BubbleEntry toBubbleEntry(final SeatBubble bookASeatModel, final float size) {
        return new BubbleEntry(bookASeatModel.x, bookASeatModel.y, size);
    }

    public static final class SeatBubbleHelper {
        private SeatBubbleHelper() {
        }

        /**
         * Returns the shortest Euclidean distance between two bubbles at different positions, or
         * 10000 when the list is empty or every bubble shares one position. For each bubble, the
         * inner loop starts measuring only from the first bubble at its own position, which skips
         * most earlier pairs that were already measured. Example: (0,0), (3,4) and (6,8) give 5.
         */
        public final float findMinDistance(List<SeatBubble> bubbleList) {
            float min = 10000f;

            for (SeatBubble currentBubble : bubbleList) {

                boolean findingNearest = false;

                for (SeatBubble nextBubble : bubbleList) {

                    if (!findingNearest && currentBubble.getX() == nextBubble.getX() && currentBubble.getY() == nextBubble.getY()) {
                        findingNearest = true;
                    }

                    // Bubbles at identical coordinates are skipped, so duplicate positions never
                    // produce a distance of zero.
                    if (findingNearest && (currentBubble.getX() != nextBubble.getX() || currentBubble.getY() != nextBubble.getY())) {//Not at the same position

                        final float distance = (float) Math.sqrt((currentBubble.getX() - nextBubble.getX()) * (currentBubble.getX() - nextBubble.getX())
                                + (currentBubble.getY() - nextBubble.getY()) * (currentBubble.getY() - nextBubble.getY()));
                        if (distance < min) {
                            min = distance;
                        }
                    }
                }
            }
            return min;
        }

        /**
         * Each of the four states maps to its own colour resource; the throw after the switch runs
         * only if no case matched.
         */
        public final int getStateColor(final Context context, final SeatState selectedState) {

            switch (selectedState) {
                case Instructor:
                    return context.getColor(R.color.book_a_seat_chart_dot_instructor_color);
                case Selected:
                    return context.getColor(R.color.book_a_seat_chart_dot_selected_color);
                case Available:
                    return context.getColor(R.color.book_a_seat_chart_dot_available_color);
                case Occupied:
                    return context.getColor(R.color.book_a_seat_chart_dot_occupied_color);
            }
            throw new NoWhenBranchMatchedException();
        }
    }

    public SeatBubble(final SeatState selectedState, final float x, final float y, final String label) {
        this.state = selectedState;
        this.x = x;
        this.y = y;
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }


    public final float getX() {
        return this.x;
    }


    public final float getY() {
        return this.y;
    }

    public final SeatState getState() {
        return this.state;
    }

    public final void setState(final SeatState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "x=" + this.x + "  y=" + this.y + "   state: " + this.state;
    }
}
