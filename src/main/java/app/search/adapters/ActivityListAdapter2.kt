/*
 * Binds each ActivitySelectorItem of the list given at construction to one
 * ItemGenericSelectableBinding row, in list order. The highlight depends only on
 * selectedActivityCount being above zero, and a tap goes straight to the presenter's GroupCallback
 * with the row's group.
 */
package app.search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorviren.freshfitness.R
import dk.brarono.dorviren.activityselect.ActivitySelectionPresenter
import dk.brarono.dorviren.databinding.ItemGenericSelectableBinding
import dk.brarono.dorviren.selector.ActivitySelectorItem
import dk.brarono.dorviren.theme.AlertDialogs
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.colors.ColorKey

/**
 * The activity groups of the activity filter. A row shows how many of the group's activities the
 * search holds, and a tap hands the group to the callback, which opens its activities.
 */
class ActivityListAdapter2(
        private val context: Context,
        val items: List<ActivitySelectorItem>,
        private val groupCallback: ActivitySelectionPresenter.GroupCallback
) : RecyclerView.Adapter<ActivityListAdapter2.GroupViewHolder>() {

    class GroupViewHolder(val binding: ItemGenericSelectableBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(ItemGenericSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.tvTitleItemGeneric.text = item.group.name
        binding.tvTitleItemGeneric.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context))
        binding.iconInfoItemGeneric.visibility = View.GONE
        // A group with selected activities is highlighted and shows e.g. "2/5".
        val selected = item.selectedActivityCount > 0
        binding.tvSecondItemGeneric.text = "${item.selectedActivityCount}/${item.activityCount}"
        // INVISIBLE rather than GONE keeps the count's space, so titles line up; with 0 of 5
        // selected the text "0/5" is still set but hidden.
        binding.tvSecondItemGeneric.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        binding.root.isSelected = selected
        // Both branches set a color because RecyclerView reuses holders: a holder last bound to a
        // selected group would otherwise keep its highlight on an unselected one.
        binding.container.setBackgroundColor(if (selected) AlertDialogs.getBlendedBrandColor(context) else context.getColor(R.color.list_item_background))
        // Replaced on every bind, so a reused holder reports the group at its current position,
        // not the one it showed before.
        binding.container.setOnClickListener { groupCallback.onGroupClicked(item.group) }
    }

    override fun getItemCount(): Int = items.size
}
