/*
 * Returns whatever the creator lambda builds for any requested class, through an unchecked cast to
 * that class.
 */
package dk.brarono.dorviren.n.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<T : ViewModel>(private val creator: () -> T): ViewModelProvider.Factory {
    override fun <V : ViewModel> create(modelClass: Class<V>): V {
        return creator.invoke() as V
    }
}
