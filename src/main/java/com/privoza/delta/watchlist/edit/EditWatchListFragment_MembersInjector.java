/*
 * Offers three independent static setters that copy a list binder, a string provider and a view
 * model into fields of EditWatchListFragment, so an injector can fill them in any order; each
 * stores its argument as given, null included.
 */
package com.privoza.delta.watchlist.edit;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.favorites.edit.EditFavoritesViewModel;

import dagger.MembersInjector;

import app.favorites2.FavoritesListBinder;

public abstract class EditWatchListFragment_MembersInjector
    implements MembersInjector<EditWatchListFragment> {

    public static void injectPresenter(EditWatchListFragment instance,
        FavoritesListBinder editFavoritesRecyclerViewBinder) {
        instance.recyclerViewBinder = editFavoritesRecyclerViewBinder;
    }

    public static void injectConfig(EditWatchListFragment instance,
        StringProvider editWatchListConfig) {
        instance.stringProvider = editWatchListConfig;
    }

    /**
     * The view model stored here is of type EditFavoritesViewModel.
     */
    public static void injectFavoritesViewModel(EditWatchListFragment instance,
        EditFavoritesViewModel watchListViewModel) {
        instance.viewModel = watchListViewModel;
    }
}
