/*
 * Shows the member's check-in QR code with the screen at full brightness, and swaps it for a "debt
 * overdue" code when the account overview reports an overdue debt. On resume it raises brightness
 * and fetches remote config. A successful fetch loads the account overview, whose observer either
 * draws the debt code or starts scanning; each scanResultLiveData emission draws a fresh
 * time-stamped code. Tapping refresh reloads the user, stores it in SessionManager and repeats the
 * fetch with forceRefresh. onPause stops scanning and restores the saved brightness.
 */
package dk.brarono.dorviren.membership.qr

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import com.google.zxing.WriterException
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceStatus.ERROR
import dk.dorviren.data.remote.resource.ResourceStatus.LOADING
import dk.dorviren.data.remote.resource.ResourceStatus.SUCCESS
import dk.dorviren.entities.AccountOverview
import dk.dorviren.entities.User
import dk.brarono.dorviren.ViewIds
import dk.brarono.dorviren.fragments.NavigationFragment
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.BarcodeEncoder
import dk.brarono.dorviren.theme.BooleanCallback
import dk.brarono.dorviren.theme.RemoteConfigHelper
import dk.brarono.dorviren.theme.SessionManager
import dk.brarono.dorviren.theme.SnackbarHelper
import dk.brarono.dorviren.theme.ResourceProviders
import dk.brarono.dorviren.viewmodel.ScanViewModel
import app.branding.ImageType
import logging.debug.DebugLog
import java.util.Calendar
import java.util.Locale

class MembershipQrFragment : NavigationFragment() {

    /**
     * Lazy, so the ViewModel is first obtained on access, scoped to this fragment through
     * ViewModelProvider(this).
     */
    private val viewModel: ScanViewModel by lazy {
        ViewModelProvider(this).get(ScanViewModel::class.java)
    }

    /**
     * 0f doubles as "not yet captured": setScreenBrightness copies the window's value here once,
     * and onPause writes it back.
     */
    private var savedBrightness = 0f

    override fun getAnalytics() = Screen.MEMBER_QR

