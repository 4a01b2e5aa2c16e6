/*
 * Shows a list of colour choices in a RecyclerView, one row per ColorSelectorItem, with the
 * colour's name tinted in that colour and a selected state. onCreateViewHolder inflates a row
 * binding, and onBindViewHolder passes the item at that position and the shared listener to
 * ColorViewHolder.bind. A tap flips the row's selection and reports the colour and its new state
 * to the listener.
 */
package app.search.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.brarono.dorviren.activities.SearchItemSelectorActivity
import dk.brarono.dorviren.databinding.ItemColorBinding
import dk.brarono.dorviren.selector.ColorSelectorItem

class ColorSelectorAdapter(
        private val colorItems: List<ColorSelectorItem>,
        private val colorSelectorCallback: SearchItemSelectorActivity.ColorSelectionListener
) : RecyclerView.Adapter<ColorSelectorAdapter.ColorViewHolder>() {

    class ColorViewHolder(val binding: ItemColorBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(colorItem: ColorSelectorItem, colorSelectorCallback: SearchItemSelectorActivity.ColorSelectionListener) {
            // For example, a 9-character hex string keeps its first 7 characters before it is
            // parsed.
            val rgbHex = colorItem.color.hex.substring(0,colorItem.color.hex.length-2) // drop the trailing two hex digits
            binding.colorText.text = colorItem.color.name
            binding.colorText.setTintColor(Color.parseColor(rgbHex))
            binding.itemLayout.isSelected = colorItem.selected
            binding.itemLayout.tag = colorItem.color
            binding.itemLayout.setOnClickListener {
                val color = binding.itemLayout.tag as dk.dorviren.entities.Color
                // Only the view's state flips here; colorItem.selected keeps its old value, and
                // the next bind sets isSelected from that field again.
                binding.itemLayout.isSelected = !binding.itemLayout.isSelected
                colorSelectorCallback.onColorToggled(color, binding.itemLayout.isSelected)
            }
        }
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(colorItem = colorItems[position], colorSelectorCallback = colorSelectorCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val binding = ItemColorBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return ColorViewHolder(binding)
    }

    override fun getItemCount(): Int = colorItems.size
}
