/*
 * Shows the forgot-password screen: a username field and a reset button that send the entered
 * value to ForgotPasswordViewModel. The fragment observes the view model's resource for the life
 * of its view. LOADING disables the button and shows a progress bar; SUCCESS restores the button,
 * shows an alert and notifies callbacks to go back; ERROR restores the button and shows a
 * snackbar. onViewCreated tints the icon and button, starts observing, wires the click and loads a
 * branded background image when one is set. Views are found through a per-fragment id cache that
 * is cleared in onDestroyView.
 */
package dk.brarono.dorviren.ui.login.forgotpassword;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorviren.firebase.Screen;
import com.dorviren.freshfitness.R;

import app.branding.ImageType;
import dk.dorviren.data.remote.resource.Resource;
import dk.dorviren.data.remote.resource.ResourceStatus;
import dk.dorviren.entities.ForgotPasswordParameter;
import dk.dorviren.entities.ForgotPasswordResponse;
import dk.brarono.dorviren.ViewIds;
import dk.brarono.dorviren.fragments.NavigationFragment;
import dk.brarono.dorviren.theme.AppPreferences;
import dk.brarono.dorviren.theme.ErrorReporter;
import dk.brarono.dorviren.theme.SnackbarHelper;
import dk.brarono.dorviren.theme.colors.ColorKey;
import dk.brarono.dorviren.viewmodel.ForgotPasswordViewModel;
import logging.debug.DebugLog;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ForgotPasswordFragment extends NavigationFragment {
    private HashMap _$_findViewCache;
    private final Screen analyticsScreen = Screen.FORGOT_PASSWORD;
    /**
     * Created on first getViewModel() call. The false flag scopes it to this fragment, so each
     * opening of the screen starts without the last reset's result.
     */
    private final Lazy viewModel = LazyKt.lazy(new ForgotPasswordViewModelInitializer(this, false));

    /**
     * Disabling the button blocks further submits while the request runs, and clearing its text
     * leaves the progress bar as the only sign of activity.
     */
    private final void applyLoadingState() {
        ProgressBar progressBar = (ProgressBar) this._$_findCachedViewById(ViewIds.forgotBtnProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        TextView button = (TextView) this._$_findCachedViewById(ViewIds.forgotBtn);
        button.setEnabled(false);
        TextView buttonText = (TextView) this._$_findCachedViewById(ViewIds.forgotBtn);
        buttonText.setText("");
    }

    /**
     * Tints the email icon with the destructive brand color and the button background with the
     * secondary brand color; each drawable is tinted before it is set on its view.
     */
    private final void applyTheme() {
        Drawable emailIcon = this.getResources().getDrawable(R.drawable.login_email_icon, null);
        DrawableCompat.setTint(emailIcon, AppPreferences.Companion.requireInstance().getColor(ColorKey.BRAND_COLOR_DESTRUCTIVE, this.getContext()));
        ((AppCompatEditText) this._$_findCachedViewById(ViewIds.forgotEditUsername)).setCompoundDrawablesRelativeWithIntrinsicBounds(emailIcon, null, null, null);
        Drawable buttonBackground = this.getResources().getDrawable(R.drawable.button_rounded_corners_second_color_background, null);
        DrawableCompat.setTint(buttonBackground, AppPreferences.Companion.requireInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, this.getContext()));
        FrameLayout buttonLayout = (FrameLayout) this._$_findCachedViewById(ViewIds.fl_button_fragment_forgot);
        buttonLayout.setBackground(buttonBackground);
    }

    private final ForgotPasswordViewModel getViewModel() {
        return (ForgotPasswordViewModel) this.viewModel.getValue();
    }

    private final void observeResetResult(View view) {
        // Observing with the view lifecycle owner ties the observer to the view, so it is removed
        // when the view is destroyed and added again when the view is recreated. view is the
        // screen root and anchors the error snackbar.
        this.getViewModel().getForgotPasswordResource().observe(this.getViewLifecycleOwner(), new Observer<Resource<ForgotPasswordResponse>>() {
            @Override
            public final void onChanged(Resource<ForgotPasswordResponse> resource) {
                ResourceStatus status = resource.getStatus();
                switch (status) {
                    case SUCCESS:
                        // SUCCESS and ERROR both restore the button first, so it works again
                        // whether or not the reset went through.
                        ForgotPasswordFragment.this.resetButtonState();
                        ErrorReporter.INSTANCE.showAlert(ForgotPasswordFragment.this.requireContext(), R.string.alert_message_password_reset, true);
                        ForgotPasswordFragment.this.notifyCallbacksBack();
                        break;
                    case ERROR:
                        ForgotPasswordFragment.this.resetButtonState();
                        SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                        Context context = ForgotPasswordFragment.this.requireContext();
                        // The snackbar shows the error and message carried by the resource.
                        SnackbarHelper.showError$default(snackbarHelper, context, view, resource.getError(), resource.getMessage(), 0, null);
                        break;
                    case LOADING:
                        ForgotPasswordFragment.this.applyLoadingState();
                        break;
                    // Any other status leaves the screen as it is.
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Undoes applyLoadingState: hides the progress bar, enables the button again and puts back its
     * label from resources.
     */
    private final void resetButtonState() {
        ProgressBar progressBar = (ProgressBar) this._$_findCachedViewById(ViewIds.forgotBtnProgressBar);
        progressBar.setVisibility(View.GONE);
        TextView button = (TextView) this._$_findCachedViewById(ViewIds.forgotBtn);
        button.setEnabled(true);
        TextView buttonText = (TextView) this._$_findCachedViewById(ViewIds.forgotBtn);
        buttonText.setText(this.getString(R.string.forgot_password_button_reset));
    }

    private final void submitReset(View view) {
        AppCompatEditText usernameInput = (AppCompatEditText) this._$_findCachedViewById(ViewIds.forgotEditUsername);
        String userEmail = String.valueOf(usernameInput.getText());
        if (userEmail.length() > 0) {
            this.getViewModel().submitForgotPassword(new ForgotPasswordParameter(userEmail));
        } else {
            SnackbarHelper snackbarHelper = SnackbarHelper.instance;
            Context context = this.requireContext();
            SnackbarHelper.showInputError$default(snackbarHelper, context, view, this.getString(R.string.forgot_password_placeholder_email), 0, 8, null);
        }

    }

    /**
     * Same cache as in the other login fragments: views are looked up once under getView() and
     * cached by id. When there is no view, null is returned and nothing is cached.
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
        // This screen has no toolbar, so null is returned.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.log("navFrag. onCreateView()");
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.applyTheme();
        this.observeResetResult(view);
        ((TextView) this._$_findCachedViewById(ViewIds.forgotBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The root view from onViewCreated is passed in, not the clicked view, so input
                // errors are anchored to the whole screen.
                ForgotPasswordFragment.this.submitReset(view);
            }
        });
        // Nothing is loaded when no background URL is set. Otherwise Glide caches the image on
        // disk with DiskCacheStrategy.ALL, and requireNonNull throws if the fragment has no
        // context at this point.
        String imageUrl = AppPreferences.Companion.requireInstance().getImageUrl(ImageType.IMAGE_BACKGROUND, this.getContext());
        if (imageUrl != null) {
            Context context = this.getContext();
            Objects.requireNonNull(context);
            Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) this._$_findCachedViewById(ViewIds.forgot_psw_bg));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from the destroyed layout from being returned after the
        // view is recreated.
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
