/*
 * Startup screen logic shared by subclasses, which supply the views, the configuration LiveData
 * and the navigation and reload actions. On start it checks the stored domain and the cached
 * configuration, then observes the configuration and the user. A loaded configuration is saved and
 * its colors are loaded. The session state then decides between fetching the user, going home or
 * going to login. A fetched user is stored in the session before going home. Failures either show
 * the retry button or fall back to the cached configuration and to login.
 */
package dk.brarono.dorviren.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;

import com.dorviren.freshfitness.R;

import dk.dorviren.data.remote.RemoteApiClient;
import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.entities.User;
import dk.dorviren.entities.config.Configuration;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.NetworkChecker;
import dk.brarono.dorviren.theme.SessionManager;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.theme.ThemeColors;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.viewmodel.UserProfileViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;

/**
 * Displays a loader.
 */
public abstract class SplashActivity2 extends AppCompatActivity {

    /**
     * Created on first access, once the activity exists to scope the ViewModelProvider. Later
     * reads return the same instance.
     */
    private final Lazy<UserProfileViewModel> viewModel = LazyKt.lazy(new Function0<UserProfileViewModel>() {
        @Override
        public final UserProfileViewModel invoke() {
            ViewModel userViewModel = new ViewModelProvider(SplashActivity2.this).get(UserProfileViewModel.class);
            return (UserProfileViewModel) userViewModel;
        }
    });

    /**
     * Keeps the two observers from being registered again when onStart runs more than once. It is
     * set true after the first registration and never reset.
     */
    private boolean observersAttached;

    public abstract View getRetryButton();

    public abstract ProgressBar getProgressBar();

    public abstract LiveData<Resource<Configuration>> getConfigurationData();

    public abstract void navigateToLogin();

    public abstract void navigateToHome();

    /**
     * Called by the retry button, once after the observers are first attached, and on each later
     * onStart that has a stored domain.
     */
    public abstract void retryLoad();

    private boolean hasSavedToken() {
        return SessionManager.INSTANCE.getAuthHeader() != null;
    }

    private boolean hasCachedCenter() {
        return AppPreferences.Companion.getInstance().getConfiguration() != null;
    }

    /**
     * Loads the user, not the configuration. The result reaches the observer registered in
     * observeUser.
     */
    private void requestConfig() {
        getViewModel().loadUser(false);
    }

    private void observeConfiguration() {
        getConfigurationData().observe(this, new Observer<Resource<Configuration>>() {
            @Override
            public final void onChanged(Resource<Configuration> resource) {
                // LOADING hides retry with INVISIBLE rather than GONE, so the layout keeps its
                // space.
                switch (resource.getStatus()) {
                    case LOADING:
                        getProgressBar().setVisibility(View.VISIBLE);
                        getRetryButton().setVisibility(View.INVISIBLE);
                        break;
                    case SUCCESS:
                        Timber.d("load config success");
                        Configuration configuration = resource.getData();
                        // A SUCCESS carrying null data is ignored, so nothing is saved and no
                        // routing happens.
                        if (configuration != null) {
                            // Saved first, so the cached-configuration checks in handleUser and in
                            // the ERROR branch find it later.
                            AppPreferences.Companion.getInstance().saveConfiguration(configuration);
                            ThemeColors.instance.loadColors(SplashActivity2.this.getApplicationContext());
                            routeByAuthState();
                        }
                        break;
                    case ERROR:
                        Timber.d("load config failure");
                        getProgressBar().setVisibility(View.INVISIBLE);
                        getRetryButton().setVisibility(View.VISIBLE);
                        NetworkChecker networkChecker = NetworkChecker.INSTANCE;
                        Context applicationContext = getApplicationContext();
                        // Without a network, a snackbar explains the problem and only retry
                        // remains. With a network, a configuration saved earlier lets routing
                        // continue on that copy. Otherwise only the retry button is left.
                        if (!networkChecker.isNetworkAvailable(applicationContext)) {
                            SnackbarHelper.instance.showSnackbar(SplashActivity2.this, getProgressBar(), getResources().getString(R.string.error_message_no_connectivity), 0);
                            break;
                        }
                        if (AppPreferences.Companion.getInstance().getConfiguration() != null) {
                            routeByAuthState();
                            break;
                        }
                        break;
                }
            }
        });
        retryLoad();
    }

