/*
 * Produces a ViewModelProvider.Factory from ten collaborators: configuration, strings, reminders
 * and favorites interactors, notification manager, playback loader, profile and config
 * repositories, detail-screen adapter and metrics facade. Each collaborator arrives as a Provider
 * held in a final field. get() resolves all ten and hands them to the static
 * provideViewModelFactory, which forwards them to PreviewsModule.Companion and throws if the
 * module returns null. The constructor and create only store providers, so no dependency is
 * resolved until get() runs.
 */
package com.privoza.delta.home.previews;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.analytics.reporter.preview.PreviewMetricsFacade;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class caches no value, so each get() resolves every provider again and invokes the module
 * method anew.
 */
public final class PreviewsModule_Companion_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * All ten provider fields are set once in the constructor and read only inside get().
   */
  private final Provider<PreviewsConfiguration> configurationProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ProfileRemindersInteractor> remindersInteractorProvider;

  private final Provider<ProfileFavoritesInteractor> favoritesInteractorProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<PlaybackInitDataLoader> playbackInitDataLoaderProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<DetailScreenConfigurationAdapter> detailScreenConfigurationAdapterProvider;

  private final Provider<PreviewMetricsFacade> previewMetricsFacadeProvider;

  /**
   * The parameter order matches the argument order used in get(); because each parameter is a
   * Provider of a different type, a misordered argument fails to compile rather than silently
   * swapping dependencies.
   */
  public PreviewsModule_Companion_ProvideViewModelFactoryFactory(
      Provider<PreviewsConfiguration> configurationProvider, Provider<StringProvider> stringProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PlaybackInitDataLoader> playbackInitDataLoaderProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DetailScreenConfigurationAdapter> detailScreenConfigurationAdapterProvider,
      Provider<PreviewMetricsFacade> previewMetricsFacadeProvider) {
    this.configurationProvider = configurationProvider;
    this.stringProvider = stringProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.favoritesInteractorProvider = favoritesInteractorProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.playbackInitDataLoaderProvider = playbackInitDataLoaderProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.detailScreenConfigurationAdapterProvider = detailScreenConfigurationAdapterProvider;
    this.previewMetricsFacadeProvider = previewMetricsFacadeProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Providers are queried left to right in parameter order, so if one throws, the later ones are
    // never queried and no factory is built; this class does not check the individual values, only
    // the module's return value.
    return provideViewModelFactory(configurationProvider.get(), stringProvider.get(), remindersInteractorProvider.get(), favoritesInteractorProvider.get(), notificationManagerProvider.get(), playbackInitDataLoaderProvider.get(), profileRepositoryProvider.get(), dcgConfigRepositoryProvider.get(), detailScreenConfigurationAdapterProvider.get(), previewMetricsFacadeProvider.get());
  }

  /**
   * Equivalent to calling the constructor; like it, this resolves no dependency and only wraps the
   * ten providers.
   */
  public static PreviewsModule_Companion_ProvideViewModelFactoryFactory create(
      Provider<PreviewsConfiguration> configurationProvider, Provider<StringProvider> stringProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PlaybackInitDataLoader> playbackInitDataLoaderProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DetailScreenConfigurationAdapter> detailScreenConfigurationAdapterProvider,
      Provider<PreviewMetricsFacade> previewMetricsFacadeProvider) {
    return new PreviewsModule_Companion_ProvideViewModelFactoryFactory(configurationProvider, stringProvider, remindersInteractorProvider, favoritesInteractorProvider, notificationManagerProvider, playbackInitDataLoaderProvider, profileRepositoryProvider, dcgConfigRepositoryProvider, detailScreenConfigurationAdapterProvider, previewMetricsFacadeProvider);
  }

  /**
   * Lets callers that already hold resolved instances build the factory without providers; get()
   * also goes through this method, so both paths share the same null check.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(
      PreviewsConfiguration configuration, StringProvider stringProvider,
      ProfileRemindersInteractor remindersInteractor,
      ProfileFavoritesInteractor favoritesInteractor,
      NotificationManagerCompat notificationManager,
      PlaybackInitDataLoader playbackInitDataLoader, ProfileRepository profileRepository,
      DcgConfigRepository dcgConfigRepository,
      DetailScreenConfigurationAdapter detailScreenConfigurationAdapter,
      PreviewMetricsFacade previewMetricsFacade) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never returns null.
    return Preconditions.checkNotNull(PreviewsModule.Companion.provideViewModelFactory(configuration, stringProvider, remindersInteractor, favoritesInteractor, notificationManager, playbackInitDataLoader, profileRepository, dcgConfigRepository, detailScreenConfigurationAdapter, previewMetricsFacade), "Cannot return null from a non-@Nullable @Provides method");
  }
}
