/*
 * Factory that gives ViewModelProvider the edit screen's view model, getting a fresh instance from
 * the injected Provider on each create call.
 */
package com.privoza.delta.watchlist.edit.delegates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.util.cast
import com.privoza.delta.favorites.edit.EditFavoritesViewModel
import com.privoza.delta.watchlist.edit.EditWatchListViewModel
import javax.inject.Inject
import javax.inject.Provider

@FragmentScope
internal class ViewModelFactory @Inject constructor(
    private val factory: Provider<EditWatchListViewModel>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only classes that EditFavoritesViewModel can be assigned to are accepted. The instance
        // comes from the EditWatchListViewModel provider and is cast to the requested type, and
        // any other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(EditFavoritesViewModel::class.java)) {
            factory.get().cast()
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