    private void observeUser() {
        getViewModel().getUser().observe(this, new Observer<Resource<User>>() {
            @Override
            public final void onChanged(Resource<User> resource) {
                switch (resource.getStatus()) {
                    case LOADING:
                        getProgressBar().setVisibility(View.VISIBLE);
                        break;
                    case SUCCESS:
                        handleUser(resource);
                        break;
                    case ERROR:
                        // ERROR shows the error, then takes the same path as a missing user.
                        // Having no break is harmless, since this is the last case.
                        SnackbarHelper.showError$default(SnackbarHelper.instance, SplashActivity2.this, getProgressBar(), resource.getError(), null, 8, null);
                        handleUser(null);
                }
            }
        });
    }

    private void handleUser(Resource<User> resource) {
        // Any non-null resource counts as success here. Its getData() result, even if null, goes
        // to setUser unchecked.
        if (resource != null) {
            // save the user locally.
            SessionManager.INSTANCE.setUser(resource.getData());

            navigateToHome();
        } else {
            Toast.makeText(this, "User was not loaded", Toast.LENGTH_LONG).show();
            // route to login if there is a cached configuration
            if (AppPreferences.Companion.getInstance().getConfiguration() != null) {
                SessionManager.INSTANCE.logout();
                navigateToLogin();
            } else {
                // With no configuration to fall back on, the user can only retry.
                getProgressBar().setVisibility(View.INVISIBLE);
                getRetryButton().setVisibility(View.VISIBLE);
            }
        }
    }

    private void routeByAuthState() {
        // A pending login takes priority even when a user is already stored. The stored auth
        // header is set on RemoteApiClient before the user request is made. Example: with no
        // pending login and no stored user, this goes to login.
        if (SessionManager.INSTANCE.isPendingLogin()) {
            // request user using the stored auth header
            RemoteApiClient.INSTANCE.setBasicAuthentication(SessionManager.INSTANCE.getAuthHeader());
            requestConfig();
        } else if (SessionManager.INSTANCE.getUser() != null) {
            navigateToHome();
        } else {
            navigateToLogin();
        }
    }

    private void applyBrandColors() {
        // set the "retry" button color
        Drawable drawable = getResources().getDrawable(R.drawable.button_rounded_corners_second_color_background, null);
        // The tint is applied to the drawable before it becomes the retry button's background.
        DrawableCompat.setTint(drawable, AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, getBaseContext()));
        getRetryButton().setBackground(drawable);
        // set the progress bar color
        DrawableCompat.setTint(getProgressBar().getIndeterminateDrawable(), AppPreferences.Companion.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, this));
    }

    private UserProfileViewModel getViewModel() {
        return (UserProfileViewModel) this.viewModel.getValue();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("navFrag. onStart()");

        // true ^ x negates x, so this block runs only when a domain is stored. An empty domain
        // skips everything and goes straight to login.
        if (true ^ (AppPreferences.Companion.getInstance().getDomain().length() == 0)) {
            Timber.d("Domain: " + AppPreferences.Companion.getInstance().getDomain());
            // A cached configuration without a saved auth header sends the user to sign in, and no
            // configuration is loaded.
            if (hasCachedCenter() && !hasSavedToken()) {
                navigateToLogin();
                return;
            }

            applyBrandColors();
            getRetryButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    retryLoad();
                }
            });
            // The user observer is registered before the configuration observer.
            // observeConfiguration starts the load, and routing may then call loadUser, whose
            // result needs the user observer already in place. Later starts only reload, because
            // observers registered with this activity's lifecycle stay attached.
            if (!observersAttached) {
                observeUser();
                observeConfiguration();
                observersAttached = true;
            } else {
                retryLoad();
            }
            return;
        }

        navigateToLogin();
    }
}
