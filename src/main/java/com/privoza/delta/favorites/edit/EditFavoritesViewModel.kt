package com.privoza.delta.favorites.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleObserver
import app.favorites2.FavoriteListener
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem

/**
 * Exposes whether the favorites are loading, the favorites, and whether that list is empty
 * (selectedItems) to observers.
 */
abstract class EditFavoritesViewModel: ViewModel(), LifecycleObserver, FavoriteListener, RemoveFavoritesDelegate {
    abstract val loadingLiveData: LiveData<Boolean>
    abstract val favorites: LiveData<List<FavoriteableItem>>
    abstract val selectedItems: LiveData<Boolean>
    abstract fun favoriteItems(): LiveData<List<FavoriteableItem>>
}
