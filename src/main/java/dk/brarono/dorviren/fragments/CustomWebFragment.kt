/*
 * Shows web content in a fragment, loaded either from a plain address argument or from an address
 * built for a feature together with a single sign-on token. Loading goes through loadContent: if
 * the token is missing it asks the token view model for one, and the observer set up in
 * onViewCreated calls loadContent again once a token arrives. After a feature page loads, a Timer
 * is set to request a new token at the token's expiry time, and onPause cancels it. The page
 * client updates the toolbar's back and forward buttons after each page finishes.
 */
package dk.brarono.dorviren.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceStatus
import dk.dorviren.entities.SsoToken
import dk.dorviren.entities.config.Feature
import dk.brarono.dorviren.theme.PersonCheckState
import dk.brarono.dorviren.theme.SessionManager
import dk.brarono.dorviren.theme.SsoTokenViewModel
import kotlinx.android.synthetic.main.fragment_custom_web.*
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class CustomWebFragment: NavigationFragment() {

    override fun getAnalytics() = Screen.CUSTOM

    private val ssoRepository = SsoTokenViewModel()

    private var refreshTimer: Timer? = null

    /**
     * Adds the whole seconds left until ssoToken.expiresWhen to the current time; e.g. 90,500 ms
     * left truncates to 90 s, so the result is now plus 90 s. An expired token gives a negative
     * offset and so a date in the past.
     */
    private fun tokenExpiryDate(ssoToken: SsoToken): Date {
        val calendarNow = Calendar.getInstance()

        val now = calendarNow.time
        val differenceInSeconds = ((ssoToken.expiresWhen - calendarNow.timeInMillis) / 1000).toInt()

        calendarNow.add(Calendar.SECOND, differenceInSeconds)
        val later = calendarNow.time

        Timber.d("## Now: $now")
        Timber.d("## Later: $later")

        return later
    }

    /**
     * Arguments with a feature take precedence over the plain address, even though newInstance
     * always stores an address too.
     */
    private fun loadContent() {
        arguments?.let { args ->
            if (args.containsKey(ARG_FEATURE)) {
                val feature = args.getSerializable(ARG_FEATURE) as Feature
                val validUser = SessionManager.user
                val validToken = ssoRepository.findValidToken(feature)

                // Only the SSO_ACCESS_TOKEN_MISSING state leads to a token request; every other
                // readiness state goes on to build and load the URL.
                if (ssoRepository.checkReadiness(feature, validUser, validToken) == PersonCheckState.SSO_ACCESS_TOKEN_MISSING) {
                    // Access token missing: request one; the observer loads the content again once it arrives

                    progressBar.visibility = View.VISIBLE

                    ssoRepository.requestToken(feature)
                } else {
                    val locale = Locale.getDefault()

                    val url = ssoRepository.buildUrl(feature, validUser, locale.toLanguageTag(), validToken)

                    webView.loadUrl(url)

                    updateBackArrow(args)

                    // A fresh refresh is scheduled on every feature load, so each new token moves
                    // the refresh time forward.
                    scheduleTokenRefresh(feature)
                }
            } else {
                args.getString(ARG_URL)?.let {
                    webView.loadUrl(it)
                    updateBackArrow(args)
                }
            }
        }
    }

    /**
     * Clearing the field afterwards means the next schedule creates a new Timer, since a cancelled
     * Timer cannot accept further tasks.
     */
    private fun cancelRefreshTimer() {
        refreshTimer?.let {
            it.cancel()
            it.purge()
        }
        refreshTimer = null
    }

    private fun scheduleTokenRefresh(feature: Feature) {
        // Cancelling first keeps at most one pending refresh timer for this fragment, even across
        // repeated loads.
        cancelRefreshTimer()

        // If no valid token is found, no refresh is scheduled.
        ssoRepository.findValidToken(feature)?.let { validToken ->
            val expiryTime = tokenExpiryDate(validToken)

            Timber.d("expiryTime: $expiryTime")

            refreshTimer = Timer()

            // java.util.Timer runs a task whose date has already passed right away, so an expired
            // token leads to an immediate request.
            refreshTimer?.schedule(
                    object : TimerTask() {
                        // This runs on the Timer's own thread; the request is passed to the UI
                        // thread, and it is dropped when the fragment no longer has an activity.
                        override fun run() {
                            Thread(Runnable {
                                activity?.runOnUiThread {
                                    ssoRepository.requestToken(feature)
                                }
                            }).start()
                        }
                    },
                    expiryTime
            )
        }
    }

    private fun updateBackArrow(args: Bundle) {
        // A missing key falls back to the menu icon, the same as an explicit false.
        if (args.containsKey(ARG_SHOW_BACK_ARROW)) {
            if (args.getBoolean(ARG_SHOW_BACK_ARROW)) {
                // Show back arrow
                showBackButton()
            } else {
                // Show menu icon
                showMenuButton()
            }
        } else {
            // Show menu icon
            showMenuButton()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_custom_web, container, false)

    override fun getToolbar(): Toolbar? =
        view?.findViewById(R.id.toolbar)

    /**
     * Stops a pending token refresh from firing while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        cancelRefreshTimer()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before the first loadContent call below, so a token requested
        // during that call still reaches it. Using viewLifecycleOwner ties the observer to the
        // lifetime of the view.
        ssoRepository.urlLiveData.observe(viewLifecycleOwner, object : Observer<Resource<*>> {
            override fun onChanged(response: Resource<*>?) {
                response?.let {
                    when (it.status) {
                        ResourceStatus.SUCCESS -> {
                            progressBar.visibility = View.GONE

                            // Only a SUCCESS that carries a non-null string triggers a reload,
                            // which keeps a load that needs no token from repeating.
                            if (it.data as String? != null) {
                                // A token was obtained; load the content again with it.

                                loadContent()
                            }
                        }
                        ResourceStatus.ERROR -> {
                            progressBar.visibility = View.GONE

                            // A null message falls back to the generic "Error" text.
                            Toast.makeText(activity, it.message ?: "Error", Toast.LENGTH_LONG).show()
                        }
                        ResourceStatus.LOADING -> {
                            progressBar.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })

        // Without arguments, neither a title nor any content is loaded.
        arguments?.let { bundle ->
            if (bundle.containsKey(ARG_TITLE)) {
                setToolbarTitle(bundle.getString(ARG_TITLE))
            }

            loadContent()
        }

        button_refresh
                .setOnClickListener {
                    loadContent()
                }

        navigate_backward
                .setOnClickListener {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    }
                }

        navigate_forward
                .setOnClickListener {
                    if (webView.canGoForward()) {
                        webView.goForward()
                    }
                }

        webView.webViewClient = PageWebViewClient()

        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
    }

    fun getUrlArgument() : String? {
        return arguments?.getString(ARG_URL)
    }

    /**
     * The null checks cover a call that arrives after the view has been torn down. INVISIBLE
     * rather than GONE keeps the toolbar layout from shifting when a direction becomes
     * unavailable.
     */
    fun updateNavigationButtons() {
        if (webView != null) {
            val backButton = navigate_backward
            if (backButton != null) {
                backButton.visibility = if (webView.canGoBack()) View.VISIBLE else View.INVISIBLE
                backButton.isEnabled = webView.canGoBack()
            }

            val forwardButton = navigate_forward
            if (forwardButton != null) {
                forwardButton.visibility = if (webView.canGoForward()) View.VISIBLE else View.INVISIBLE
                forwardButton.isEnabled = webView.canGoForward()
            }
        }
    }

    inner class PageWebViewClient : WebViewClient() {
        /**
         * Once any page finishes, the web view is shown, the progress bar is hidden and the
         * navigation buttons are brought up to date with the history.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            webView?.let {
                it.visibility = View.VISIBLE
            }

            progressBar?.let {
                it.visibility = View.GONE
            }

            updateNavigationButtons()
        }
    }

    companion object Factory {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_URL = "ARG_URL"
        private const val ARG_FEATURE = "ARG_FEATURE"
        private const val ARG_SHOW_BACK_ARROW = "ARG_SHOW_BACK_ARROW"

        /**
         * ARG_URL and ARG_SHOW_BACK_ARROW are always stored. A null url is replaced by a fixed
         * default address, and the feature is stored only when it is given.
         */
        fun newInstance(title: String,
                        url: String?,
                        showBackArrow: Boolean = false,
                        feature: Feature? = null
        ): CustomWebFragment {
            val fragment = CustomWebFragment()
            val arguments = Bundle()

            arguments.putString(ARG_TITLE, title)

            if (url != null) {
                arguments.putString(ARG_URL, url)
            } else {
                arguments.putString(ARG_URL, "http://www.gym-portal.example")
            }

            if (feature != null) {
                arguments.putSerializable(ARG_FEATURE, feature)
            }

            arguments.putBoolean(ARG_SHOW_BACK_ARROW, showBackArrow)

            fragment.arguments = arguments

            return fragment
        }
    }
}
