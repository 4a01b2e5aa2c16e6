/*
 * Drives the search-result screen: a list of activity classes under day headers, plus a filter
 * overview panel that slides in over it. attachView must be called before anything else, because
 * the other methods use the context and binding it stores. showResults sorts the classes, matches
 * bookings to them by class id, builds the shared item list and hands it to a new adapter; when
 * there are no results it opens the filter panel instead. refresh binds the filter rows from
 * SearchManager's current search, and each row tap is passed to the SearchItemCallback. Closing
 * the panel through commitFilters saves any change to the hide-full-classes setting and then
 * notifies the FilterListener. showResults only appends to items, so showLoading is what empties
 * the list between result sets.
 */
package dk.brarono.dorviren.activityselect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorviren.freshfitness.R;

import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;
import dk.dorviren.entities.Search;
import dk.dorviren.entities.config.Configuration;
import dk.dorviren.entities.config.Feature;
import dk.dorviren.entities.config.SearchParameters;
import dk.dorviren.entities.config.TimeStamp;
import dk.dorviren.misc.constants.SearchItemType;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.databinding.SearchResultBinding;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.theme.DividerItemDecoration;
import dk.brarono.dorviren.theme.NullChecks;
import dk.brarono.dorviren.theme.ScheduleFormatter;
import dk.brarono.dorviren.theme.ThemeColors;
import dk.brarono.dorviren.n.search.SearchManager;
import app.search.adapters.SearchResultAdapter;
import app.search.adapters.items.SearchResultItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public final class SearchResultPresenter {

    /**
     * Null until attachView stores it; every method that touches a view reads it, so calling them
     * earlier throws a NullPointerException.
     */
    private SearchResultBinding viewSearchResultBinding;
    /**
     * The divider added last, kept so that updateItemDecoration can remove it before adding a new
     * one.
     */
    private DividerItemDecoration itemDecoration;
    /**
     * The hide-full-classes value as of the last commit. commitFilters compares the stored
     * preference against it to tell whether the user changed the switch while the panel was open.
     */
    private boolean hideFullClassesSetting;
    private Context context;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * True while the filter panel is open. setFilterVisible only runs its panel animations when
     * this value changes, and initAnimations resets it to false.
     */
    private boolean filterVisible;
    private Animation.AnimationListener filterAnimationListener;
    private Animation slideUpEnterAnimation;
    private Animation slideDownExitAnimation;
    private SearchResultAdapter adapter;
    private List<SearchResultItem> adapterFilteredItemList;
    /**
     * Text colour for a filter row that has a value selected, read from the content_color resource
     * in attachView; contentColor is used for the placeholder name instead.
     */
    private int highlightColor;
    /**
     * The switch state that the click handler toggles and writes straight to preferences. Unlike
     * hideFullClassesSetting, it changes on every tap, not only on commit.
     */
    private boolean hideFullClassesChecked;
    private final NullChecks.SearchItemCallback bookingListener;
    private final RefreshListener refreshListener;
    private final FilterListener filterListener;
    /**
     * Flat list of rows: date headers and class rows in start order. showResults passes this same
     * list object to the adapter, so the booking changes made by updateBooking show up once the
     * adapter is notified.
     */
    private final List<SearchResultItem> items;
    private final int contentColor;

    /**
     * Only stores the listeners and reads the theme's normal content colour. All view and context
     * fields stay null until attachView runs.
     */
    public SearchResultPresenter(NullChecks.SearchItemCallback bookingListener,
            RefreshListener refreshListener,
            FilterListener filterListener) {
        this.bookingListener = bookingListener;
        this.refreshListener = refreshListener;
        this.filterListener = filterListener;
        this.items = new ArrayList<>();
        this.contentColor = ThemeColors.instance.getContentColorNormal();
    }

    // Replaces any previously added divider so it is only added once to the list
    private final void updateItemDecoration() {
        DividerItemDecoration oldDecoration = this.itemDecoration;
        if (oldDecoration != null) {
            RecyclerView recyclerView = viewSearchResultBinding.listView.list;
            recyclerView.removeItemDecoration(oldDecoration);
        }
        // A fresh drawable and decoration are made on each call. Removing the old one first keeps
        // dividers from stacking up, since showResults calls this every time.
        Drawable icon = context.getResources().getDrawable(R.drawable.item_divider, null);
        DividerItemDecoration newDecoration = new DividerItemDecoration(icon);
        this.itemDecoration = newDecoration;
        viewSearchResultBinding.listView.list.addItemDecoration(newDecoration);
    }

    /**
     * Acts only while the panel is open. It makes the background and filter layout visible again
     * after a new result set, with the background at alpha 50 out of 255 so the list below stays
     * dimly visible.
     */
    private final void showFilterBackground() {
        if (this.filterVisible) {
            FrameLayout filterBackground = viewSearchResultBinding.filterBackground;
            filterBackground.setVisibility(View.VISIBLE);
            FrameLayout filterLayout = viewSearchResultBinding.filterLayout;
            filterLayout.setVisibility(View.VISIBLE);
            Drawable background = viewSearchResultBinding.filterBackground.getBackground();
            background.setAlpha(50);
        }
    }

    // Shows the overview row for one search parameter: the parameter's name in the
    // placeholder colour when nothing is selected, otherwise the selected values
    private final void bindSearchParameter(Search search, SearchParameters parameters) {
        String type = parameters.getType();
        // The type must be non-null: getParameterName matches on it, and checkNotNull throws
        // before any view is touched.
        Intrinsics.checkNotNull(type);
        // getParameterName returns an empty string when no configured parameter has this type, so
        // the placeholder would then be blank.
        String parameterName = this.getParameterName(type);
        String parameterType = parameters.getType();
        if (parameterType != null) {
            View overview;
            // Each known type makes its own row visible and fills in its text. An unknown type
            // falls through to default and changes nothing, so a row whose parameter is not
            // configured is never shown by this code.
            switch (parameterType) {
                case "instructor_name": {
                    overview = viewSearchResultBinding.searchOverview.getRoot();
                    FrameLayout instructorLayout = (FrameLayout) overview.findViewById(ViewIds.instructor_layout);
                    instructorLayout.setVisibility(View.VISIBLE);
                    // The instructor is a single string, so it is checked with
                    // ScheduleFormatter.isEmpty; the other filters hold lists and are checked with
                    // NullChecks.isEmptyList.
                    if (ScheduleFormatter.INSTANCE.isEmpty(search.getInstructorName())) {
                        TextView instructorText = (TextView) overview.findViewById(ViewIds.instructor_text);
                        instructorText.setText(parameterName);
                        ((TextView) overview.findViewById(ViewIds.instructor_text)).setTextColor(this.contentColor);
                        break;
                    }
                    String instructorName = "" + search.getInstructorName();
                    TextView instructorText = (TextView) overview.findViewById(ViewIds.instructor_text);
                    instructorText.setText(instructorName);
                    ((TextView) overview.findViewById(ViewIds.instructor_text)).setTextColor(this.highlightColor);
                    break;
                }
                case "center": {
                    overview = viewSearchResultBinding.searchOverview.getRoot();
                    FrameLayout centerLayout = (FrameLayout) overview.findViewById(ViewIds.center_layout);
                    centerLayout.setVisibility(View.VISIBLE);
                    if (NullChecks.isEmptyList(search.getCenters())) {
                        TextView centerText = (TextView) overview.findViewById(ViewIds.center_text);
                        centerText.setText(parameterName);
                        ((TextView) overview.findViewById(ViewIds.center_text)).setTextColor(this.contentColor);
                        break;
                    }
                    TextView centerText = (TextView) overview.findViewById(ViewIds.center_text);
                    centerText.setText(ScheduleFormatter.INSTANCE.joinCenterNames(search.getCenters()));
                    ((TextView) overview.findViewById(ViewIds.center_text)).setTextColor(this.highlightColor);
                    break;
                }
                case "weekdays": {
                    overview = viewSearchResultBinding.searchOverview.getRoot();
                    FrameLayout daysLayout = (FrameLayout) overview.findViewById(ViewIds.days_layout);
                    daysLayout.setVisibility(View.VISIBLE);
                    if (NullChecks.isEmptyList(search.getDays())) {
                        TextView daysText = (TextView) overview.findViewById(ViewIds.days_text);
                        daysText.setText(parameterName);
                        ((TextView) overview.findViewById(ViewIds.days_text)).setTextColor(this.contentColor);
                        break;
                    }
                    TextView daysText = (TextView) overview.findViewById(ViewIds.days_text);
                    ScheduleFormatter formatter = ScheduleFormatter.INSTANCE;
                    daysText.setText(formatter.formatDays(this.context, search.getDays(), true));
                    ((TextView) overview.findViewById(ViewIds.days_text)).setTextColor(this.highlightColor);
                    break;
                }
                case "color": {
                    overview = viewSearchResultBinding.searchOverview.getRoot();
                    FrameLayout colorLayout = (FrameLayout) overview.findViewById(ViewIds.color_layout);
                    colorLayout.setVisibility(View.VISIBLE);
                    if (NullChecks.isEmptyList(search.getColors())) {
                        TextView colorText = (TextView) overview.findViewById(ViewIds.color_text);
                        colorText.setText(parameterName);
                        ((TextView) overview.findViewById(ViewIds.color_text)).setTextColor(this.contentColor);
                        break;
                    }
                    TextView colorText = (TextView) overview.findViewById(ViewIds.color_text);
                    colorText.setText(ScheduleFormatter.INSTANCE.joinColorNames(search.getColors()));
                    ((TextView) overview.findViewById(ViewIds.color_text)).setTextColor(this.highlightColor);
                    break;
                }
                case "time_of_day": {
                    overview = viewSearchResultBinding.searchOverview.getRoot();
                    FrameLayout timeLayout = (FrameLayout) overview.findViewById(ViewIds.time_layout);
                    timeLayout.setVisibility(View.VISIBLE);
                    // The time of day is a single TimeStamp rather than a list, so it is tested
                    // for null rather than for emptiness.
                    if (NullChecks.isNull(search.getTimeStamp())) {
                        TextView timeText = (TextView) overview.findViewById(ViewIds.time_text);
                        timeText.setText(parameterName);
                        ((TextView) overview.findViewById(ViewIds.time_text)).setTextColor(this.contentColor);
                        break;
                    }
                    TextView timeText = (TextView) overview.findViewById(ViewIds.time_text);
                    ScheduleFormatter formatter = ScheduleFormatter.INSTANCE;
                    TimeStamp timeStamp = search.getTimeStamp();
                    // The formatter needs a non-null TimeStamp, which the check above has already
                    // established.
                    Intrinsics.checkNotNull(timeStamp);
                    timeText.setText(formatter.formatTimeStamp(this.context, timeStamp));
                    ((TextView) overview.findViewById(ViewIds.time_text)).setTextColor(this.highlightColor);
                    break;
                }
                case "activities": {
                    overview = viewSearchResultBinding.searchOverview.getRoot();
                    FrameLayout activityLayout = (FrameLayout) overview.findViewById(ViewIds.activity_layout);
                    activityLayout.setVisibility(View.VISIBLE);
                    // placeholder text only when neither activities nor groups are selected
                    if (NullChecks.isEmptyList(search.getActivities())
                            && NullChecks.isEmptyList(search.getSelectedGroups())) {
                        TextView activityTitle = (TextView) overview.findViewById(ViewIds.activity_text);
                        activityTitle.setText(parameterName);
                        ((TextView) overview.findViewById(ViewIds.activity_text)).setTextColor(this.contentColor);
                        break;
                    }
                    TextView activityTitle = (TextView) overview.findViewById(ViewIds.activity_text);
                    activityTitle.setText("");
                    TextView activityTitle2 = (TextView) overview.findViewById(ViewIds.activity_text);
                    // Selected groups and activities are passed together, so one label can show
                    // either or both.
                    activityTitle2.setText(ScheduleFormatter.INSTANCE.formatActivityNames(search.getSelectedGroups(), search.getActivities()));
                    ((TextView) overview.findViewById(ViewIds.activity_text)).setTextColor(this.highlightColor);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Hiding full classes works by turning off the adapter's actions, not by removing rows. Before
     * showResults has created an adapter this does nothing; showResults applies the preference
     * itself.
     */
    private final void updateAdapterFilter(boolean hideFullClasses) {
        if (this.adapter != null) {
            this.adapter.setActionsEnabled(!hideFullClasses);
        }
    }

    /**
     * Looks up a parameter's display name by type in the app-wide configuration's search
     * parameters, and returns the first match. It throws if there is no configuration or if the
     * matched name is null, and returns an empty string if nothing matches. bindFilters gets its
     * parameters from the booking feature, so the two lists may differ.
     */
    private final String getParameterName(String type) {
        Configuration configuration = AppPreferences.Companion.getInstance().getConfiguration();
        List<SearchParameters> searchParameters;
        if (configuration != null) {
            searchParameters = configuration.getSearchParameters();
        } else {
            searchParameters = null;
        }
        Intrinsics.checkNotNull(searchParameters);
        for (SearchParameters parameters : searchParameters) {
            if (Intrinsics.areEqual(parameters.getType(), type)) {
                String name = parameters.getName();
                Intrinsics.checkNotNull(name);
                return name;
            }
        }
        return "";
    }

    private final void initAnimations() {
        // The panel starts out closed, whatever state an earlier attachView left it in.
        this.filterVisible = false;
        this.slideInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_in);
        this.slideOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_out);
        this.slideUpEnterAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_up_enter);
        this.slideDownExitAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_down_exit);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_out);
        this.fadeInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
        // This listener is set only on the slide-out animation. The filter layout therefore goes
        // to GONE only once the panel has finished sliding away; setFilterVisible makes it visible
        // again when the panel opens.
        Animation.AnimationListener listener = this.filterAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Timber.e("onAnimationEnd()");
                FrameLayout filterLayout = viewSearchResultBinding.filterLayout;
                filterLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                Timber.e("onAnimationStart()");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
        Animation slideOut = this.slideOutAnimation;
        if (slideOut != null) {
            slideOut.setAnimationListener(listener);
        }
        this.slideOutAnimation = slideOut;
    }

    /**
     * Closes the panel first. Next, only when the stored preference differs from the last
     * committed value, it saves that value as the last known switch state and updates the adapter.
     * The FilterListener is notified on every commit. Example: the setting is false and the switch
     * is tapped once, so the preference becomes true, which differs; the setting becomes true and
     * the adapter's actions are turned off. With two taps the preference is false again, and the
     * adapter is left alone.
     */
    private final void commitFilters() {
        this.setFilterVisible(false);
        if (this.hideFullClassesSetting != AppPreferences.Companion.getInstance().getHideFullClasses()) {
            this.hideFullClassesSetting = AppPreferences.Companion.getInstance().getHideFullClasses();
            AppPreferences.Companion.getInstance().setLastKnownSwitchState(this.hideFullClassesSetting);
            this.updateAdapterFilter(this.hideFullClassesSetting);
        }
        this.filterListener.onFilterChanged();
    }

    /**
     * Does nothing, and adds no click listeners, unless there is a configuration with a BOOKING
     * feature. Each parameter is bound against SearchManager's current search, which must exist or
     * checkNotNull throws. Running this again replaces the row click listeners rather than adding
     * more.
     */
    private final void bindFilters() {
        Configuration configuration = AppPreferences.Companion.getInstance().getConfiguration();
        if (configuration != null) {
            Feature bookingFeature = configuration.getFeature(Feature.Type.BOOKING);
            if (bookingFeature != null) {
                List<SearchParameters> searchParams = bookingFeature.getSearchParameters();
                Intrinsics.checkNotNull(searchParams);
                for (SearchParameters searchParameters : searchParams) {
                    Search search = SearchManager.Companion.getInstance().getSearch();
                    Intrinsics.checkNotNull(search);
                    this.bindSearchParameter(search, searchParameters);
                }
                this.setupClickListeners();
            }
        }
    }

    private final void setupColors() {
        viewSearchResultBinding.refreshableLayout.setColorSchemeResources(R.color.brand_color_secondary);
        FrameLayout buttonLayout = viewSearchResultBinding.buttonLayout;
        AppPreferences preferences = AppPreferences.Companion.getInstance();
        ColorKey colorKey = ColorKey.BRAND_COLOR_POSITIVE;
        // The apply button's background uses the brand's positive colour from preferences, not a
        // fixed resource.
        buttonLayout.setBackgroundColor(preferences.getColor(colorKey, this.context));
    }

    private final void loadHideFullClassesSwitch() {
        // The field starts from the same saved preference as the switch, so the first tap toggles
        // from what the user sees.
        this.hideFullClassesChecked = AppPreferences.Companion.getInstance().getHideFullClasses();
        View overview = viewSearchResultBinding.searchOverview.getRoot();
        SwitchCompat hideFullClassesSwitch = (SwitchCompat) overview.findViewById(ViewIds.hide_full_classes_switch);
        hideFullClassesSwitch.setChecked(this.hideFullClassesChecked);
    }

    private final void setupClickListeners() {
        View overview = viewSearchResultBinding.searchOverview.getRoot();
        ((SwitchCompat) overview.findViewById(ViewIds.hide_full_classes_switch)).setOnClickListener(view -> {
            hideFullClassesChecked = !hideFullClassesChecked;
            View root = viewSearchResultBinding.searchOverview.getRoot();
            SwitchCompat hideFullClassesSwitch = (SwitchCompat) root.findViewById(ViewIds.hide_full_classes_switch);
            hideFullClassesSwitch.setChecked(hideFullClassesChecked);
            AppPreferences.Companion.getInstance().setHideFullClasses(hideFullClassesChecked);
        });
        ((FrameLayout) viewSearchResultBinding.searchOverview.getRoot().findViewById(ViewIds.center_layout))
                .setOnClickListener(view -> bookingListener.onSearchItemSelected(SearchItemType.CENTER));
        ((FrameLayout) viewSearchResultBinding.searchOverview.getRoot().findViewById(ViewIds.activity_layout))
                .setOnClickListener(view -> bookingListener.onSearchItemSelected(SearchItemType.ACTIVITIES));
        ((FrameLayout) viewSearchResultBinding.searchOverview.getRoot().findViewById(ViewIds.days_layout))
                .setOnClickListener(view -> bookingListener.onSearchItemSelected(SearchItemType.WEEKDAYS));
        ((FrameLayout) viewSearchResultBinding.searchOverview.getRoot().findViewById(ViewIds.time_layout))
                .setOnClickListener(view -> bookingListener.onSearchItemSelected(SearchItemType.TIME_OF_DAY));
        ((FrameLayout) viewSearchResultBinding.searchOverview.getRoot().findViewById(ViewIds.color_layout))
                .setOnClickListener(view -> bookingListener.onSearchItemSelected(SearchItemType.COLOR));
        ((FrameLayout) viewSearchResultBinding.searchOverview.getRoot().findViewById(ViewIds.instructor_layout))
                .setOnClickListener(view -> bookingListener.onSearchItemSelected(SearchItemType.INSTRUCTOR_NAME));
    }

    /**
     * On show, the layout is made visible before the slide-up starts, so the animation has
     * something to draw. On hide, it starts the slide-down and sets a listener that changes the
     * layout to GONE when the animation ends.
     */
    private final void animateButtonLayout(boolean visible) {
        if (visible) {
            FrameLayout buttonLayout = viewSearchResultBinding.buttonLayout;
            buttonLayout.setVisibility(View.VISIBLE);
            viewSearchResultBinding.buttonLayout.startAnimation(this.slideUpEnterAnimation);
        } else {
            viewSearchResultBinding.buttonLayout.startAnimation(this.slideDownExitAnimation);
            Animation slideDownExit = this.slideDownExitAnimation;
            Intrinsics.checkNotNull(slideDownExit);
            slideDownExit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    FrameLayout buttonLayout = viewSearchResultBinding.buttonLayout;
                    buttonLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * Binds the filter rows again from the current search, so values edited on another screen
     * appear in the overview.
     */
    public final void refresh() {
        this.bindFilters();
    }

    /**
     * Must run before any other method that uses the view. It stores the context and binding,
     * connects pull-to-refresh to RefreshListener, and sets up the click handlers, colours, switch
     * state and animations.
     */
    public final void attachView(Context context, SearchResultBinding binding) {
        this.context = context;
        this.viewSearchResultBinding = binding;
        binding.refreshableLayout.setOnRefreshListener(() -> refreshListener.onRefresh());
        this.setupColors();
        // The baseline that commitFilters compares against to detect a changed switch.
        this.hideFullClassesSetting = AppPreferences.Companion.getInstance().getHideFullClasses();
        // Tapping the dimmed background closes the panel and commits the filter state.
        viewSearchResultBinding.filterBackground.setOnClickListener(view -> commitFilters());
        // The apply button also marks the current search, if there is one, as changed before
        // committing.
        viewSearchResultBinding.buttonLayout.setOnClickListener(view -> {
            Search search = SearchManager.Companion.getInstance().getSearch();
            if (search != null) {
                search.setHasChanged(true);
            }
            commitFilters();
        });
        viewSearchResultBinding.listView.empty.setText(R.string.labelTitle_generic_noSearchResults);
        // The highlight colour comes from a resource, while contentColor comes from ThemeColors.
        this.highlightColor = context.getResources().getColor(R.color.content_color, null);
        this.loadHideFullClassesSwitch();
        // Runs last, and leaves filterVisible false.
        this.initAnimations();
    }

    public final void showLoading() {
        // Empties the shared list so the next showResults starts from no rows; showResults never
        // clears it itself.
        this.items.clear();
        viewSearchResultBinding.listView.list.setVisibility(View.GONE);
        viewSearchResultBinding.listView.progressBar.setVisibility(View.VISIBLE);
    }

    public final View getView() {
        return viewSearchResultBinding.getRoot();
    }

    public final boolean isFilterVisible() {
        return this.filterVisible;
    }

    public final void hideRefreshing() {
        viewSearchResultBinding.refreshableLayout.setRefreshing(false);
    }

    public final void showResults(BookingListener itemListener, List<? extends ActivityClass> activityClasses, List<? extends Booking> bookings) {
        // Sorts the caller's list in place by start date, so the day grouping below sees the
        // classes in time order.
        Collections.sort(activityClasses, new ActivityStartDateComparator());
        // Bookings keyed by class id. Bookings with no class are skipped, and a later booking for
        // the same id replaces an earlier one. The bookings list itself must not be null.
        Map<String, Booking> bookingMap = new HashMap<>();
        Intrinsics.checkNotNull(bookings);
        for (Booking booking : bookings) {
            if (booking.getActivityClass() != null) {
                ActivityClass activityClass = booking.getActivityClass();
                Intrinsics.checkNotNull(activityClass);
                bookingMap.put(activityClass.getId(), booking);
            }
        }
        if (!activityClasses.isEmpty()) {
            viewSearchResultBinding.listView.empty.setVisibility(View.GONE);
            viewSearchResultBinding.listView.progressBar.setVisibility(View.GONE);
            viewSearchResultBinding.listView.list.setVisibility(View.VISIBLE);
            // Starting at epoch time means the first class always gets a date header.
            Calendar earliestDate = Calendar.getInstance();
            earliestDate.setTimeInMillis(0L);
            for (ActivityClass activityClass : activityClasses) {
                Calendar startDate = Calendar.getInstance();
                Date classStart;
                Long startMillis;
                if (activityClass != null && (classStart = activityClass.getStartDate()) != null) {
                    startMillis = classStart.getTime();
                } else {
                    startMillis = null;
                }
                // A class with no start date, or a null class, throws here.
                Intrinsics.checkNotNull(startMillis);
                startDate.setTimeInMillis(startMillis);
                // Cutting the time down to local midnight makes classes on the same day compare
                // equal, so they share one header. Example: Mon 09:00, Mon 18:00 and Tue 07:00
                // become Mon 00:00, Mon 00:00 and Tue 00:00. The rows are then header Mon, class,
                // class, header Tue, class: five items.
                startDate.set(Calendar.HOUR_OF_DAY, 0);
                startDate.set(Calendar.MINUTE, 0);
                startDate.set(Calendar.SECOND, 0);
                startDate.set(Calendar.MILLISECOND, 0);
                // a date header is inserted before the first class of each new day
                if (startDate.after(earliestDate)) {
                    // A date header holds only its date; a class row holds the class and its
                    // booking.
                    SearchResultItem dateItem = new SearchResultItem(0, false);
                    dateItem.setDate(startDate);
                    this.items.add(dateItem);
                    earliestDate = startDate;
                }
                // The booking is null when the user has not booked this class.
                Booking booking = bookingMap.containsKey(activityClass.getId()) ? bookingMap.get(activityClass.getId()) : null;
                SearchResultItem classItem = new SearchResultItem(1, true);
                classItem.setBooking(booking);
                classItem.setActivityClass(activityClass);
                this.items.add(classItem);
            }
            List<SearchResultItem> itemList = this.items;
            this.adapterFilteredItemList = itemList;
            Intrinsics.checkNotNull(itemListener);
            // A new adapter is made on each call, and it wraps the same items list.
            this.adapter = new SearchResultAdapter(this.context, itemList, itemListener);
            Timber.d("hideFullClasses = " + AppPreferences.Companion.getInstance().getHideFullClasses());
            // Actions are enabled only when the saved preference does not hide full classes.
            this.adapter.setActionsEnabled(!AppPreferences.Companion.getInstance().getHideFullClasses());
            RecyclerView list = viewSearchResultBinding.listView.list;
            list.setLayoutManager(new LinearLayoutManager(this.context));
            viewSearchResultBinding.listView.list.setAdapter(this.adapter);
            this.showList();
        } else {
            viewSearchResultBinding.listView.progressBar.setVisibility(View.GONE);
            viewSearchResultBinding.listView.empty.setVisibility(View.VISIBLE);
            // With no results, the filter panel opens after 300 ms. new Handler() binds to the
            // calling thread's Looper, so this must be called on a thread that has one, such as
            // the main thread.
            new Handler().postDelayed(() -> setFilterVisible(true), 300L);
        }
        // These run for both empty and non-empty results, so an open panel stays shown and the
        // divider is replaced.
        this.showFilterBackground();
        this.updateItemDecoration();
    }

    /**
     * Panel animations run only when the state changes, so repeated calls do not restart them.
     * animateButtonLayout runs on every call, though. Opening shows the filter layout at once;
     * closing leaves it to the slide-out listener to set GONE when the animation ends.
     */
    public final void setFilterVisible(boolean visible) {
        if (visible && !this.filterVisible) {
            viewSearchResultBinding.searchOverview.getRoot().startAnimation(this.slideInAnimation);
            viewSearchResultBinding.filterBackground.startAnimation(this.fadeInAnimation);
            FrameLayout filterLayout = viewSearchResultBinding.filterLayout;
            filterLayout.setVisibility(View.VISIBLE);
            this.filterVisible = true;
        } else if (!visible && this.filterVisible) {
            viewSearchResultBinding.searchOverview.getRoot().startAnimation(this.slideOutAnimation);
            viewSearchResultBinding.filterBackground.startAnimation(this.fadeOutAnimation);
            this.filterVisible = false;
        }
        this.animateButtonLayout(visible);
    }

    public final void showList() {
        viewSearchResultBinding.listView.list.setVisibility(View.VISIBLE);
        viewSearchResultBinding.listView.progressBar.setVisibility(View.GONE);
    }

    /**
     * Ignores null arguments. It puts the booking on the first row whose class id matches, then
     * refreshes the whole adapter even if no row matched. items is filled only in the branch of
     * showResults that also creates the adapter, so the adapter is non-null here.
     */
    public final void updateBooking(String activityClassId, Booking booking) {
        if (activityClassId != null && booking != null) {
            if (!this.items.isEmpty()) {
                for (SearchResultItem item : this.items) {
                    // Rows without a class, such as date headers, are skipped.
                    if (item.getActivityClass() == null) {
                        continue;
                    }
                    ActivityClass activityClass = item.getActivityClass();
                    Intrinsics.checkNotNull(activityClass);
                    if (Intrinsics.areEqual(activityClassId, activityClass.getId())) {
                        item.setBooking(booking);
                        break;
                    }
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called from commitFilters each time the panel is closed, whether by tapping the background
     * or the apply button.
     */
    public interface FilterListener {
        void onFilterChanged();
    }
}
