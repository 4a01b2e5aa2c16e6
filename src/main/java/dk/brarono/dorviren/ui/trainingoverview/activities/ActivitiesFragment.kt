/*
 * Shows a day-grouped list of training sessions. The fragment observes the training history of a
 * view model shared with its activity. On each successful load it hands the sessions to its
 * adapter, which rebuilds a flat list with a header item put in wherever the formatted day
 * changes. The sticky layout manager gets that list from the adapter to keep the current day's
 * header at the top.
 */
package dk.brarono.dorviren.ui.trainingoverview.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.dorviren.firebase.Screen
import com.dorviren.freshfitness.R
import dk.dorviren.data.remote.resource.ResourceStatus
import dk.dorviren.entities.history.TrainingSession
import dk.brarono.dorviren.fragments.NavigationFragment
import dk.brarono.dorviren.ui.trainingoverview.tabs.activity.model.TrainingSessionHeader
import dk.brarono.dorviren.viewmodel.TrainingHistoryViewModel
import shared.core.lib.dates.DateHelpers
import shared.core.lib.dates.DateStyle

/**
 * The training sessions of the activity-scoped TrainingHistoryViewModel, under a sticky header per day.
 */
class ActivitiesFragment : NavigationFragment() {

    /**
     * Scoped to the activity, so this fragment reads the same history as other screens of that
     * activity. It is lazy because requireActivity works only once the fragment is attached.
     */
    private val viewModel: TrainingHistoryViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TrainingHistoryViewModel::class.java)
    }

    private val adapter = SessionsAdapter()

    override fun getAnalytics(): Screen = Screen.OVERVIEW_ACTIVITIES

    override fun getToolbar(): Toolbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_training_activities, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.sessionsList)
        list.layoutManager = StickyLayoutManager(requireContext(), adapter)
        list.adapter = adapter
        // Only successful results change the list: loading and error leave it as it was, and a
        // success with no data clears it.
        viewModel.getTrainingHistory().observe(viewLifecycleOwner) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) adapter.setSessions(resource.data?.sessions.orEmpty())
        }
    }

    private class SessionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {
        private val items = ArrayList<TrainingSession>()

        fun setSessions(sessions: List<TrainingSession>) {
            items.clear()
            // Headers are added where neighbouring sessions differ in day, not by sorting.
            // Sessions on Monday 9:00, Monday 18:00 and Tuesday 7:00 give five items: header
            // Monday, two sessions, header Tuesday, one session. A day that recurs later gets a
            // second header.
            var lastDay: String? = null
            for (session in sessions) {
                // Sessions without a date are left out, so every item bound below has one.
                val date = session.date ?: continue
                val day = DateHelpers.formatDate(date.time, DateStyle.FULL)
                if (day != lastDay) {
                    items.add(TrainingSessionHeader(date))
                    lastDay = day
                }
                items.add(session)
            }
            notifyDataSetChanged()
        }

        override fun getAdapterData(): List<*> = items

        override fun getItemCount(): Int = items.size

        /**
         * 1 marks a header and 0 a session; onCreateViewHolder picks the layout by the same
         * numbers.
         */
        override fun getItemViewType(position: Int): Int = if (items[position] is StickyHeader) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 1) R.layout.item_training_session_header else R.layout.item_training_session
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val session = items[position]
            val date = session.date!!.time
            if (session is TrainingSessionHeader) {
                holder.itemView.findViewById<TextView>(R.id.sessionDayText).text = DateHelpers.formatDate(date, DateStyle.FULL)
                return
            }
            holder.itemView.findViewById<TextView>(R.id.sessionActivityText).text = session.activity
            // The time comes first; a missing center or name is dropped, leaving just the time
            // with no separator.
            holder.itemView.findViewById<TextView>(R.id.sessionDetailsText).text =
                listOfNotNull(DateHelpers.formatTime(date), session.center?.name).joinToString(" · ")
        }
    }
}
