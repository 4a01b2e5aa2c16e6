/*
 * Shows one center's details from the Center passed in the intent: an image header, contact and
 * navigation actions, a booking button and a favorite star in the toolbar menu. Tapping the star
 * flips isFavorite locally and sends an add or remove request through ApiClient. A successful
 * request triggers a user reload. The GET_USER result then replaces the session user and
 * recomputes isFavorite from its preferred center ids. user, isFavorite and showStar are shared
 * between onCreate, the request callbacks and the menu callbacks, which read them each time
 * invalidateOptionsMenu runs.
 */
package dk.brarono.dorviren.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import com.google.android.gms.maps.model.LatLng
import dk.dorviren.entities.Center
import dk.dorviren.entities.Search
import dk.dorviren.entities.ServerError
import dk.dorviren.entities.User
import dk.dorviren.entities.config.Feature
import dk.brarono.dorviren.activityselect.CenterDetailsView
import dk.brarono.dorviren.databinding.ActivityCenterDetailsBinding
import dk.brarono.dorviren.databinding.ViewCenterDetailsBinding
import dk.brarono.dorviren.requests.ApiClient
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.BookingConfig
import dk.brarono.dorviren.theme.NullChecks
import dk.brarono.dorviren.theme.SessionManager
import dk.brarono.dorviren.theme.ToastHelper
import dk.brarono.dorviren.theme.colors.ColorKey
import app.branding.ImageType
import logging.debug.DebugLog

