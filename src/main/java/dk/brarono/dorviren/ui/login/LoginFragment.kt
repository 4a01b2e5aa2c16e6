/*
 * Drives a login screen where the login button is enabled only while the username is non-empty and
 * the password has at least six characters. Tapping the button starts a fixed chain: show the
 * loader, trim the username, load the configuration, save it, send the login request, store the
 * login response, then open the member screen and finish the host activity. A failed configuration
 * load or a failed login takes one shared path: restore the button, stop the loader, re-run view
 * setup and show a snackbar. The fragment keeps each error resource it has shown, so the same
 * error object delivered again does not produce a second snackbar.
 */
package dk.brarono.dorviren.ui.login

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.branding.ImageType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorviren.firebase.Analytics
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceStatus
import dk.dorviren.entities.LoginParameter
import dk.dorviren.entities.MemberLoginResponse
import dk.dorviren.entities.ServerError
import dk.dorviren.entities.config.Configuration
import dk.brarono.dorviren.activities.main.MemberMainActivity
import dk.brarono.dorviren.activities.main.WebViewActivity
import dk.brarono.dorviren.databinding.LoginBinding
import dk.brarono.dorviren.fragments.NavigationFragment
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.SessionManager
import dk.brarono.dorviren.theme.SnackbarHelper
import dk.brarono.dorviren.theme.KeyboardHelper
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.viewmodel.ConfigurationViewModel
import dk.brarono.dorviren.viewmodel.LoginViewModel
import dk.brarono.dorviren.ui.centers.CentersActivity
import dk.brarono.dorviren.ui.login.changedomain.ChangeDomainFragment
import dk.brarono.dorviren.ui.login.forgotpassword.ForgotPasswordFragment
import timber.log.Timber

/**
 * The two view models are requested with this fragment as owner, so their results outlive a
 * recreated view while the binding is created fresh in onCreateView.
 */
internal class LoginFragment : NavigationFragment() {

    private lateinit var viewLoginBinding: LoginBinding
    private var loaderAnimation: AnimationDrawable? = null
    /**
     * Compared by reference, not by content, so a new error object with the same code is still
     * shown.
     */
    private var shownConfigurationError: Resource<*>? = null
    private var shownLoginError: Resource<*>? = null
    override fun getAnalytics(): Screen =
        Screen.LOGIN

    override fun getToolbar(): Toolbar? = null

