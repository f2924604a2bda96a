/*
 * Makes the edit-favorites view model serve as the RemoveFavoritesDelegate, so remove taps on rows
 * go straight to that view model.
 */
package com.privoza.delta.favorites.edit.dagger

import com.privoza.delta.favorites.edit.EditFavoritesViewModel
import com.privoza.delta.favorites.edit.RemoveFavoritesDelegate
import dagger.Binds
import dagger.Module

@Module
abstract class RemovableItemModule {

    @Binds abstract fun bindRemoveItemDelegate(viewModel: EditFavoritesViewModel): RemoveFavoritesDelegate
}
