/*
 * Runs the signed-in member's main screen: a navigation drawer whose items switch the visible tab
 * fragment, styled with colors and a logo read from AppPreferences. onCreate styles the status bar
 * and restarts the app when no user session exists; otherwise it colors the menu, builds the
 * drawer list, observes ConfigurationViewModel and registers a logout callback with
 * RetrofitHelper. A drawer click closes the drawer, records the item and asks createFragment for a
 * fragment, which reuses a matching one from getFragmentList before creating a new one, then
 * switches the nav controller to that fragment's position. onResume uploads the Firebase token
 * when the stored update flag asks for it, and the logout callback sets that flag again before
 * logging out and restarting.
 */
package dk.brarono.dorviren.activities.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.branding.ImageType;
import dk.dorviren.data.remote.RetrofitHelper;
import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.data.remote.resource.ResourceStatus;
import dk.dorviren.entities.DeviceTokenObj;
import dk.dorviren.entities.config.Configuration;
import dk.brarono.dorviren.fragments.CustomWebFragment;
import dk.brarono.dorviren.fragments.NavigationAdapter;
import dk.brarono.dorviren.availablebookings.AvailableBookingsFragment;
import dk.brarono.dorviren.dashboard.MemberDashboardFragment;
import dk.brarono.dorviren.membership.qr.MembershipQrFragment;
import dk.brarono.dorviren.member.settings.MemberSettingsFragment;
import dk.brarono.dorviren.trainingoverview.TrainingOverviewFragment;
import dk.brarono.dorviren.vendingmachine.VendingMachinesFragment;
import dk.brarono.dorviren.model.navigation.NavigationItem;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.KeyboardHelper;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.ui.centers.CentersFragment;
import dk.brarono.dorviren.utils.push.PushServicesChecker;
import dk.brarono.dorviren.viewmodel.ConfigurationViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Passes itself to the NavigationAdapter it creates, so drawer events come back to onItemClick and
 * popFragment; the layout, fragment list, selection and nav controller come from the
 * BaseNavigationActivity parent.
 */
public final class MemberMainActivity extends BaseNavigationActivity implements NavigationAdapter.NavigationItemListener {
    /**
     * Static holder for newIntent; built with the marker constructor, which only delegates to the
     * private one.
     */
    public static final MemberMainActivity.Companion Companion = new MemberMainActivity.Companion((DefaultConstructorMarker) null);
    /**
     * Views looked up by id; stays null until the first _$_findCachedViewById call creates the
     * map.
     */
    private HashMap _$_findViewCache;
    /**
     * Resolved on first getViewModel call, so the ViewModelProvider is built only once the
     * activity is in use; the provider scopes the model to this activity.
     */
    private final Lazy viewModel;

