/*
 * Backs an instructor-picking screen: searchInstructors fetches staff on a background dispatcher,
 * publishes a loading, empty, error or content state through state, and rebuilds the diffed item
 * list shown through itemBinding. The chosen people live in selectedPeople, which the click
 * listener, search results and showInstructors all read or write, so a person stays ticked across
 * searches. selectedCount is reset to the size of that list after every toggle or replacement.
 * Because LiveData values are set directly before and after the background call, searchInstructors
 * must run on a coroutine tied to the main thread.
 */
package dk.brarono.dorviren.availablebookings

import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import com.dorviren.freshfitness.BR
import com.dorviren.freshfitness.R
import common.data.mappers.staff.StaffDetailsMapper
import app.repository.MemberRepository
import dk.dorviren.entities.ServerError
import dk.dorviren.entities.SimplePerson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

class SelectInstructorViewModel : ViewModel() {

    val adapter = DiffObservableList<InstructorViewModel>(InstructorDiffCallback())

    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState

    val itemBinding: ItemBinding<InstructorViewModel> = ItemBinding.of(
        BR.viewData,
        R.layout.item_bind_instructor
    )

    val selectedCount = ObservableInt()

    val selectedPeople = mutableListOf<SimplePerson>()

    // Toggles the clicked instructor and keeps the selected list in sync
    private val selectionListener = object : InstructorViewModel.InstructorListener {

        override fun onInstructorClick(viewData: InstructorViewModel) {
            // The click flips the row's current tick, so the new state is the opposite of what the
            // row shows now.
            val newState = !viewData.selectedState.get()

            val instructor = viewData.instructor

            viewData.selectedState.set(newState)

            val people = selectedPeople

            // The contains checks keep each person in the list at most once, even if a row's tick
            // and the list drift apart.
            if (newState && !people.contains(instructor)) {
                people.add(instructor)
            } else if (newState.not() && people.contains(instructor)) {
                people.remove(instructor)
            }

            selectedCount.set(people.size)
        }
    }

    suspend fun searchInstructors(search: String, roleIds: List<Int>) {
        val instructors = mutableListOf<InstructorViewModel>()

        // Loading is shown before the call, so the UI reacts even if the repository takes long.
        mutableState.value = ViewState.LoadingState

        val resource = withContext(Dispatchers.Default) {
            MemberRepository.getInstance().searchInstructors(search, roleIds)
        }

        // A successful search with null or no data counts as empty and clears the rows.
        if (resource.isSuccess && resource.data().isNullOrEmpty()) {
            mutableState.value = ViewState.EmptyState
            adapter.update(instructors)
        } else if (!resource.isSuccess) {
            // On failure the rows are left as they were; only the state changes.
            mutableState.value = ViewState.ErrorState(resource.error())
        } else {
            mutableState.value = ViewState.ContentState

            val selectedPeople: MutableList<SimplePerson> =
                selectedPeople

            resource.data()?.forEach { staffDetails ->
                val simplePerson = StaffDetailsMapper.map(staffDetails)

                InstructorViewModel(
                    simplePerson,
                    selectionListener
                ).apply {
                    // Rows for people already chosen in an earlier search start ticked, matched
                    // through SimplePerson equality.
                    selectedState.set(selectedPeople.contains(simplePerson))
                    instructors.add(this)
                }
            }

            adapter.update(instructors)
        }
    }

    fun showInstructors(instructors: List<SimplePerson>) {
        val selectedPeople: MutableList<SimplePerson> = selectedPeople
        // The given people replace the selection, so an empty list clears it.
        selectedPeople.clear()
        selectedPeople.addAll(instructors)

        val instructorViewModels = mutableListOf<InstructorViewModel>()

        instructors.forEach { simplePerson ->
            InstructorViewModel(
                simplePerson,
                selectionListener
            ).apply {
                selectedState.set(true)
                instructorViewModels.add(this)
            }
        }

        this.adapter.update(instructorViewModels)
        // With an empty list the count becomes 0 and the adapter is emptied.
        selectedCount.set(instructorViewModels.size)
    }

    class InstructorDiffCallback : DiffUtil.ItemCallback<InstructorViewModel>() {

        /**
         * Rows are matched by instructor id, so a repeated search keeps the same rows rather than
         * recreating them.
         */
        override fun areItemsTheSame(
            oldItem: InstructorViewModel,
            newItem: InstructorViewModel
        ): Boolean =
            oldItem.instructor.id == newItem.instructor.id

        /**
         * Only the tick state is compared, so a change in other fields of a person with the same
         * id does not rebind that row.
         */
        override fun areContentsTheSame(
            oldItem: InstructorViewModel,
            newItem: InstructorViewModel
        ): Boolean =
            oldItem.selectedState.get() == newItem.selectedState.get()
    }

    sealed class ViewState {
        object LoadingState : ViewState()
        object ContentState : ViewState()
        object EmptyState : ViewState()
        data class ErrorState(val serverError: ServerError? = null, val errorMsg: String = "") : ViewState()
    }
}
