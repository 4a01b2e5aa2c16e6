/*
 * Shows each minute count of the given list as one text row in the brand primary color, in list
 * order. A tap passes that row's Int to the DurationSelectionListener; the adapter keeps no
 * selection state of its own.
 */
package app.search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorviren.freshfitness.R
import dk.brarono.dorviren.activities.SearchItemSelectorActivity
import dk.brarono.dorviren.databinding.ViewTextItemBinding
import dk.brarono.dorviren.theme.AppPreferences
import dk.brarono.dorviren.theme.colors.ColorKey

/**
 * The class lengths an activity allows, in minutes. A tap hands the picked length to the listener.
 */
class DurationSelectorAdapter(
        private val context: Context,
        private val durations: List<Int>,
        private val durationSelectionListener: SearchItemSelectorActivity.DurationSelectionListener
) : RecyclerView.Adapter<DurationSelectorAdapter.DurationViewHolder>() {

    class DurationViewHolder(val binding: ViewTextItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DurationViewHolder {
        return DurationViewHolder(ViewTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: DurationViewHolder, position: Int) {
        val duration = durations[position]
        // Same label as the filter summary: "45 minutes", "1 minute".
        val unit = if (duration > 1) R.string.labelTitle_generic_minutes_plural else R.string.labelTitle_generic_minutes_singular
        // The number is joined with plain toString, so it is not formatted for the locale.
        holder.binding.itemText.text = duration.toString() + " " + context.getString(unit)
        holder.binding.itemText.setTextColor(AppPreferences.getInstance().getColor(ColorKey.BRAND_COLOR_PRIMARY, context))
        // The lambda captures this row's duration, and rebinding a reused holder replaces it.
        holder.binding.root.setOnClickListener { durationSelectionListener.onDurationPicked(duration) }
    }

    override fun getItemCount(): Int = durations.size
}
