/*
 * Declares the abstract contract for a favorites-editing screen model, which exposes observable
 * favorite lists and a mutable selection and takes on the listener, lifecycle-observer and
 * removal-delegate roles that subclasses implement.
 */
package com.privoza.delta.favorites.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import app.favorites2.FavoriteListener
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

abstract class EditFavoritesViewModel: ViewModel(), LifecycleObserver, FavoriteListener, RemoveFavoritesDelegate {
    abstract val observedItems: LiveData<List<FavoriteItem?>>
    abstract val favorites: LiveData<List<FavoriteItem?>>
    abstract val selectedItems: LiveData<MutableList<FavoriteItem>>
    abstract fun favoriteItems(): LiveData<List<FavoriteableItem>>
}
