/*
 * Fills one row of a search summary. For a given search parameter it finds that row's text view
 * and container inside the filter view. When that criterion is unset, the row shows the
 * parameter's name in the default color; when it is set, it shows a formatted summary of the
 * chosen values in the highlight color. Each parameter type reads its own part of the Search and
 * formats it through ScheduleFormatter, DateHelpers or string resources. The container is made
 * visible, and a click on it reports the parameter to the caller's listener through
 * SearchParameterClickListener.
 */
package dk.brarono.dorviren.theme;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.Search;
import dk.dorviren.entities.config.SearchParameters;
import dk.dorviren.entities.config.TimeStamp;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.databinding.RecyclerViewBinding;

import shared.core.lib.dates.DateHelpers;
import shared.core.lib.dates.DateStyle;

import java.util.Calendar;
import java.util.Date;

public final class SearchOverviewBinder {

    public static final SearchOverviewBinder INSTANCE = new SearchOverviewBinder();
    /**
     * Both colors are read once when the class loads, so a later change in ThemeColors does not
     * reach this binder.
     */
    private static final int defaultTextColor = ThemeColors.instance.getContentColor();
    private static final int highlightedTextColor = ThemeColors.instance.resolve(ThemeColors.ColorRole.SECONDARY_COLOR);

    private SearchOverviewBinder() {
    }

