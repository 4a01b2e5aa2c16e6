/*
 * Lists vending machines from a view model shared with the host activity and lets the user buy
 * from a selected machine with a swipe slider. Picking a row stores the machine and moves the
 * slider up into view, and completing the swipe asks the view model to load that machine by id.
 * The purchase result observer then moves the slider, shows errors or shows a confirmation dialog.
 * The slider is only ever moved by relative translationYBy steps: sliderHidden becomes true when
 * it is moved up and false when it is moved down.
 */
package dk.brarono.dorviren.vendingmachine

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import dk.dorviren.data.remote.resource.Resource
import dk.dorviren.data.remote.resource.ResourceStatus
import dk.dorviren.entities.VendingMachine
import dk.brarono.dorviren.dialogs.InfoDialog
import dk.brarono.dorviren.fragments.NavigationFragment
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.theme.DividerItemDecoration
import dk.brarono.dorviren.theme.SnackbarHelper
import dk.brarono.dorviren.viewmodel.VendingMachineViewModel
import dk.brarono.dorviren.widgets.SliderView
import timber.log.Timber

class VendingMachinesFragment : NavigationFragment(),
    SliderView.SlideListener,
    VendingMachineAdapter.VendingMachineSelectListener {

    override fun getAnalytics(): Screen = Screen.VENDING_MACHINES

    private var selectedMachine: VendingMachine? = null
    /**
     * Read from the arguments set by newInstance, so a fragment created any other way throws on
     * first access here.
     */
    private val title: String by lazy {
        requireArguments().get("ARG_TITLE") as String
    }

    /**
     * Scoped to the activity, so the same instance and its LiveData outlive this fragment's view.
     */
    private val viewModel: VendingMachineViewModel by lazy {
        ViewModelProvider(requireActivity()).get(VendingMachineViewModel::class.java)
    }

    /**
     * Kept across view recreation, because setupRecyclerView only builds a new adapter while this
     * is null.
     */
    private var adapter: VendingMachineAdapter? = null
    /**
     * True after hideSlider has moved the slider up into view, and false after showSlider or
     * setupSlider has moved it down.
     */
    private var sliderHidden: Boolean = false

    companion object {
        fun newInstance(title: String) =
            VendingMachinesFragment().apply {
                arguments = bundleOf("ARG_TITLE" to title)
            }
    }

    private fun resetSliderThumb() {
        val slider = view?.findViewById<SliderView>(R.id.slider)
        if (slider?.thumbDrawable is AnimationDrawable) {
            (slider?.thumbDrawable as? AnimationDrawable)?.stop()
        }
        slider?.thumbDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.button_swipe_to_purchase_check_no_white2)
    }

    private fun observeViewModels(view: View) {
        viewModel.vendingMachines.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    showMachines(resource)
                }
                ResourceStatus.ERROR -> {
                    SnackbarHelper.instance.showError(requireContext(), view, resource.error, "")
                    hideLoading()
                }
                ResourceStatus.LOADING -> {
                    // A pull-to-refresh already shows its own spinner, so the progress bar appears
                    // only for loads not started by a swipe.
                    if (!requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                    }
                }
            }
        }

        // LOADING moves the slider down through showSlider, ERROR brings it back up ready for
        // another swipe, and SUCCESS shows the confirmation dialog.
        viewModel.vendingMachineResult.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    // Pressing done restores the static thumb and clears the row selection without
                    // moving the slider.
                    InfoDialog.companion.showInfoDialog(requireActivity(), R.string.labelText_vending_confirmationTitle, R.string.labelText_vending_confirmationInstructions, R.string.button_title_done, R.drawable.icon_confirmation_vending_machine, View.OnClickListener {
                        resetSliderThumb()
                        clearAdapterSelection()
                    })
                }
                ResourceStatus.ERROR -> {
                    hideSlider()
                    SnackbarHelper.instance.showError(requireContext(), view, resource.error, "")
                }
                ResourceStatus.LOADING -> {
                    showSlider()
                }
            }
        }
    }

    /**
     * Stops any running thumb animation, then installs the intro animation and resets the slider,
     * ready for another swipe.
     */
    private fun prepareSlider() {
        val slider = view?.findViewById<SliderView>(R.id.slider)
        if (slider?.thumbDrawable is AnimationDrawable) {
            (slider?.thumbDrawable as? AnimationDrawable)?.stop()
        }
        slider?.thumbDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.anim_arrow_to_spinner_intro)
        slider?.reset(true)
    }

    /**
     * Despite its name, this brings the slider on screen. The thumb is re-prepared on every call,
     * but the upward move only happens while sliderHidden is false, so repeated selections do not
     * push it further up.
     */
    private fun hideSlider() {
        prepareSlider()
        if (sliderHidden) return
        val slider = view?.findViewById<SliderView>(R.id.slider)
        slider?.visibility = View.VISIBLE
        sliderHidden = true
        // For example, with a measured height of 120, translation is 120 after setupSlider, 0
        // after this move and 120 again after showSlider.
        val standardHeight = slider?.initialMeasuredHeight?.toFloat()
        slider?.animate()?.translationYBy(-standardHeight!!)?.setListener(null)
    }

    private fun clearAdapterSelection() {
        adapter?.setSelectedPosition(-1)
        // Rebinds every row so each one reflects the new selected position.
        adapter?.notifyDataSetChanged()
    }

    private fun showMachines(resource: Resource<List<VendingMachine>>) {
        resource.data?.let {
            // A null list is ignored, and an empty list shows the empty text instead of the list.
            requireView().findViewById<TextView>(R.id.emptyText).visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<RecyclerView>(R.id.vendingMachinesList).visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            hideLoading()
            adapter?.submitList(it)
        }
    }

    private fun hideLoading() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
    }

    private fun showSlider() {
        val slider = view?.findViewById<SliderView>(R.id.slider)
        slider?.animate()?.translationYBy(slider.initialMeasuredHeight.toFloat())
        sliderHidden = false
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Timber.d("navFrag. onCreateView()")
        return inflater.inflate(R.layout.fragment_vending_machines, container, false)
    }

    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbar)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMenuButton()
        setToolbarTitle(title)
        // Runs before the observers are registered, so showMachines always has an adapter to
        // submit the list to.
        setupRecyclerView()

        view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                viewModel.loadVendingMachines(true)
            }
        observeViewModels(view)
        viewModel.loadVendingMachines(true)
        setupSlider()
    }

    override fun onSelect(vendingMachine: VendingMachine) {
        selectedMachine = vendingMachine
        hideSlider()
    }

    /**
     * Without a prior selection, a completed swipe does nothing.
     */
    override fun onSlideComplete(view: SliderView) {
        selectedMachine?.let {
            viewModel.loadVendingMachine(it.id)
        }
    }

    override fun onSlideReset(view: SliderView) {
    }

    private fun setupRecyclerView() {
        if (adapter == null) {
            adapter = VendingMachineAdapter(this)
        }
        view?.findViewById<RecyclerView>(R.id.vendingMachinesList)?.run {
            adapter = this@VendingMachinesFragment.adapter
            val llmLayoutManager = LinearLayoutManager(requireContext())
            layoutManager = llmLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val dividerItemDecoration = DividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.item_divider))
            addItemDecoration(dividerItemDecoration)
        }
    }

    private fun setupSlider() {
        sliderHidden = false
        view?.findViewById<SliderView>(R.id.slider)?.let { slider ->
            slider.setListener(this)
            slider.setBackgroundColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_POSITIVE, context))
            // Posted so it runs after the pending layout pass, once the slider has been measured.
            // The slider starts gone and shifted down by its own height, and hideSlider later
            // makes it visible and moves it back up.
            slider.post {
                slider.visibility = View.GONE
                slider.animate().translationYBy(slider.initialMeasuredHeight.toFloat())
            }
        }
    }
}
