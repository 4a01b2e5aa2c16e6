/*
 * Presents a list of activity groups with per-group selection counts and lets the user pick
 * activities one by one in a per-group dialog, a whole group at a time, or all at once through a
 * header row. Selection edits go to the working copies selectedActivities and selectedGroups,
 * which start as copies of the shared Search model. applyToSearch writes them back and raises
 * hasChanged, while resetSelectedActivities discards edits by recopying from Search. attach must
 * run before show, because the header, the dialog and the list all use the context and binding it
 * stores. show indexes activities by group id, builds the selector items and installs the adapter,
 * and a tap on a group opens showGroupDialog.
 */
package dk.brarono.dorviren.activityselect

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.adapters.ActivityListAdapter
import app.search.adapters.ActivityListAdapter2
import com.dorviren.freshfitness.R
import dk.dorviren.entities.Activity
import dk.dorviren.entities.Group
import dk.dorviren.entities.Search
import dk.brarono.dorviren.databinding.ActivityListBinding
import dk.brarono.dorviren.databinding.ViewActivityDialogBinding
import dk.brarono.dorviren.selector.ActivitySelectorItem
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.DividerItemDecoration
import dk.brarono.dorviren.theme.NullChecks
import dk.brarono.dorviren.theme.colors.ColorKey
import dk.brarono.dorviren.n.search.SearchManager

/**
 * Also acts as the ActivityListener for the dialog's ActivityListAdapter, so per-activity favorite
 * checks and toggles act on the working selection held here.
 */
class ActivitySelectionPresenter(private val listener: Listener) : ActivityListener {

    // UI
    private lateinit var activityListBinding: ActivityListBinding
    /**
     * Adapter for the group list; its items hold the per-group selected counts that
     * refreshSelectorCounts and refreshGroupCount recompute from search.activities.
     */
    private lateinit var adapter: ActivityListAdapter2
    /**
     * Recreated each time a group dialog opens; the dialog header's click notifies it so rows
     * re-read isActivityFavorite.
     */
    private lateinit var dialogAdapter: ActivityListAdapter
    private lateinit var viewActivityDialogBinding: ViewActivityDialogBinding
    private lateinit var context: Context

    /**
     * Kept so a repeated show call can remove the previous divider before adding a new one, rather
     * than stacking decorations on the list.
     */
    private var itemDecoration: DividerItemDecoration? = null

    // List of all activities for a group
    private var activitiesByGroup: MutableMap<Int, MutableList<Activity?>>? = null

    // Map of all the groups that can be selected
    private var groupsById: MutableMap<Int, Group?>? = null

    // Items of the group list
    private val selectorItems = mutableListOf<ActivitySelectorItem>()

    // Shortcut to the search model
    private val search: Search = SearchManager.getInstance().search!!

    // List of all selected favorites
    private val selectedActivities = mutableListOf<Activity?>().also { it.addAll(search.activities) }
    /**
     * Both copies are taken at construction, so SearchManager.getInstance().search must already be set or
     * the !! throws.
     */
    private val selectedGroups = mutableListOf<Group?>().also { it.addAll(search.selectedGroups) }

    /**
     * Null until setupHeader runs; holds the header's select-all or deselect-all label.
     */
    private var buttonText: String? = null

    /**
     * Throws if called before setupHeader has assigned the label.
     */
    fun buttonText(): String {
        return buttonText!!
    }

    /**
     * Counts working-copy selections whose group id matches; every selected entry and its group
     * must be non-null or the !! throws.
     */
    private fun countSelectedActivities(groupId: Int): Int {
        return selectedActivities.count { activity ->
            activity!!.group!!.id == groupId
        }
    }

    /**
     * Empties the Search lists as well as the working copies, so the header's deselect reaches
     * Search before applyToSearch runs.
     */
    private fun clearSelection() {
        search.activities.clear()
        search.selectedGroups.clear()
        selectedActivities.clear()
        selectedGroups.clear()
    }

    private fun removeGroup(groupId: Int) {
        // Walks backwards so removeAt does not shift entries still to be visited; every selected
        // activity of the group is removed.
        for (index in (selectedActivities.size - 1) downTo 0) {
            if (selectedActivities[index]!!.group!!.id == groupId)
                selectedActivities.removeAt(index)
        }
        // Removes only the first matching group entry, and the break stops iteration over the list
        // just modified.
        for (index in selectedGroups) {
            if (index!!.id == groupId) {
                selectedGroups.remove(index)
                break
            }
        }
    }

