/*
 * Shows the loaded centers as a list with header items that can be ordered by name, distance or
 * area and narrowed by a search query. Both view models are scoped to the activity, and observers
 * registered in onViewCreated react to loaded centers, countries, the search query, location and
 * favorite changes. Most updates go through refreshList, which picks a view model grouping for the
 * current sortOrder and hands the result to showListItems; the area order first fetches countries
 * and is drawn by the countries observer. The adapter keeps unfiltered original items so that a
 * search always filters the full list. Views are read through a per-view cache that is cleared
 * when the view is destroyed.
 */
package dk.brarono.dorviren.ui.centers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.AvailableCountry;
import dk.dorviren.entities.Center;
import dk.dorviren.entities.User;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.activities.CenterDetailsActivity;
import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.model.center.CenterHeaderItem;
import dk.brarono.dorviren.model.center.CenterListItem;
import dk.brarono.dorviren.model.center.CenterSortOrder;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.DividerItemDecoration;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.viewmodel.CenterListViewModel;
import dk.brarono.dorviren.viewmodel.CountryViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class CentersListFragment extends NavigationFragment implements CenterListAdapter.OnCenterSelectedListener {
    private final Screen screen = Screen.CENTERS;

    @Override
    public Screen getAnalytics() {
        return this.screen;
    }

    /**
     * Created once in setupList and reused when the view is recreated, so it outlives the
     * RecyclerView it is attached to; onDestroyView detaches it.
     */
    private CenterListAdapter adapter;

    /**
     * Current list ordering, starting with BY_NAME. It is held by the fragment rather than the
     * view, so setupSegmentedButton restores the matching button after view recreation. A new
     * adapter receives it at creation, and later changes reach the adapter through setSortingMode.
     */
    private CenterSortOrder sortOrder = CenterSortOrder.BY_NAME;

    /**
     * Passing true makes the provider resolve the model through fragment.requireActivity() rather than this
     * fragment's own store. The model is created on first access only.
     */
    private final Lazy centersViewModel$delegate = LazyKt.lazy(new CenterListViewModelProvider(this, true));

    /**
     * Resolved the same way as the centers model, from the activity, on the first call of
     * getCountriesViewModel.
     */
    private final Lazy countriesViewModel$delegate = LazyKt.lazy(new CountryViewModelProvider(this, true));

    /**
     * Latest location emitted by the centers view model. It stays null until the first emission
     * and is passed unchanged to the distance ordering.
     */
    private Location lastLocation;

    /**
     * Maps view ids to views of the current view hierarchy; created lazily by findViewCached and
     * emptied by clearCachedViews.
     */
    private HashMap viewCache;

    /**
     * The declaration order matters: the ordinals (Alphabetically 0, Distance 1, Area 2) are the
     * segmented button positions read and set in setupSegmentedButton.
     */
    public enum SortOrder {
        Alphabetically,
        Distance,
        Area
    }

    @Override
    public void onDestroyView() {
        ((RecyclerView) findViewCached(ViewIds.centersList)).setAdapter(null);
        super.onDestroyView();
        // Drops views of the destroyed hierarchy; otherwise findViewCached would keep returning
        // them after the view is recreated.
        clearCachedViews();
    }

    @Override
    public void clearCachedViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_centers_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads centers each time the fragment returns to the foreground, passing true as the
        // pull-to-refresh handler does.
        getCentersViewModel().fetchCenters(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("navFrag onViewCreated()");
        setupList();
        observeCenters(view);
        observeCountries(view);
        setupSegmentedButton(view);
        // Kotlin default bridge: mask 1 marks the first argument as defaulted, so the declared
        // default of fetchCenters is used instead of the false passed here. onResume follows with
        // an explicit fetchCenters(true).
        CenterListViewModel.fetchCenters$default(this.getCentersViewModel(), false, 1, null);
    }

    private final void setupList() {
        ((SwipeRefreshLayout) findViewCached(ViewIds.swipeRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The spinner started by the pull is stopped by hideRefreshing once centers load
                // successfully or a countries result arrives.
                CentersListFragment.this.getCentersViewModel().fetchCenters(true);
            }
        });
        // The adapter is built only on the first view creation; later calls reattach the existing
        // one with its items.
        if (this.adapter == null) {
            Context context = this.requireContext();
            this.adapter = new CenterListAdapter(context, this, this.sortOrder);
        }

        RecyclerView centers_list = (RecyclerView) this.findViewCached(ViewIds.centersList);
        centers_list.setAdapter(this.adapter);
        Context context = this.requireContext();
        CenterListAdapter listAdapter = this.adapter;
        // The layout manager takes the adapter as well as the context, so the adapter must exist
        // before this line.
        centers_list.setLayoutManager(new StickyLayoutManager(context, listAdapter));
        RecyclerView recycler = (RecyclerView) this.findViewCached(ViewIds.centersList);
        Drawable divider = ContextCompat.getDrawable(this.requireContext(), R.drawable.item_divider);
        // setupList runs once per view creation, so each new RecyclerView gets exactly one divider
        // decoration.
        recycler.addItemDecoration(new DividerItemDecoration(divider));
    }

    private final void observeCenters(View view) {
        this.getCentersViewModel().getFavoriteUpdated().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                // A true value means a favorite changed, and the list is reloaded; false and null
                // are ignored.
                if (value != null) {
                    Boolean refresh = (Boolean) value;
                    if (refresh) {
                        CentersListFragment.this.getCentersViewModel().fetchCenters(true);
                    }
                }
            }
        });
        this.getCentersViewModel().getLocation().observe(this.getViewLifecycleOwner(), new Observer<Location>() {
            @Override
            public final void onChanged(Location location) {
                // Only stored here; the list is not re-sorted until the next refreshList.
                CentersListFragment.this.lastLocation = location;
            }
        });
        this.getCentersViewModel().getCentersResource().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                onChanged((Resource) value);
            }

            public final void onChanged(Resource<List<Center>> resource) {
                // LOADING leaves the current list on screen, SUCCESS renders the data, and ERROR
                // shows a snackbar anchored to the fragment's root view.
                switch (resource.getStatus()) {
                    case SUCCESS: {
                        CentersListFragment.this.showCenters(resource.getData());
                        return;
                    }
                    case LOADING: {
                        return;
                    }
                    case ERROR: {
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Context context = CentersListFragment.this.requireContext();
                        // Kotlin default bridge: mask 8 leaves the fourth argument at its declared
                        // default, so the null passed for it is not used.
                        SnackbarHelper.showError$default(snackbarHelper, context, view, resource.getError(), null, 8, null);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
        });
        this.getCentersViewModel().getSearchQuery().observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String query) {
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) CentersListFragment.this.findViewCached(ViewIds.swipeRefresh);
                // Pull-to-refresh is enabled only for a non-null empty query. A null query
                // disables it and, like any non-empty query, goes to filterCenters. Example: ""
                // rebuilds the full list via refreshList, while "ab" filters from the adapter's
                // original items.
                swipeRefresh.setEnabled(query != null && query.length() == 0);
                if (query != null && query.length() == 0) {
                    CentersListFragment.this.refreshList();
                } else {
                    CentersListFragment fragment = CentersListFragment.this;
                    fragment.filterCenters(query);
                }
            }
        });
    }

    private final void observeCountries(View view) {
        this.getCountriesViewModel().getCountriesResource().observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                onChanged((Resource) value);
            }

            public final void onChanged(Resource<List<AvailableCountry>> resource) {
                switch (resource.getStatus()) {
                    case SUCCESS: {
                        CentersListFragment.this.hideRefreshing();
                        // Countries are needed only for the area order, whose refreshList call
                        // merely fetches them. This is where that order is drawn, from the centers
                        // currently in view.
                        if (CentersListFragment.this.sortOrder == CenterSortOrder.BY_AREA) {
                            CentersListFragment.this.applyCenters(CentersListFragment.this.getFilteredCenters(), resource.getData());
                        }
                        return;
                    }
                    case LOADING: {
                        return;
                    }
                    case ERROR: {
                        // Refreshing is stopped on error as well, so the spinner does not stay up.
                        CentersListFragment.this.hideRefreshing();
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Context context = CentersListFragment.this.requireContext();
                        SnackbarHelper.showError$default(snackbarHelper, context, view, resource.getError(), null, 8, null);
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onCenterSelected(CenterListItem selectedItem, boolean shouldNavigateToDetail) {
        // true unless the selected center is the signed-in user's home center
        boolean notHomeCenter;
        if (SessionManager.INSTANCE.getUser() != null) {
            int centerId = selectedItem.getCenter().getId();
            User user = SessionManager.INSTANCE.getUser();
            if (user != null) {
                Center homecenter = user.getHomecenter();
                // Example: with a home center id of 12 and a selected center id of 12 the result
                // is false. A user without a home center, or no signed-in user, gives true.
                notHomeCenter = homecenter != null && centerId == homecenter.getId() ? false : true;
            } else notHomeCenter = true;
        } else notHomeCenter = true;

        this.startActivity(CenterDetailsActivity.Companion.createIntent(this.requireContext(), selectedItem.getCenter(), notHomeCenter));
    }

    /**
     * Static helpers from here through onSearchCleared give code outside the class access to
     * private members and fields of the given fragment. Each one simply forwards, with no checks
     * of its own.
     */
    public static final void applyCentersForCountries(CentersListFragment centersListFragment, List centers, List countries) {
        centersListFragment.applyCenters(centers, countries);
    }

    public static final CenterListAdapter getAdapter(CentersListFragment centersListFragment) {
        return centersListFragment.adapter;
    }

    public static final List getCurrentCenters(CentersListFragment centersListFragment) {
        return centersListFragment.getFilteredCenters();
    }

    public static final CenterListViewModel getCentersViewModelOf(CentersListFragment centersListFragment) {
        return centersListFragment.getCentersViewModel();
    }

    public static final CenterSortOrder getSortOrderOf(CentersListFragment centersListFragment) {
        return centersListFragment.sortOrder;
    }

    public static final void onCentersLoaded(CentersListFragment centersListFragment, List centers) {
        centersListFragment.showCenters(centers);
    }

    public static final void stopRefreshing(CentersListFragment centersListFragment) {
        centersListFragment.hideRefreshing();
    }

    public static final void filterCentersByQuery(CentersListFragment centersListFragment, String query) {
        centersListFragment.filterCenters(query);
    }

    public static final void setSortOrder(CentersListFragment centersListFragment, CenterSortOrder centerSortOrder) {
        centersListFragment.sortOrder = centerSortOrder;
    }

    public static final void setLastLocation(CentersListFragment centersListFragment, Location location) {
        centersListFragment.lastLocation = location;
    }

    public static final void onSearchCleared(CentersListFragment centersListFragment) {
        centersListFragment.refreshList();
    }

    /**
     * A signed-in user gets the centers grouped with groupByGroup, and allCountries is not used.
     * Without a user the centers are grouped by country, which needs the fetched country list.
     */
    private final void applyCenters(List<Center> centers, List<AvailableCountry> allCountries) {
        List listItems = null;
        if (SessionManager.INSTANCE.hasUser()) {
            CenterListViewModel centersViewModel = CentersListFragment.this.getCentersViewModel();
            Context context = CentersListFragment.this.requireContext();
            listItems = centersViewModel.groupByGroup(context, centers);
        } else {
            CenterListViewModel centersViewModel = CentersListFragment.this.getCentersViewModel();
            Context context = CentersListFragment.this.requireContext();
            listItems = centersViewModel.groupByCountry(context, centers, allCountries);
        }
        this.showListItems(listItems);
    }

    /**
     * The centers argument only decides between the empty state and the list. The list itself is
     * rebuilt by refreshList, which reads the centers again through getFilteredCenters.
     */
    private final void showCenters(List<Center> centers) {
        this.hideRefreshing();
        // Null and empty lists both show the empty text.
        if (!(centers != null && !centers.isEmpty())) {
            TextView emptyTextView = (TextView) this.findViewCached(ViewIds.emptyTextView);
            emptyTextView.setVisibility(View.VISIBLE);
            RecyclerView centersList = (RecyclerView) this.findViewCached(ViewIds.centersList);
            centersList.setVisibility(View.GONE);
        } else {
            RecyclerView centersList = (RecyclerView) this.findViewCached(ViewIds.centersList);
            centersList.setVisibility(View.VISIBLE);
            TextView emptyTextView = (TextView) this.findViewCached(ViewIds.emptyTextView);
            emptyTextView.setVisibility(View.GONE);
            this.refreshList();
        }
    }

    private final void showCentersByDistance(List<Center> centers, Location location) {
        CenterListViewModel centersViewModel = CentersListFragment.this.getCentersViewModel();
        Context context = CentersListFragment.this.requireContext();
        // lastLocation may still be null when no location has been emitted; it is handed to
        // sortByDistance unchanged.
        this.showListItems(centersViewModel.sortByDistance(context, centers, location));
    }

    private final void showCentersByName(List<Center> centers) {
        CenterListViewModel centersViewModel = CentersListFragment.this.getCentersViewModel();
        Context context = CentersListFragment.this.requireContext();
        this.showListItems(centersViewModel.groupByName(context, centers));
    }

    /**
     * listItems must not be null; whether it is empty alone decides which of the empty text and
     * the list is visible.
     */
    private final void showListItems(List<CenterListItem> listItems) {
        boolean z = false;
        TextView emptyTextView = (TextView) this.findViewCached(ViewIds.emptyTextView);
        emptyTextView.setVisibility(listItems.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView centersList = (RecyclerView) this.findViewCached(ViewIds.centersList);
        if (!listItems.isEmpty()) {
            z = true;
        }
        centersList.setVisibility(z ? View.VISIBLE : View.GONE);
        // Without a search query, items and original items are set to the same list. filterCenters
        // builds its input from the original items, so a search always filters the full list.
        if (this.adapter != null) {
            CenterListAdapter centerListAdapter = this.adapter;
            centerListAdapter.setItems(listItems);
        }
        String query = (String) getCentersViewModel().getSearchQuery().getValue();
        if (this.adapter != null && (query == null || query.length() == 0))
            this.adapter.setOriginalItems(listItems);
    }

    private final void setupSegmentedButton(View view) {
        Timber.d("setupSegmentedButton()");
        final SegmentedButtonGroup segmentedButtonGroup = ((SegmentedButtonGroup) view.findViewById(R.id.segmentedButtonGroup));
        // The bar behind the buttons takes its color from the app's theme preferences.
        this.findViewCached(ViewIds.segmentedButtonContainer).setBackgroundColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BAR_BACKGROUND_COLOR, this.getContext()));
        // The listener is attached only after this, so restoring the position from sortOrder
        // cannot reach it or trigger a refresh.
        switch (sortOrder) {
            case BY_NAME: {
                segmentedButtonGroup.setPosition(SortOrder.Alphabetically.ordinal(), false);
                break;
            }
            case BY_DISTANCE: {
                segmentedButtonGroup.setPosition(SortOrder.Distance.ordinal(), false);
                break;
            }
            case BY_AREA: {
                segmentedButtonGroup.setPosition(SortOrder.Area.ordinal(), false);
                break;
            }
            default: {
                break;
            }
        }
        segmentedButtonGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public final void onClickedButton(int position) {
                // Positions follow the SortOrder ordinals: 0 picks BY_NAME, 1 BY_DISTANCE and 2
                // BY_AREA. Any other value keeps the current order but still refreshes.
                if (position == CentersListFragment.SortOrder.Alphabetically.ordinal()) {
                    CentersListFragment.this.sortOrder = CenterSortOrder.BY_NAME;
                } else if (position == CentersListFragment.SortOrder.Area.ordinal()) {
                    CentersListFragment.this.sortOrder = CenterSortOrder.BY_AREA;
                } else if (position == CentersListFragment.SortOrder.Distance.ordinal()) {
                    CentersListFragment.this.sortOrder = CenterSortOrder.BY_DISTANCE;
                }
                CenterListAdapter listAdapter = CentersListFragment.this.adapter;
                if (listAdapter != null) {
                    // Keeps the adapter's sorting mode in step with the fragment's before the list
                    // is rebuilt.
                    listAdapter.setSortingMode(CentersListFragment.this.sortOrder);
                }
                CentersListFragment.this.refreshList();
            }
        });
    }

    /**
     * Rebuilds the list for the current sortOrder from getFilteredCenters. Name and distance are
     * drawn at once; area only starts a country fetch and is drawn by the countries observer on
     * success.
     */
    private final void refreshList() {
        switch (this.sortOrder) {
            case BY_NAME: {
                this.showCentersByName(this.getFilteredCenters());
                return;
            }
            case BY_DISTANCE: {
                this.showCentersByDistance(this.getFilteredCenters(), this.lastLocation);
                return;
            }
            case BY_AREA: {
                // Kotlin default bridge with mask 1: the fetch flag takes its declared default
                // rather than false.
                CountryViewModel.fetchCountries$default(CentersListFragment.this.getCountriesViewModel(), false, 1, null);
                return;
            }
            default: {
            }
        }
    }

    // Without a search query all loaded centers are used, otherwise the adapter's current centers
    private final List<Center> getFilteredCenters() {
        boolean z;
        String str = (String) getCentersViewModel().getSearchQuery().getValue();
        if (str == null || str.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        Collection centers = null;
        if (!z) {
            if (adapter != null) {
                centers = adapter.getCenters();
            }
        } else {
            Resource centersResource = (Resource) getCentersViewModel().getCentersResource().getValue();
            if (centersResource != null) {
                centers = (List) centersResource.getData();
            }
        }
        // Null when no centers resource has arrived yet, or when a query is set and there is no
        // adapter; callers pass it on as is.
        return (List) centers;
    }

    private final CenterListViewModel getCentersViewModel() {
        return (CenterListViewModel) this.centersViewModel$delegate.getValue();
    }

    private final CountryViewModel getCountriesViewModel() {
        return (CountryViewModel) this.countriesViewModel$delegate.getValue();
    }

    /**
     * Filters from the adapter's original items, which showListItems updates only while no query
     * is set, so each new query starts from the full unfiltered list. Example: typing "a" and then
     * "ab" filters the full list twice, not the result for "a".
     */
    private final void filterCenters(String query) {
        TextView emptyTextView = (TextView) findViewCached(ViewIds.emptyTextView);
        emptyTextView.setVisibility(View.GONE);
        List centers = null;
        Iterable items;
        // Header items are dropped before filtering, so only center rows are passed to
        // filterCenterItems.
        if (this.adapter != null && (items = (Iterable) this.adapter.getOriginalItems()) != null) {
            Collection centerItems = (Collection) (new ArrayList());
            for (Object item : items) {
                if (!((CenterListItem) item instanceof CenterHeaderItem)) {
                    centerItems.add(item);
                }
            }

            centers = CollectionsKt.toMutableList((Collection) centerItems);
        }
        // With no adapter or no original items nothing is filtered, and only the empty text is
        // hidden.
        if (centers != null) {
            CenterListViewModel centersViewModel = getCentersViewModel();
            List<CenterListItem> sortedListItems = centersViewModel.filterCenterItems(query, centers);

            if (this.adapter != null)
                adapter.setItems(sortedListItems);
            // Items are set before refreshList. While a query is set, refreshList takes its
            // centers from adapter.getCenters() instead of the loaded resource and regroups them
            // for the current order.
            refreshList();
        }
    }

    // Looks up views of the fragment's view by id and caches them
    public View findViewCached(int id) {
        // Returns null while the fragment has no view. A found view is cached by its id; an id
        // that is not found stores null, so it is looked up again on the next call.
        if (this.viewCache == null) this.viewCache = (HashMap) (new HashMap());

        View v = (View) this.viewCache.get(id);
        if (v == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            v = root.findViewById(id);

            HashMap viewCache = this.viewCache;
            viewCache.put(id, v);
        }

        return v;
    }

    private void hideRefreshing() {
        // Only stops an active refresh indicator; calling this when nothing is refreshing has no
        // effect.
        if(((SwipeRefreshLayout)this.findViewCached(ViewIds.swipeRefresh)).isRefreshing()) {
            ((SwipeRefreshLayout)this.findViewCached(ViewIds.swipeRefresh)).setRefreshing(false);
        }
    }
}
