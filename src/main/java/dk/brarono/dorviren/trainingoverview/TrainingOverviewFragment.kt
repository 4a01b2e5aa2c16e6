/*
 * Shows a training history as a tabbed pager under a branded toolbar, with swipe-to-refresh, a
 * progress bar, an error snackbar and an empty-state layout. A view model scoped to the hosting
 * activity supplies a LiveData of Resource<TrainingHistory>, which this fragment observes for as
 * long as its view exists. Each emitted status decides which loading indicator shows, whether a
 * snackbar appears and whether the no-data layout is visible. The fragment should be built through
 * create, because the title it shows in the toolbar is read from the arguments that create stores.
 */
package dk.brarono.dorviren.trainingoverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import com.google.android.material.tabs.TabLayout
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceStatus
import dk.dorviren.entities.history.TrainingHistory
import dk.brarono.dorviren.fragments.NavigationFragment
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.SnackbarHelper
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.viewmodel.TrainingHistoryViewModel
import timber.log.Timber

class TrainingOverviewFragment : NavigationFragment() {
    override fun getAnalytics(): Screen =
        Screen.TRAINING_OVERVIEW

    // The view model is shared between all fragments within the hosting activity
    private val viewModel: TrainingHistoryViewModel by lazy {
        when (true) {
            true -> ViewModelProvider(requireActivity()).get(TrainingHistoryViewModel::class.java)
            else -> ViewModelProvider(this).get(TrainingHistoryViewModel::class.java)
        }
    }

    /**
     * Read on first use only, so the arguments must be present by then; requireArguments throws if
     * none were set, and the cast fails unless the value under the same key used in create is a
     * String.
     */
    private val titleArg: String by lazy {
        requireArguments().get("ARG_TITLE") as String
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("navFrag. onCreateView()")
        return inflater.inflate(R.layout.fragment_training_overview, container, false)
    }

    override fun getToolbar(): Toolbar? {
        // Returns null before the view is created or after it is destroyed.
        return view?.findViewById(dk.brarono.dorviren.ViewIds.toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colors are set here rather than in onCreateView because requireView only works once
        // onCreateView has returned a view.
        applyBrandColors()

        showMenuButton()
        setToolbarTitle(titleArg)

        // The observer is registered before the first load is requested, so it sees the LOADING
        // state that the load produces.
        observeHistory(view)
        requireView().findViewById<SwipeRefreshLayout>(dk.brarono.dorviren.ViewIds.refreshLayout).setOnRefreshListener {
            // A swipe asks for a load with true, while the first display of the view passes false.
            viewModel.loadTrainingHistory(true)
        }

        viewModel.loadTrainingHistory(false)

        setupViewPager()
    }

    private fun setupViewPager() {
        requireView().findViewById<ViewPager>(dk.brarono.dorviren.ViewIds.viewPager).adapter = TrainingHistoryPagerAdapter(
            childFragmentManager, requireContext())
        // setupWithViewPager builds one tab per adapter page, taking each tab's label from the
        // adapter's page titles.
        requireView().findViewById<TabLayout>(dk.brarono.dorviren.ViewIds.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(dk.brarono.dorviren.ViewIds.viewPager))
    }

    private fun observeHistory(view: View) {
        viewModel.getTrainingHistory().observe(viewLifecycleOwner, object :
            Observer<Resource<TrainingHistory>> {
            override fun onChanged(trainingHistoryResource: Resource<TrainingHistory>) {
                when (trainingHistoryResource.status) {
                    ResourceStatus.SUCCESS -> applyHistoryResult(trainingHistoryResource)

                    ResourceStatus.ERROR -> {
                        // Both indicators are cleared on failure, so neither a spinner nor the
                        // progress bar is left running behind the error snackbar.
                        if (requireView().findViewById<SwipeRefreshLayout>(dk.brarono.dorviren.ViewIds.refreshLayout).isRefreshing) {
                            requireView().findViewById<SwipeRefreshLayout>(dk.brarono.dorviren.ViewIds.refreshLayout).isRefreshing = false
                        }

                        requireView().findViewById<ProgressBar>(dk.brarono.dorviren.ViewIds.progressBar).visibility =
                                View.GONE
                        SnackbarHelper.instance.showError(
                            requireContext(),
                            view,
                            null, trainingHistoryResource.message
                        )
                    }

                    ResourceStatus.LOADING -> {
                        // While the swipe spinner is already showing, the progress bar stays
                        // hidden, so only one loading indicator is visible at a time.
                        if (!requireView().findViewById<SwipeRefreshLayout>(dk.brarono.dorviren.ViewIds.refreshLayout).isRefreshing) {
                            requireView().findViewById<ProgressBar>(dk.brarono.dorviren.ViewIds.progressBar).visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
        })
    }

    private fun applyHistoryResult(trainingHistoryResource: Resource<TrainingHistory>) {
        if (requireView().findViewById<SwipeRefreshLayout>(dk.brarono.dorviren.ViewIds.refreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(dk.brarono.dorviren.ViewIds.refreshLayout).isRefreshing = false
        }

        requireView().findViewById<ProgressBar>(dk.brarono.dorviren.ViewIds.progressBar).visibility = View.GONE

        requireView().findViewById<LinearLayout>(dk.brarono.dorviren.ViewIds.noDataLayout).visibility =
                when (trainingHistoryResource.data?.sessions.isNullOrEmpty()) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
    }

    private fun applyBrandColors() {
        // setTabTextColors takes the normal color first and the selected color second, so
        // unselected tabs use the primary brand color and the selected tab uses the secondary one.
        requireView().findViewById<TabLayout>(dk.brarono.dorviren.ViewIds.tabLayout).setTabTextColors(
            AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context),
            AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context)
        )
        requireView().findViewById<TabLayout>(dk.brarono.dorviren.ViewIds.tabLayout).setSelectedTabIndicatorColor(
                AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context))

        // Tinting the indeterminate drawable gives the progress bar the same secondary brand color
        // as the tab indicator.
        DrawableCompat.setTint(
            requireView().findViewById<ProgressBar>(dk.brarono.dorviren.ViewIds.progressBar).indeterminateDrawable,
            AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_SECONDARY, context)
        )
    }

    companion object {
        fun create(title: String): TrainingOverviewFragment =
            TrainingOverviewFragment::class.java.newInstance().apply {
                arguments = bundleOf("ARG_TITLE" to title)
            }
    }
}
