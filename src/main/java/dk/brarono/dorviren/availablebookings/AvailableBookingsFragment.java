/*
 * Shows the bookable classes for the current search as a list grouped by day, with an animated
 * filter panel above it. Data moves through three view models scoped to the activity. A successful
 * bookings fetch on the BookingViewModel starts a class search on the ActivityClassViewModel, and
 * that result is merged with the bookings into list rows. The search being edited lives in the
 * SearchManager singleton, which onCreate seeds from the fragment arguments. Favorites loaded by
 * the SearchViewModel are mirrored into a local list that drives the star icon. Menu, back and
 * panel taps open or close the panel, apply or discard the search, and add or remove favorites.
 */
package dk.brarono.dorviren.availablebookings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brandongogetap.stickyheaders.StickyLayoutManager;
import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.data.remote.resource.ResourceStatus;
import dk.dorviren.entities.ActivityClass;
import dk.dorviren.entities.Booking;
import dk.dorviren.entities.Center;
import dk.dorviren.entities.Color;
import dk.dorviren.entities.Search;
import dk.dorviren.entities.SimplePerson;
import dk.dorviren.entities.config.Configuration;
import dk.dorviren.entities.config.Feature;
import dk.dorviren.entities.config.SearchParameters;
import dk.dorviren.entities.config.TimeStamp;
import dk.dorviren.misc.constants.AvailabilityStatus;
import dk.dorviren.misc.constants.SearchItemType;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.activities.ActivityClassDetailsActivity;
import dk.brarono.dorviren.activities.SearchItemSelectorActivity;
import dk.brarono.dorviren.databinding.RecyclerViewBinding;
import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.fragments.availablebookings.items.ClassBooking;
import dk.brarono.dorviren.fragments.availablebookings.items.DatedClassBooking;
import dk.brarono.dorviren.theme.AlertDialogs;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.CalendarHelper;
import dk.brarono.dorviren.theme.DividerItemDecoration;
import dk.brarono.dorviren.theme.ResourceProviders;
import dk.brarono.dorviren.theme.ScheduleFormatter;
import dk.brarono.dorviren.theme.SearchOverviewBinder;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.theme.StringUpperKt;
import dk.brarono.dorviren.theme.ToastHelper;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.n.search.SearchManager;
import dk.brarono.dorviren.n.ui.ColorUtils;
import dk.brarono.dorviren.viewmodel.ActivityClassViewModel;
import dk.brarono.dorviren.viewmodel.BookingViewModel;
import dk.brarono.dorviren.viewmodel.SearchViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import splitties.init.AppCtxKt;
import timber.log.Timber;

/**
 * Also receives row callbacks from ActivityClassAdapter. Clicks open the class details screen, and
 * book or cancel requests go through the ActivityClassViewModel, whose results observeBookingState
 * handles.
 */
public final class AvailableBookingsFragment extends NavigationFragment implements ActivityClassAdapter.ActivityClassListener {

	public static final Companion Companion = new Companion();

	private RecyclerViewBinding binding;
	private ActivityClassAdapter classAdapter;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	private Animation fadeInAnimation;
	private Animation fadeOutAnimation;
	private Animation slideUpEnterAnimation;
	private Animation slideDownExitAnimation;
	private MenuItem favoriteMenuItem;
	/**
	 * Whether the filter panel is logically open. The field outlives the view, so onViewCreated
	 * reopens the panel after the view is recreated. onCreateOptionsMenu reads it to set the
	 * favorite item's visibility and the filter icon.
	 */
	private boolean filterVisible;
	/**
	 * Records whether the panel's slide-in has played, so animateFilter plays each slide only once
	 * per change. initAnimations resets it to false for every new view.
	 */
	private boolean filterLayoutShown;
	/**
	 * Memoised findViewById results keyed by view id. The map is created lazily and emptied in
	 * onDestroyView, so views from an old hierarchy are not returned.
	 */
	private HashMap<Integer, View> viewCache;

	private final Screen screen = Screen.AVAILABLE_BOOKINGS;

