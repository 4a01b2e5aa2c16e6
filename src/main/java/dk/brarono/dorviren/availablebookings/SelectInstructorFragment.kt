/*
 * Lets the user search instructors by name and keeps the chosen ones in the shared Search held by
 * SearchManager. When the view is created, it restores any stored instructors into the view model.
 * It also starts a debounced search on the search field, limited to the search's centers, and maps
 * the view model's state to a progress bar, an empty text and an error display. The clear action
 * empties the query, the list and the stored selection, and onDestroyView writes the view model's
 * selected people back to the Search.
 */
package dk.brarono.dorviren.availablebookings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dorviren.firebase.Screen
import com.google.android.material.appbar.AppBarLayout
import dk.dorviren.entities.Search
import dk.brarono.dorviren.ViewIds
import dk.brarono.dorviren.databinding.SelectInstructorBinding
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.theme.queryChanges
import dk.brarono.dorviren.n.search.SearchManager
import dk.brarono.dorviren.n.ui.FragmentExtKt
import dk.brarono.dorviren.fragments.NavigationFragment
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SelectInstructorFragment : NavigationFragment() {
    /**
     * Scoped to this fragment, so it survives configuration changes but not leaving the screen;
     * the layout binds to it through binding.viewModel.
     */
    private val viewModel by viewModels<SelectInstructorViewModel>()

    override fun getAnalytics(): Screen = Screen.FIND_INSTRUCTOR

    /**
     * requireView throws until onCreateView has returned a view.
     */
    override fun getToolbar(): Toolbar = requireView().findViewById(ViewIds.toolbar)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = SelectInstructorBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        timber.log.Timber.d("navFrag. onViewCreated()")
        showBackButton()

        view.findViewById<AppBarLayout>(ViewIds.layout_appbar).setBackgroundColor(
            AppPreferences.getInstance().getColor(
                ColorKey.BAR_BACKGROUND_COLOR, requireContext()
            )
        )

        if (loadSearch()?.instructors?.isNotEmpty()!!) {
            viewModel.showInstructors(loadSearch()!!.instructors)
        }

        val searchView = view.findViewById<SearchView>(ViewIds.searchView)

        // After 500 ms without typing, a query of three or more characters searches within the
        // current center ids: "yo" does nothing, while "yog" starts a search. Collection runs in
        // the view lifecycle scope, so it stops when the view is destroyed.
        searchView.queryChanges()
            .debounce(500)
            .onEach {
                if (it.isNotEmpty() && it.length >= 3) {
                    viewModel.searchInstructors(it, getCenterIds()!!)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        view.findViewById<TextView>(ViewIds.text_clear).setOnClickListener {
            // Resets the query without submitting it, then empties both the shown list and the
            // stored instructors.
            searchView.setQuery("", false)
            viewModel.showInstructors(listOf())
            loadSearch()!!.instructors = listOf()
        }

        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) {
                // Each state sets both views: the progress bar shows only while loading and the
                // empty text only in EmptyState, and ErrorState also passes its server error to
                // showError.
                view.findViewById<ProgressBar>(ViewIds.progress).visibility = if (state is SelectInstructorViewModel.ViewState.LoadingState) View.VISIBLE else View.GONE

                view.findViewById<TextView>(ViewIds.text_empty).visibility = if (state is SelectInstructorViewModel.ViewState.EmptyState) View.VISIBLE else View.GONE

                if (state is SelectInstructorViewModel.ViewState.ErrorState) {
                    FragmentExtKt.showError(this, state.serverError, null, null)
                }
            }
        })
    }

    /**
     * Runs on every view teardown, including navigating away, so the current selection becomes the
     * Search's instructors, which onViewCreated restores next time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // save instructors to the search
        loadSearch()?.instructors = viewModel.selectedPeople
    }

    /**
     * Null when there is no search or the search has no centers.
     */
    private fun getCenterIds() = loadSearch()?.centers?.map { it.id }

    private fun loadSearch(): Search? {
        return SearchManager.getInstance().search
    }
}