    companion object {
        /**
         * The title is stored under "ARG_TITLE", which onViewCreated reads to set the toolbar
         * title.
         */
        fun newInstance(title: String): MembershipQrFragment = MembershipQrFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_TITLE", title)
            }

        }
    }

    /**
     * Returns null while the fragment has no view.
     */
    override fun getToolbar(): Toolbar? =
        view?.findViewById(ViewIds.toolbar)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        DebugLog.log("navFrag. onCreateView()")
        return inflater.inflate(R.layout.fragment_membership_qr, container, false)
    }

    override fun onResume() {
        super.onResume()
        // In window layout params 1f means full brightness; the previous value is saved inside
        // setScreenBrightness.
        setScreenBrightness(1f)
        // forceRefresh is false, so a failed config fetch hides the debt notice and starts
        // scanning rather than drawing a code directly.
        refreshMembership(false)
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopScan()
        setScreenBrightness(savedBrightness)
    }

    private fun setScreenBrightness(screenBrightness: Float) {
        val window: Window = requireActivity().window
        val layoutParams = window.attributes
        // Remember the original brightness the first time it is changed
        if (savedBrightness == 0f) {
            // Captured only while savedBrightness is still 0f. Example: a window at -1f saves -1f;
            // the next onResume sees -1f, skips this, and sets 1f.
            savedBrightness = layoutParams.screenBrightness
        }
        layoutParams.screenBrightness = screenBrightness
        // The attributes are assigned back to the window so the changed brightness takes effect.
        requireActivity().window.attributes = layoutParams
    }

    /**
     * Read once per fragment instance and added to the device clock so the timestamp follows
     * server time.
     */
    private val timeOffset: Long by lazy {
        AppPreferences.getInstance().deviceServerTimeDelta
    }

    /**
     * The dimension in pixels, used for both width and height; resolving it needs the fragment
     * attached.
     */
    private val qrCodeSize: Float by lazy {
        resources.getDimension(R.dimen.qr_code_size)
    }

    private fun buildQrCode(isValid: Boolean): Bitmap? {
        val calendar = Calendar.getInstance()
        // Example: user id 42, device time 1000 and offset 50 give "42-1050". With no user the
        // template writes "null" as the id.
        val userIdCode = "${SessionManager.user?.id}-${calendar.timeInMillis + timeOffset}"
        // The signature is viewModel.md5 of the id-time text with a fixed suffix appended.
        val signedAuth = viewModel.md5("${userIdCode}SIGNING_SALT_PLACEHOLDER")
        // The final content has the form "dorviren:checkin:<id>-<time>-<signature>".
        val content = "dorviren:checkin:${userIdCode}-${signedAuth}"

        // The invalid code holds only the literal text, with no id, time or signature.
        val code = if (!isValid) "debt overdue" else content

        var bitmap: Bitmap? = null
        try {
            bitmap = BarcodeEncoder.encodeToBitmap(
                code,
                qrCodeSize.toInt(), qrCodeSize.toInt(), isValid
            )
        } catch (e: WriterException) {
            // On WriterException a snackbar appears only if the view exists, and null is returned,
            // so setImageBitmap(null) clears the image.
            view?.let {
                SnackbarHelper.instance.showSnackbar(requireContext(), it, getString(R.string.error_message_generic), -1)
            }
        }

        return bitmap

    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        showMenuButton()

        // With no arguments neither title is set.
        arguments?.let { args ->
            if (args.containsKey("ARG_TITLE")) {
                setToolbarTitle(args.getString("ARG_TITLE"))
            } else {
                setToolbarTitle(getString(R.string.header_membership))
            }
        }

        bindUserInfo()
        observeViewModel()
        // Visibility comes from a boolean resource, independent of whether a logo URL exists.
        requireView().findViewById<ImageView>(ViewIds.image_logo).visibility =
            if (ResourceProviders.bools(this).get(R.bool.show_qr_logo)) View.VISIBLE else View.GONE
    }

    private fun bindUserInfo() {
        // The user may be null, in which case the name text is set to null.
        SessionManager.user.let { user ->
            requireView().findViewById<TextView>(ViewIds.user_code_text)
                .text =
                AppPreferences.getInstance().authenticatedUserUsername?.uppercase(Locale.ROOT)
            requireView().findViewById<TextView>(ViewIds.user_name_text).text =
                user?.fullName

            val qrBackground = AppPreferences.getInstance().getImageUrl(
                ImageType.QR_CODE_BACKGROUND_IMAGE,
                context
            )

            if (qrBackground != null) {
                // Loaded only when a background URL exists, cached on disk with
                // DiskCacheStrategy.ALL.
                Glide.with(context!!)
                    .load(qrBackground)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(requireView().findViewById(ViewIds.qr_background))
            }


            requireView().findViewById<ImageView>(ViewIds.refresh_image).setOnClickListener {
                // The result arrives through userLiveData, whose observer calls onUserRefreshed.
                viewModel.loadUser(true)
            }
            val customerLogo = AppPreferences.getInstance().getImageUrl(
                ImageType.WHITE_CUSTOMER_LOGO,
                context
            )

            if (customerLogo != null) {
                Glide.with(context!!)
                    .load(customerLogo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(requireView().findViewById(ViewIds.image_logo))
            }

        }
    }

    private fun observeViewModel() {
        // All three observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        viewModel.accountOverviewLiveData.observe(
            viewLifecycleOwner,
            Observer { result: Resource<AccountOverview> ->
                when (result.status) {
                    SUCCESS -> updateSubscriptionState(result.data)
                    ERROR -> {
                        DebugLog.log("Error loading account info:  " + result.message)
                        // On error the code is treated as valid: scanning starts and the debt
                        // notice is hidden, but qr_code_invalid is left as it was.
                        viewModel.startScan()
                        requireView().findViewById<TextView>(ViewIds.missing_subscription_tv).visibility =
                            View.GONE;
                    }
                    LOADING -> DebugLog.log("Loading account info")
                    else -> {}
                }
            })

        // The emitted value is ignored; every emission builds a new valid code with the current
        // time.
        viewModel.scanResultLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<ImageView>(ViewIds.qr_code)
                .setImageBitmap(buildQrCode(isValid = true))
        })
        viewModel.userLiveData
            .observe(viewLifecycleOwner, Observer { result: Resource<User>? ->
                if (result != null && result.status === SUCCESS) {
                    onUserRefreshed(result)
                }
            })
    }

    private fun updateSubscriptionState(accountInfo: AccountOverview?) {
        // Any account with an overdue debt of at least 1 invalidates the QR code
        val isValid = if (!accountInfo?.accounts.isNullOrEmpty() && accountInfo?.accounts!!.any { account ->
                account.overdueDebt?.amount?.let { it >= 1f } == true
            }) {
            false
        } else {
            true
        }

        // Only the invalid branch draws a bitmap here. In the valid case the code comes from the
        // scanResultLiveData observer.
        if (!isValid) {
            // Scanning is stopped before the debt code is drawn, then the notice and the invalid
            // overlay are shown.
            viewModel.stopScan()
            requireView().findViewById<TextView>(ViewIds.missing_subscription_tv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(ViewIds.qr_code)
                .setImageBitmap(buildQrCode(isValid))
            requireView().findViewById<ImageView>(ViewIds.qr_code_invalid).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(ViewIds.missing_subscription_tv).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.qr_code_invalid).visibility = View.GONE

            // No bitmap is drawn here; the code appears when scanResultLiveData emits.
            viewModel.startScan()
        }

    }

    private fun refreshMembership(forceRefresh: Boolean) {
        // A new RemoteConfigHelper is created per call; only the Boolean passed to the callback
        // decides the branch.
        RemoteConfigHelper().fetchRemoteConfig(object : BooleanCallback {
            override fun onResult(fetchResult: Boolean) {
                if (fetchResult) {
                    viewModel.loadAccountOverview()
                } else {
                    // A forced refresh goes through scanResultLiveData instead of hiding the
                    // debt notice.
                    if (forceRefresh) {
                        // Setting the value triggers the scanResultLiveData observer, which draws
                        // a valid code at once without loading the account overview.
                        viewModel.scanResultLiveData.value = true
                    } else {
                        // The callback can arrive after the view is gone, hence view?.
                        view?.findViewById<TextView>(ViewIds.missing_subscription_tv)?.visibility = View.GONE
                        viewModel.startScan()
                    }
                }
            }
        })
    }

    private fun onUserRefreshed(result: Resource<User>?) {
        // Replaces the session user with the result's data, which may itself be null.
        result?.let { SessionManager.user = it.data }
        // Forced, so a failed config fetch draws a new code through scanResultLiveData.
        refreshMembership(true)
    }
}
