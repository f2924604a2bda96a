/*
 * Dagger members injector for SearchVideosFragment. It covers eleven fields: configuration,
 * feature flags, a deferred network manager, data and video-session access, Gson, strings,
 * navigation metrics, search event handling, A/B helper and search instrumentation. The
 * constructor and create both take the providers in the same order. injectMembers fetches each
 * value once and assigns it through the matching static helper, which writes the fragment field
 * directly.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SearchVideosFragment_MembersInjector implements MembersInjector<SearchVideosFragment> {
  /**
   * Each Provider is kept for the injector's lifetime and consulted only inside injectMembers,
   * never during construction.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  /**
   * Provides a Single<NetworkManager>, not a NetworkManager. The fragment gets a deferred source
   * and must subscribe to it to reach the manager.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider;

  private final Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider;

  private final Provider<ABHelper> abHelperProvider;

  private final Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider;

  /**
   * Only stores the providers, without calling get, so building the injector creates no dependency
   * instances. Each parameter has a distinct type, so passing providers in the wrong order fails
   * to compile.
   */
  public SearchVideosFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<Gson> gsonProvider,
      Provider<StringProvider> stringProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider,
      Provider<ABHelper> abHelperProvider,
      Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.gsonProvider = gsonProvider;
    this.stringProvider = stringProvider;
    this.navigationMetricsFacadeProvider = navigationMetricsFacadeProvider;
    this.searchScreenEventHandlerProvider = searchScreenEventHandlerProvider;
    this.abHelperProvider = abHelperProvider;
    this.searchScreenInstrumentationProvider = searchScreenInstrumentationProvider;
  }

  /**
   * Static factory that forwards all eleven providers unchanged, in declaration order, to the
   * constructor.
   */
  public static MembersInjector<SearchVideosFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider, Provider<Gson> gsonProvider,
      Provider<StringProvider> stringProvider,
      Provider<NavigationMetricsFacade> navigationMetricsFacadeProvider,
      Provider<SearchScreenEventHandler> searchScreenEventHandlerProvider,
      Provider<ABHelper> abHelperProvider,
      Provider<SearchScreenInstrumentation> searchScreenInstrumentationProvider) {
    return new SearchVideosFragment_MembersInjector(dcgConfigRepositoryProvider, featureFlagReaderProvider, networkManagerProvider, dataManagerProvider, videoSessionInteractorProvider, gsonProvider, stringProvider, navigationMetricsFacadeProvider, searchScreenEventHandlerProvider, abHelperProvider, searchScreenInstrumentationProvider);
  }

  /**
   * Calls get() on each of the eleven providers exactly once, in declaration order, and assigns
   * each result at once. An exception from any get stops the sequence, leaving later fields as
   * they were.
   */
  @Override
  public void injectMembers(SearchVideosFragment instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    // Stores the Single itself without subscribing, so no network manager is obtained at injection
    // time.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectVideoSessionInteractor(instance, videoSessionInteractorProvider.get());
    injectGson(instance, gsonProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectNavigationMetricsFacade(instance, navigationMetricsFacadeProvider.get());
    injectSearchScreenEventHandler(instance, searchScreenEventHandlerProvider.get());
    injectAbHelper(instance, abHelperProvider.get());
    injectSearchScreenInstrumentation(instance, searchScreenInstrumentationProvider.get());
  }

  /**
   * The annotation records the fully qualified field this helper writes. The assignment needs the
   * field to be non-private and visible from this package.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(SearchVideosFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.featureFlagReader")
  public static void injectFeatureFlagReader(SearchVideosFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  /**
   * The parameter type must match the field's Single<NetworkManager> type exactly, including the
   * type argument.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.networkManager")
  public static void injectNetworkManager(SearchVideosFragment instance,
      Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.dataManager")
  public static void injectDataManager(SearchVideosFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.videoSessionInteractor")
  public static void injectVideoSessionInteractor(SearchVideosFragment instance,
      VideoSessionInteractor videoSessionInteractor) {
    instance.videoSessionInteractor = videoSessionInteractor;
  }

  /**
   * Assigns whatever Gson instance the binding supplies, with no configuration applied here.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.gson")
  public static void injectGson(SearchVideosFragment instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Same pattern as the other helpers: a direct assignment with no null check, so a null provider
   * result is stored as null.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.stringProvider")
  public static void injectStringProvider(SearchVideosFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.navigationMetricsFacade")
  public static void injectNavigationMetricsFacade(SearchVideosFragment instance,
      NavigationMetricsFacade navigationMetricsFacade) {
    instance.navigationMetricsFacade = navigationMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.searchScreenEventHandler")
  public static void injectSearchScreenEventHandler(SearchVideosFragment instance,
      SearchScreenEventHandler searchScreenEventHandler) {
    instance.searchScreenEventHandler = searchScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.abHelper")
  public static void injectAbHelper(SearchVideosFragment instance, ABHelper abHelper) {
    instance.abHelper = abHelper;
  }

  /**
   * Last helper, called last by injectMembers. It can also be called on its own to set only this
   * field.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.SearchVideosFragment.searchScreenInstrumentation")
  public static void injectSearchScreenInstrumentation(SearchVideosFragment instance,
      SearchScreenInstrumentation searchScreenInstrumentation) {
    instance.searchScreenInstrumentation = searchScreenInstrumentation;
  }
}