    /**
     * Opens a dialog listing one group's activities with a toggle header. Edits stay in the
     * working copies until Done applies them to Search, while Cancel, back or an outside touch
     * restore the working copies from Search.
     */
    private fun showGroupDialog(group: Group?) {
        viewActivityDialogBinding = ViewActivityDialogBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        viewActivityDialogBinding.dialogHeaderTv.text = buttonText

        viewActivityDialogBinding.dialogHeaderTv.setTextColor(AppPreferences.instance.getColor(ColorKey.BRAND_COLOR_SECONDARY, context))

        // Toggles the whole group: when all its activities are selected it drops them and the
        // group, otherwise it adds the group and any activities not yet present, matched by id so
        // none is added twice.
        viewActivityDialogBinding.rootLayout.setOnClickListener {

            if (canDeselectGroup(group)) {
                removeGroup(group!!.id)
            } else {
                selectedGroups.add(group)
                activitiesByGroup!![group!!.id]!!.forEach { activity ->
                    if (!containsActivity(activity, selectedActivities))
                        selectedActivities.add(activity)
                }
            }

            // The label is recomputed after the toggle, so a group of 5 that becomes fully
            // selected shows the deselect-all text with 5.
            viewActivityDialogBinding.dialogHeaderTv.text = if (canDeselectGroup(group)) {
                context.getString(R.string.buttonTitle_generic_deselectAll_formatted, activitiesByGroup!![group.id]!!.size.toString())
            } else {
                context.getString(R.string.buttonTitle_generic_selectAll_formatted, activitiesByGroup!![group.id]!!.size.toString())
            }
            dialogAdapter.notifyDataSetChanged()
        }

        // Throws if the group is null or was not indexed by indexActivities.
        val list = activitiesByGroup!![group!!.id]!!

        viewActivityDialogBinding.dialogHeaderTv.text = if (canDeselectGroup(group)) {
            context.getString(R.string.buttonTitle_generic_deselectAll_formatted, list.size.toString())
        } else {
            context.getString(R.string.buttonTitle_generic_selectAll_formatted, list.size.toString())
        }

        dialogAdapter = ActivityListAdapter(context, list, this)
        viewActivityDialogBinding.dialogRecyclerView.adapter = dialogAdapter
        viewActivityDialogBinding.dialogRecyclerView.layoutManager = LinearLayoutManager(context)
        val divider = ContextCompat.getDrawable(context, R.drawable.item_divider)
        viewActivityDialogBinding.dialogRecyclerView.addItemDecoration(DividerItemDecoration(divider))
        viewActivityDialogBinding.dialogRecyclerView.visibility = View.VISIBLE

        val cancelListener = DialogInterface.OnClickListener { dialogInterface, _ ->
            resetSelectedActivities()
            dialogInterface.dismiss()
        }

        // Done writes the whole working activity list to Search, not only this group's part, then
        // refreshes this group's count and resyncs the working copies from Search.
        val doneListener = DialogInterface.OnClickListener { dialogInterface, _ ->
            applyToSearch(selectedActivities)
            refreshGroupCount(group)
            resetSelectedActivities()
            dialogInterface.dismiss()
        }

        val dialog = AlertDialog.Builder(context)
            .setNegativeButton(R.string.action_button_cancel, cancelListener)
            .setPositiveButton(R.string.button_title_done, doneListener)
            .setOnCancelListener { dialogInterface ->
                resetSelectedActivities()
                dialogInterface.dismiss()
            }
            .create()

        // An outside touch cancels the dialog, which runs the cancel listener below and so
        // discards the dialog's edits.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setView(viewActivityDialogBinding.root)
        // Button colors are set on show because the dialog's buttons only exist once it is shown.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(AppPreferences.instance.getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(AppPreferences.instance.getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
        }
        dialog.show()
    }

    /**
     * Counts activities already applied to Search in the group, using the sixth destructuring
     * component of Activity; this is the number the selector items display.
     */
    private fun countSearchActivities(groupId: Int): Int {
        return search.activities.count { (_, _, _, _, _, group) ->
            group!!.id == groupId
        }
    }

    // The collected ids are not used further
    private fun collectSearchIds() {
        val newKeys = hashSetOf<Any>()
        search.activities.forEach { (id) ->
            newKeys.add(id)
        }
    }

    /**
     * Sum of all indexed activities across groups. For example, groups of 3 and 4 give 7, which is
     * used in the header label and the deselect-all check.
     */
    private fun totalActivityCount(): Int {
        var count = 0
        for (key in activitiesByGroup!!.keys) {
            count += activitiesByGroup!![key]!!.size
        }
        return count
    }

    private fun activityCountForGroup(groupId: Int): Int {
        return activitiesByGroup!![groupId]!!.size
    }

    /**
     * Keeps selectedGroups in step with one group after a single activity toggle: a group with
     * fewer selected activities than its size is removed, and a fully selected group is appended.
     */
    private fun toggleGroupSelection(group: Group?) {
        val groupId = group!!.id
        // For example, a group of 4 with 3 selected is dropped from selectedGroups, and reaching 4
        // appends it.
        if (countSelectedActivities(groupId) < activityCountForGroup(groupId)) {
            for (g in selectedGroups) {
                if (g!!.id == groupId) {
                    selectedGroups.remove(g)
                    return
                }
            }
            return
        }
        selectedGroups.add(group)
    }

    // 1. Store all activity items with groupId as key
    private fun indexActivities(activities: List<Activity>) {

        activitiesByGroup = hashMapOf()
        groupsById = hashMapOf()

        for (activity in activities) {

            val group = activity.group!!

            // 2. Create mapping of selectable groups by id
            if (!groupsById!!.containsKey(group.id))
                groupsById!![group.id] = group

            // 3. add to the list of activities for a group
            if (activitiesByGroup!!.containsKey(group.id)) {
                activitiesByGroup!![group.id]!!.add(activity)
            } else {
                activitiesByGroup!![group.id] = arrayListOf<Activity?>().apply { add(activity) }
            }
        }
    }

    /**
     * Matches by id rather than identity, so a different Activity instance with the same id counts
     * as present.
     */
    private fun containsActivity(activity: Activity?, list: List<Activity?>): Boolean {
        for (i in list.indices) {
            if (list[i]!!.id == activity!!.id) {
                return true
            }
        }
        return false
    }

    /**
     * Checks the working copy only, by id; Search itself is not consulted.
     */
    private fun isSelectedActivity(activity: Activity?): Boolean {
        if (!NullChecks.isNull(selectedActivities)) {
            for (selected in selectedActivities) {
                if (selected!!.id == activity!!.id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Replaces Search's lists with the given activities and the working group list, skipping
     * nulls, and sets hasChanged.
     */
    private fun applyToSearch(activities: List<Activity?>) {
        search.activities.clear()
        ListUtils.addAllNonNull(search.activities, activities)
        search.selectedGroups.clear()
        ListUtils.addAllNonNull(search.selectedGroups, selectedGroups)
        search.hasChanged = true
    }

    /**
     * Discards unapplied edits by recopying both working lists from Search.
     */
    private fun resetSelectedActivities() {
        selectedActivities.clear()
        selectedActivities.addAll(search.activities)
        selectedGroups.clear()
        selectedGroups.addAll(search.selectedGroups)
    }

    /**
     * Select-all path: puts every indexed group and every activity of the map into Search, then
     * copies both into the working lists. Throws if the map is null.
     */
    private fun restoreFromMap(map: Map<Int, List<Activity?>>?) {
        search.activities.clear()
        search.selectedGroups.clear()

        for (group in groupsById!!.values) {
            search.selectedGroups.add(group!!)
        }

        for (key in map!!.keys) {
            map[key]!!.forEach {
                search.activities.add(it!!)
            }
        }

        selectedActivities.clear()
        selectedActivities.addAll(search.activities)
        selectedGroups.clear()
        selectedGroups.addAll(search.selectedGroups)
    }

    /**
     * Called by the dialog adapter when a row is toggled. It appends on true and removes the first
     * id match on false, then updates the group's entry in selectedGroups.
     */
    override fun setActivityFavorite(activity: Activity?, favorite: Boolean) {
        // If removing a favorite
        if (!favorite) {
            for (selected in selectedActivities) {
                if (selected!!.id == activity!!.id) {
                    selectedActivities.remove(selected)
                    break
                }
            }
        } else {
            selectedActivities.add(activity)
        }
        toggleGroupSelection(activity!!.group)
    }

    override fun isActivityFavorite(activity: Activity?): Boolean {
        // An activity counts as a favorite when its whole group is selected in the working copy,
        // whatever the individual selection holds.
        if (search.selectedGroups != null) {
            selectedGroups.forEach {
                if (it!!.id == activity!!.group!!.id) {
                    return true
                }
            }
        }
        // Otherwise falls back to an id match in the working activity list.
        return isSelectedActivity(activity)
    }

    /**
     * Forwards row clicks unchanged to the outer listener and leaves the selection untouched.
     */
    override fun onActivityClicked(activity: Activity?) {
        listener.onActivityClicked(activity)
    }

    /**
     * Recounts every group item from Search after the header changes the whole selection.
     */
    private fun refreshSelectorCounts() {
        adapter.items.forEach {
            it.selectedActivityCount = countSearchActivities(it.group.id)
        }
    }

    /**
     * Updates only the given group's item, though the full notify still redraws all rows.
     */
    private fun refreshGroupCount(group: Group?) {

        for (item in adapter.items) {
            if (group!!.id == item.group.id) {
                item.selectedActivityCount = countSearchActivities(item.group.id)
                break
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Wires the header row that selects or deselects every activity at once and sets its initial
     * label.
     */
    private fun setupHeader(context: Context) {
        activityListBinding.headerLayout.setOnClickListener {

            // If the working list holds at least as many activities as are indexed, the click
            // clears everything; otherwise it selects all.
            if (canDeselectAllItems()) {
                // Clear selections
                clearSelection()

            } else {
                //restore from groups map
                restoreFromMap(activitiesByGroup)
            }
            // Writes the new state to Search at once, unlike the group dialog, which waits for
            // Done.
            applyToSearch(selectedActivities)
            // The label shows the state after the toggle, so with 7 activities all selected it
            // shows the deselect-all text with 7.
            buttonText = if (canDeselectAllItems()) {
                context.resources.getString(R.string.buttonTitle_generic_deselectAll_formatted, "" + totalActivityCount().toString())
            } else {
                context.resources.getString(R.string.buttonTitle_generic_selectAll_formatted, "" + totalActivityCount().toString())
            }
            activityListBinding.itemText.text = buttonText()
            refreshSelectorCounts()
            adapter.notifyDataSetChanged()
        }

        buttonText = if (canDeselectAllItems()) {
            context.resources.getString(R.string.buttonTitle_generic_deselectAll_formatted, "" + totalActivityCount().toString())
        } else {
            context.resources.getString(R.string.buttonTitle_generic_selectAll_formatted, "" + totalActivityCount().toString())
        }

        activityListBinding.itemText.text = buttonText
        activityListBinding.itemText.setTextColor(AppPreferences.instance.getColor(ColorKey.BRAND_COLOR_SECONDARY, context))
    }

    // If every activity of the group is selected, enable the "Deselect all"-text
    private fun canDeselectGroup(group: Group?): Boolean {
        val selectedGroupCount = selectedActivities.count { it!!.group!!.id == group!!.id }
        // Uses >= so a group also counts as fully selected when the working list holds more
        // entries for it than the group size.
        return selectedGroupCount >= activitiesByGroup!![group!!.id]!!.size
    }

    // If every activity is selected, enable the "Deselect all"-text
    private fun canDeselectAllItems(): Boolean {
        // Compares only total sizes, not which activities are selected.
        return selectedActivities.size >= totalActivityCount()
    }

    /**
     * Must run before show. It stores the context and binding used by the header, dialogs and
     * list, and hides the progress bar.
     */
    fun attach(context: Context, activityListBinding: ActivityListBinding) {
        this.context = context
        this.activityListBinding = activityListBinding
        activityListBinding.progressBar.visibility = View.GONE
    }

    /**
     * Receives activity row clicks forwarded by onActivityClicked.
     */
    interface Listener {
        fun onActivityClicked(activity: Activity?)
    }

    /**
     * Lets ActivityListAdapter2 report a tapped group; show implements it to open showGroupDialog.
     */
    interface GroupCallback {
        fun onGroupClicked(group: Group?)
    }

    /**
     * Entry point after attach: indexes activities, sets up the header, builds one selector item
     * per group and installs the list adapter. A repeated call replaces the maps, the items and
     * the divider.
     */
    fun show(context: Context, activities: List<Activity>) {

        // Initialize all the models
        collectSearchIds()
        indexActivities(activities)
        setupHeader(context)

        //1. Loop through all the groups in activitiesByGroup
        //2. Get all the items in the group
        //3. Count the number of those items in search.activities
        selectorItems.clear()
        // Group order follows the HashMap's key iteration, so it need not match the input order.
        for (key in activitiesByGroup!!.keys) {
            val groupSize = activitiesByGroup!![key]!!.size
            val group = groupsById!![key]!!
            val searchedGroupSize = countSearchActivities(key)
            // Each item carries the group, its id, its total size and how many of its activities
            // Search already holds.
            val item = ActivitySelectorItem(group, key, groupSize, searchedGroupSize)
            selectorItems.add(item)
        }

        // Setup adapter with adapter-items
        adapter = ActivityListAdapter2(context, selectorItems, object : GroupCallback {
            override fun onGroupClicked(group: Group?) {
                showGroupDialog(group)
            }
        })

        activityListBinding.list.visibility = View.VISIBLE
        activityListBinding.list.layoutManager = LinearLayoutManager(context)
        activityListBinding.list.adapter = adapter
        itemDecoration?.let {
            activityListBinding.list.removeItemDecoration(it)
        }
        val divider = ContextCompat.getDrawable(context, R.drawable.item_divider)
        itemDecoration = DividerItemDecoration(divider)
        activityListBinding.list.addItemDecoration(itemDecoration!!)
    }
}
