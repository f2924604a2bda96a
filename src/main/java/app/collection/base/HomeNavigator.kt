/*
 * Gives implementers a default way to open the home screen again for a collection item, carrying
 * the item's header data as a screen override.
 */
package app.collection.base

import android.os.Bundle
import app.callback.NavControllerProvider
import app.collection.NavHeader
import app.resources15.ViewIds
import com.privoza.delta.modeladaptation.home.model.CollectionItem

interface HomeNavigator {
    fun navigateToHome(item: CollectionItem, navControllerProvider: NavControllerProvider) {
        // A null refId, title or detailScreenUrl becomes an empty string, so NavHeader always gets
        // non-null values.
        val navHeader = NavHeader(
            item.refId ?: "",
            item.title ?: "",
            item.detailScreenUrl ?: ""
        )
        val bundle = Bundle().apply {
            putParcelable("args_screen_override", navHeader)
        }
        navControllerProvider.playerState.navigate(ViewIds.action_homeFragment_to_homeFragment, bundle)
    }
}
