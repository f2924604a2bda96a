/*
 * Assembles the ViewModelProvider.Factory for the previews screen from the module and ten injected
 * collaborators. The collaborators include the PlaybackInitDataLoader that
 * PreviewsModule_ProvidePlaybackInitDataLoaderFactory supplies. Each get() resolves every provider
 * and passes the values, in a fixed order, to PreviewsModule.provideViewModelFactory, which does
 * the real construction. The factory it returns is the type
 * PreviewsModule_ProvideViewModelProviderFactory takes to build the ViewModelProvider, so this
 * class sits at the start of the chain that leads to the view model and then to the presenter.
 */
package com.privoza.delta.home.previews;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.analytics.reporter.preview.PreviewMetricsEvent;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.videoplayer.playback.repository.PlaybackInitDataLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewsModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  // This is the module instance whose provideViewModelFactory builds the result. It is held for
  // the lifetime of this factory and used on every get().
  private final PreviewsModule module;

  // The providers below are stored unresolved, so constructing this class creates none of the ten
  // dependencies; they are built only when get() runs.
  private final Provider<PreviewsConfiguration> configurationProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ProfileRemindersInteractor> remindersInteractorProvider;

  private final Provider<ProfileFavoritesInteractor> favoritesInteractorProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<PlaybackInitDataLoader> playbackInitDataLoaderProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<DetailScreenConfigurationAdapter> detailScreenConfigurationAdapterProvider;

  private final Provider<PreviewMetricsEvent> previewMetricsFacadeProvider;

  // The constructor takes the module plus ten providers in a fixed order. create(), get() and the
  // static method repeat that order, so a new dependency has to be added at the same position in
  // all four places and as a field.
  public PreviewsModule_ProvideViewModelFactoryFactory(PreviewsModule module,
      Provider<PreviewsConfiguration> configurationProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PlaybackInitDataLoader> playbackInitDataLoaderProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DetailScreenConfigurationAdapter> detailScreenConfigurationAdapterProvider,
      Provider<PreviewMetricsEvent> previewMetricsFacadeProvider) {
    this.module = module;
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
    // Java evaluates arguments left to right, so all ten providers are resolved in declaration
    // order before the module runs. Each dependency is therefore built even if the module never
    // uses it. An exception from any provider aborts the call, and the later providers and the
    // module are not reached.
    return provideViewModelFactory(module, configurationProvider.get(), stringProvider.get(), remindersInteractorProvider.get(), favoritesInteractorProvider.get(), notificationManagerProvider.get(), playbackInitDataLoaderProvider.get(), profileRepositoryProvider.get(), dcgConfigRepositoryProvider.get(), detailScreenConfigurationAdapterProvider.get(), previewMetricsFacadeProvider.get());
  }

  // Passes its arguments unchanged and in the same order to the constructor.
  public static PreviewsModule_ProvideViewModelFactoryFactory create(PreviewsModule module,
      Provider<PreviewsConfiguration> configurationProvider,
      Provider<StringProvider> stringProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ProfileFavoritesInteractor> favoritesInteractorProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<PlaybackInitDataLoader> playbackInitDataLoaderProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DetailScreenConfigurationAdapter> detailScreenConfigurationAdapterProvider,
      Provider<PreviewMetricsEvent> previewMetricsFacadeProvider) {
    return new PreviewsModule_ProvideViewModelFactoryFactory(module, configurationProvider, stringProvider, remindersInteractorProvider, favoritesInteractorProvider, notificationManagerProvider, playbackInitDataLoaderProvider, profileRepositoryProvider, dcgConfigRepositoryProvider, detailScreenConfigurationAdapterProvider, previewMetricsFacadeProvider);
  }

  // This static path runs the same construction from plain values instead of providers. get()
  // calls it once all ten providers have been resolved, and the parameters keep the constructor's
  // order.
  public static ViewModelProvider.Factory provideViewModelFactory(PreviewsModule instance,
      PreviewsConfiguration configuration, StringProvider stringProvider,
      ProfileRemindersInteractor remindersInteractor,
      ProfileFavoritesInteractor favoritesInteractor,
      NotificationManagerCompat notificationManager,
      PlaybackInitDataLoader playbackInitDataLoader, ProfileRepository profileRepository,
      DcgConfigRepository dcgConfigRepository,
      DetailScreenConfigurationAdapter detailScreenConfigurationAdapter,
      PreviewMetricsEvent previewMetricsFacade) {
    // When provideViewModelFactory returns null, checkNotNullFromProvides throws a
    // NullPointerException. The ViewModelProvider construction that follows therefore never
    // receives a null factory.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(configuration, stringProvider, remindersInteractor, favoritesInteractor, notificationManager, playbackInitDataLoader, profileRepository, dcgConfigRepository, detailScreenConfigurationAdapter, previewMetricsFacade));
  }
}
