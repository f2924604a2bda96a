/*
 * Assigns the twelve injectable fields of a FindScreenFragment from Dagger Provider instances. The
 * constructor, or the static create() factory, only stores one Provider per dependency and
 * resolves nothing. injectMembers then calls get() on each provider in a fixed order and passes
 * each result to a static setter that writes it straight into the matching field. Because the
 * setters write fields directly, those fields in FindScreenFragment must be reachable from this
 * package. The setters are public and static, so any one of them can also set a single field on
 * its own.
 */
package com.privoza.delta.findscreen;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.eventhandler.FindScreenEventHandler;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.network.NetworkManager;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FindScreenFragment_MembersInjector
    implements MembersInjector<FindScreenFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DateProvider> dateProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<FindScreenEventHandler> findScreenEventHandlerProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  /**
   * The provider yields an RxJava Single, so the fragment receives a deferred source that it must
   * subscribe to, not a NetworkManager instance.
   */
  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<ABHelper> abHelperProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only keeps references; no dependency is created until injectMembers calls get().
   */
  public FindScreenFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Bus> busProvider,
      Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider,
      Provider<FindScreenEventHandler> findScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<ABHelper> abHelperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<Gson> gsonProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.busProvider = busProvider;
    this.dateProvider = dateProvider;
    this.stringProvider = stringProvider;
    this.findScreenEventHandlerProvider = findScreenEventHandlerProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.telemetryProvider = telemetryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.abHelperProvider = abHelperProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory that takes the same twelve providers in the same order and simply forwards them
   * to the constructor.
   */
  public static MembersInjector<FindScreenFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<Bus> busProvider,
      Provider<DateProvider> dateProvider,
      Provider<StringProvider> stringProvider,
      Provider<FindScreenEventHandler> findScreenEventHandlerProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<Single<NetworkManager>> networkManagerProvider,
      Provider<ABHelper> abHelperProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<Gson> gsonProvider) {
    return new FindScreenFragment_MembersInjector(
        dcgConfigRepositoryProvider,
        dataManagerProvider,
        busProvider,
        dateProvider,
        stringProvider,
        findScreenEventHandlerProvider,
        errorMetricsEventProvider,
        telemetryProvider,
        networkManagerProvider,
        abHelperProvider,
        featureFlagReaderProvider,
        gsonProvider);
  }

  /**
   * Each get() runs on every call, so whether two fragments share an object depends on how the
   * provider is scoped. If a provider throws partway through, the fields set before it keep their
   * values and the later ones stay unset.
   */
  @Override
  public void injectMembers(FindScreenFragment instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectDateProvider(instance, dateProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectFindScreenEventHandler(instance, findScreenEventHandlerProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectAbHelper(instance, abHelperProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The annotation records the fully qualified target field. Any value passed in, null included,
   * is stored without checks.
   */
  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(FindScreenFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.dataManager")
  public static void injectDataManager(FindScreenFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.bus")
  public static void injectBus(FindScreenFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.dateProvider")
  public static void injectDateProvider(FindScreenFragment instance, DateProvider dateProvider) {
    instance.dateProvider = dateProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.stringProvider")
  public static void injectStringProvider(FindScreenFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.findScreenEventHandler")
  public static void injectFindScreenEventHandler(FindScreenFragment instance,
      FindScreenEventHandler findScreenEventHandler) {
    instance.findScreenEventHandler = findScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(FindScreenFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.telemetryProvider")
  public static void injectTelemetryProvider(FindScreenFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }

  /**
   * Stores the Single itself, so the network manager is not resolved at injection time.
   */
  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.networkManager")
  public static void injectNetworkManager(FindScreenFragment instance,
      Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.abHelper")
  public static void injectAbHelper(FindScreenFragment instance, ABHelper abHelper) {
    instance.abHelper = abHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.featureFlagReader")
  public static void injectFeatureFlagReader(FindScreenFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.FindScreenFragment.gson")
  public static void injectGson(FindScreenFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
