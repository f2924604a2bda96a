/*
 * For each non-null item list, subscribes to the activity's profile manager stream and hands the
 * result, together with the list, to setUpFavoriteState; a null list is ignored and errors go to
 * ProfileManagerErrorConsumer.
 */
package com.privoza.delta.detailscreen

import androidx.lifecycle.Observer

import com.privoza.delta.network.model.shared.item.FavoritableItem

import io.reactivex.functions.Consumer

internal class FavoritableItemsObserver(private val activity: PersonalityDetailActivity): Observer<List<FavoritableItem>> {
    override fun onChanged(items: List<FavoritableItem>?) {
        items?.apply {
            activity.profileManager.subscribe(Consumer { profileManager ->
                activity.setUpFavoriteState(profileManager, this)
            }, ProfileManagerErrorConsumer)
        }
    }
}
