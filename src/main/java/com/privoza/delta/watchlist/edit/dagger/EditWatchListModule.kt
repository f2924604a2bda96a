/*
 * Wires view-model creation for the edit-watchlist screen. ViewModelProvider.Factory resolves to
 * ViewModelFactory, and EditFavoritesViewModel is fetched through a ViewModelProvider tied to the
 * injected fragment.
 */
package com.privoza.delta.watchlist.edit.dagger

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.favorites.edit.EditFavoritesViewModel
import com.privoza.delta.watchlist.edit.delegates.ViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
internal abstract class EditWatchListModule {
    @Binds
    abstract fun bindViewModelFactory(
        factory: ViewModelFactory
    ): ViewModelProvider.Factory

    @Module
    companion object {
        /**
         * Because the ViewModelProvider is keyed by the fragment, later lookups in the same
         * fragment's store return the stored instance rather than building a new one.
         */
        @Provides
        @JvmStatic
        fun provideEditFavoritesViewModel(
            fragment: Fragment,
            factory: ViewModelProvider.Factory
        ): EditFavoritesViewModel = ViewModelProvider(fragment, factory)
            .get(EditFavoritesViewModel::class.java)
    }
}
