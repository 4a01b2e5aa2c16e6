/*
 * Shows the loaded centers on tabbed pages, with a search box, a branded toolbar and the device's
 * last known location, all tied to a view model shared with the host activity. onViewCreated sets
 * up the toolbar, colors, observer, location, pager and search hint in that order, then asks the
 * view model to fetch centers. The observer toggles the progress bar and, on success, wires the
 * search box so a submitted query filters the loaded centers into the view model's filtered list.
 * Location permission goes through EasyPermissions, which reruns fetchLocation once the permission
 * is granted.
 */
package dk.brarono.dorviren.ui.centers

import android.Manifest
import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dorviren.freshfitness.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceStatus
import dk.dorviren.entities.Center
import dk.brarono.dorviren.ViewIds
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.SnackbarHelper
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.viewmodel.CenterListViewModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class CentersFragment : Fragment() {

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_SHOW_CLOSE_BUTTON = "ARG_SHOW_CLOSE_BUTTON"
        private const val REQ_CODE_LOCATION_PERMISSION = 1234

        /**
         * Both values go into the arguments bundle so they survive fragment recreation; with the
         * default false, the toolbar shows the menu icon instead of the close icon.
         */
        fun newInstance(title: String, showCloseButton: Boolean = false) =
            CentersFragment().apply {
                arguments = bundleOf(
                    ARG_TITLE to title,
                    ARG_SHOW_CLOSE_BUTTON to showCloseButton
                )
            }
    }

    // Shared with the hosting activity
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(CenterListViewModel::class.java)
    }
    /**
     * These casts throw if the fragment was built without newInstance, because the keys would be
     * absent and get returns null.
     */
    private val title by lazy { requireArguments().get(ARG_TITLE) as String }
    private val showCloseButton by lazy { requireArguments().get(ARG_SHOW_CLOSE_BUTTON) as Boolean }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("navFrag. onCreateView()")
        return inflater.inflate(R.layout.fragment_clubs, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions so it can call the @AfterPermissionGranted method
        // fetchLocation when request code 1234 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated()")

        val appComponentsActivity = activity as AppCompatActivity

        // The toolbar is looked up in the activity's layout rather than in this fragment's view.
        appComponentsActivity.setSupportActionBar(appComponentsActivity.findViewById<Toolbar>(ViewIds.toolbar))
        appComponentsActivity.title = title
        appComponentsActivity.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(if (showCloseButton) R.drawable.ic_close_white_24dp else R.drawable.ic_menu_white_24dp)
        }

        // LiveData delivers to the observer only once the view lifecycle is started, so the search
        // box disabled by setupSearchPlaceholder is re-enabled by SUCCESS handling even when
        // centers were already loaded.
        applyBrandColors()
        observeCenters(view)
        // The client must be assigned before fetchLocation reads this lateinit field, or an
        // UninitializedPropertyAccessException is thrown.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        fetchLocation()
        setupViewPager()
        setupSearchPlaceholder()
        viewModel.fetchCenters(false)
    }

    /**
     * Each status maps to UI: LOADING shows the spinner, ERROR hides it and shows a snackbar, and
     * SUCCESS hides it and enables search; any other status leaves the UI unchanged.
     */
    private fun observeCenters(view: View) {
        viewModel.centersResource.observe(
            viewLifecycleOwner, Observer<Resource<List<Center>>> { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        requireView().findViewById<SearchView>(ViewIds.searchView).isEnabled = true
                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                        enableSearch()
                    }
                    ResourceStatus.ERROR -> {
                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                        // The view captured in onViewCreated anchors the snackbar.
                        SnackbarHelper.instance.showError(requireContext(), view, resource.error, "")
                    }
                    ResourceStatus.LOADING -> {
                        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility =
                            (View.VISIBLE)
                    }
                    else -> {
                        // noop
                    }
                }
            })
    }

    // An empty query or no loaded centers leaves the filtered list empty
    private fun filterCenters(s: String?) {
        // For example, with centers loaded and the query "gym", the view model's filterCenters
        // result becomes the filtered list; with a null or empty query it becomes an empty list.
        val centers = viewModel.centersResource.value?.data
        if (centers != null && !s.isNullOrEmpty()) {
            // A copy of the loaded list is passed, so the filter works on its own list and not on
            // the data held in the resource.
            viewModel.centers.value = viewModel.filterCenters(
                s, centers.toList()
            )
        } else {
            viewModel.centers.value = arrayListOf()
        }
    }

    private fun applyBrandColors() {
        requireView().findViewById<View>(ViewIds.app_bar_include).setBackgroundColor(
            AppPreferences.getInstance()
                .getColor(ColorKey.BAR_BACKGROUND_COLOR, context)
        )
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).setTabTextColors(
            AppPreferences.getInstance()
                .getColor(ColorKey.BRAND_COLOR_PRIMARY, context),
            AppPreferences.getInstance()
                .getColor(ColorKey.BRAND_COLOR_SECONDARY, context)
        )
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).setSelectedTabIndicatorColor(
            AppPreferences.getInstance()
                .getColor(ColorKey.BRAND_COLOR_SECONDARY, context)
        )
        DrawableCompat.setTint(
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).indeterminateDrawable,
            AppPreferences.getInstance()
                .getColor(ColorKey.BRAND_COLOR_SECONDARY, context)
        )
    }

    private fun enableSearch() {
        requireView().findViewById<SearchView>(ViewIds.searchView).isEnabled = true
        requireView().findViewById<SearchView>(ViewIds.searchView).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                // The raw query is stored in the view model before filtering, even when it is
                // empty.
                viewModel.searchQuery.value = s
                filterCenters(s)
                return true
            }

            // Returning false leaves text changes to the SearchView's default handling, so
            // filtering happens only when the user submits a query.
            override fun onQueryTextChange(s: String?) = false
        })
    }

    private fun setupSearchPlaceholder() {
        requireView().findViewById<SearchView>(ViewIds.searchView).isEnabled = false
        requireView().findViewById<SearchView>(ViewIds.searchView).queryHint =
            getString(R.string.search_bar_clubs_placeholder)
    }

    @SuppressLint("MissingPermission")
    @AfterPermissionGranted(REQ_CODE_LOCATION_PERMISSION)
    private fun fetchLocation() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // lastLocation can succeed with a null location when no fix is cached; in that case
            // the view model's location keeps its previous value.
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                location?.let {
                    viewModel.location.value = it
                }
            }
        } else {
            // The string is the rationale EasyPermissions shows, and the answer comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                this, getString(R.string.button_title_enable_location_services), REQ_CODE_LOCATION_PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    private fun setupViewPager() {
        // The child fragment manager ties the pages to this fragment's lifecycle, and
        // setupWithViewPager then builds the tabs from this adapter.
        view!!.findViewById<ViewPager>(ViewIds.viewPager).adapter =
            CentersPagerAdapter(childFragmentManager, requireContext())
        requireView().findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.viewPager))

    }

}
