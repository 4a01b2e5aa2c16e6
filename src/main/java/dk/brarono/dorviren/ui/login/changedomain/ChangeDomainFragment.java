/*
 * Lets the user choose the server domain and an optional scope value, then switches the app over
 * to them. onViewCreated loads the stored domain and scope into domainText and scopeText, fills
 * the two inputs and attaches watchers that keep those fields in step with typing. Demo buttons
 * overwrite the domain through setDomain. The save menu action runs saveDomain, which checks the
 * domain is a web URL and, if so, saves both values, logs the session out, drops the cached API
 * clients and returns to the parent activity. Views are found through a per-fragment id cache that
 * is emptied when the view is destroyed.
 */
package dk.brarono.dorviren.ui.login.changedomain;

import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorviren.firebase.Analytics;
import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import dk.dorviren.data.remote.ApiService;
import dk.dorviren.data.remote.UserApi;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.requests.ApiClient;
import dk.brarono.dorviren.requests.URLUtils;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.KeyboardHelper;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.theme.SimpleTextWatcher;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.theme.colors.ColorKey;
import logging.debug.DebugLog;

import java.util.HashMap;

public final class ChangeDomainFragment extends NavigationFragment {
    private final Screen analyticsScreen;
    private HashMap _$_findViewCache;
    /**
     * True while setDomain writes into the domain input, so the text watcher skips that change and
     * leaves domainText to setDomain.
     */
    private boolean isUpdatingDomain;
    /**
     * Current domain and scope as typed. These fields, not the inputs, are what saveDomain checks
     * and saves; both start empty and are filled from preferences in onViewCreated.
     */
    private String domainText;
    private String scopeText;

    public ChangeDomainFragment() {
        super();
        this.analyticsScreen = Screen.CHANGE_DOMAIN;
        this.domainText = "";
        this.scopeText = "";
    }

