/*
 * Sets eighteen dependency fields on a DetailHeaderFragment by using Dagger's MembersInjector.
 * These include event handling, configuration, auth and tokens, data and content services,
 * playback, bookmarks, feature flags and metrics. The constructor or create keeps one Provider per
 * field without calling any of them. injectMembers later pulls one value from each provider in a
 * fixed order and hands it to a static setter. Each setter assigns one package-visible field on
 * the fragment, and any setter can be called alone. No field is checked for null: whatever a
 * provider returns, including null, is written as is.
 */
package com.privoza.delta.detailscreenredesign.header;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.eventhandler.DetailScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DetailHeaderFragment_MembersInjector implements MembersInjector<DetailHeaderFragment> {
  /**
   * All eighteen provider fields are final and set once in the constructor. They are read only
   * when injectMembers calls get(), so building this injector resolves no dependencies.
   */
  private final Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * Like networkManagerProvider below, this provider yields an RxJava Single and not a ready
   * manager. The fragment receives a deferred value that it must subscribe to before it can use
   * the ProfileManager.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<PlayabilityStateSelector> playabilityStateSelectorProvider;

  /**
   * Every parameter has a distinct generic type, including the two Single providers with different
   * type arguments. A swapped argument here or in create therefore fails to compile instead of
   * wiring the wrong dependency to a field.
   */
  public DetailHeaderFragment_MembersInjector(
      Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<AuthManager> authManagerProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<ContentService> contentServiceProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    this.detailScreenEventHandlerProvider = detailScreenEventHandlerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.accessTokenInteractorProvider = accessTokenInteractorProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.playabilityStateSelectorProvider = playabilityStateSelectorProvider;
  }

  /**
   * Static factory with the same eighteen parameters in the same order as the constructor. It
   * forwards them unchanged and resolves nothing until injectMembers is called.
   */
  public static MembersInjector<DetailHeaderFragment> create(
      Provider<DetailScreenEventHandler> detailScreenEventHandlerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<AuthManager> authManagerProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<AccessTokenInteractor> accessTokenInteractorProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<ContentService> contentServiceProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider,
      Provider<PlayabilityStateSelector> playabilityStateSelectorProvider) {
    return new DetailHeaderFragment_MembersInjector(detailScreenEventHandlerProvider, dcgConfigRepositoryProvider, profileManagerProvider, networkManagerProvider, dataManagerProvider, authManagerProvider, playerRepositoryProvider, ccpaRepositoryProvider, accessTokenInteractorProvider, torleRioFacadeProvider, navigationMetricsFacadeProvider, contentServiceProvider, streamMediaAdapterProvider, featureFlagReaderProvider, videoBookmarkManagerProvider, videoSessionInteractorProvider, frontDoorPluginProvider, playabilityStateSelectorProvider);
  }

  @Override
  public void injectMembers(DetailHeaderFragment instance) {
    // Calls get() on each of the eighteen providers exactly once per injectMembers call, from top
    // to bottom. Injecting the same fragment twice calls every provider again and overwrites each
    // field with the new result.
    injectDetailScreenEventHandler(instance, detailScreenEventHandlerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    // Both Single-typed fields are set here without subscribing. Any work behind these Singles
    // starts later, when the fragment subscribes.
    injectProfileManager(instance, profileManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
    injectCcpaRepository(instance, ccpaRepositoryProvider.get());
    injectAccessTokenInteractor(instance, accessTokenInteractorProvider.get());
    // Steps run strictly in order, and each get() completes before its setter runs. If a provider
    // throws, for example at this step, the earlier fields stay set on the fragment and the later
    // ones stay at their previous values.
    injectTorleRioFacade(instance, torleRioFacadeProvider.get());
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
    injectContentService(instance, contentServiceProvider.get());
    injectStreamMediaAdapter(instance, streamMediaAdapterProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    // Last step. After it returns, all eighteen fields hold the values from this call's get()
    // results.
    injectPlayabilityStateSelector(instance, playabilityStateSelectorProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.detailScreenEventHandler")
  public static void injectDetailScreenEventHandler(DetailHeaderFragment instance,
      DetailScreenEventHandler detailScreenEventHandler) {
    // Each static setter is a plain field assignment with no null check or other logic, so calling
    // one directly changes only that single field.
    instance.detailScreenEventHandler = detailScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(DetailHeaderFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.profileManager")
  public static void injectProfileManager(DetailHeaderFragment instance,
      Single<ProfileManager> profileManager) {
    // Stores the Single as given, without subscribing or caching its emitted value. Repeat
    // subscriptions by the fragment follow whatever caching the provided Single has.
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.networkManager")
  public static void injectNetworkManager(DetailHeaderFragment instance,
      Single<NetworkManager> networkManager) {
    // Same deferred handling as profileManager: the field holds the Single itself.
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.dataManager")
  public static void injectDataManager(DetailHeaderFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.authManager")
  public static void injectAuthManager(DetailHeaderFragment instance, AuthManager authManager) {
    // Plain assignment. Since injectMembers sets dataManager just before this, both are in place
    // together, unless the authManager provider throws.
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.playerRepository")
  public static void injectPlayerRepository(DetailHeaderFragment instance,
      PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.ccpaRepository")
  public static void injectCcpaRepository(DetailHeaderFragment instance,
      CcpaRepository ccpaRepository) {
    // The annotation above each setter records the fully qualified field name that the setter
    // writes to.
    instance.ccpaRepository = ccpaRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.accessTokenInteractor")
  public static void injectAccessTokenInteractor(DetailHeaderFragment instance,
      AccessTokenInteractor accessTokenInteractor) {
    instance.accessTokenInteractor = accessTokenInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.torleRioFacade")
  public static void injectTorleRioFacade(DetailHeaderFragment instance,
      TorleRioFacade torleRioFacade) {
    // Direct assignment. Renaming or making this fragment field private would break compilation of
    // this setter, because it writes the field from the same package.
    instance.torleRioFacade = torleRioFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(DetailHeaderFragment instance,
      NavigationMetricsFacade navigationMetricsFacade) {
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.contentService")
  public static void injectContentService(DetailHeaderFragment instance,
      ContentService contentService) {
    // Plain assignment. The ContentService is used as it arrives from contentServiceProvider.
    instance.contentService = contentService;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.streamMediaAdapter")
  public static void injectStreamMediaAdapter(DetailHeaderFragment instance,
      StreamMediaAdapter streamMediaAdapter) {
    instance.streamMediaAdapter = streamMediaAdapter;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.featureFlagReader")
  public static void injectFeatureFlagReader(DetailHeaderFragment instance,
      FeatureFlagReader featureFlagReader) {
    // Plain assignment. The injector does not read the feature flags itself, so no field here
    // depends on any flag value.
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DetailHeaderFragment instance,
      VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(DetailHeaderFragment instance,
      VideoSessionInteractor videoSessionInteractor) {
    // Plain assignment. It runs after videoBookmarkManager and before frontDoorPlugin within
    // injectMembers.
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.frontDoorPlugin")
  public static void injectFrontDoorPlugin(DetailHeaderFragment instance,
      FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment.playabilityStateSelector")
  public static void injectPlayabilityStateSelector(DetailHeaderFragment instance,
      PlayabilityStateSelector playabilityStateSelector) {
    // Final setter in injectMembers' order. It works the same way as the setters above and changes
    // only this one field.
    instance.playabilityStateSelector = playabilityStateSelector;
  }
}
