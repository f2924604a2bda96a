/*
 * Static helpers that set an edit-watchlist fragment's view model, recycler binder and string
 * provider by writing its fields directly, so those fields must be reachable from this package.
 * Each helper overwrites its field without checks, so a null argument is stored as null.
 */
package com.privoza.delta.watchlist.edit;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.FragmentNode;
import com.privoza.delta.favorites.edit.EditFavoritesViewModel;
import com.privoza.delta.favorites.edit.RecyclerViewBinder;

import dagger.MembersInjector;

public abstract class EditWatchListFragment_MembersInjector
    implements MembersInjector<EditWatchListFragment> {

    public static void injectViewModel(EditWatchListFragment instance,
        EditFavoritesViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    /**
     * The binder must be typed to FragmentNode items to match the fragment's field.
     */
    public static void injectRecyclerViewBinder(EditWatchListFragment instance,
        RecyclerViewBinder<FragmentNode> recyclerViewBinder) {
        instance.recyclerViewBinder = recyclerViewBinder;
    }

    public static void injectStringProvider(EditWatchListFragment instance,
        StringProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }
}