class CenterDetailsActivity: BaseActivity(), CenterDetailsView.CenterDetailsListener,
    ApiClient.ApiClientListener {
    /**
     * Read from the intent in onCreate, which throws if it is missing, so later code treats it as
     * non-null.
     */
    private var center: Center? = null
    private lateinit var binding: ActivityCenterDetailsBinding
    /**
     * Local star state. It can run ahead of the server until the next GET_USER response recomputes
     * it.
     */
    private var isFavorite = false
    /**
     * Snapshot of SessionManager.user taken in refreshFavoriteState. When it is null no menu is
     * inflated, so the star never shows.
     */
    private var user: User? = null
    /**
     * Comes from the BUNDLE_SHOW_STAR extra. When false, the favorite item is hidden even for a
     * signed-in user.
     */
    private var showStar = false

    /**
     * Sends the request matching the current state, then flips isFavorite and redraws the menu at
     * once, without waiting for the server. The toast names the action just requested.
     */
    private fun toggleFavorite() {
        val message: String
        if (isFavorite) {
            getApiClient()?.removeCenterFromFavorites(this, this.center)

            val format: Int = R.string.toast_remove_favorite_format
            val labelClub: String? = getString(R.string.label_club)
            message = this.getString(format, labelClub)
            isFavorite = false
        } else {
            getApiClient()?.addCenterToFavorites(this, this.center)

            val format: Int = R.string.toast_add_favorite_format
            val labelClub: String? = getString(R.string.label_club)
            message = this.getString(format, labelClub)
            isFavorite = true
        }
        ToastHelper.show(this, message)
        invalidateOptionsMenu()
    }

    /**
     * Refreshes the cached user from the session. With no user it returns early and leaves
     * isFavorite as it was. Expects a non-null preferredCenterIds list and an already loaded
     * center.
     */
    private fun refreshFavoriteState() {
        user = SessionManager.user
        val user: User? = this.user
        if (user == null) {
            return
        }

        isFavorite = user.preferredCenterIds!!.contains(center!!.id)
    }

    override fun onEmailClick(email: String?) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        // The address is percent-encoded so characters such as spaces or plus signs survive in the
        // mailto URI.
        emailIntent.setData(Uri.parse("mailto:" + Uri.encode(email)))
        startActivity(emailIntent)
    }

    override fun onPanoramaClick(panorama: String?) {
        startActivity(Tour360Activity.Factory.createIntent(this, panorama))
    }

    override fun onNavigationClick(latLng: LatLng?) {
        DebugLog.log("onNavigateTo()")
        // Targets the Google Maps app directly. If Maps is not installed, the
        // ActivityNotFoundException is swallowed and the tap does nothing.
        val gmmIntentUri: Uri = Uri.parse("google.navigation:q=" + latLng?.latitude + "," + latLng?.longitude)
        val mapIntent: Intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            startActivity(mapIntent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }

    override fun createContentView(): View? {
        return binding.getRoot()
    }

    override fun getTitleResId(): Int =
        R.string.activity_class_details_title_center_empty

    override fun getAnalyticsScreen(): Screen {
        return Screen.CENTER_DETAILS
    }

    /**
     * The binding and toolbar are set up before super.onCreate. createContentView returns the
     * binding root and would throw if the lateinit binding were not yet initialized.
     */
    override fun onCreate(bundle: Bundle?) {
        binding = ActivityCenterDetailsBinding.inflate(getLayoutInflater())
        setToolbar(binding.toolbar)
        super.onCreate(bundle)

        DebugLog.log("navFrag. onCreate()")

        // Both extras must come from createIntent. A missing center throws with a hint, and a
        // missing extras bundle fails on the non-null assertion.
        showStar = getIntent().getExtras()!!.getBoolean("BUNDLE_SHOW_STAR")
        center = getIntent().getExtras()!!.getParcelable<Center>("bundle_center") ?: throw NullPointerException("Center is null - Use getActivityIntent to start this activity")
        // Called only after center is set, because it reads center.id.
        refreshFavoriteState()

        val imageList: MutableList<String> = mutableListOf()

        // Collects image URLs in order, only from media entries whose id is carousel.
        for (media in center!!.media) {
            if (media.id == "carousel") {
                for ((imageUrl) in media.images!!) {
                    imageList.add(imageUrl!!)
                }
            }
        }


        binding.buttonLayout.setBackgroundColor(
            AppPreferences.requireInstance()
                .getColor(ColorKey.BRAND_COLOR_POSITIVE, getBaseContext())
        )

        // When preferences supply a generic club image, it replaces every carousel image, so the
        // slider shows that single image.
        val domainImage: String? = AppPreferences.requireInstance().getImageUrl(ImageType.GENERIC_CLUB_IMAGE, this)
        if (domainImage != null) {
            imageList.clear();
            imageList.add(domainImage)
        }

        // Opens search results for a Search limited to this one center. Without a session user the
        // tap does nothing.
        binding.buttonLayout.setOnClickListener(View.OnClickListener { view: View? ->
            if (SessionManager.hasUser()) {
                val search = Search()
                val list: MutableList<Center> = ArrayList()
                list.add(center!!)
                search.centers = list
                startActivity(SearchResultActivity.Factory.createIntent(this, search))
            }
        })

        binding.toolbarImageSlider.setPlaceholder(R.drawable.club_header_image)
        binding.toolbarImageSlider.setImages(imageList)

        // The button stays hidden when booking is disabled in the configuration or nobody is
        // signed in.
        if (!BookingConfig.INSTANCE.hasFeature(Feature.Type.BOOKING) || NullChecks.isNull(SessionManager.user)) {
            binding.buttonLayout.setVisibility(View.GONE)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = getMenuInflater()
        // The menu is inflated only for a signed-in user. onPrepareOptionsMenu checks the same
        // field before looking up the favorite item.
        if (user != null) {
            inflater.inflate(R.menu.center_detail, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only favorite requests are reported, as a toast with the numeric code. isFavorite keeps its
     * flipped value until a later refresh.
     */
    override fun onError(type: ApiClient.RequestType, code: Int, error: ServerError?) {
        when (type) {
            ApiClient.RequestType.ADD_CENTER_TO_FAVORITES, ApiClient.RequestType.REMOVE_CENTER_FROM_FAVORITES ->
                ToastHelper.show(
                    this,
                    "Request error encountered (" + code + ")"
                )

            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_favorite) {
            toggleFavorite()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (user != null) {
            val item: MenuItem = menu.findItem(R.id.action_favorite)

            if (showStar) {
                // The icon follows the local isFavorite, so it changes right after a tap, before
                // the server answers.
                item.setIcon(if (isFavorite) R.drawable.favorit_star_icon else R.drawable.favorit_star_icon_unselected)
            } else {
                item.setVisible(false)
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Views are cleared and re-inflated on every start. The details are rebuilt each time the
        // activity returns, without stacking copies.
        binding.contentLayout.removeAllViews()
        val centerDetailsBinding: ViewCenterDetailsBinding = ViewCenterDetailsBinding.inflate(
            getLayoutInflater()
        )
        CenterDetailsView(this, center!!).bind(
            this,
            centerDetailsBinding
        )
        binding.contentLayout.addView(centerDetailsBinding.getRoot())
    }

    override fun getApiClientListener(): ApiClient.ApiClientListener? =
        this

    override fun onSuccess(type: ApiClient.RequestType, response: Any?) {
        DebugLog.log("onSuccess()  requestType = " + type + "     response=" + response)
        when (type) {
            // A finished add or remove only triggers a user reload. The star is settled from the
            // reloaded user in the GET_USER branch.
            ApiClient.RequestType.ADD_CENTER_TO_FAVORITES, ApiClient.RequestType.REMOVE_CENTER_FROM_FAVORITES -> getApiClient()?.getUser(
                this
            )

            ApiClient.RequestType.GET_USER -> {
                // The response is cast to User without a check, so GET_USER must always deliver a
                // User.
                SessionManager.user = response as User
                refreshFavoriteState()
                invalidateOptionsMenu()
            }

            else -> {}
        }
    }

    override fun onPhoneClick(phone: String?) {
        val callintent: Intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        callintent.setData(Uri.parse("tel:" + phone))
        startActivity(callintent)
    }

    companion object {
        /**
         * The extra keys here must match those read in onCreate.
         */
        fun createIntent(context: Context?, center: Center?, showStar: Boolean): Intent {
            val intent: Intent = Intent(context, CenterDetailsActivity::class.java)
            intent.putExtra("bundle_center", center)
            intent.putExtra("BUNDLE_SHOW_STAR", showStar)
            return intent
        }
    }
}
