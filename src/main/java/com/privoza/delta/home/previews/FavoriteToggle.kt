/*
 * Models the favorite control as hidden, or as on or off with a title and a Disposable-returning
 * action.
 */
package com.privoza.delta.home.previews

import io.reactivex.disposables.Disposable

sealed class FavoriteToggle {
    object None : FavoriteToggle()
    data class On(val title: String, val onSelected: () -> Disposable) : FavoriteToggle()
    data class Off(val title: String, val onSelected: () -> Disposable) : FavoriteToggle()
}
