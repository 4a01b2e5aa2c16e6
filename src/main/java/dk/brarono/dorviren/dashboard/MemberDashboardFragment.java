/*
 * Shows the member dashboard: a bookings section and, when favorites exist, a favorite-searches
 * section, each built into its own FrameLayout whenever its LiveData delivers SUCCESS.
 * onViewCreated registers observers on the view lifecycle and starts both loads. Swipe-to-refresh,
 * a finished cancellation or deletion, and the view models' refreshing and favorite flags all lead
 * to a forced reload. Both view models are created lazily and scoped to the activity. Cancelling
 * runs from a booking item through BookingCancelDialog and BookingCancelHandler to
 * onCancelBooking. Deleting runs from a row's popup through a yes/no dialog to the
 * SearchViewModel.
 */
package dk.brarono.dorviren.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.data.remote.resource.ResourceStatus;
import dk.dorviren.entities.Booking;
import dk.dorviren.entities.Search;
import dk.dorviren.entities.config.Feature;
import dk.dorviren.entities.config.TimeStamp;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.activities.ActivityClassDetailsActivity;
import dk.brarono.dorviren.databinding.ItemFavoriteSearchBinding;
import dk.brarono.dorviren.dialogs.AlertDialogHelper;
import dk.brarono.dorviren.dialogs.BookingCancelDialog;
import dk.brarono.dorviren.availablebookings.AvailableBookingsFragment;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.BookingConfig;
import dk.brarono.dorviren.theme.ScheduleFormatter;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.theme.ThemeColors;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.n.ui.ColorUtils;
import dk.brarono.dorviren.n.ui.FragmentExtKt;
import dk.brarono.dorviren.viewmodel.BookingViewModel;
import dk.brarono.dorviren.viewmodel.SearchViewModel;
import logging.debug.DebugLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberDashboardFragment extends BaseBookingsFragment {
    /**
     * Id-to-View cache used by _$_findCachedViewById. It is created on the first lookup and
     * emptied in onDestroyView, so views from a destroyed layout are not handed out again.
     */
    private HashMap _$_findViewCache;
    /**
     * Returned by getAnalytics as this screen's identifier.
     */
    private final Screen screen = Screen.DASHBOARD;
    /**
     * Built on the first getBookingViewModel call. Passing true scopes it to the activity, so the
     * instance outlives this fragment's view.
     */
    private final Lazy bookingViewModel$delegate = LazyKt.lazy(new BookingViewModelProvider(this, true));
    /**
     * Also activity-scoped and created lazily on the first getFavoriteViewModel call.
     */
    private final Lazy favoriteViewModel$delegate = LazyKt.lazy(new FavoriteViewModelProvider(this, true));

    /**
     * These static bridges let the anonymous and separate listener classes reach private members.
     * Each one only forwards its argument to the matching private method of the given fragment.
     */
    public static final void access$confirmDeleteSearch(MemberDashboardFragment $this, Search search) {
        $this.confirmDeleteFavoriteSearch(search);
    }

    /**
     * This only opens the confirmation dialog; the deletion itself happens in
     * confirmDeleteFavoriteSearch after the user answers yes.
     */
    public static final void access$deleteSearch(MemberDashboardFragment $this, Search search) {
        $this.showDeleteFavoriteDialog(search);
    }

    public static final BookingViewModel access$getBookingViewModel$p(MemberDashboardFragment $this) {
        return $this.getBookingViewModel();
    }

    public static final SearchViewModel access$getFavoriteViewModel$p(MemberDashboardFragment $this) {
        return $this.getFavoriteViewModel();
    }

    public static final void access$handleBookingsResult(MemberDashboardFragment $this, Resource result) {
        $this.showBookings(result);
    }

    public static final void access$handleFavoritesResult(MemberDashboardFragment $this, Resource result) {
        $this.showFavoriteSearches(result);
    }

    public static final void access$openFragment(MemberDashboardFragment $this, Fragment fragment) {
        $this.notifyFragmentSelected(fragment);
    }

    public static final void access$refreshBookings(MemberDashboardFragment $this) {
        $this.reloadBookings();
    }

    /**
     * Inflates one favorite-search row and fills in each filter line that has values, hiding the
     * rest. Every visible line gets its start icon tinted with brand_third_color_text. The row is
     * then appended to the section's content. Tapping the row opens AvailableBookingsFragment
     * built from this search.
     */
    private final void addFavoriteSearchItem(final Search search, DashboardSectionView part) {
        ItemFavoriteSearchBinding itemFavoriteSearchBinding = ItemFavoriteSearchBinding.inflate(getLayoutInflater());
        itemFavoriteSearchBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MemberDashboardFragment.access$openFragment(MemberDashboardFragment.this,
                        AvailableBookingsFragment.Companion.createInstance(true, search));
            }
        });
        // Team classes are shown when the search has activities or selected groups
        Collection activities = search.getActivities();
        // For example, if activities is null and selectedGroups holds one group, hasTeamClasses
        // stays true. If both are null or empty, it becomes false and the line is hidden.
        boolean hasTeamClasses = true;
        if (activities == null || activities.isEmpty()) {
            Collection selectedGroups = search.getSelectedGroups();
            hasTeamClasses = !(selectedGroups == null || selectedGroups.isEmpty());
        }
        if (hasTeamClasses) {
            TextView teamClassesText = itemFavoriteSearchBinding.teamClassesText;
            teamClassesText.setText(ScheduleFormatter.INSTANCE.formatActivityNames(search.getSelectedGroups(), search.getActivities()));
            teamClassesText.setVisibility(View.VISIBLE);
            DrawableCompat.setTint(teamClassesText.getCompoundDrawablesRelative()[0], FragmentExtKt.getColor(this, R.color.brand_third_color_text));
        } else {
            itemFavoriteSearchBinding.teamClassesText.setVisibility(View.GONE);
        }
        Collection centers = search.getCenters();
        // A null center list and an empty one are treated alike: both hide the whole locations
        // line.
        if (centers == null || centers.isEmpty()) {
            LinearLayout linearLayout = itemFavoriteSearchBinding.locationsLayout;
            linearLayout.setVisibility(View.GONE);
        } else {
            itemFavoriteSearchBinding.locationsText.setText(ScheduleFormatter.INSTANCE.joinCenterNames(search.getCenters()));
            DrawableCompat.setTint(itemFavoriteSearchBinding.locationDashboardFavouriteIcon.getCompoundDrawablesRelative()[0], FragmentExtKt.getColor(this, R.color.brand_third_color_text));
            LinearLayout linearLayout2 = itemFavoriteSearchBinding.locationsLayout;
            linearLayout2.setVisibility(View.VISIBLE);
        }
        // Only a non-null timestamp shows the time line. Formatting it needs requireContext, which
        // throws if the fragment is detached.
        if (search.getTimeStamp() != null) {
            TextView textView = itemFavoriteSearchBinding.timeText;
            ScheduleFormatter scheduleFormatter = ScheduleFormatter.INSTANCE;
            Context requireContext = requireContext();
            TimeStamp timeStamp = search.getTimeStamp();
            textView.setText(scheduleFormatter.formatTimeStamp(requireContext, timeStamp));
            LinearLayout linearLayout3 = itemFavoriteSearchBinding.timeLayout;
            linearLayout3.setVisibility(View.VISIBLE);
            DrawableCompat.setTint(itemFavoriteSearchBinding.timeDashboardFavouriteIcon.getCompoundDrawablesRelative()[0], FragmentExtKt.getColor(this, R.color.brand_third_color_text));
        } else {
            LinearLayout linearLayout4 = itemFavoriteSearchBinding.timeLayout;
            linearLayout4.setVisibility(View.GONE);
        }
        Collection days = search.getDays();
        // With no days, the line is hidden; otherwise short day names are shown.
        if (days == null || days.isEmpty()) {
            LinearLayout linearLayout5 = itemFavoriteSearchBinding.daysLayout;
            linearLayout5.setVisibility(View.GONE);
        } else {
            TextView textView2 = itemFavoriteSearchBinding.daysText;
            ScheduleFormatter scheduleFormatter2 = ScheduleFormatter.INSTANCE;
            Context requireContext2 = requireContext();
            textView2.setText(scheduleFormatter2.getShortDayNames(requireContext2, search.getDays()));
            LinearLayout linearLayout6 = itemFavoriteSearchBinding.daysLayout;
            linearLayout6.setVisibility(View.VISIBLE);
            DrawableCompat.setTint(itemFavoriteSearchBinding.daysDashboardFavouriteIcon.getCompoundDrawablesRelative()[0], FragmentExtKt.getColor(this, R.color.brand_third_color_text));
        }
        if (!search.getInstructors().isEmpty()) {
            // With a limit of -1, joinToString never truncates, so the "..." marker is unused.
            // Each instructor is rendered by InstructorNameFormatter and joined with ", ", so two
            // instructors read "A, B".
            itemFavoriteSearchBinding.instructorText.setText(CollectionsKt.joinToString(search.getInstructors(), ", ", "", "", -1, "...", InstructorNameFormatter.INSTANCE));
            LinearLayout linearLayout7 = itemFavoriteSearchBinding.instructorLayout;
            linearLayout7.setVisibility(View.VISIBLE);
            DrawableCompat.setTint(itemFavoriteSearchBinding.instructorDashboardFavouriteIcon.getCompoundDrawablesRelative()[0], FragmentExtKt.getColor(this, R.color.brand_third_color_text));
        } else {
            LinearLayout linearLayout8 = itemFavoriteSearchBinding.instructorLayout;
            linearLayout8.setVisibility(View.GONE);
        }
        Collection colors = search.getColors();
        // Null and empty color lists both hide the colors line.
        if (colors == null || colors.isEmpty()) {
            LinearLayout linearLayout9 = itemFavoriteSearchBinding.colorsLayout;
            linearLayout9.setVisibility(View.GONE);
        } else {
            itemFavoriteSearchBinding.colorsText.setText(ScheduleFormatter.INSTANCE.joinColorNames(search.getColors()));
            LinearLayout linearLayout10 = itemFavoriteSearchBinding.colorsLayout;
            linearLayout10.setVisibility(View.VISIBLE);
            DrawableCompat.setTint(itemFavoriteSearchBinding.colorsDashboardFavouriteIcon.getCompoundDrawablesRelative()[0], FragmentExtKt.getColor(this, R.color.brand_third_color_text));
        }
        ImageView imageView = itemFavoriteSearchBinding.itemFavoriteActionButton;
        // The action icon is always tinted, whichever lines are visible.
        DrawableCompat.setTint(imageView.getDrawable(), FragmentExtKt.getColor(this, R.color.brand_third_color_text));
        // Each row gets its own listener holding this search, so the popup acts on the right
        // entry.
        itemFavoriteSearchBinding.actionsButton.setOnClickListener(new FavoriteSearchMenuClickListener(this, search));
        part.getContent().addView(itemFavoriteSearchBinding.getRoot());
    }

    /**
     * Runs only from the yes button of showDeleteFavoriteDialog. The result comes back through the
     * deleteResult observer in observeFavoriteSearches.
     */
    private final void confirmDeleteFavoriteSearch(Search search) {
        getFavoriteViewModel().deleteFavoriteSearch(search);
    }

    /**
     * Shows a yes/no alert with localized strings. Only a confirm listener is built here:
     * answering yes requests the deletion and then dismisses the dialog if one was passed in.
     */
    private final void showDeleteFavoriteDialog(final Search search) {
        String alertTitle = getString(R.string.alertTitle_dashboard_deleteFavourite);
        String alertMessage = getString(R.string.alertMessage_dashboard_deleteFavourite);
        String title = getString(R.string.button_title_yes);
        String title2 = getString(R.string.button_title_no);
        DialogInterface.OnClickListener onConfirm = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                MemberDashboardFragment.access$confirmDeleteSearch(MemberDashboardFragment.this, search);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        AlertDialogHelper.AlertInfo info = new AlertDialogHelper.AlertInfo(alertTitle, alertMessage, title, title2, onConfirm, null, 32, null);
        AlertDialogHelper alertDialogHelper = AlertDialogHelper.INSTANCE;
        Context requireContext = requireContext();
        alertDialogHelper.showAlert(requireContext, info);
    }

    /**
     * Renders a bookings resource into a new DashboardSectionView. The refresh spinner is stopped
     * for every call. If data is null, nothing else changes and the previous section stays. An
     * empty list still builds the section, with the content hidden but the create-booking button
     * shown.
     */
    private final void showBookings(Resource<List<Booking>> bookingsResource) {
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipeRefresh);
        if (swipeRefresh.isRefreshing()) {
            SwipeRefreshLayout swipeRefresh2 = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipeRefresh);
            swipeRefresh2.setRefreshing(false);
        }
        List<Booking> bookings = bookingsResource.getData();
        if (bookings != null) {
            Context requireContext = requireContext();
            DashboardSectionView section = new DashboardSectionView(requireContext);
            TextView headerText = section.getHeaderText();
            Feature booking = BookingConfig.INSTANCE.getFeature(Feature.Type.BOOKING);
            // The header is the BOOKING feature's name, or null (blank text) when BookingConfig
            // has no such feature.
            headerText.setText(booking != null ? booking.getName() : null);
            section.hideLoader();
            if (bookings.isEmpty()) {
                section.getContent().setVisibility(View.GONE);
            } else {
                section.getContent().setVisibility(View.VISIBLE);
            }
            // The bottom button is shown whether or not bookings exist, so a member with none can
            // still start one here.
            section.getButtonBottom().setVisibility(View.VISIBLE);
            section.getButtonBottomText().setText(getString(R.string.button_title_create_new_booking));
            // The background is the secondary brand color passed through withAlpha with 0.2f. The
            // button text and its icon both use that color darkened by 25 through ThemeColors.
            section.getButtonBottom().setBackgroundColor(ColorUtils.withAlpha(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, getContext()), 0.2f));
            section.getButtonBottomText().setTextColor(ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, getContext()), 25));
            section.getButtonBottom().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opens AvailableBookingsFragment through newInstance$default, whereas
                    // favorite rows use createInstance with their own Search.
                    MemberDashboardFragment.access$openFragment(MemberDashboardFragment.this,
                            AvailableBookingsFragment.Companion.newInstance$default(AvailableBookingsFragment.Companion, true, null, 2, null));
                }
            });
            DrawableCompat.setTint(section.getButtonBottomText().getCompoundDrawablesRelative()[0], ThemeColors.instance.darken(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, getContext()), 25));
            // The base class fills the section with the bookings. The container is then cleared
            // before the section is added, so each SUCCESS replaces the section instead of
            // stacking another one.
            addBookingSections(section, bookings);
            ((FrameLayout) _$_findCachedViewById(ViewIds.containerBookings)).removeAllViews();
            ((FrameLayout) _$_findCachedViewById(ViewIds.containerBookings)).addView(section);
        }
    }

    /**
     * Builds the favorites section only for a non-empty list; for null or empty data the container
     * keeps its contents. The delete and favorite-flag paths clear the container before reloading,
     * so removing the last favorite leaves the area empty rather than stale.
     */
    private final void showFavoriteSearches(Resource<List<Search>> searchesResource) {
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipeRefresh);
        if (swipeRefresh.isRefreshing()) {
            SwipeRefreshLayout swipeRefresh2 = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipeRefresh);
            swipeRefresh2.setRefreshing(false);
        }
        List<Search> searches = searchesResource.getData();
        if (!(searches == null || searches.isEmpty())) {
            Context requireContext = requireContext();
            DashboardSectionView section = new DashboardSectionView(requireContext);
            section.getHeaderText().setText(getString(R.string.header_favorites));
            // The favorites header is backed by the primary brand color, unlike the bookings
            // header.
            section.getHeaderText().setBackgroundColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, requireContext()));
            section.hideLoader();
            section.getContent().setVisibility(View.VISIBLE);
            Iterator<Search> it = searches.iterator();
            while (it.hasNext()) {
                Search favoriteSearch = it.next();
                DebugLog.debug("fav Search");
                // Each search is stamped with the user's selected country before its row is built.
                // This changes the Search objects held in the resource's list.
                favoriteSearch.setCountryCode(AppPreferences.Companion.getInstance().getUserSelectedCountryName());
                addFavoriteSearchItem(favoriteSearch, section);
            }
            ((FrameLayout) _$_findCachedViewById(ViewIds.containerFavorites)).removeAllViews();
            ((FrameLayout) _$_findCachedViewById(ViewIds.containerFavorites)).addView(section);
        }
    }

    /**
     * Registers three observers on the BookingViewModel, all bound to the view lifecycle. They are
     * dropped when the view is destroyed, and each new view registers fresh ones. rootView anchors
     * the error snackbars.
     */
    private final void observeBookings(final View rootView) {
        getBookingViewModel().getBookingsResource().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                // Bridge for the raw Observer: it casts each value to Resource and delegates to
                // the typed overload. A value of any other type would throw ClassCastException.
                onChanged((Resource) value);
            }

            public final void onChanged(Resource<List<Booking>> result) {
                ResourceStatus status = result.getStatus();
                // SUCCESS renders the list. ERROR stops the spinner and shows a snackbar with the
                // resource's error. Any other status changes nothing.
                switch (status) {
                    case SUCCESS:
                        MemberDashboardFragment.access$handleBookingsResult(MemberDashboardFragment.this, result);
                        break;
                    case ERROR: {
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) MemberDashboardFragment.this._$_findCachedViewById(ViewIds.swipeRefresh);
                        if (swipeRefresh.isRefreshing()) {
                            SwipeRefreshLayout swipeRefresh2 = (SwipeRefreshLayout) MemberDashboardFragment.this._$_findCachedViewById(ViewIds.swipeRefresh);
                            swipeRefresh2.setRefreshing(false);
                        }
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Context requireContext = MemberDashboardFragment.this.requireContext();
                        SnackbarHelper.showError$default(snackbarHelper, requireContext, rootView, result.getError(), null, 8, null);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        getBookingViewModel().getCancelBookingResource().observe(getViewLifecycleOwner(), new Observer<Resource<Object>>() {
            @Override
            public final void onChanged(Resource<Object> result) {
                ResourceStatus status = result.getStatus();
                switch (status) {
                    case SUCCESS:
                        // A successful cancellation clears and re-fetches the bookings so the
                        // cancelled one disappears. An error only shows a snackbar and keeps the
                        // list.
                        MemberDashboardFragment.access$refreshBookings(MemberDashboardFragment.this);
                        break;
                    case ERROR: {
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Context requireContext = MemberDashboardFragment.this.requireContext();
                        SnackbarHelper.showError$default(snackbarHelper, requireContext, rootView, result.getError(), null, 8, null);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        getBookingViewModel().getRefreshing().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean refresh) {
                // The flag works as a one-shot signal. Resetting it to false first means
                // LiveData's replay of the latest value to a newly attached observer cannot
                // trigger another reload. For example: true arrives, it is set to false (this
                // observer then receives false and skips), and exactly one reload runs.
                if (refresh) {
                    MemberDashboardFragment.access$getBookingViewModel$p(MemberDashboardFragment.this).getRefreshing().setValue(Boolean.FALSE);
                    MemberDashboardFragment.access$refreshBookings(MemberDashboardFragment.this);
                }
            }
        });
    }

    /**
     * Same pattern for the SearchViewModel: search list, delete result, and favorite flag, all on
     * the view lifecycle.
     */
    private final void observeFavoriteSearches(final View rootView) {
        getFavoriteViewModel().getSearches().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                onChanged((Resource) value);
            }

            public final void onChanged(Resource<List<Search>> result) {
                ResourceStatus status = result.getStatus();
                switch (status) {
                    case SUCCESS:
                        MemberDashboardFragment.access$handleFavoritesResult(MemberDashboardFragment.this, result);
                        break;
                    case ERROR: {
                        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) MemberDashboardFragment.this._$_findCachedViewById(ViewIds.swipeRefresh);
                        if (swipeRefresh.isRefreshing()) {
                            SwipeRefreshLayout swipeRefresh2 = (SwipeRefreshLayout) MemberDashboardFragment.this._$_findCachedViewById(ViewIds.swipeRefresh);
                            swipeRefresh2.setRefreshing(false);
                        }
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Context requireContext = MemberDashboardFragment.this.requireContext();
                        SnackbarHelper.showError$default(snackbarHelper, requireContext, rootView, result.getError(), null, 8, null);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        getFavoriteViewModel().getDeleteResult().observe(getViewLifecycleOwner(), new Observer<Resource<Object>>() {
            @Override
            public final void onChanged(Resource<Object> result) {
                ResourceStatus status = result.getStatus();
                switch (status) {
                    case SUCCESS:
                        ((FrameLayout) MemberDashboardFragment.this._$_findCachedViewById(ViewIds.containerFavorites)).removeAllViews();
                        // The container is emptied before reloading because showFavoriteSearches
                        // leaves it untouched when the reloaded list is empty.
                        MemberDashboardFragment.access$getFavoriteViewModel$p(MemberDashboardFragment.this).loadSearches(true);
                        break;
                    case ERROR: {
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Context requireContext = MemberDashboardFragment.this.requireContext();
                        SnackbarHelper.showError$default(snackbarHelper, requireContext, rootView, result.getError(), null, 8, null);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        getFavoriteViewModel().getFavoriteFlag().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isUpdated) {
                // Handled as a one-shot like the refreshing flag. It is reset to false before
                // clearing and reloading, so a replayed true does not repeat the reload.
                if (isUpdated) {
                    DebugLog.info("onSearchChanged() ");
                    MemberDashboardFragment.access$getFavoriteViewModel$p(MemberDashboardFragment.this).getFavoriteFlag().setValue(Boolean.FALSE);
                    ((FrameLayout) MemberDashboardFragment.this._$_findCachedViewById(ViewIds.containerFavorites)).removeAllViews();
                    MemberDashboardFragment.access$getFavoriteViewModel$p(MemberDashboardFragment.this).loadSearches(true);
                }
            }
        });
    }

    /**
     * Clears before the forced fetch, so if the result carries null data the bookings area stays
     * empty instead of showing the old list.
     */
    private final void reloadBookings() {
        ((FrameLayout) _$_findCachedViewById(ViewIds.containerBookings)).removeAllViews();
        getBookingViewModel().fetchBookings(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.debug("navFrag. onCreateView()");
        return inflater.inflate(R.layout.fragment_member_dashboard, container, false);
    }

    public void openBookingDetails(Booking booking) {
        // Starts the class details activity with an intent built from this booking.
        startActivity(ActivityClassDetailsActivity.Companion.getActivityIntent(requireContext(), booking));
    }

    @Override
    public Screen getAnalytics() {
        return this.screen;
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) _$_findCachedViewById(ViewIds.toolbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar title is set only when the ARG_TITLE key exists, as written by
        // Factory.newInstance.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("ARG_TITLE")) {
            setToolbarTitle(arguments.getString("ARG_TITLE"));
        }
        // Observers are attached first. The initial loads then pass false, whereas onRefresh
        // passes true.
        observeBookings(view);
        observeFavoriteSearches(view);
        BookingViewModel.fetchBookings$default(getBookingViewModel(), false, 1, null);
        SearchViewModel.loadSearches$default(getFavoriteViewModel(), false, 1, null);
    }

    @Override
    public void bindBubble(UpcomingBookingItemView bookingItem, Booking booking, BookingStyle style) {
        // Binds one booking item through BookingItemBinder. Tapping opens the details screen. The
        // delete action opens the cancel dialog, whose confirm path reaches onCancelBooking
        // through BookingCancelHandler.
        BookingItemBinder.INSTANCE.bind(bookingItem, booking, false, false, style, new BookingItemBinder.BookingActionCallback() {

            @Override
            public void onBookingClick(Booking booking) {
                MemberDashboardFragment.this.openBookingDetails(booking);
            }

            @Override
            public void onBookingDelete(Booking booking) {
                BookingCancelDialog bookingCancelDialog = BookingCancelDialog.INSTANCE;
                Context requireContext = MemberDashboardFragment.this.requireContext();
                // The handler holds this fragment as its receiver, so the dialog's callback lands
                // on onCancelBooking.
                bookingCancelDialog.showCancelBookingDialog(requireContext, booking, new BookingCancelHandler(MemberDashboardFragment.this));
            }
        });
    }

    @Override
    public ViewGroup getContentContainer() {
        // Supplies the containerMessages view, not the bookings or favorites containers.
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(ViewIds.containerMessages);
        return frameLayout;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) _$_findCachedViewById(ViewIds.swipeRefresh);
        return swipeRefresh;
    }

    @Override
    public void onRefresh() {
        getBookingViewModel().fetchBookings(true);
        getFavoriteViewModel().loadSearches(true);
    }

    private final BookingViewModel getBookingViewModel() {
        // The first call creates the model through BookingViewModelProvider, which calls
        // requireActivity, so the fragment must be attached.
        return (BookingViewModel) this.bookingViewModel$delegate.getValue();
    }

    private final SearchViewModel getFavoriteViewModel() {
        // The first call creates the model through FavoriteViewModelProvider, with the same
        // attachment requirement.
        return (SearchViewModel) this.favoriteViewModel$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        // super runs first, then the cache is cleared so lookups against the next view miss and
        // search it afresh.
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up a view by id and caches the result. With no fragment view, it returns null without
     * caching. A null from findViewById is stored, but a null entry reads as a miss, so that id is
     * searched again next time. Example: the first swipeRefresh lookup searches the layout and
     * stores it; later calls reuse it until clearCachedViews runs.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void onCancelBooking(Booking bookingToCancel) {
        // This is the target of BookingCancelHandler. Success or failure arrives through the
        // getCancelBookingResource observer.
        getBookingViewModel().cancelBooking(bookingToCancel);
    }

    /**
     * Creates dashboard fragments that carry a title argument. FACTORY is the shared instance used
     * to call newInstance.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Stores the title under ARG_TITLE, which onViewCreated reads. A null title is stored as
         * well, so the key exists and setToolbarTitle receives null.
         */
        public final MemberDashboardFragment newInstance(String title) {
            MemberDashboardFragment memberDashboardFragment = new MemberDashboardFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ARG_TITLE", title);
            memberDashboardFragment.setArguments(bundle);
            return memberDashboardFragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Factory FACTORY = new Factory(null);
}