    /**
     * Compares only the year, month and day-of-month fields, so 3 May at 09:00 and 3 May at 18:00
     * match, while 3 May in two different years does not.
     */
    private boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) && (calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)) && (calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * A null or unknown type leaves textView and layout null, so the final block changes nothing
     * on screen. This method only ever shows a row and never hides one.
     */
    public final void bindFilter(Search search, SearchParameters searchParameter, RecyclerViewBinding availableBookingsListBinding, SearchParameterListener listener) {
        TextView textView = null;
        FrameLayout layout = null;
        // Fallback label shown when this parameter's criterion is empty.
        String info = searchParameter.getName();
        int color = defaultTextColor;

        Context context;
        // Taken from the root view, so string resources and the formatters use the view's own
        // context.
        context = availableBookingsListBinding.getRoot().getContext();
        String type = searchParameter.getType();
        if (type != null) {
            switch (type) {
                case "center":
                    if (!NullChecks.instance.isEmptyList(search.getCenters())) {
                        info = ScheduleFormatter.INSTANCE.joinCenterNames(search.getCenters());
                        color = highlightedTextColor;
                    }
                    // Unlike the other types, the center text is looked up directly under
                    // viewFilter rather than inside the search_overview_filter child.
                    textView = availableBookingsListBinding.viewFilter.findViewById(ViewIds.center_text);
                    layout = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.center_layout);
                    break;
                case "activities":
                    // Chosen activities or selected groups, either one, mark this row as set; both
                    // lists go to the formatter.
                    if (!NullChecks.instance.isEmptyList(search.getActivities()) || !NullChecks.instance.isEmptyList(search.getSelectedGroups())) {
                        info = ScheduleFormatter.INSTANCE.formatActivityNames(search.getSelectedGroups(), search.getActivities());
                        color = highlightedTextColor;
                    }
                    textView = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.activity_text);
                    layout = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.activity_layout);
                    break;
                case "color":
                    if (!NullChecks.instance.isEmptyList(search.getColors())) {
                        info = ScheduleFormatter.INSTANCE.joinColorNames(search.getColors());
                        color = highlightedTextColor;
                    }
                    textView = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.color_text);
                    layout = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.color_layout);
                    break;
                case "weekdays":

                    if (!NullChecks.instance.isEmptyList(search.getDays())) {
                        info = ScheduleFormatter.INSTANCE.formatDays(context, search.getDays(), true);
                        color = highlightedTextColor;
                    }
                    textView = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.days_text);
                    layout = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.days_layout);
                    break;
                case "dates":

                    Calendar fromDate = search.getFromDate();
                    Calendar toDate = search.getToDate();
                    // There are four outcomes. Both dates on the same day show one short date.
                    // Both dates on different days show "from - to". Only a start date uses the
                    // from-formatter string, and only an end date uses the to-formatter string.
                    // With neither date, the name stays.
                    if (fromDate != null || toDate != null) {
                        if (fromDate != null && toDate != null) {
                            if (this.isSameDay(fromDate, toDate)) {
                                Date fromDateTime = fromDate.getTime();
                                info = DateHelpers.formatDate(fromDateTime, DateStyle.SHORT);
                            } else {
                                Date fromDateTime = fromDate.getTime();
                                Date toDateTime = toDate.getTime();
                                // For example, a range from the 1st to the 5th shows as two
                                // SHORT-style dates joined by " - ".
                                info = String.format("%s - %s", DateHelpers.formatDate(fromDateTime, DateStyle.SHORT), DateHelpers.formatDate(toDateTime, DateStyle.SHORT));
                            }

                            color = highlightedTextColor;
                        } else if (fromDate != null) {
                            String infoFrom;
                            Date fromDateTime = fromDate.getTime();
                            infoFrom = DateHelpers.formatDate(fromDateTime, DateStyle.SHORT);

                            info = context.getString(R.string.dateSelection_from_formatter, infoFrom);
                            color = highlightedTextColor;
                        } else if (toDate != null) {
                            String infoTo;
                            Date toDateTime = toDate.getTime();
                            infoTo = DateHelpers.formatDate(toDateTime, DateStyle.SHORT);

                            info = context.getString(R.string.dateSelection_to_formatter, infoTo);
                            color = highlightedTextColor;
                        }
                    }


                    textView = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.dates_text);
                    layout = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.dates_layout);
                    break;
                case "instructor_name":
                    if (!ScheduleFormatter.INSTANCE.isEmpty(search.getInstructorName())) {
                        info = "" + search.getInstructorName();
                        color = highlightedTextColor;
                    }
                    textView = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.instructor_text);
                    layout = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.instructor_layout);
                    break;
                case "time_of_day":
                    // ScheduleFormatter formats the whole TimeStamp in one step, using the context
                    // for its resources.
                    if (!NullChecks.instance.isNull(search.getTimeStamp())) {
                        TimeStamp timeStamp = search.getTimeStamp();
                        info = ScheduleFormatter.INSTANCE.formatTimeStamp(context, timeStamp);
                        color = highlightedTextColor;
                    }
                    textView = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.time_text);
                    layout = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.time_layout);
                    break;
                case "duration":
                    // -1 marks an unset duration, so 0 counts as set. The values 0 and 1 use the
                    // singular label and anything above 1 uses the plural; for example, 45 gives
                    // "45 " followed by the plural minutes string.
                    if (search.getDuration() > -1) {
                        int res;
                        if (search.getDuration() > 1) {
                            res = R.string.labelTitle_generic_minutes_plural;
                        } else {
                            res = R.string.labelTitle_generic_minutes_singular;
                        }
                        info = search.getDuration() + " " + context.getResources().getString(res);
                        color = highlightedTextColor;
                    }
                    textView = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.duration_text);
                    layout = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.duration_layout);
                    break;

                case "staff_activities":
                    if (!NullChecks.instance.isEmptyList(search.getActivities())) {
                        // Only the first chosen activity's name is shown, even when several are
                        // selected.
                        info = kotlin.collections.CollectionsKt.first(search.getActivities()).getName();
                        color = highlightedTextColor;
                    }
                    textView = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.staff_activity_text);
                    layout = availableBookingsListBinding.viewFilter.findViewById(ViewIds.search_overview_filter).findViewById(ViewIds.staff_activity_layout);
                    break;
            }
        }

        // The layout and the text view are handled separately, so if a row has its container but
        // no text view, the container still becomes visible and gets the click handler.
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        if (layout != null) {
            // Each bind creates a new listener object holding this exact parameter, so a click
            // reports the parameter the row was last bound with.
            layout.setOnClickListener(new SearchParameterClickListener(listener, searchParameter));
        }
        if (textView != null) {
            textView.setText(info);
        }
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Receives the parameter whose row was tapped.
     */
    public interface SearchParameterListener {
        void onParameterSelected(SearchParameters searchParameters);
    }
}
