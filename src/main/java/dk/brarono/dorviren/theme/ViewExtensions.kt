/*
 * Kotlin helpers for views: a SearchView's text changes exposed as a Flow, and a TextView shortcut
 * for compound drawables.
 */
package dk.brarono.dorviren.theme

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

@ExperimentalCoroutinesApi
fun SearchView.queryChanges(): Flow<String> = channelFlow {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean = false

        override fun onQueryTextChange(newText: String): Boolean {
            offer(newText)
            return true
        }
    })

    awaitClose { setOnQueryTextListener(null) }
}

/**
 * Any side left out defaults to null, which leaves no drawable on that side.
 */
fun TextView.setDrawable(start: Drawable?=null, top: Drawable?=null, end: Drawable?=null, bottom: Drawable?=null) {
    setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
}