    private val configurationViewModel: ConfigurationViewModel by lazy {
        ViewModelProvider(this)[ConfigurationViewModel::class.java]
    }
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * The view is only the snackbar anchor; LOADING and other states are ignored here because the
     * loader is started by the click handler.
     */
    private fun observeConfiguration(view: View) {
        configurationViewModel.configuration.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> onConfigurationLoaded(resource)
                // An observer that attaches to the LiveData receives its current value, so without
                // this check an old error would reappear whenever the view is recreated.
                ResourceStatus.ERROR -> if (resource !== shownConfigurationError) {
                    shownConfigurationError = resource
                    showLoginError(view, resource.error)
                }
                else -> Unit
            }
        }
    }

    private fun observeLogin(view: View) {
        loginViewModel.loginResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // The event is logged before handleLoginResult, which starts the next activity
                    // and finishes this one.
                    Analytics.instance.trackEvent("login", null)
                    handleLoginResult(resource)
                }
                ResourceStatus.ERROR -> if (resource !== shownLoginError) {
                    shownLoginError = resource
                    showLoginError(view, resource.error)
                }
                else -> Unit
            }
        }
    }

    private fun openRegistration() {
        notifyFragmentSelected(ChangeDomainFragment())
    }

    private fun openCenters() {
        startActivity(
            Intent(requireActivity(), CentersActivity::class.java),
        )
    }

    /**
     * Uses the configured forgot-password URL in a web view when it is non-empty; a missing
     * configuration, a null URL and an empty URL all fall back to the in-app
     * ForgotPasswordFragment.
     */
    private fun openForgotPassword() {
        if (AppPreferences.getInstance().configuration != null) {
            val config = AppPreferences.getInstance().configuration
            val forgottenPasswordUrl = config?.forgotPasswordUrl

            Timber.e("forgottenPasswordUrl: $forgottenPasswordUrl")
            if (!forgottenPasswordUrl.isNullOrEmpty()) {
                startActivity(
                    WebViewActivity.launcher.createIntent(requireContext(), forgottenPasswordUrl),
                )
            } else {
                notifyFragmentSelected(ForgotPasswordFragment())
            }
        } else {
            notifyFragmentSelected(ForgotPasswordFragment())
        }
    }

    /**
     * Hides the keyboard first so it does not cover the loader or a later snackbar; the login
     * request itself is sent only from onConfigurationLoaded.
     */
    private fun fetchConfiguration() {
        KeyboardHelper.hideKeyboard(requireActivity())
        configurationViewModel.loadConfiguration(false)
    }

    /**
     * Tints the password field icon with the destructive brand color and the login button
     * background with the secondary brand color, both read from AppPreferences.
     */
    @SuppressWarnings("UseCompatLoadingForDrawables")
    private fun applyThemeColors() {
        val passwordIcon =
            resources.getDrawable(
                R.drawable.login_password_icon,
                null,
            )
        DrawableCompat.setTint(
            passwordIcon,
            AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_DESTRUCTIVE, context),
        )
        viewLoginBinding.editPassword.setCompoundDrawablesRelativeWithIntrinsicBounds(passwordIcon, null, null, null)

        val loginButtonBackground =
            resources.getDrawable(
                R.drawable.button_rounded_corners_second_color_background,
                null,
            )
        DrawableCompat.setTint(
            loginButtonBackground,
            AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context),
        )
        viewLoginBinding.loginLayout.background = loginButtonBackground
    }

    /**
     * Initially creating values for the views
     */
    private fun setupViews() {
        // Runs before the watchers are attached, so the enabled state already matches any text in
        // the fields, which matters when showLoginError calls setupViews again.
        updateLoginButton()
        applyThemeColors()
        // A new watcher is created on every call, and the click listener set below removes the
        // watcher from that same call.
        val fieldWatcher: TextWatcher =
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateLoginButton()
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable) {}
            }

        viewLoginBinding.editUsername.addTextChangedListener(fieldWatcher)
        viewLoginBinding.editPassword.addTextChangedListener(fieldWatcher)
        // Each image is loaded only when AppPreferences returns a URL for it; otherwise the
        // layout's own background and logo stay in place.
        val background = AppPreferences.getInstance().getImageUrl(ImageType.IMAGE_BACKGROUND, context)
        if (background != null) {
            Timber.d("setting background of LoginView to: %s", background)
            Glide
                .with(context!!)
                .load(background)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewLoginBinding.loginBackground)
        }

        val logo = AppPreferences.getInstance().getImageUrl(ImageType.CUSTOMER_LOGO, context)
        if (logo != null) {
            Timber.d("setting background of LoginView to: %s", logo)
            Glide
                .with(context!!)
                .load(logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewLoginBinding.logo)
        }

        // setOnClickListener replaces any earlier listener, so repeated setupViews calls still
        // leave a single handler.
        viewLoginBinding.loginLayout.setOnClickListener {
            viewLoginBinding.btnLogin.visibility = View.GONE // hides the text
            showLoader()
            // The watchers are removed before setText so that trimming the username does not
            // re-run updateLoginButton while the request is in progress.
            viewLoginBinding.editUsername.removeTextChangedListener(fieldWatcher)
            viewLoginBinding.editPassword.removeTextChangedListener(fieldWatcher)
            // The trim drops leading and trailing characters at or below a space, e.g. "  user1\n"
            // becomes "user1", and this trimmed value is what onConfigurationLoaded sends.
            viewLoginBinding.editUsername.setText(
                viewLoginBinding.editUsername.editableText.toString().trim { it <= ' ' },
            )
            fetchConfiguration()
        }

        viewLoginBinding.notMemberText.setOnClickListener {
            openCenters()
        }

        viewLoginBinding.forgottenPasswordText.setOnClickListener {
            openForgotPassword()
        }
    }

    @SuppressWarnings("UseCompatLoadingForDrawables")
    private fun showLoader() {
        viewLoginBinding.loader.setBackgroundResource(R.drawable.loader_animation)
        // The cast assumes loader_animation inflates to an AnimationDrawable; the instance is kept
        // so hideLoader can stop it.
        loaderAnimation = viewLoginBinding.loader.background as AnimationDrawable
        loaderAnimation!!.start()
        viewLoginBinding.loader.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        // If showLoader was never called, nothing is stopped and the loader's visibility stays
        // unchanged.
        loaderAnimation?.let {
            it.stop()
            viewLoginBinding.loader.visibility = View.GONE
        }
    }

    /**
     * Example: username "a" with password "12345" leaves the button disabled; changing the
     * password to "123456" enables it, and an empty username disables it regardless of the
     * password.
     */
    private fun updateLoginButton() {
        val usernameNotEmpty = !TextUtils.isEmpty(viewLoginBinding.editUsername.text)
        val passwordLength = 6
        val password =
            !TextUtils.isEmpty(viewLoginBinding.editPassword.text) && viewLoginBinding.editPassword.text.length >= passwordLength
        val ready = (usernameNotEmpty && password)
        viewLoginBinding.loginLayout.isEnabled = ready
    }

    /**
     * When the resource carries no data, nothing is saved and no login is sent; a session that
     * already has a user also skips the login call.
     */
    private fun onConfigurationLoaded(resource: Resource<Configuration>) {
        resource.data?.let { config ->
            AppPreferences.initialize(requireContext()).saveConfiguration(config)

            if (!SessionManager.hasUser()) {
                loginViewModel.login(
                    LoginParameter(
                        viewLoginBinding.editUsername.text.toString(),
                        viewLoginBinding.editPassword.text.toString(),
                    ),
                )
            }
        }
    }

    /**
     * Resets the UI before the message: the button text becomes visible, the loader stops and
     * setupViews re-attaches the watchers that the click handler removed.
     */
    private fun showLoginError(view: View, error: ServerError?) {
        viewLoginBinding.btnLogin.visibility = View.VISIBLE
        hideLoader()
        setupViews()
        if (error == null) {
            SnackbarHelper.instance.showSnackbar(requireContext(), view, getString(R.string.error_message_generic), -1)
            return
        }
        val errorCode = error.errorCode
        val errorMessage = error.message
        // Checks run in order: the two listed codes get the network message, BAD_CREDENTIALS gets
        // the credentials message, then any server message is shown as is, and otherwise the
        // credentials message is used.
        when {
            errorCode.contentEquals("-1009") || errorCode.contentEquals("-1003") -> {
                SnackbarHelper.instance.showSnackbar(requireContext(), view, getString(R.string.alertMessage_login_networkError), -1)
            }
            errorCode.contentEquals("BAD_CREDENTIALS") -> {
                SnackbarHelper.instance.showSnackbar(requireContext(), view, getString(R.string.login_error_message), -1)
            }
            errorMessage != null -> {
                SnackbarHelper.instance.showSnackbar(requireContext(), view, errorMessage, -1)
            }
            else -> {
                SnackbarHelper.instance.showSnackbar(requireContext(), view, getString(R.string.login_error_message), -1)
            }
        }
    }

    /**
     * The non-null assertion assumes a SUCCESS resource always carries data and throws otherwise;
     * finishing the activity keeps the back button from returning to the login screen.
     */
    private fun handleLoginResult(resource: Resource<MemberLoginResponse>) {
        SessionManager.setLoginResponse(resource.data!!)
        startActivity((MemberMainActivity.Companion).newIntent(requireContext()))
        requireActivity().finish()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Timber.d("navFrag. onCreateView()")
        viewLoginBinding = DataBindingUtil.inflate(inflater, R.layout.view_login, container, false)
        // Ties data-binding updates to the activity's lifecycle rather than the fragment view's
        // lifecycle.
        viewLoginBinding.lifecycleOwner = activity
        return viewLoginBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The change-domain view is hidden but still gets a click listener, and it serves as the
        // snackbar anchor for both observers.
        viewLoginBinding.changeDomain.visibility = View.GONE
        viewLoginBinding.changeDomain.setOnClickListener {
            openRegistration()
        }
        // Observers are registered after setupViews, so any value the view models already hold is
        // handled against fully prepared views.
        observeLogin(viewLoginBinding.changeDomain)
        observeConfiguration(viewLoginBinding.changeDomain)
    }
}