    public MemberMainActivity() {
        this.viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(ConfigurationViewModel.class));
    }

    /**
     * Creates the navigation adapter only when the parent has none, so a second call keeps the
     * existing adapter and its listener. It then loads the logo, attaches the adapter with a
     * linear layout, and adds a divider tinted with the menu separator color.
     */
    private final void setupNavigation() {
        if (getNavigationAdapter() == null) {
            setNavigationAdapter(new NavigationAdapter(this));
        }
        // When no logo URL is stored, profile_background keeps whatever the layout gives it.
        String menuIconUrl = AppPreferences.getInstance().getImageUrl(ImageType.WHITE_CUSTOMER_LOGO, this);
        if (menuIconUrl != null) {
            Timber.d("menuIconUrl: " + menuIconUrl);
            Picasso.get().load(menuIconUrl).into((ImageView) _$_findCachedViewById(com.dorviren.freshfitness.R.id.profile_background));
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.dorviren.freshfitness.R.id.rvNavigationItems);
        recyclerView.setAdapter(getNavigationAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Resolves to the same cached view as recyclerView; it only supplies the context for the
        // divider.
        RecyclerView rvNavigationItems = (RecyclerView) _$_findCachedViewById(com.dorviren.freshfitness.R.id.rvNavigationItems);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvNavigationItems.getContext(), 1);
        // A null theme is passed, so the divider drawable is loaded without theme attributes; its
        // color comes only from the tint on the next line.
        Drawable drawable = recyclerView.getResources().getDrawable(com.dorviren.freshfitness.R.drawable.item_navigation_divider, null);
        DrawableCompat.setTint(drawable, AppPreferences.getInstance().getColor(ColorKey.MENU_SEPARATOR_COLOR, recyclerView.getContext()));
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Attaches the configuration observer, bound to this activity's lifecycle, and then asks the
     * view model to load; the observer is in place before the load starts, so every status the
     * load posts is delivered to it.
     */
    private final void observeConfiguration() {
        getViewModel().getConfiguration().observe(this, new Observer<Resource<Configuration>>() {
            @Override
            public final void onChanged(Resource<Configuration> resource) {
                // Statuses other than SUCCESS and ERROR, such as a loading state, fall to default
                // and change nothing.
                ResourceStatus status = resource.getStatus();
                switch (status) {
                    case SUCCESS: {
                        Configuration configuration = resource.getData();
                        // A SUCCESS that carries no data leaves the bottom drawer button as the
                        // layout set it.
                        if (configuration != null) {
                            FrameLayout buttonBottom = (FrameLayout) _$_findCachedViewById(com.dorviren.freshfitness.R.id.buttonBottom_nav);
                            TextView buttonBottomText = (TextView) _$_findCachedViewById(com.dorviren.freshfitness.R.id.buttonBottomText_nav);
                            // Hands the configuration and the bottom button views to the parent's
                            // three-argument setupNavigation, which is separate from the private
                            // no-argument method above.
                            setupNavigation(configuration, buttonBottom, buttonBottomText);
                        }
                        break;
                    }
                    case ERROR: {
                        FrameLayout container = (FrameLayout) _$_findCachedViewById(com.dorviren.freshfitness.R.id.container);
                        // The error snackbar is anchored to the fragment container rather than the
                        // drawer.
                        SnackbarHelper.showError$default(SnackbarHelper.instance, MemberMainActivity.this, container, resource.getError(), null, 8, null);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        // Starts the load with the view model's default for its boolean flag; results arrive
        // through the observer registered above.
        ConfigurationViewModel.loadConfiguration$default(getViewModel(), false, 1, null);
    }

    /**
     * Sends the device token only when a user is signed in, Play Services are available, a
     * Firebase token is stored and the update flag is set. All four must hold; otherwise nothing
     * is sent and the flag is left unchanged.
     */
    private final void registerForPush() {
        if (SessionManager.INSTANCE.hasUser()) {
            Timber.d("registerForPush() 1");
            String token = AppPreferences.getInstance().getFirebaseToken();
            if (PushServicesChecker.INSTANCE.isPlayServicesAvailable(this) && AppPreferences.getInstance().getFirebaseTokenShouldUpdate() && token != null) {
                Timber.d("registerForPush() 2");
                // The provider and environment strings are fixed literals, so every upload from
                // this screen registers the token under the same pair.
                getViewModel().registerDeviceToken(new DeviceTokenObj(token, "FIREBASE", "prod"));
                Timber.e("Saving fb_token on server");
                // The flag is cleared right after the request is issued, so later resumes skip the
                // upload until onSessionStarted sets it to true again.
                AppPreferences.getInstance().setFirebaseTokenShouldUpdate(false);
            }
        }
    }

    /**
     * Colors the drawer panel with the menu background color and fills the bottom drawer button
     * with the separator color, so the button matches the divider lines.
     */
    private final void applyMenuColors() {
        ((ConstraintLayout) _$_findCachedViewById(com.dorviren.freshfitness.R.id.navigation_drawer_layout)).setBackgroundColor(AppPreferences.getInstance().getColor(ColorKey.MENU_BACKGROUND_COLOR, this));
        ((FrameLayout) _$_findCachedViewById(com.dorviren.freshfitness.R.id.buttonBottom_nav)).setBackgroundColor(AppPreferences.getInstance().getColor(ColorKey.MENU_SEPARATOR_COLOR, this));
    }

    /**
     * Sets the status bar to the bar background color and always asks for dark icons.
     */
    private final void setupStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(AppPreferences.getInstance().getColor(ColorKey.BAR_BACKGROUND_COLOR, this));
        setStatusBarIconsDark(true);
    }

    /**
     * Overwrites the decor view's whole system UI visibility value, not a single bit, so any other
     * visibility flags set earlier are dropped.
     */
    private final void setStatusBarIconsDark(boolean value) {
        Window window = getWindow();
        View view = window.getDecorView();
        Timber.d("setStatusBarIconsDarkLight() useDarkIcons = " + value);
        // true sets only the light-status-bar flag, which makes the icons dark for a light bar
        // color.
        if (value) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            view.setSystemUiVisibility(8192);
        } else {
            // Zero clears every flag, which brings back light icons and also drops any other
            // visibility flags.
            view.setSystemUiVisibility(0);
        }
    }

    /**
     * Runs from the RetrofitHelper logout callback. The token flag is set before logout so the
     * next signed-in session uploads the token again in registerForPush; the session is then
     * cleared and the app restarted.
     */
    public final void onSessionStarted() {
        AppPreferences.getInstance().setFirebaseTokenShouldUpdate(true);
        SessionManager.INSTANCE.logout();
        restartApp();
    }

    /**
     * Closes the drawer on every click, then switches tabs only when the item differs from the
     * current selection. Intrinsics.areEqual compares with equals and accepts null.
     */
    @Override
    public void onItemClick(NavigationItem item) {
        ((DrawerLayout) _$_findCachedViewById(com.dorviren.freshfitness.R.id.drawerLayout)).closeDrawers();
        // Clicking the item that is already selected only closes the drawer, keeping the current
        // tab and leaving the history as it is.
        if (getSelectedItem() == null || !Intrinsics.areEqual(getSelectedItem(), item)) {
            KeyboardHelper.INSTANCE.hideKeyboard(this);
            setSelectedItem(item);
            // Each accepted click appends the item, so the list keeps the order in which items
            // were chosen.
            getNavigationItems().add(item);
            Fragment newFragment = createFragment(item);
            if (newFragment != null) {
                // The tab index is the fragment's position in getFragmentList; for a reused
                // fragment that is the slot it already holds.
                getNavController().switchTab(getFragmentList().indexOf(newFragment), null);
            } else {
                DrawerLayout drawerLayout = (DrawerLayout) _$_findCachedViewById(com.dorviren.freshfitness.R.id.drawerLayout);
                // Reached when createFragment returns null for a type it does not handle. The
                // selection has already been set at this point, so clicking the same item again is
                // ignored.
                SnackbarHelper.showSnackbar$default(SnackbarHelper.instance, this, drawerLayout, getString(com.dorviren.freshfitness.R.string.error_message_generic), 0, 8, null);
            }
        }
    }

    /**
     * Only closes the drawer; no fragment is removed from the stack here.
     */
    @Override
    public void popFragment() {
        ((DrawerLayout) _$_findCachedViewById(com.dorviren.freshfitness.R.id.drawerLayout)).closeDrawers();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate runs first, before any view lookups below use this activity's
        // views.
        super.onCreate(savedInstanceState);
        // Styled before the session check, so the status bar is colored even on the restart path.
        setupStatusBar();
        Timber.d("navFrag onCreate()");
        // Without a signed-in user the activity restarts the app and returns early, so no views
        // are set up and no logout callback is registered.
        if (!SessionManager.INSTANCE.hasUser()) {
            restartApp();
            return;
        }
        applyMenuColors();
        setupNavigation();
        observeConfiguration();
        // The callback keeps a reference to this activity and returns Unit because it is a Kotlin
        // function type; a logout signalled by the network layer therefore runs onSessionStarted
        // here.
        RetrofitHelper.INSTANCE.setLogoutCallback(() -> {
            onSessionStarted();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a token the user gained while away is sent on return; the
        // stored flag keeps repeat resumes from sending it again.
        registerForPush();
    }

    /**
     * For each handled type, first scans getFragmentList for a fragment of the matching class, and
     * for CUSTOM also the same URL. If one is found it returns that single match; if not, it
     * creates a new fragment. Example: for DASHBOARD with the list [MemberDashboardFragment,
     * CentersFragment], the first element is returned; with an empty list, a new dashboard titled
     * with the item is built. Types without a case return null.
     */
    @Override
    public Fragment createFragment(NavigationItem item) {
        Fragment fragment;
        switch (item.getType()) {
            case DASHBOARD: {
                List fragments = getFragmentList();
                boolean found = false;
                // A List is always a Collection, so this test reduces to whether the list is
                // non-empty; an empty list leaves found false and leads to creation.
                if (!(fragments instanceof Collection) || !fragments.isEmpty()) {
                    Iterator anyIterator = fragments.iterator();
                    while (true) {
                        if (anyIterator.hasNext()) {
                            if (((Fragment) anyIterator.next()) instanceof MemberDashboardFragment) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // The list is filtered again with the same predicate, and exactly one match is
                // required.
                if (found) {
                    Iterable candidates = getFragmentList();
                    Collection matches = new ArrayList();
                    Iterator filterIterator = candidates.iterator();
                    while (filterIterator.hasNext()) {
                        Object element = filterIterator.next();
                        if (((Fragment) element) instanceof MemberDashboardFragment) {
                            matches.add(element);
                        }
                    }
                    Iterable matchList = (List) matches;
                    Iterator singleIterator = matchList.iterator();
                    if (singleIterator.hasNext()) {
                        Object match = singleIterator.next();
                        if (!singleIterator.hasNext()) {
                            fragment = (Fragment) match;
                        } else {
                            // Two dashboard fragments in the list make this case throw instead of
                            // picking one.
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                    } else {
                        // Cannot be reached while the list is unchanged between the two scans,
                        // because found means at least one element matched.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                } else {
                    fragment = MemberDashboardFragment.FACTORY.newInstance(item.getTitle());
                }
                return fragment;
            }
            case TRAINING: {
                List fragments = getFragmentList();
                boolean found = false;
                if (!(fragments instanceof Collection) || !fragments.isEmpty()) {
                    Iterator anyIterator = fragments.iterator();
                    while (true) {
                        if (anyIterator.hasNext()) {
                            if (((Fragment) anyIterator.next()) instanceof TrainingOverviewFragment) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (found) {
                    Iterable candidates = getFragmentList();
                    Collection matches = new ArrayList();
                    Iterator filterIterator = candidates.iterator();
                    while (filterIterator.hasNext()) {
                        Object element = filterIterator.next();
                        if (((Fragment) element) instanceof TrainingOverviewFragment) {
                            matches.add(element);
                        }
                    }
                    Iterable matchList = (List) matches;
                    Iterator singleIterator = matchList.iterator();
                    if (singleIterator.hasNext()) {
                        Object match = singleIterator.next();
                        if (!singleIterator.hasNext()) {
                            fragment = (Fragment) match;
                        } else {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                } else {
                    fragment = TrainingOverviewFragment.Companion.create(item.getTitle());
                }
                return fragment;
            }
            case BOOKING: {
                List fragments = getFragmentList();
                boolean found = false;
                if (!(fragments instanceof Collection) || !fragments.isEmpty()) {
                    Iterator anyIterator = fragments.iterator();
                    while (true) {
                        if (anyIterator.hasNext()) {
                            if (((Fragment) anyIterator.next()) instanceof AvailableBookingsFragment) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (found) {
                    Iterable candidates = getFragmentList();
                    Collection matches = new ArrayList();
                    Iterator filterIterator = candidates.iterator();
                    while (filterIterator.hasNext()) {
                        Object element = filterIterator.next();
                        if (((Fragment) element) instanceof AvailableBookingsFragment) {
                            matches.add(element);
                        }
                    }
                    Iterable matchList = (List) matches;
                    Iterator singleIterator = matchList.iterator();
                    if (singleIterator.hasNext()) {
                        Object match = singleIterator.next();
                        if (!singleIterator.hasNext()) {
                            fragment = (Fragment) match;
                        } else {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                } else {
                    // Unlike the other cases, the bookings fragment ignores the item's title and
                    // uses the defaults for both factory arguments.
                    fragment = AvailableBookingsFragment.Companion.newInstance$default(AvailableBookingsFragment.Companion, false, null, 3, null);
                }
                return fragment;
            }
            case MEMBERSHIP: {
                List fragments = getFragmentList();
                boolean found = false;
                if (!(fragments instanceof Collection) || !fragments.isEmpty()) {
                    Iterator anyIterator = fragments.iterator();
                    while (true) {
                        if (anyIterator.hasNext()) {
                            if (((Fragment) anyIterator.next()) instanceof MembershipQrFragment) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (found) {
                    Iterable candidates = getFragmentList();
                    Collection matches = new ArrayList();
                    Iterator filterIterator = candidates.iterator();
                    while (filterIterator.hasNext()) {
                        Object element = filterIterator.next();
                        if (((Fragment) element) instanceof MembershipQrFragment) {
                            matches.add(element);
                        }
                    }
                    Iterable matchList = (List) matches;
                    Iterator singleIterator = matchList.iterator();
                    if (singleIterator.hasNext()) {
                        Object match = singleIterator.next();
                        if (!singleIterator.hasNext()) {
                            fragment = (Fragment) match;
                        } else {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                } else {
                    fragment = MembershipQrFragment.Companion.newInstance(item.getTitle());
                }
                return fragment;
            }
            case SETTINGS: {
                List fragments = getFragmentList();
                boolean found = false;
                if (!(fragments instanceof Collection) || !fragments.isEmpty()) {
                    Iterator anyIterator = fragments.iterator();
                    while (true) {
                        if (anyIterator.hasNext()) {
                            if (((Fragment) anyIterator.next()) instanceof MemberSettingsFragment) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (found) {
                    Iterable candidates = getFragmentList();
                    Collection matches = new ArrayList();
                    Iterator filterIterator = candidates.iterator();
                    while (filterIterator.hasNext()) {
                        Object element = filterIterator.next();
                        if (((Fragment) element) instanceof MemberSettingsFragment) {
                            matches.add(element);
                        }
                    }
                    Iterable matchList = (List) matches;
                    Iterator singleIterator = matchList.iterator();
                    if (singleIterator.hasNext()) {
                        Object match = singleIterator.next();
                        if (!singleIterator.hasNext()) {
                            fragment = (Fragment) match;
                        } else {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                } else {
                    fragment = MemberSettingsFragment.Companion.newInstance(item.getTitle());
                }
                return fragment;
            }
            case CLUBS: {
                List fragments = getFragmentList();
                boolean found = false;
                if (!(fragments instanceof Collection) || !fragments.isEmpty()) {
                    Iterator anyIterator = fragments.iterator();
                    while (true) {
                        if (anyIterator.hasNext()) {
                            if (((Fragment) anyIterator.next()) instanceof CentersFragment) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (found) {
                    Iterable candidates = getFragmentList();
                    Collection matches = new ArrayList();
                    Iterator filterIterator = candidates.iterator();
                    while (filterIterator.hasNext()) {
                        Object element = filterIterator.next();
                        if (((Fragment) element) instanceof CentersFragment) {
                            matches.add(element);
                        }
                    }
                    Iterable matchList = (List) matches;
                    Iterator singleIterator = matchList.iterator();
                    if (singleIterator.hasNext()) {
                        Object match = singleIterator.next();
                        if (!singleIterator.hasNext()) {
                            fragment = (Fragment) match;
                        } else {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                } else {
                    // The centers fragment is created with false as its second argument, while the
                    // title comes from the item.
                    fragment = CentersFragment.Companion.newInstance(item.getTitle(), false);
                }
                return fragment;
            }
            case VENDING_MACHINES: {
                List fragments = getFragmentList();
                boolean found = false;
                if (!(fragments instanceof Collection) || !fragments.isEmpty()) {
                    Iterator anyIterator = fragments.iterator();
                    while (true) {
                        if (anyIterator.hasNext()) {
                            if (((Fragment) anyIterator.next()) instanceof VendingMachinesFragment) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (found) {
                    Iterable candidates = getFragmentList();
                    Collection matches = new ArrayList();
                    Iterator filterIterator = candidates.iterator();
                    while (filterIterator.hasNext()) {
                        Object element = filterIterator.next();
                        if (((Fragment) element) instanceof VendingMachinesFragment) {
                            matches.add(element);
                        }
                    }
                    Iterable matchList = (List) matches;
                    Iterator singleIterator = matchList.iterator();
                    if (singleIterator.hasNext()) {
                        Object match = singleIterator.next();
                        if (!singleIterator.hasNext()) {
                            fragment = (Fragment) match;
                        } else {
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                } else {
                    fragment = VendingMachinesFragment.Companion.newInstance(item.getTitle());
                }
                return fragment;
            }
            // Web fragments are matched by class and by a URL argument equal to the item's detail,
            // so several can coexist, one per URL. Example: with web fragments for URLs A and B in
            // the list, an item whose detail is B returns the B fragment, and detail C creates a
            // new one.
            case CUSTOM: {
                List fragments = getFragmentList();
                boolean found = false;
                if (!(fragments instanceof Collection) || !fragments.isEmpty()) {
                    Iterator anyIterator = fragments.iterator();
                    while (true) {
                        if (anyIterator.hasNext()) {
                            Object candidate = anyIterator.next();
                            if ((candidate instanceof CustomWebFragment) && Intrinsics.areEqual(((CustomWebFragment) candidate).getUrlArgument(), item.getDetail())) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (found) {
                    Iterable candidates = getFragmentList();
                    Collection matches = new ArrayList();
                    Iterator filterIterator = candidates.iterator();
                    while (filterIterator.hasNext()) {
                        Object element = filterIterator.next();
                        if (((Fragment) element) instanceof CustomWebFragment) {
                            matches.add(element);
                        }
                    }
                    // The filter narrows by class first and then by URL; together these are the
                    // same two conditions the found scan used.
                    List webFragments = (List) matches;
                    Collection urlMatches = new ArrayList();
                    for (Object element : webFragments) {
                        CustomWebFragment webFragment = (CustomWebFragment) element;
                        if (Intrinsics.areEqual(webFragment.getUrlArgument(), item.getDetail())) {
                            urlMatches.add(element);
                        }
                    }
                    Iterable matchList = (List) urlMatches;
                    Iterator singleIterator = matchList.iterator();
                    if (singleIterator.hasNext()) {
                        Object match = singleIterator.next();
                        if (!singleIterator.hasNext()) {
                            fragment = (Fragment) match;
                        } else {
                            // Two web fragments holding the same URL make this case throw.
                            throw new IllegalArgumentException("Collection contains more than one matching element.");
                        }
                    } else {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                } else {
                    // Logged at error level every time a new custom fragment is built, not only on
                    // failure.
                    Timber.e("FeatureType.Custom");
                    // The new web fragment receives the item's title, its detail as the URL, false
                    // and the item's feature.
                    fragment = CustomWebFragment.Factory.newInstance(item.getTitle(), item.getDetail(), false, item.getFeature());
                }
                return fragment;
            }
            // Returning null makes onItemClick show the generic error snackbar.
            default:
                return null;
        }
    }

    @Override
    public boolean isBackStackOpen() {
        // Reports whether the drawer is open on the same edge handleHomeUp opens, so the parent
        // can treat an open drawer as something to close first.
        return ((DrawerLayout) _$_findCachedViewById(com.dorviren.freshfitness.R.id.drawerLayout)).isDrawerOpen(8388611);
    }

    @Override
    public void handleHomeUp() {
        ((DrawerLayout) _$_findCachedViewById(com.dorviren.freshfitness.R.id.drawerLayout)).openDrawer(8388611);
    }

    private final ConfigurationViewModel getViewModel() {
        // The first call creates the view model through the lazy holder.
        return (ConfigurationViewModel) this.viewModel.getValue();
    }

    /**
     * Looks up a view once and then serves it from the map for the rest of the activity's life. A
     * null result is stored too, but get then returns null and the lookup runs again, so missing
     * views are retried on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        // The parent uses this layout id; every view id looked up in this class is expected to
        // exist in it.
        return com.dorviren.freshfitness.R.layout.activity_main;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent newIntent(Context context) {
            // Builds an explicit intent for this activity; the caller is responsible for starting
            // it.
            Intent intent = new Intent(context, MemberMainActivity.class);
            // CLEAR_TASK | CLEAR_TOP | SINGLE_TOP
            intent.setFlags(604012544);
            return intent;
        }
    }
}