	/**
	 * All three view models come from the activity's ViewModelStore, so other fragments of the
	 * same activity share them. bookingsViewModel holds the ActivityClassViewModel,
	 * searchViewModel the BookingViewModel and filterViewModel the SearchViewModel.
	 */
	private final Lazy bookingsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActivityClassViewModel.class), new Function0<ViewModelStore>() {
		@Override
		public final ViewModelStore invoke() {
			ComponentActivity activity = AvailableBookingsFragment.this.requireActivity();
			ViewModelStore viewModelStore = activity.getViewModelStore();
			return viewModelStore;
		}
	}, null);

	private final Lazy searchViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BookingViewModel.class), new Function0<ViewModelStore>() {
		@Override
		public final ViewModelStore invoke() {
			ComponentActivity activity = AvailableBookingsFragment.this.requireActivity();
			ViewModelStore viewModelStore = activity.getViewModelStore();
			return viewModelStore;
		}
	}, null);

	private final Lazy filterViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new Function0<ViewModelStore>() {
		@Override
		public final ViewModelStore invoke() {
			ComponentActivity activity = AvailableBookingsFragment.this.requireActivity();
			ViewModelStore viewModelStore = activity.getViewModelStore();
			return viewModelStore;
		}
	}, null);

	private final Lazy featureName = LazyKt.lazy(FeatureNameProvider.INSTANCE);

	/**
	 * Read from the ARG_EXISTING_SEARCH argument on first use. requireArguments throws if the
	 * fragment has no arguments, so instances are expected to come from Companion.createInstance.
	 */
	private final Lazy existingSearch = LazyKt.lazy(new Function0<Search>() {
		@Override
		public final Search invoke() {
			Bundle bundle = AvailableBookingsFragment.this.requireArguments();
			return (Search) bundle.get("ARG_EXISTING_SEARCH");
		}
	});

	/**
	 * Local mirror of the favorites loaded by the SearchViewModel. Add and remove successes patch
	 * it directly, so the star icon updates before the next reload replaces the list.
	 */
	private final List<Search> favoriteSearches = new ArrayList<>();

	private Function0<Unit> openStoreAction;

	public AvailableBookingsFragment() {
		this.openStoreAction = new Function0<Unit>() {

			// Opens this app's store listing through the store app's URI scheme for the package
			// name. If no activity can handle that intent, it falls back to the web listing for
			// the same package.
			public final void openStore() {
				Activity activity = AvailableBookingsFragment.this.requireActivity();
				String newPackageName = activity.getPackageName();
				try {
					AvailableBookingsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + newPackageName)));
				}
				catch (ActivityNotFoundException e) {
					AvailableBookingsFragment.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + newPackageName)));
				}
			}

			@Override
			public Unit invoke() {
				this.openStore();
				return Unit.INSTANCE;
			}
		};
	}

	/**
	 * Every read goes to the SearchManager singleton, so edits made by selector screens are seen
	 * at once. Throws NullPointerException when no search is set; onCreate saves or resets one
	 * before any view code runs.
	 */
	private final Search getCurrentSearch() {
		Search search = SearchManager.Companion.getInstance().getSearch();
		Objects.requireNonNull(search);
		return search;
	}

	/**
	 * Runs when the class search succeeds and merges its classes with the latest bookings value
	 * into rows. Both loading indicators are stopped first, so they also stop on the early
	 * returns. With colors selected, only classes whose color id is among them are kept: colors
	 * {3, 5} keep a class of color 5 and drop one of color 4 or one with no color. Nothing is
	 * submitted while bookings or classes are still null.
	 */
	private final void updateClassList(List<? extends ActivityClass> classes) {
		Resource<List<Booking>> bookingsResource = (Resource) getSearchViewModel().getBookingsResource().getValue();
		List<Booking> bookings = null;
		if (bookingsResource != null) {
			bookings = bookingsResource.getData();
		}
		View progressBar = this.binding.progressBar;
		progressBar.setVisibility(View.GONE);
		SwipeRefreshLayout refreshLayout = this.binding.swipeRefresh;
		refreshLayout.setRefreshing(false);
		boolean needsColorFiltering;
		List<ActivityClass> filteredClasses;
		Collection<Color> selectedColors = this.getCurrentSearch().getColors();
		if (selectedColors != null && !selectedColors.isEmpty()) {
			if (classes != null) {
				filteredClasses = new ArrayList<>();
				for (ActivityClass activityClass : classes) {
					List<Integer> colorIds = new ArrayList<>();
					for (Color color : this.getCurrentSearch().getColors()) {
						colorIds.add(color.getId());
					}
					Color color = activityClass.getColor();
					// A class with no color gives a null key, which never equals any of the
					// integer ids.
					if (colorIds.contains(color != null ? Integer.valueOf(color.getId()) : null)) {
						filteredClasses.add(activityClass);
					}
				}
			} else {
				filteredClasses = null;
			}
			needsColorFiltering = true;
		} else {
			filteredClasses = null;
			needsColorFiltering = false;
		}
		if (bookings == null || classes == null) {
			return;
		}
		View emptyTextView = this.binding.messageText;
		// The empty message follows the unfiltered class list.
		emptyTextView.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
		View recyclerView = this.binding.recyclerView;
		recyclerView.setVisibility(!classes.isEmpty() ? View.VISIBLE : View.GONE);
		List<ClassBooking> listItems;
		if (needsColorFiltering) {
			if (filteredClasses == null) {
				return;
			}
			listItems = this.buildListItems(filteredClasses, bookings);
		} else {
			listItems = this.buildListItems(classes, bookings);
		}
		ActivityClassAdapter adapter = this.classAdapter;
		if (adapter != null) {
			adapter.submitList(listItems);
		}
	}

	/**
	 * Single entry point for opening or closing the panel. It animates the panel and sets the
	 * separator to 0 or 8 (View.VISIBLE or View.GONE). It then refreshes the toolbar arrow and
	 * rebuilds the menu so the favorite item and filter icon follow the new state.
	 */
	private final void setFilterVisible(boolean filterVisibility) {
		this.filterVisible = filterVisibility;
		this.animateFilter(this.filterVisible);
		View separatorView = this.binding.separatorView;
		int visibility = this.filterVisible ? 0 : 8;
		separatorView.setVisibility(visibility);
		this.updateBackArrow();
		this.requireActivity().invalidateOptionsMenu();
	}

	/**
	 * Shows the selected instructors' names joined with commas in the full content color. With no
	 * instructors it shows the placeholder title at 40% alpha. Does nothing when the layout has no
	 * instructor text view.
	 */
	private final void updateInstructorText() {
		View separatorView = this.binding.separatorView;
		View searchOverviewFilter = separatorView.findViewById(ViewIds.search_overview_filter);
		TextView instructorTextView = (TextView) searchOverviewFilter.findViewById(ViewIds.instructor_text);
		if (instructorTextView != null) {
			int selectedColor = ((Number) ResourceProviders.colors(this).get(R.color.content_color)).intValue();
			int normalColor = ColorUtils.withAlpha(selectedColor, 0.4f);
			if (this.getCurrentSearch().getInstructors().isEmpty()) {
				instructorTextView.setText((CharSequence) ResourceProviders.strings(this).get(R.string.viewTitle_booking_searchItem_instructor));
				instructorTextView.setTextColor(normalColor);
			} else {
				instructorTextView.setText(CollectionsKt.joinToString(this.getCurrentSearch().getInstructors(), ", ", "", "", -1, "...", SimplePersonNameFormatter.INSTANCE));
				instructorTextView.setTextColor(selectedColor);
			}
		}
	}

	/**
	 * The adapter is kept across view recreations, so its rows survive. The layout manager and
	 * divider are attached to each new RecyclerView. StickyLayoutManager receives the adapter to
	 * learn which rows act as sticky headers.
	 */
	private final void setupRecyclerView() {
		if (this.classAdapter == null) {
			Context context = this.requireContext();
			this.classAdapter = new ActivityClassAdapter(context, this);
		}
		RecyclerView recyclerView = this.binding.recyclerView;
		recyclerView.setAdapter(this.classAdapter);
		StickyLayoutManager stickyLayoutManager = new StickyLayoutManager(this.requireContext(), this.classAdapter);
		recyclerView.setLayoutManager(stickyLayoutManager);
		this.binding.recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this.requireContext(), R.drawable.item_divider)));
	}

	/**
	 * Tapping the dimmed background discards edits through restoreSearch and closes the panel.
	 * Tapping the button layout closes the panel and reruns the class search with the edited
	 * search. Each search parameter gets a row binding whose tap opens the matching selector.
	 */
	private final void setupFilterListeners() {
		View separatorView = this.binding.separatorView;
		FrameLayout filterBackground = (FrameLayout) separatorView.findViewById(ViewIds.filter_background);
		if (filterBackground != null) {
			filterBackground.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					AvailableBookingsFragment.restoreSearchOf(AvailableBookingsFragment.this);
					AvailableBookingsFragment.setFilterVisibleOf(AvailableBookingsFragment.this, false);
				}
			});
		}
		View separatorView1 = this.binding.separatorView;
		FrameLayout buttonLayout = (FrameLayout) separatorView1.findViewById(ViewIds.button_layout);
		buttonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AvailableBookingsFragment.setFilterVisibleOf(AvailableBookingsFragment.this, false);
				AvailableBookingsFragment.clearSearchAndReloadOf(AvailableBookingsFragment.this);
			}
		});
		Configuration configuration = AppPreferences.Companion.getInstance().getConfiguration();
		// Parameters come from the booking feature of the stored configuration. With no
		// configuration, no feature or no parameters, no rows are bound.
		Feature feature = configuration != null ? configuration.getFeature(Feature.Type.BOOKING) : null;
		Iterable<SearchParameters> searchParameters = feature != null ? feature.getSearchParameters() : null;
		if (searchParameters != null) {
			for (SearchParameters parameters : searchParameters) {
				SearchOverviewBinder.INSTANCE.bindFilter(this.getCurrentSearch(), parameters, this.binding, new SearchOverviewBinder.SearchParameterListener() {
					@Override
					public void onParameterSelected(SearchParameters searchParameter) {
						AvailableBookingsFragment.openSearchItemOf(AvailableBookingsFragment.this, searchParameter);
					}
				});
			}
		}
		// The switch starts from the stored preference, and its listener only writes the
		// preference back. The list picks up a new value the next time buildListItems runs,
		// because that method reads the switch itself.
		View separatorView2 = this.binding.separatorView;
		View searchOverviewFilter = separatorView2.findViewById(ViewIds.search_overview_filter);
		SwitchCompat hideFullSwitch = (SwitchCompat) searchOverviewFilter.findViewById(ViewIds.hide_full_classes_switch);
		hideFullSwitch.setChecked(AppPreferences.Companion.getInstance().getHideFullClasses());
		View separatorView3 = this.binding.separatorView;
		View searchOverviewFilter1 = separatorView3.findViewById(ViewIds.search_overview_filter);
		SwitchCompat switchCompat = (SwitchCompat) searchOverviewFilter1.findViewById(ViewIds.hide_full_classes_switch);
		if (switchCompat != null) {
			switchCompat.setOnCheckedChangeListener(FavoriteFilterCheckListener.INSTANCE);
		}
	}

	/**
	 * Must run before any setFilterVisible call, because animateFilter and animateButtonLayout
	 * start these animations. The two exit animations get listeners that set the filter layout and
	 * the button layout to GONE only when the slide ends, so those views stay visible while they
	 * animate out.
	 */
	private final void initAnimations() {
		View separatorView = this.binding.separatorView;
		((FrameLayout) separatorView.findViewById(ViewIds.button_layout)).setBackgroundColor(AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_POSITIVE, this.getContext()));
		// Reset because a new view starts with the panel hidden, which lets a later show animate
		// again.
		this.filterLayoutShown = false;
		Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_in);
		this.slideInAnimation = animation;
		Animation animation2 = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_out);
		this.slideOutAnimation = animation2;
		Animation animation3 = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_up_enter);
		this.slideUpEnterAnimation = animation3;
		Animation animation4 = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_down_exit);
		this.slideDownExitAnimation = animation4;
		Animation animation5 = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_in);
		this.fadeInAnimation = animation5;
		Animation animation6 = AnimationUtils.loadAnimation(this.getContext(), R.anim.fade_out);
		this.fadeOutAnimation = animation6;
		Animation slideOut = this.slideOutAnimation;
		slideOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				View separatorView = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).separatorView;
				FrameLayout filterLayout = (FrameLayout) separatorView.findViewById(ViewIds.filter_layout);
				filterLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		Animation slideDownExit = this.slideDownExitAnimation;
		slideDownExit.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				View separatorView = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).separatorView;
				FrameLayout buttonLayout = (FrameLayout) separatorView.findViewById(ViewIds.button_layout);
				buttonLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	// Each non-empty criterion of the current search must equal the same criterion of some favorite search.
	private final boolean isCurrentSearchFavorite() {
		// Each criterion is compared against all favorites on its own, so centers may match one
		// favorite and activities another. An empty criterion is skipped. The time window must
		// always equal some favorite's window, with both ends compared as strings and null equal
		// to null. The default search, or an empty favorites list, gives false.
		Timber.d("isCurrentSearchFavorite()");
		Collection<Search> searches = this.favoriteSearches;
		if (searches == null || searches.isEmpty() || this.isDefaultSearch()) {
			return false;
		}
		List<Object> centerIds = new ArrayList<>();
		for (Center center : this.getCurrentSearch().getCenters()) {
			centerIds.add(center.getId());
		}
		List<List<Object>> favoriteCenterIds = new ArrayList<>();
		for (Search search : this.favoriteSearches) {
			List<Object> ids = new ArrayList<>();
			for (Center center : search.getCenters()) {
				ids.add(center.getId());
			}
			favoriteCenterIds.add(ids);
		}
		// containsSameElements gives false for an empty list, so the isEmpty check keeps an empty
		// criterion from rejecting the search.
		boolean containsCenters = this.containsSameElements(centerIds, favoriteCenterIds);
		if (!centerIds.isEmpty() && !containsCenters) {
			return false;
		}
		List<Object> activityIds = new ArrayList<>();
		for (dk.dorviren.entities.Activity activity : this.getCurrentSearch().getActivities()) {
			activityIds.add(activity.getId());
		}
		List<List<Object>> favoriteActivityIds = new ArrayList<>();
		for (Search search : this.favoriteSearches) {
			List<Object> ids = new ArrayList<>();
			for (dk.dorviren.entities.Activity activity : search.getActivities()) {
				ids.add(activity.getId());
			}
			favoriteActivityIds.add(ids);
		}
		boolean containsActivities = this.containsSameElements(activityIds, favoriteActivityIds);
		if (!activityIds.isEmpty() && !containsActivities) {
			return false;
		}
		List<Object> colorIds = new ArrayList<>();
		for (Color color : this.getCurrentSearch().getColors()) {
			colorIds.add(color.getId());
		}
		List<List<Object>> favoriteColorIds = new ArrayList<>();
		for (Search search : this.favoriteSearches) {
			List<Object> ids = new ArrayList<>();
			for (Color color : search.getColors()) {
				ids.add(color.getId());
			}
			favoriteColorIds.add(ids);
		}
		boolean containsColors = this.containsSameElements(colorIds, favoriteColorIds);
		if (!colorIds.isEmpty() && !containsColors) {
			return false;
		}
		List<Object> days = new ArrayList<>();
		for (Number day : this.getCurrentSearch().getDays()) {
			days.add(day.intValue());
		}
		List<List<Object>> favoriteDays = new ArrayList<>();
		for (Search search : this.favoriteSearches) {
			List<Object> ids = new ArrayList<>();
			for (Number day : search.getDays()) {
				ids.add(day.intValue());
			}
			favoriteDays.add(ids);
		}
		boolean containsDays = this.containsSameElements(days, favoriteDays);
		if (!days.isEmpty() && !containsDays) {
			return false;
		}
		List<Object> instructorIds = new ArrayList<>();
		for (SimplePerson person : this.getCurrentSearch().getInstructors()) {
			instructorIds.add(person.getId());
		}
		List<List<Object>> favoriteInstructorIds = new ArrayList<>();
		for (Search search : this.favoriteSearches) {
			List<Object> ids = new ArrayList<>();
			for (SimplePerson person : search.getInstructors()) {
				ids.add(person.getId());
			}
			favoriteInstructorIds.add(ids);
		}
		boolean containsInstructors = this.containsSameElements(instructorIds, favoriteInstructorIds);
		if (!instructorIds.isEmpty() && !containsInstructors) {
			return false;
		}
		TimeStamp timeStamp = this.getCurrentSearch().getTimeStamp();
		String searchFrom = timeStamp != null ? timeStamp.getFrom() : null;
		TimeStamp timeStamp1 = this.getCurrentSearch().getTimeStamp();
		String searchTo = timeStamp1 != null ? timeStamp1.getTo() : null;
		List<TimeStamp> favoriteTimeStamps = new ArrayList<>();
		for (Search search : this.favoriteSearches) {
			favoriteTimeStamps.add(search.getTimeStamp());
		}
		// Example: a current window of 08:00 to 12:00 matches a favorite whose from is 08:00 and
		// to is 12:00. A favorite with no time stamp matches only a current search that also has
		// none.
		TimeStamp matchingTimeStamp = null;
		for (TimeStamp stamp : favoriteTimeStamps) {
			if (Objects.equals(stamp != null ? stamp.getFrom() : null, searchFrom)
					&& Objects.equals(stamp != null ? stamp.getTo() : null, searchTo)) {
				matchingTimeStamp = stamp;
				break;
			}
		}
		if (matchingTimeStamp == null) {
			return false;
		}
		Timber.d("current filter is a favorite");
		return true;
	}

	/**
	 * Default means no centers, activities, colors, days or instructors, plus the full-day window
	 * from 00:00 to 23:59. A null time stamp is not the default.
	 */
	private final boolean isDefaultSearch() {
		if (this.getCurrentSearch().getCenters().isEmpty() && this.getCurrentSearch().getActivities().isEmpty() && this.getCurrentSearch().getColors().isEmpty() && this.getCurrentSearch().getDays().isEmpty() && this.getCurrentSearch().getInstructors().isEmpty()) {
			TimeStamp timeStamp = this.getCurrentSearch().getTimeStamp();
			if (Objects.equals("23:59", timeStamp != null ? timeStamp.getTo() : null)) {
				TimeStamp timeStamp2 = this.getCurrentSearch().getTimeStamp();
				if (Objects.equals("00:00", timeStamp2 != null ? timeStamp2.getFrom() : null)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Wires the two-step load. A successful bookings fetch starts a class search for the current
	 * search, and a successful class search renders rows through updateClassList. An error shows a
	 * snackbar on the root view and hides the progress bar. Both observers are tied to the view
	 * lifecycle, and the first fetch is started last so they are registered before results arrive.
	 */
	private final void observeClasses(final View rootView) {
		this.getSearchViewModel().getBookingsResource().observe(this.getViewLifecycleOwner(), new Observer<Resource<List<Booking>>>() {
			@Override
			public final void onChanged(Resource<List<Booking>> bookingsResource) {
				ResourceStatus status = bookingsResource.getStatus();
				switch (status) {
					case ERROR: {
						SnackbarHelper snackbar = SnackbarHelper.instance;
						Context context = AvailableBookingsFragment.this.requireContext();
						SnackbarHelper.showError$default(snackbar, context, rootView, bookingsResource.getError(), null, 8, null);
						View progressBar = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).progressBar;
						progressBar.setVisibility(View.GONE);
						break;
					}
					case LOADING: {
						SwipeRefreshLayout refreshLayout = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).swipeRefresh;
						// Skipped while the swipe spinner is running, so the two loading
						// indicators do not show together.
						if (!refreshLayout.isRefreshing()) {
							View progressBar = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).progressBar;
							progressBar.setVisibility(View.VISIBLE);
						}
						break;
					}
					case SUCCESS: {
						AvailableBookingsFragment.getBookingsViewModelOf(AvailableBookingsFragment.this).searchActivityClasses(AvailableBookingsFragment.currentSearchOf(AvailableBookingsFragment.this));
						break;
					}
					default: {
						break;
					}
				}
			}
		});
		this.getBookingsViewModel().getActivityClasses().observe(this.getViewLifecycleOwner(), new Observer<Resource<List<ActivityClass>>>() {
			@Override
			public final void onChanged(Resource<List<ActivityClass>> activityClassesResource) {
				ResourceStatus status = activityClassesResource.getStatus();
				switch (status) {
					case ERROR: {
						SnackbarHelper snackbar = SnackbarHelper.instance;
						Context context = AvailableBookingsFragment.this.requireContext();
						SnackbarHelper.showError$default(snackbar, context, rootView, activityClassesResource.getError(), null, 8, null);
						View progressBar = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).progressBar;
						progressBar.setVisibility(View.GONE);
						break;
					}
					case LOADING: {
						SwipeRefreshLayout refreshLayout = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).swipeRefresh;
						if (!refreshLayout.isRefreshing()) {
							View progressBar = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).progressBar;
							progressBar.setVisibility(View.VISIBLE);
						}
						break;
					}
					case SUCCESS: {
						AvailableBookingsFragment.updateClassListOf(AvailableBookingsFragment.this, activityClassesResource.getData());
						break;
					}
					default: {
						break;
					}
				}
			}

		});
		// The $default call with mask 1 leaves the boolean argument at its Kotlin default value.
		BookingViewModel.fetchBookings$default(this.getSearchViewModel(), false, 1, null);
	}

	/**
	 * Reacts to book and cancel results from the ActivityClassViewModel. On either success it
	 * refetches bookings, which reruns the class search and redraws the list. Unlike
	 * observeClasses, a loading state here always shows the progress bar.
	 */
	private final void observeBookingState(final View rootView) {
		this.getBookingsViewModel().getBookingResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<Booking>>() {
			@Override
			public final void onChanged(Resource<Booking> bookingResource) {
				ResourceStatus resourceStatus = bookingResource.getStatus();
				switch (resourceStatus) {
					case ERROR: {
						SnackbarHelper snackbar = SnackbarHelper.instance;
						Context context = AvailableBookingsFragment.this.requireContext();
						SnackbarHelper.showError$default(snackbar, context, rootView, bookingResource.getError(), null, 8, null);
						View progressBar = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).progressBar;
						progressBar.setVisibility(View.GONE);
						break;
					}
					case LOADING: {
						View progressBar = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).progressBar;
						progressBar.setVisibility(View.VISIBLE);
						break;
					}
					case SUCCESS: {
						Booking booking = bookingResource.getData();
						ActivityClass activityClass = booking != null ? booking.getActivityClass() : null;
						// After a booking, the add-to-calendar dialog appears only if calendar
						// notifications are enabled and no event for the class exists (negative
						// id). Dismissing that dialog then shows the rate dialog. requireNonNull
						// throws when the result carries no booking or no class.
						boolean useCalendar = AppPreferences.Companion.getInstance().getCalendarNotification();
						CalendarHelper calendarHelper = CalendarHelper.INSTANCE;
						Objects.requireNonNull(activityClass);
						Context context = AvailableBookingsFragment.this.requireContext();
						long eventId = calendarHelper.findCalendarEventId(activityClass, context);
						if (useCalendar && eventId < 0L) {
							AlertDialogs alertDialogs = AlertDialogs.INSTANCE;
							Context context1 = AvailableBookingsFragment.this.requireContext();
							alertDialogs.showAddToCalendarDialog(activityClass, context1, new DialogInterface.OnDismissListener() {
								@Override
								public final void onDismiss(DialogInterface dialogInterface) {
									AlertDialogs alertDialogs = AlertDialogs.INSTANCE;
									Context context = AvailableBookingsFragment.this.requireContext();
									Function0<Unit> storeAction = AvailableBookingsFragment.openStoreActionOf(AvailableBookingsFragment.this);
									// The store action is wrapped as the rate dialog's listener
									// when it is set.
									AlertDialogs.RateListener rateListener = storeAction != null ? new Function0Listener(storeAction) : null;
									alertDialogs.showRateDialog(context, rateListener, true);
								}
							});
						}
						// bookingsViewModelOf returns the BookingViewModel, the same one
						// observeClasses watches, so the full reload chain runs again.
						AvailableBookingsFragment.bookingsViewModelOf(AvailableBookingsFragment.this).fetchBookings(true);
						break;
					}
					default: {
						break;
					}
				}
			}
		});
		this.getBookingsViewModel().getDeleteResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<Object>>() {
			@Override
			public final void onChanged(Resource<Object> cancelResource) {
				ResourceStatus resourceStatus = cancelResource.getStatus();
				switch (resourceStatus) {
					case ERROR: {
						SnackbarHelper snackbar = SnackbarHelper.instance;
						Context context = AvailableBookingsFragment.this.requireContext();
						SnackbarHelper.showError$default(snackbar, context, rootView, cancelResource.getError(), null, 8, null);
						View progressBar = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).progressBar;
						progressBar.setVisibility(View.GONE);
						break;
					}
					case LOADING: {
						View progressBar = AvailableBookingsFragment.bindingOf(AvailableBookingsFragment.this).progressBar;
						progressBar.setVisibility(View.VISIBLE);
						break;
					}
					case SUCCESS: {
						AvailableBookingsFragment.bookingsViewModelOf(AvailableBookingsFragment.this).fetchBookings(true);
						break;
					}
					default: {
						break;
					}
				}
			}

		});
	}

	/**
	 * Keeps favoriteSearches in step with the SearchViewModel. Each search list emission replaces
	 * the local list. Add and remove successes patch the list, set the favorite flag and show a
	 * short toast. Every path ends with invalidateOptionsMenu, so onCreateOptionsMenu recomputes
	 * the star.
	 */
	private final void observeFavorites(final View rootView) {
		this.getFilterViewModel().getSearches().observe(this.getViewLifecycleOwner(), new Observer<Resource<List<Search>>>() {
			@Override
			public final void onChanged(Resource<List<Search>> favoriteResource) {
				if (favoriteResource == null) {
					return;
				}
				// Cleared first, so an emission with null or empty data leaves no stale favorites
				// behind.
				AvailableBookingsFragment.favoriteSearchesOf(AvailableBookingsFragment.this).clear();
				Collection<Search> favorites = favoriteResource.getData();
				if (favorites != null && !favorites.isEmpty()) {
					List<Search> list = AvailableBookingsFragment.favoriteSearchesOf(AvailableBookingsFragment.this);
					List<Search> foundSearch = favoriteResource.getData();
					Objects.requireNonNull(foundSearch);
					list.addAll(foundSearch);
				}
				AvailableBookingsFragment.this.requireActivity().invalidateOptionsMenu();
			}
		});
		this.getFilterViewModel().getFavoriteResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<Object>>() {
			@Override
			public final void onChanged(Resource<Object> addResource) {
				ResourceStatus resourceStatus = addResource.getStatus();
				switch (resourceStatus) {
					case ERROR: {
						SnackbarHelper snackbar = SnackbarHelper.instance;
						Context context = AvailableBookingsFragment.this.requireContext();
						SnackbarHelper.showError$default(snackbar, context, rootView, addResource.getError(), null, 8, null);
						break;
					}
					case SUCCESS: {
						AvailableBookingsFragment.filterViewModelOf(AvailableBookingsFragment.this).getFavoriteFlag().setValue(Boolean.TRUE);
						// Adds the current search object itself; the next loadSearches emission
						// replaces the list again.
						AvailableBookingsFragment.favoriteSearchesOf(AvailableBookingsFragment.this).add(AvailableBookingsFragment.currentSearchOf(AvailableBookingsFragment.this));
						AvailableBookingsFragment fragment = AvailableBookingsFragment.this;
						Object format = ResourceProviders.strings(fragment).get(R.string.toast_add_favorite_format);
						Object[] formatArgs = new Object[]{ResourceProviders.strings(AvailableBookingsFragment.this).get(R.string.search)};
						String message = String.format((String) format, Arrays.copyOf(formatArgs, 1));
						Context context = fragment.getContext();
						Toast.makeText(context == null ? AppCtxKt.getAppCtx() : context, message, 0).show();
						AvailableBookingsFragment.this.requireActivity().invalidateOptionsMenu();
						break;
					}
					default: {
						break;
					}
				}
			}
		});
		this.getFilterViewModel().getDeleteResult().observe(this.getViewLifecycleOwner(), new Observer<Resource<Object>>() {
			@Override
			public final void onChanged(Resource<Object> removeResource) {
				ResourceStatus resourceStatus = removeResource.getStatus();
				switch (resourceStatus) {
					case ERROR: {
						SnackbarHelper snackbar = SnackbarHelper.instance;
						Context context = AvailableBookingsFragment.this.requireContext();
						SnackbarHelper.showError$default(snackbar, context, rootView, removeResource.getError(), null, 8, null);
						break;
					}
					case SUCCESS: {
						AvailableBookingsFragment.filterViewModelOf(AvailableBookingsFragment.this).getFavoriteFlag().setValue(Boolean.TRUE);
						// List.remove finds the entry by Search equality with the current search.
						AvailableBookingsFragment.favoriteSearchesOf(AvailableBookingsFragment.this).remove(AvailableBookingsFragment.currentSearchOf(AvailableBookingsFragment.this));
						AvailableBookingsFragment fragment = AvailableBookingsFragment.this;
						Object format = ResourceProviders.strings(fragment).get(R.string.toast_remove_favorite_format);
						Object[] formatArgs = new Object[]{ResourceProviders.strings(AvailableBookingsFragment.this).get(R.string.search)};
						String message = String.format((String) format, Arrays.copyOf(formatArgs, 1));
						Context context = fragment.getContext();
						Toast.makeText(context == null ? AppCtxKt.getAppCtx() : context, message, 0).show();
						AvailableBookingsFragment.this.requireActivity().invalidateOptionsMenu();
						break;
					}
					default: {
						break;
					}
				}
			}
		});
	}

	/**
	 * The favorite check decides whether to delete or create. The menu changes only after the
	 * favorite result observer sees success.
	 */
	private final void toggleFavorite() {
		boolean isFavorite = this.isCurrentSearchFavorite();
		if (isFavorite) {
			this.getFilterViewModel().deleteFavoriteSearch(this.getCurrentSearch());
		} else {
			this.getFilterViewModel().createFavoriteSearch(this.getCurrentSearch());
		}
	}

	/**
	 * The filter icon also acts as "apply". While the panel is open it reruns the search with the
	 * edits and closes the panel; otherwise it opens the panel.
	 */
	private final void toggleFilter() {
		boolean visible = this.filterVisible;
		if (visible) {
			this.clearSearchAndReload();
			this.setFilterVisible(false);
		} else {
			this.setFilterVisible(true);
		}
	}

	/**
	 * The parameter type is uppercased and mapped to a SearchItemType. Duration needs at least one
	 * activity selected, or else a toast is shown and nothing opens. Instructor selection opens
	 * SelectInstructorFragment through the navigation callback. Every other type, or an
	 * unrecognised one, opens SearchItemSelectorActivity.
	 */
	private final void openSearchItem(SearchParameters searchParameter) {
		String type = searchParameter.getType();
		String upperType = type != null ? StringUpperKt.uppercase(type) : null;
		SearchItemType searchItemType = SearchItemType.fromString(upperType);
		if (searchItemType != null) {
			switch (searchItemType) {
				case DURATION: {
					Collection<dk.dorviren.entities.Activity> activities = this.getCurrentSearch().getActivities();
					if (activities == null || activities.isEmpty()) {
						ToastHelper.INSTANCE.showToast(this.requireContext(), "Select the Activity first");
						return;
					}
					break;
				}
				case INSTRUCTOR_NAME: {
					Fragment selectInstructorFragment = new SelectInstructorFragment();
					this.notifyFragmentSelected(selectInstructorFragment);
					return;
				}
				default: {
					break;
				}
			}
		}
		this.startActivity(SearchItemSelectorActivity.Companion.createIntent(this.requireContext(), searchParameter));
	}

	/**
	 * Clears the changed flag after the reset and rebuilds the menu, so the icons reflect the
	 * fresh search.
	 */
	private final void resetSearch() {
		SearchManager.Companion.getInstance().resetSearch();
		this.getCurrentSearch().setHasChanged(false);
		this.requireActivity().invalidateOptionsMenu();
	}

	/**
	 * Discards panel edits by putting back the search passed in the arguments, or the default
	 * search when none was passed. This is the same choice onCreate makes.
	 */
	private final void restoreSearch() {
		if (this.getExistingSearch() != null) {
			Search existingSearch = this.getExistingSearch();
			Objects.requireNonNull(existingSearch);
			this.saveSearch(existingSearch);
		} else {
			this.resetSearch();
		}
	}

	/**
	 * Empties the list first, so old rows do not show while the class search for the current
	 * search runs. Rows return through the activity classes observer.
	 */
	private final void clearSearchAndReload() {
		this.requireActivity().invalidateOptionsMenu();
		ActivityClassAdapter adapter = this.classAdapter;
		if (adapter != null) {
			adapter.submitList(new ArrayList<>());
		}
		this.getBookingsViewModel().searchActivityClasses(this.getCurrentSearch());
	}

	/**
	 * Shows the back button only when ARG_SHOW_BACK_ARROW is present and true; a missing key gives
	 * the menu button. With no arguments at all, neither button method is called.
	 */
	private final void updateBackArrow() {
		Bundle arguments = this.getArguments();
		if (arguments != null) {
			boolean containsShowBackArrow = arguments.containsKey("ARG_SHOW_BACK_ARROW");
			if (containsShowBackArrow) {
				boolean showBackArrow = arguments.getBoolean("ARG_SHOW_BACK_ARROW");
				if (showBackArrow) {
					this.showBackButton();
				} else {
					this.showMenuButton();
				}
			} else {
				this.showMenuButton();
			}
		}
	}

	/**
	 * Fills each summary row of the panel. A row shows its selected values joined with commas in
	 * the content color, or its placeholder title at 40% alpha when that criterion is empty. Days
	 * and the time window are formatted by ScheduleFormatter. Runs from onCreateOptionsMenu, so
	 * every menu rebuild refreshes it.
	 */
	private final void updateFilterSummary() {
		int selectedColor = ContextCompat.getColor(this.requireContext(), R.color.content_color);
		int normalColor = ColorUtils.withAlpha(selectedColor, 0.4f);
		List<Center> centers = this.getCurrentSearch().getCenters();
		View separatorView = this.binding.separatorView;
		View searchOverviewFilter = separatorView.findViewById(ViewIds.search_overview_filter);
		TextView centerTextView = (TextView) searchOverviewFilter.findViewById(ViewIds.center_text);
		if (!centers.isEmpty()) {
			List<String> centerNames = new ArrayList<>();
			for (Center center : centers) {
				centerNames.add(center.getName());
			}
			// A limit of -1 means no truncation, so the ellipsis text is not added.
			String text = CollectionsKt.joinToString(centerNames, ", ", "", "", -1, "...", null);
			centerTextView.setText(text);
			centerTextView.setTextColor(selectedColor);
		} else {
			centerTextView.setText(this.getString(R.string.viewTitle_centerList));
			centerTextView.setTextColor(normalColor);
		}
		List<dk.dorviren.entities.Activity> activities = this.getCurrentSearch().getActivities();
		View separatorView2 = this.binding.separatorView;
		View searchOverviewFilter2 = separatorView2.findViewById(ViewIds.search_overview_filter);
		TextView activityTextView = (TextView) searchOverviewFilter2.findViewById(ViewIds.activity_text);
		if (!activities.isEmpty()) {
			List<String> activityNames = new ArrayList<>();
			for (dk.dorviren.entities.Activity activity : activities) {
				activityNames.add(activity.getName());
			}
			String text = CollectionsKt.joinToString(activityNames, ", ", "", "", -1, "...", null);
			if (activityTextView != null) {
				activityTextView.setText(text);
			}
			if (activityTextView != null) {
				activityTextView.setTextColor(selectedColor);
			}
		} else {
			if (activityTextView != null) {
				activityTextView.setText(this.getString(R.string.viewTitle_booking_searchItem_activities));
			}
			if (activityTextView != null) {
				activityTextView.setTextColor(normalColor);
			}
		}
		List<Color> colors = this.getCurrentSearch().getColors();
		View separatorView3 = this.binding.separatorView;
		View searchOverviewFilter3 = separatorView3.findViewById(ViewIds.search_overview_filter);
		TextView colorTextView = (TextView) searchOverviewFilter3.findViewById(ViewIds.color_text);
		if (!colors.isEmpty()) {
			List<String> colorNames = new ArrayList<>();
			for (Color color : colors) {
				colorNames.add(color.getName());
			}
			String text = CollectionsKt.joinToString(colorNames, ", ", "", "", -1, "...", null);
			if (colorTextView != null) {
				colorTextView.setText(text);
			}
			if (colorTextView != null) {
				colorTextView.setTextColor(selectedColor);
			}
		} else {
			if (colorTextView != null) {
				colorTextView.setText(this.getString(R.string.viewTitle_booking_searchItem_colors));
			}
			if (colorTextView != null) {
				colorTextView.setTextColor(normalColor);
			}
		}
		List<Integer> days = this.getCurrentSearch().getDays();
		View separatorView4 = this.binding.separatorView;
		View searchOverviewFilter4 = separatorView4.findViewById(ViewIds.search_overview_filter);
		TextView daysTextView = (TextView) searchOverviewFilter4.findViewById(ViewIds.days_text);
		if (!days.isEmpty()) {
			ScheduleFormatter scheduleFormatter = ScheduleFormatter.INSTANCE;
			Context context = this.requireContext();
			String text = scheduleFormatter.getShortDayNames(context, days);
			if (daysTextView != null) {
				daysTextView.setText(text);
			}
			if (daysTextView != null) {
				daysTextView.setTextColor(selectedColor);
			}
		} else {
			if (daysTextView != null) {
				daysTextView.setText(this.getString(R.string.viewTitle_booking_searchItem_weekdays));
			}
			if (daysTextView != null) {
				daysTextView.setTextColor(normalColor);
			}
		}
		this.updateInstructorText();
		TimeStamp timeStamp = this.getCurrentSearch().getTimeStamp();
		View separatorView5 = this.binding.separatorView;
		View searchOverviewFilter5 = separatorView5.findViewById(ViewIds.search_overview_filter);
		TextView timeTextView = (TextView) searchOverviewFilter5.findViewById(ViewIds.time_text);
		// Any time stamp is shown in the selected color, including the default 00:00 to 23:59
		// window.
		if (timeStamp != null) {
			ScheduleFormatter scheduleFormatter = ScheduleFormatter.INSTANCE;
			Context context = this.requireContext();
			String text = scheduleFormatter.formatTimeStamp(context, timeStamp);
			if (timeTextView != null) {
				timeTextView.setText(text);
			}
			if (timeTextView != null) {
				timeTextView.setTextColor(selectedColor);
			}
		} else {
			if (timeTextView != null) {
				timeTextView.setText(this.getString(R.string.viewTitle_booking_searchItem_time));
			}
			if (timeTextView != null) {
				timeTextView.setTextColor(normalColor);
			}
		}
	}

	/**
	 * Slides the panel in and fades in the background only when the panel is not shown yet. The
	 * reverse runs only when it is shown, and the slide-out listener hides the layout at the end.
	 * The button layout animates on every call, even when the panel state did not change.
	 */
	private final void animateFilter(boolean show) {
		if (show && !this.filterLayoutShown) {
			View separatorView = this.binding.separatorView;
			View searchOverviewFilter = separatorView.findViewById(ViewIds.search_overview_filter);
			Animation animation = this.slideInAnimation;
			searchOverviewFilter.startAnimation(animation);
			View separatorView2 = this.binding.separatorView;
			FrameLayout filterBackground = (FrameLayout) separatorView2.findViewById(ViewIds.filter_background);
			if (filterBackground != null) {
				Animation animation2 = this.fadeInAnimation;
				filterBackground.startAnimation(animation2);
			}
			View separatorView3 = this.binding.separatorView;
			FrameLayout filterLayout = (FrameLayout) separatorView3.findViewById(ViewIds.filter_layout);
			filterLayout.setVisibility(View.VISIBLE);
			this.filterLayoutShown = true;
		} else if (!show && this.filterLayoutShown) {
			View separatorView = this.binding.separatorView;
			View searchOverviewFilter = separatorView.findViewById(ViewIds.search_overview_filter);
			Animation animation = this.slideOutAnimation;
			searchOverviewFilter.startAnimation(animation);
			View separatorView4 = this.binding.separatorView;
			FrameLayout filterBackground = (FrameLayout) separatorView4.findViewById(ViewIds.filter_background);
			if (filterBackground != null) {
				Animation animation3 = this.fadeOutAnimation;
				filterBackground.startAnimation(animation3);
			}
			this.filterLayoutShown = false;
		}
		this.animateButtonLayout(show);
	}

	private final void animateButtonLayout(boolean show) {
		if (show) {
			View separatorView = this.binding.separatorView;
			FrameLayout buttonLayout = (FrameLayout) separatorView.findViewById(ViewIds.button_layout);
			buttonLayout.setVisibility(View.VISIBLE);
			View separatorView2 = this.binding.separatorView;
			FrameLayout frameLayout = (FrameLayout) separatorView2.findViewById(ViewIds.button_layout);
			Animation animation = this.slideUpEnterAnimation;
			frameLayout.startAnimation(animation);
		} else {
			View separatorView = this.binding.separatorView;
			FrameLayout frameLayout = (FrameLayout) separatorView.findViewById(ViewIds.button_layout);
			Animation animation = this.slideDownExitAnimation;
			frameLayout.startAnimation(animation);
		}
	}

	/**
	 * Stamps the user's selected country onto the search before handing it to SearchManager, so
	 * later getCurrentSearch reads carry it.
	 */
	private final void saveSearch(Search search) {
		search.setCountryCode(AppPreferences.Companion.getInstance().getUserSelectedCountryName());
		SearchManager.Companion.getInstance().setSearch(search);
	}

	// True when some list in the second argument holds exactly the same elements as the first list.
	private final <T> boolean containsSameElements(List<? extends T> list, List<? extends List<? extends T>> list2) {
		// Elements are compared with containsAll in both directions, so order and duplicates are
		// ignored: [1, 2] matches [2, 1, 1] but not [1, 2, 3]. A null or empty first list, or no
		// candidate lists, gives false.
		if (list != null && !list.isEmpty() && list2 != null && !list2.isEmpty()) {
			for (List<? extends T> element : list2) {
				if (element.containsAll(list) && list.containsAll(element)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Sorts classes by start time and inserts a dated header whenever a class starts on a later
	 * day than the last header. Example: classes at Mon 09:00, Tue 07:00 and Mon 18:00 become a
	 * Mon header, Mon 09:00, Mon 18:00, a Tue header, then Tue 07:00.
	 */
	private final List<ClassBooking> buildListItems(List<? extends ActivityClass> activityClasses, List<? extends Booking> bookings) {
		List<ClassBooking> listItems = new ArrayList<>();
		List<ActivityClass> sortedClasses = CollectionsKt.sortedWith(activityClasses, new Comparator<ActivityClass>() {
			@Override
			public final int compare(ActivityClass a, ActivityClass b) {
				return ComparisonsKt.compareValues(a.getStartDate(), b.getStartDate());
			}
		});
		// Starting at the epoch means the first class always produces a header.
		Calendar earliestDate = Calendar.getInstance();
		earliestDate.setTimeInMillis(0L);
		for (ActivityClass ac : sortedClasses) {
			Calendar day = Calendar.getInstance();
			day.setTimeInMillis(ac.getStartDate().getTime());
			// Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so day
			// becomes local midnight of the class's start date.
			day.set(11, 0);
			day.set(12, 0);
			day.set(13, 0);
			day.set(14, 0);
			if (day.after(earliestDate)) {
				listItems.add(new DatedClassBooking(day));
				earliestDate = day;
			}
			View separatorView = this.binding.separatorView;
			View searchOverviewFilter = separatorView.findViewById(ViewIds.search_overview_filter);
			SwitchCompat hideFullSwitch = (SwitchCompat) searchOverviewFilter.findViewById(ViewIds.hide_full_classes_switch);
			// With the hide-full switch on, fully booked classes are skipped. The header for their
			// day has already been added by this point.
			if (hideFullSwitch != null && hideFullSwitch.isChecked() && ac.getAvailabilityStatus() == AvailabilityStatus.FULLY_BOOKED) continue;
			// The booking is attached only when exactly one booking matches the class.
			boolean found = false;
			boolean multipleFound = false;
			Booking singleBooking = null;
			for (Booking candidate : bookings) {
				ActivityClass bookedClass = candidate.getActivityClass();
				if (!Objects.equals(bookedClass != null ? bookedClass.getId() : null, ac.getId())) {
					continue;
				}
				if (found) {
					multipleFound = true;
					break;
				}
				found = true;
				singleBooking = candidate;
			}
			// Example: bookings for classes 7, 9 and 9 give class 7 its booking. Class 9 gets none
			// because two bookings match it, and class 8 gets none because no booking matches.
			Booking booking = found && !multipleFound ? singleBooking : null;
			listItems.add(new ClassBooking(ac, booking));
		}
		return listItems;
	}

	/**
	 * Rebuilt on every invalidateOptionsMenu. The favorite item is visible only while the panel is
	 * open, and the star is filled when the current search matches a favorite. The filter icon
	 * becomes a checkmark while the panel is open. The panel summary is also refreshed here.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		Timber.d("currentSearch: " + this.getCurrentSearch());
		Timber.d("favoriteSearches: " + this.favoriteSearches);
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_filter, menu);
		MenuItem menuItem = menu.findItem(R.id.action_favorite);
		this.favoriteMenuItem = menuItem;
		if (menuItem != null) {
			menuItem.setVisible(this.filterVisible);
		}
		this.setMenuIcon(this.favoriteMenuItem, this.isCurrentSearchFavorite() ? R.drawable.favorit_star_icon : R.drawable.favorit_star_icon_unselected);
		this.setMenuIcon(menu.findItem(R.id.action_filter), this.filterVisible ? R.drawable.activity_checkmark : R.drawable.navbar_filter_icon);
		this.updateFilterSummary();
	}

	/**
	 * Inflates the layout through data binding and keeps the binding, which every other view
	 * method reads. The binding's lifecycle owner is the view lifecycle, not the fragment.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Timber.d("onCreateView()");
		ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_member_available_bookings_list_fragment, container, false);
		RecyclerViewBinding recyclerViewBinding = (RecyclerViewBinding) viewDataBinding;
		this.binding = recyclerViewBinding;
		recyclerViewBinding.setLifecycleOwner(this.getViewLifecycleOwner());
		ViewDataBinding viewDataBinding2 = this.binding;
		View view = viewDataBinding2.getRoot();
		return view;
	}

	/**
	 * Home while the panel is open restores the search, refreshes the summary, closes the panel
	 * and consumes the event. Otherwise home goes to the superclass. Favorite and filter run their
	 * toggle and still return the superclass result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Timber.d("onOptionsItemSelected()");
		switch (item.getItemId()) {
			case android.R.id.home: {
				if (this.filterVisible) {
					this.restoreSearch();
					this.updateFilterSummary();
					this.setFilterVisible(false);
					return true;
				}
				break;
			}
			case R.id.action_favorite: {
				this.toggleFavorite();
				break;
			}
			case R.id.action_filter: {
				this.toggleFilter();
				break;
			}
			default: {
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reloads favorites on every resume, so searches saved on other screens are reflected in the
	 * star.
	 */
	@Override
	public void onResume() {
		Timber.d("onResume()");
		super.onResume();
		this.getFilterViewModel().loadSearches(true);
	}

	@Override
	public Screen getAnalytics() {
		return this.screen;
	}

	/**
	 * Looked up through the view cache, so it returns null while no view exists.
	 */
	@Override
	public Toolbar getToolbar() {
		return (Toolbar) this.findCachedView(ViewIds.toolbar);
	}

	/**
	 * Order matters here. Animations load before the panel can reopen, the adapter exists before
	 * observers submit rows, and observeClasses starts the first fetch. Swipe-to-refresh refetches
	 * bookings, which leads to a new class search.
	 */
	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		Timber.d("onViewCreated()");
		super.onViewCreated(view, savedInstanceState);
		this.updateBackArrow();
		this.initAnimations();
		this.setToolbarTitle(this.getFeatureName());
		if (this.filterVisible) {
			this.setFilterVisible(true);
		}
		this.binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public final void onRefresh() {
				AvailableBookingsFragment.bookingsViewModelOf(AvailableBookingsFragment.this).fetchBookings(true);
			}
		});
		this.setupRecyclerView();
		this.observeBookingState(view);
		this.observeClasses(view);
		this.observeFavorites(view);
		this.setupFilterListeners();
	}

	/**
	 * Back with the panel open only closes it and keeps any edits in the search, unlike home,
	 * which restores it. Otherwise the search is reset before the normal back handling runs.
	 */
	@Override
	public boolean onBackPressed() {
		Timber.d("onBackPressed()");
		if (this.filterVisible) {
			this.setFilterVisible(false);
			return true;
		}
		this.resetSearch();
		return super.onBackPressed();
	}

	/**
	 * All three detail-opening handlers use request code 7913, which onActivityResult answers with
	 * a bookings refresh.
	 */
	@Override
	public void onBookingClick(Booking booking) {
		Intent intent = ActivityClassDetailsActivity.Companion.getActivityIntent(this.requireActivity(), booking);
		startActivityForResult(intent, 7913);
	}

	@Override
	public void onActivityClassClick(ActivityClass activityClass) {
		Intent intent = ActivityClassDetailsActivity.Companion.getActivityIntent(this.requireActivity(), activityClass);
		startActivityForResult(intent, 7913);
	}

	/**
	 * The calendar callback is built and run at once. If a calendar event exists for the booked
	 * class (positive id), the user is asked whether to remove it. The cancel request is sent
	 * without waiting for that answer. A null booking shows a generic snackbar instead.
	 */
	@Override
	public void onCancelBooking(final Booking booking) {
		new CalendarHelper.CalendarCallback() {
			@Override
			public final void onComplete() {
				CalendarHelper calendarHelper = CalendarHelper.INSTANCE;
				ActivityClass activityClass = booking != null ? booking.getActivityClass() : null;
				if (activityClass == null) {
					return;
				}
				Context context = AvailableBookingsFragment.this.requireContext();
				final long eventId = calendarHelper.findCalendarEventId(activityClass, context);
				if (eventId > 0L) {
					AlertDialogs.INSTANCE.showRemoveFromCalendarDialog(AvailableBookingsFragment.this.requireContext(), new AlertDialogs.RemoveFromCalendarListener() {
						@Override
						public final void onRemoveFromCalendar() {
							CalendarHelper calendarHelper = CalendarHelper.INSTANCE;
							Context context = AvailableBookingsFragment.this.requireContext();
							calendarHelper.deleteCalendarEvent(context, eventId);
						}
					});
				}
			}
		}.onComplete();
		if (booking != null) {
			this.getBookingsViewModel().deleteBooking(booking);
		} else {
			SnackbarHelper snackbar = SnackbarHelper.instance;
			Context context = this.requireContext();
			RecyclerView recyclerView = this.binding.recyclerView;
			SnackbarHelper.showSnackbar$default(snackbar, context, recyclerView, null, 0, 12, null);
		}
	}

	/**
	 * Classes whose activity requires seat booking open the details screen; all others are booked
	 * directly, with the result handled in observeBookingState. requireNonNull throws when the
	 * seat flag is null.
	 */
	@Override
	public void onBookClick(ActivityClass activityClass) {
		Boolean seatBookingMandatory = activityClass.getActivity().getSeatBookingMandatory();
		Objects.requireNonNull(seatBookingMandatory);
		if (seatBookingMandatory) {
			Intent intent = ActivityClassDetailsActivity.Companion.getActivityIntent(this.requireActivity(), activityClass);
			startActivityForResult(intent, 7913);
		} else {
			this.getBookingsViewModel().bookActivityClass(activityClass);
		}
	}

	/**
	 * -1 is Activity.RESULT_OK, which refetches bookings at once. Any other result refetches after
	 * 400 ms through a Handler on the current thread's looper. Both paths use the same
	 * BookingViewModel.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Timber.d("onActivityResult()   requestCode=" + requestCode + "   resultCode=" + resultCode);
		if (requestCode == 7913) {
			if (resultCode == -1) {
				this.getSearchViewModel().fetchBookings(true);
			} else {
				new Handler().postDelayed(new Runnable() {
					@Override
					public final void run() {
						AvailableBookingsFragment.bookingsViewModelOf(AvailableBookingsFragment.this).fetchBookings(true);
					}
				}, 400L);
			}
		}
	}

	/**
	 * Seeds the shared SearchManager before any view code calls getCurrentSearch. It uses the
	 * search passed in the arguments, stamped with the country, or else resets to the default.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Timber.d("navFrag. onCreate()");
		if (this.getExistingSearch() != null) {
			Search existingSearch = this.getExistingSearch();
			Objects.requireNonNull(existingSearch);
			this.saveSearch(existingSearch);
		} else {
			this.resetSearch();
		}
	}

	private final ActivityClassViewModel getBookingsViewModel() {
		return (ActivityClassViewModel) this.bookingsViewModel.getValue();
	}

	private final String getFeatureName() {
		return (String) this.featureName.getValue();
	}

	private final Search getExistingSearch() {
		return (Search) this.existingSearch.getValue();
	}

	private final SearchViewModel getFilterViewModel() {
		return (SearchViewModel) this.filterViewModel.getValue();
	}

	private final BookingViewModel getSearchViewModel() {
		return (BookingViewModel) this.searchViewModel.getValue();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.clearCachedViews();
	}

	@Override
	public void clearCachedViews() {
		HashMap<Integer, View> cache = this.viewCache;
		if (cache != null) {
			cache.clear();
		}
	}

	/**
	 * Looks up each id under the current root view once and memoises it. Returns null before the
	 * view exists or after it is gone. A missing id stores null, so the next call looks it up
	 * again.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap<>();
		}
		View view = this.viewCache.get(id);
		if (view == null) {
			View rootView = this.getView();
			if (rootView == null) {
				return null;
			}
			view = rootView.findViewById(id);
			this.viewCache.put(id, view);
		}
		return view;
	}

	/**
	 * Static accessors let the anonymous listeners and observers reach private members.
	 * bookingsViewModelOf returns the BookingViewModel, while getBookingsViewModelOf returns the
	 * ActivityClassViewModel.
	 */
	public static final RecyclerViewBinding bindingOf(AvailableBookingsFragment fragment) {
		return fragment.binding;
	}

	public static final BookingViewModel bookingsViewModelOf(AvailableBookingsFragment fragment) {
		return fragment.getSearchViewModel();
	}

	public static final ActivityClassViewModel getBookingsViewModelOf(AvailableBookingsFragment fragment) {
		return fragment.getBookingsViewModel();
	}

	public static final Search currentSearchOf(AvailableBookingsFragment fragment) {
		return fragment.getCurrentSearch();
	}

	public static final List<Search> favoriteSearchesOf(AvailableBookingsFragment fragment) {
		return fragment.favoriteSearches;
	}

	public static final SearchViewModel filterViewModelOf(AvailableBookingsFragment fragment) {
		return fragment.getFilterViewModel();
	}

	public static final Function0<Unit> openStoreActionOf(AvailableBookingsFragment fragment) {
		return fragment.openStoreAction;
	}

	public static final void updateClassListOf(AvailableBookingsFragment fragment, List list) {
		fragment.updateClassList(list);
	}

	public static final void setFilterVisibleOf(AvailableBookingsFragment fragment, boolean visible) {
		fragment.setFilterVisible(visible);
	}

	public static final void openSearchItemOf(AvailableBookingsFragment fragment, SearchParameters searchParameters) {
		fragment.openSearchItem(searchParameters);
	}

	public static final void restoreSearchOf(AvailableBookingsFragment fragment) {
		fragment.restoreSearch();
	}

	public static final void clearSearchAndReloadOf(AvailableBookingsFragment fragment) {
		fragment.clearSearchAndReload();
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Mask bits choose defaults: bit 1 forces showBackArrow to false, and bit 2 forces
		 * existingSearch to null. For example, mask 3 gives createInstance(false, null).
		 */
		public static AvailableBookingsFragment newInstance$default(Companion companion, boolean showBackArrow, Search existingSearch, int mask, Object marker) {
			return companion.createInstance((mask & 1) != 0 ? false : showBackArrow, (mask & 2) != 0 ? null : existingSearch);
		}

		/**
		 * Stores both values under the keys that updateBackArrow and existingSearch read. A null
		 * search is stored as a null entry, which getExistingSearch then returns, so onCreate
		 * falls back to the default search.
		 */
		public final AvailableBookingsFragment createInstance(boolean showBackArrow, Search existingSearch) {
			try {
				Pair[] params = new Pair[]{TuplesKt.to("ARG_SHOW_BACK_ARROW", showBackArrow), TuplesKt.to("ARG_EXISTING_SEARCH", existingSearch)};
				Fragment fragment = AvailableBookingsFragment.class.newInstance();
				fragment.setArguments(BundleKt.bundleOf(Arrays.copyOf(params, 2)));
				return (AvailableBookingsFragment) fragment;
			} catch (Throwable thrown) {
				throw rethrow(thrown);
			}
		}

		// Rethrows the reflection failure unchanged, without wrapping it.
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

}
