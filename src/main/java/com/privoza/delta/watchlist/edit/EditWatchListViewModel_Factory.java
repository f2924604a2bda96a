/*
 * Builds edit-watchlist view models from a profile repository, an item adapter and a scheduler
 * provider, each drawn from its own provider. create() wraps the three providers in a factory, and
 * each get() then draws from them and hands the values to newInstance(). Callers that already hold
 * the values can call newInstance() directly.
 */
package com.privoza.delta.watchlist.edit;

import com.privoza.delta.datamanager.repository.profile.ProfileRepository;

import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditWatchListViewModel_Factory implements Factory<EditWatchListViewModel> {
    private final Provider<ProfileRepository> repositoryProvider;

    private final Provider<FavoriteItemAdapter> adapterProvider;

    /**
     * This supplies the SchedulerProvider, which is passed as the view model's third constructor
     * argument.
     */
    private final Provider<SchedulerProvider> trackerProvider;

    public EditWatchListViewModel_Factory(Provider<ProfileRepository> repositoryProvider,
        Provider<FavoriteItemAdapter> adapterProvider,
        Provider<SchedulerProvider> trackerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.adapterProvider = adapterProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public EditWatchListViewModel get() {
        // Each call asks all three providers again and builds a new view model, so any sharing of
        // values depends on how those providers are scoped.
        return newInstance(repositoryProvider.get(), adapterProvider.get(), trackerProvider.get());
    }

    public static EditWatchListViewModel_Factory create(
        Provider<ProfileRepository> repositoryProvider,
        Provider<FavoriteItemAdapter> adapterProvider,
        Provider<SchedulerProvider> trackerProvider) {
        return new EditWatchListViewModel_Factory(repositoryProvider, adapterProvider, trackerProvider);
    }

    /**
     * Builds the view model directly from ready values; argument order must match the constructor:
     * profile repository, item adapter, scheduler provider.
     */
    public static EditWatchListViewModel newInstance(ProfileRepository repository,
        FavoriteItemAdapter adapter, SchedulerProvider schedulerProvider) {
        return new EditWatchListViewModel(repository, adapter, schedulerProvider);
    }
}