    /**
     * Each input gets its text before its watcher is attached, so the starting values do not pass
     * through the watchers; after that every edit is copied into domainText or scopeText.
     */
    private final void bindInputs() {
        ((MaterialEditText) _$_findCachedViewById(ViewIds.inputDomain)).setText(this.domainText);
        ((MaterialEditText) _$_findCachedViewById(ViewIds.inputDomain)).requestFocus();
        ((MaterialEditText) _$_findCachedViewById(ViewIds.inputDomain)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            protected void onTextChangedValue(String text, boolean flag) {
                // Ignore changes made programmatically by setDomain()
                if (isUpdatingDomain) {
                    return;
                }
                isUpdatingDomain = true;
                domainText = String.valueOf(text);
                isUpdatingDomain = false;
            }
        });
        ((MaterialEditText) _$_findCachedViewById(ViewIds.inputScope)).setText(this.scopeText);
        ((MaterialEditText) _$_findCachedViewById(ViewIds.inputScope)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            protected void onTextChangedValue(String text, boolean flag) {
                scopeText = String.valueOf(text);
            }
        });
    }

    /**
     * Gives both inputs the secondary brand color from AppPreferences, used as their text color
     * and as their primary color.
     */
    private final void applyBrandColors() {
        ((MaterialEditText) this._$_findCachedViewById(ViewIds.inputDomain))
                .setTextColor(AppPreferences.Companion.requireInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, this.getContext()));
        ((MaterialEditText) this._$_findCachedViewById(ViewIds.inputScope))
                .setTextColor(AppPreferences.Companion.requireInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, this.getContext()));
        ((MaterialEditText) this._$_findCachedViewById(ViewIds.inputDomain))
                .setPrimaryColor(AppPreferences.Companion.requireInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, this.getContext()));
        ((MaterialEditText) this._$_findCachedViewById(ViewIds.inputScope))
                .setPrimaryColor(AppPreferences.Companion.requireInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, this.getContext()));
    }

    /**
     * Reads the saved domain into domainText; an empty stored value is replaced by a fixed
     * default, so the input never starts blank.
     */
    private final void loadDomain() {
        AppPreferences.Companion preferences = AppPreferences.Companion;
        Context context = this.requireContext();
        String domain = preferences.initialize(context).getDomain();
        this.domainText = domain;
        if ("".equals(this.domainText)) {
            this.domainText = "primary.example";
        }

    }

    /**
     * Reads the saved scope into scopeText; an empty stored value leaves the scope empty.
     */
    private final void loadScope() {
        AppPreferences.Companion preferences = AppPreferences.Companion;
        Context context = this.requireContext();
        String maxScope = preferences.initialize(context).getMaxScope();
        this.scopeText = maxScope;
        if ("".equals(this.scopeText)) {
            this.scopeText = "";
        }

    }

    /**
     * The keyboard is hidden and the analytics event is sent before the check, so both happen even
     * when the domain is rejected.
     */
    private final void saveDomain() {
        KeyboardHelper.INSTANCE.hideKeyboard(this.requireActivity());
        Analytics.trackEvent$default(Analytics.instance, "domain_changed", null, 2, null);
        // The whole string must match Patterns.WEB_URL, not merely contain a URL:
        // "gym.example.com" passes, while "gym example" fails and shows an input error on the
        // domain field.
        if (Patterns.WEB_URL.matcher(this.domainText).matches()) {
            AppPreferences.Companion preferences = AppPreferences.Companion;
            Context context = this.requireContext();
            preferences.initialize(context).setDomain(this.domainText);
            preferences = AppPreferences.Companion;
            context = this.requireContext();
            preferences.initialize(context).setMaxScope(this.scopeText);
            // Domain and scope are saved to preferences first. Then URLUtils, the session and the
            // cached ApiClient, UserApi and ApiService instances are reset in turn, and only after
            // that does the fragment leave for the parent activity.
            URLUtils.INSTANCE.setDomain(this.domainText);
            SessionManager.INSTANCE.logout();
            // The old client's cache is cleared before the singleton is dropped and a new one is
            // fetched. getInstance can return null, and then the cache clear or setScope is
            // skipped.
            ApiClient apiClient = ApiClient.Companion.getInstance();
            if (apiClient != null) {
                apiClient.clearCache();
            }

            ApiClient.Companion.clearInstance();
            apiClient = ApiClient.Companion.getInstance();
            if (apiClient != null) {
                apiClient.setScope();
            }

            UserApi.UserApiHolder.INSTANCE.clearInstance();
            ApiService.ApiHolder.INSTANCE.clearInstance();
            this.openParentActivity();
        } else {
            SnackbarHelper snackbarHelper = SnackbarHelper.instance;
            Context context = this.requireContext();
            // The error is anchored to the domain input; the remaining arguments take their
            // defaults.
            MaterialEditText inputDomain = (MaterialEditText) this._$_findCachedViewById(ViewIds.inputDomain);
            SnackbarHelper.showInputError$default(snackbarHelper, context, inputDomain, null, 0, 4, null);
        }

    }

    /**
     * Sets the input and domainText together. isUpdatingDomain is raised around setText so the
     * watcher ignores this change made in code.
     */
    private final void setDomain(String domain) {
        this.isUpdatingDomain = true;
        ((MaterialEditText) this._$_findCachedViewById(ViewIds.inputDomain)).setText(domain);
        this.domainText = domain;
        this.isUpdatingDomain = false;
    }

    /**
     * One flag sets the visibility of all three demo buttons. The first button uses its own label
     * as the domain, and the other two set fixed domains.
     */
    private final void setupDemoEndpoints() {
        // Demo endpoints are only offered in the "full" build
        boolean isFullEndpoint = "brandapp".equals("full");
        TextView button = (TextView) this._$_findCachedViewById(ViewIds.demoEndpointButton);
        button.setVisibility(isFullEndpoint ? View.VISIBLE : View.GONE);
        ((TextView) this._$_findCachedViewById(ViewIds.demoEndpointButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TextView demoButton = (TextView) _$_findCachedViewById(ViewIds.demoEndpointButton);
                setDomain(demoButton.getText().toString());
            }
        });
        button = (TextView) this._$_findCachedViewById(ViewIds.demoTestEndpointButton);
        button.setVisibility(isFullEndpoint ? View.VISIBLE : View.GONE);
        ((TextView) this._$_findCachedViewById(ViewIds.demoTestEndpointButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setDomain("demo-test.example");
            }
        });
        button = (TextView) this._$_findCachedViewById(ViewIds.lokeEndpointButton);
        button.setVisibility(isFullEndpoint ? View.VISIBLE : View.GONE);
        ((TextView) this._$_findCachedViewById(ViewIds.lokeEndpointButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setDomain("weekly.example");
            }
        });
    }

    /**
     * Returns the view for id, looking it up under getView() once and caching it by id. Before the
     * view exists or after it is gone, getView() is null, and null is returned without caching. A
     * lookup that finds nothing is stored as null, and because null counts as a miss it is looked
     * up again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public Screen getAnalytics() {
        return this.analyticsScreen;
    }

    @Override
    public Toolbar getToolbar() {
        // The toolbar comes from this fragment's own layout through the view cache.
        return (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_domain_change, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log("navFrag. onCreateView()");
        return inflater.inflate(R.layout.fragment_change_domain, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the save action is handled here, and returning true marks the click as consumed;
        // every other item goes to NavigationFragment.
        if (item.getItemId() == R.id.action_save) {
            this.saveDomain();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.showBackButton();
        this.applyBrandColors();
        this.setToolbarTitle(this.getString(R.string.actionbar_change_domain));
        // Loading must run before bindInputs, which copies domainText and scopeText into the
        // inputs.
        this.loadDomain();
        this.loadScope();
        this.bindInputs();
        this.setupDemoEndpoints();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache, so lookups after the view is recreated find the new views and
        // not the destroyed ones.
        this.clearCachedViews();
    }

    @Override
    public void clearCachedViews() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
