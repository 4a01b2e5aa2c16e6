package dk.brarono.dorviren.member.settings

import android.view.View
import dk.dorviren.entities.UserField
import dk.brarono.dorviren.databinding.ItemUserFieldBinding

/**
 * Fills one user field row. Only an editable field shows the disclosure arrow and opens on a click.
 */
object UserFieldBinder {

    interface OnFieldClickListener {
        fun onFieldClicked(field: UserField)
    }

    fun bindField(holder: ItemUserFieldBinding, field: UserField, clickListener: OnFieldClickListener) {
        holder.userFieldTitle.text = field.title
        holder.userFieldValue.text = field.value
        holder.disclosure.visibility = if (field.isEditable) View.VISIBLE else View.INVISIBLE
        if (field.isEditable) holder.root.setOnClickListener { clickListener.onFieldClicked(field) } else holder.root.setOnClickListener(null)
    }
}
