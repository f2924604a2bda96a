/*
 * Fills the dependency fields of a DetailScreenFragment after the fragment object exists, covering
 * event handling, configuration, profile and network access, favorites, authentication, content,
 * playback, feature flags, bookmarks and metrics. The constructor, or the static create factory,
 * captures one javax.inject Provider per field. injectMembers then asks each provider for a value
 * and hands it to the matching static inject method, which writes it straight into the fragment's
 * field. The providers are the only state and are never reassigned, so one injector can fill any
 * number of fragments; fields are set in one fixed sequence.
 */
package com.privoza.delta.detailscreenredesign;

import com.privoza.delta.analytics.DetailsScreenInstrumentation;
import com.privoza.delta.analytics.ImageLoadInstrumentation;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract, so the framework can fill an already built
 * fragment instead of constructing one; the class is final and holds nothing but the final
 * provider fields below.
 */
@DaggerGenerated
@QualifierMetadata
public final class DetailScreenFragment_MembersInjector
    implements MembersInjector<DetailScreenFragment> {
  /**
   * Providers are kept instead of resolved values so that each injectMembers call fetches its
   * dependencies at injection time; whether get returns a shared or a fresh object depends on how
   * the binding is declared elsewhere, not on this class.
   */
  private final Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * This binding supplies an RxJava Single wrapping the ProfileManager rather than the manager
   * itself, so injection hands over a deferred source and the fragment has to subscribe to it to
   * reach the manager.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  /**
   * Like the profile binding, this yields a Single, so obtaining the NetworkManager waits for the
   * fragment's own subscription, not for injection.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  private final Provider<DetailsScreenInstrumentation> detailsScreenInstrumentationProvider;

  private final Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider;

  /**
   * Only stores the nineteen providers and calls none of them, so building the injector triggers
   * no dependency creation. Every parameter has a distinct generic type, so passing two providers
   * in swapped positions fails to compile rather than wiring the wrong object.
   */
  public DetailScreenFragment_MembersInjector(
      Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<ContentService> contentServiceProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider,
      Provider<DetailsScreenInstrumentation> detailsScreenInstrumentationProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider) {
    // The assignments do no validation, so a null provider is accepted here and only fails later,
    // with a NullPointerException, when injectMembers calls get on it.
    this.detailScreenEventHandlerProvider = detailScreenEventHandlerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
    this.detailsScreenInstrumentationProvider = detailsScreenInstrumentationProvider;
    this.imageLoadInstrumentationProvider = imageLoadInstrumentationProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor, returning the injector typed
   * as the MembersInjector interface so callers depend only on injectMembers; it adds no checks of
   * its own.
   */
  public static MembersInjector<DetailScreenFragment> create(
      Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<ContentService> contentServiceProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider,
      Provider<DetailsScreenInstrumentation> detailsScreenInstrumentationProvider,
      Provider<ImageLoadInstrumentation> imageLoadInstrumentationProvider) {
    return new DetailScreenFragment_MembersInjector(detailScreenEventHandlerProvider, dcgConfigRepositoryProvider, profileManagerProvider, networkManagerProvider, favoritesRepositoryProvider, dataManagerProvider, authManagerProvider, accessTokenInteractorProvider, torleRioFacadeProvider, navigationMetricsFacadeProvider, contentServiceProvider, streamMediaAdapterProvider, featureFlagReaderProvider, videoBookmarkManagerProvider, errorMetricsEventProvider, videoSessionInteractorProvider, playabilityStateSelectorProvider, detailsScreenInstrumentationProvider, imageLoadInstrumentationProvider);
  }

  /**
   * Calls get on each provider exactly once per invocation and passes the result to the per-field
   * setter, in declaration order starting with the event handler and ending with the image load
   * instrumentation. If a provider throws, the exception propagates and the fields later in the
   * sequence are not written, while the earlier ones keep their new values. Calling it again on
   * the same fragment overwrites every field with newly fetched values.
   */
  @Override
  public void injectMembers(DetailScreenFragment instance) {
    injectDetailScreenEventHandler(instance, detailScreenEventHandlerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    // The Single goes into the fragment unsubscribed; nothing here waits for the ProfileManager to
    // be produced.
    injectProfileManager(instance, profileManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectFavoritesRepository(instance, favoritesRepositoryProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectAccessTokenInteractor(instance, accessTokenInteractorProvider.get());
    injectTorleRioFacade(instance, torleRioFacadeProvider.get());
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
    injectContentService(instance, contentServiceProvider.get());
    injectStreamMediaAdapter(instance, streamMediaAdapterProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
    injectDetailsScreenInstrumentation(instance, detailsScreenInstrumentationProvider.get());
    injectImageLoadInstrumentation(instance, imageLoadInstrumentationProvider.get());
  }

  /**
   * Each of these setters is public and static, so code that already holds a value can set a
   * single field without building providers. It assigns the field directly, which means the field
   * in DetailScreenFragment cannot be private; the annotation string records the fully qualified
   * name of the field being written.
   */
  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.detailScreenEventHandler")
  public static void injectDetailScreenEventHandler(DetailScreenFragment instance,
      DetailScreenEventHandler detailScreenEventHandler) {
    // No null check or previous-value check happens here: a null argument leaves the field null
    // and a second call simply replaces the earlier handler.
    instance.detailScreenEventHandler = detailScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(DetailScreenFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.profileManager")
  public static void injectProfileManager(DetailScreenFragment instance,
      Single<ProfileManager> profileManager) {
    // Stores the Single itself; when the ProfileManager is actually produced depends on the
    // fragment subscribing to it.
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.networkManager")
  public static void injectNetworkManager(DetailScreenFragment instance,
      Single<NetworkManager> networkManager) {
    // Same deferred pattern as the profile manager: the field holds the Single, not a resolved
    // NetworkManager.
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.favoritesRepository")
  public static void injectFavoritesRepository(DetailScreenFragment instance,
      FavoritesRepository favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.dataManager")
  public static void injectDataManager(DetailScreenFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.authManager")
  public static void injectAuthManager(DetailScreenFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.accessTokenInteractor")
  public static void injectAccessTokenInteractor(DetailScreenFragment instance,
      AccessTokenInteractor accessTokenInteractor) {
    instance.accessTokenInteractor = accessTokenInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.torleRioFacade")
  public static void injectTorleRioFacade(DetailScreenFragment instance,
      TorleRioFacade torleRioFacade) {
    instance.torleRioFacade = torleRioFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(DetailScreenFragment instance,
      NavigationMetricsFacade navigationMetricsFacade) {
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.contentService")
  public static void injectContentService(DetailScreenFragment instance,
      ContentService contentService) {
    instance.contentService = contentService;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.streamMediaAdapter")
  public static void injectStreamMediaAdapter(DetailScreenFragment instance,
      StreamMediaAdapter streamMediaAdapter) {
    instance.streamMediaAdapter = streamMediaAdapter;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.featureFlagReader")
  public static void injectFeatureFlagReader(DetailScreenFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailScreenFragment instance,
      VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(DetailScreenFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    // The fragment receives whatever ErrorMetricsEvent object the provider returns; this setter
    // neither builds nor records an event.
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(DetailScreenFragment instance,
      VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailScreenFragment instance,
      PlayabilityStateSelector playabilityStateSelector) {
    // Assigned directly like the other fields; through injectMembers the selector is fetched from
    // its provider only after the video session interactor has been written.
    instance.playabilityStateSelector = playabilityStateSelector;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.detailsScreenInstrumentation")
  public static void injectDetailsScreenInstrumentation(DetailScreenFragment instance,
      DetailsScreenInstrumentation detailsScreenInstrumentation) {
    instance.detailsScreenInstrumentation = detailsScreenInstrumentation;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.DetailScreenFragment.imageLoadInstrumentation")
  public static void injectImageLoadInstrumentation(DetailScreenFragment instance,
      ImageLoadInstrumentation imageLoadInstrumentation) {
    // When reached through injectMembers this is the final assignment, so a normal return from
    // here means all nineteen fields have been written for that call.
    instance.imageLoadInstrumentation = imageLoadInstrumentation;
  }
}
