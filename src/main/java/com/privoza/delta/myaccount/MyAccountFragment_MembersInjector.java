/*
 * Fills the dependency fields of a MyAccountFragment through Dagger's MembersInjector contract.
 * The constructor, or the static create method that forwards to it, stores one javax.inject
 * Provider per dependency. injectMembers then calls get() on each provider in a fixed order and
 * hands each result to a matching static inject method, which writes it straight into the
 * fragment's field. Those static methods are public, so single fields can also be set without
 * going through injectMembers. The injector keeps no reference to any fragment, so one injector
 * can fill any number of instances.
 */
package com.privoza.delta.myaccount;

import android.content.SharedPreferences;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.localytics.LocalyticsWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.reporter.myaccount.MyAccountMetricsFacade;
import com.privoza.delta.analytics.reporter.settings.SettingsMetricsEvent;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.HelpConfigurationAdapter;
import com.privoza.delta.configuration.StoreConfigurationAdapter;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.eventhandler.MyAccountScreenEventHandler;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.legal.landing.inject.WelmeTecComponent;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.utilities.ShareHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Every provider field is final and is set once in the constructor, so the injector does not
 * change after creation. Each injectMembers call touches only the instance passed in.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  // The fields hold Providers rather than resolved values, so nothing is resolved until
  // injectMembers runs. Whether a get() call returns a fresh object or a shared one depends on how
  // the binding is scoped in the component, not on this class.
  private final Provider<FacebookManager> mFacebookManagerProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StoreConfigurationAdapter> storeConfigAdapterProvider;

  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  // This provider yields an RxJava Single wrapping the ProfileManager, not the manager itself. The
  // fragment has to subscribe to that Single to obtain the manager.
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<HelpConfigurationAdapter> helpConfigurationAdapterProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  // The fragment receives the WelmeTecComponent.Builder object itself; this injector calls nothing
  // on it.
  private final Provider<WelmeTecComponent.Builder> welmeTecComponentBuilderProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<LocalyticsWrapper> localyticsWrapperProvider;

  private final Provider<MyAccountScreenEventHandler> myAccountScreenEventHandlerProvider;

  private final Provider<MyAccountMetricsFacade> myAccountMetricsFacadeProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<ShareHelper> shareHelperProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<SettingsMetricsEvent> settingsMetricsEventProvider;

  private final Provider<BuildFlavor> buildFlavorProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // The parameters must arrive in exactly this order. Each is stored unchanged and none is checked
  // for null here, so a null provider only shows up as a NullPointerException on the first
  // injectMembers call.
  public MyAccountFragment_MembersInjector(Provider<FacebookManager> mFacebookManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StoreConfigurationAdapter> storeConfigAdapterProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<HelpConfigurationAdapter> helpConfigurationAdapterProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<WelmeTecComponent.Builder> welmeTecComponentBuilderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<MyAccountScreenEventHandler> myAccountScreenEventHandlerProvider,
      Provider<MyAccountMetricsFacade> myAccountMetricsFacadeProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<ShareHelper> shareHelperProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<BuildFlavor> buildFlavorProvider, Provider<TelemetryProvider> telemetryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Nothing is resolved during construction, so building the injector is cheap and has no side
    // effects on any dependency.
    this.mFacebookManagerProvider = mFacebookManagerProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.storeConfigAdapterProvider = storeConfigAdapterProvider;
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.stringProvider = stringProvider;
    this.helpConfigurationAdapterProvider = helpConfigurationAdapterProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
    this.welmeTecComponentBuilderProvider = welmeTecComponentBuilderProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.localyticsWrapperProvider = localyticsWrapperProvider;
    this.myAccountScreenEventHandlerProvider = myAccountScreenEventHandlerProvider;
    this.myAccountMetricsFacadeProvider = myAccountMetricsFacadeProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.settingsMetricsEventProvider = settingsMetricsEventProvider;
    this.buildFlavorProvider = buildFlavorProvider;
    this.telemetryProvider = telemetryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // This static entry point adds no logic; it forwards all 23 providers to the constructor in the
  // same order.
  public static MembersInjector<MyAccountFragment> create(
      Provider<FacebookManager> mFacebookManagerProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StoreConfigurationAdapter> storeConfigAdapterProvider,
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<HelpConfigurationAdapter> helpConfigurationAdapterProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<WelmeTecComponent.Builder> welmeTecComponentBuilderProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<LocalyticsWrapper> localyticsWrapperProvider,
      Provider<MyAccountScreenEventHandler> myAccountScreenEventHandlerProvider,
      Provider<MyAccountMetricsFacade> myAccountMetricsFacadeProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<ShareHelper> shareHelperProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<SettingsMetricsEvent> settingsMetricsEventProvider,
      Provider<BuildFlavor> buildFlavorProvider, Provider<TelemetryProvider> telemetryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MyAccountFragment_MembersInjector(mFacebookManagerProvider, dcgConfigRepositoryProvider, storeConfigAdapterProvider, d2CScreenRepositoryProvider, profileManagerProvider, authManagerProvider, profileRepositoryProvider, stringProvider, helpConfigurationAdapterProvider, dalreRoHelperProvider, welmeTecComponentBuilderProvider, profileInteractorProvider, featureFlagReaderProvider, localyticsWrapperProvider, myAccountScreenEventHandlerProvider, myAccountMetricsFacadeProvider, frontDoorPluginProvider, shareHelperProvider, errorMetricsEventProvider, settingsMetricsEventProvider, buildFlavorProvider, telemetryProvider, sharedPreferencesProvider);
  }

  // Resolves and assigns the 23 dependencies one after another, calling get() exactly once per
  // provider on each call. If any get() throws, the fields assigned before it stay set and the
  // later fields keep their previous values, so a failed injection can leave the fragment partly
  // filled. Calling this twice on the same fragment overwrites every field with newly resolved
  // values; for example, an unscoped binding would hand over a second object.
  @Override
  public void injectMembers(MyAccountFragment instance) {
    // The call order decides the order in which providers run. This matters only if a provider has
    // side effects or relies on another one having been resolved first.
    injectMFacebookManager(instance, mFacebookManagerProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStoreConfigAdapter(instance, storeConfigAdapterProvider.get());
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
    // The Single is passed through as it is; nothing subscribes to it here.
    injectProfileManager(instance, profileManagerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectHelpConfigurationAdapter(instance, helpConfigurationAdapterProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
    injectWelmeTecComponentBuilder(instance, welmeTecComponentBuilderProvider.get());
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
    injectLocalyticsWrapper(instance, localyticsWrapperProvider.get());
    injectMyAccountScreenEventHandler(instance, myAccountScreenEventHandlerProvider.get());
    injectMyAccountMetricsFacade(instance, myAccountMetricsFacadeProvider.get());
    injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
    injectShareHelper(instance, shareHelperProvider.get());
    injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
    injectSettingsMetricsEvent(instance, settingsMetricsEventProvider.get());
    injectBuildFlavor(instance, buildFlavorProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
    // This is the last call in the sequence, so SharedPreferences is set only after every other
    // dependency has resolved without throwing.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  // Each static inject method writes one field directly, so the target field in MyAccountFragment
  // must not be private. The string in InjectedFieldSignature names that field and has to be kept
  // in step if the field is renamed.
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.mFacebookManager")
  public static void injectMFacebookManager(MyAccountFragment instance,
      FacebookManager mFacebookManager) {
    // A null argument is stored as it is, leaving the field null. The same holds for every inject
    // method below, since none of them checks its argument.
    instance.mFacebookManager = mFacebookManager;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(MyAccountFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.storeConfigAdapter")
  public static void injectStoreConfigAdapter(MyAccountFragment instance,
      StoreConfigurationAdapter storeConfigAdapter) {
    instance.storeConfigAdapter = storeConfigAdapter;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(MyAccountFragment instance,
      D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }

  // Only the Single reference is stored; the fragment must subscribe to it to reach the
  // ProfileManager.
  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.profileManager")
  public static void injectProfileManager(MyAccountFragment instance,
      Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.authManager")
  public static void injectAuthManager(MyAccountFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.profileRepository")
  public static void injectProfileRepository(MyAccountFragment instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.stringProvider")
  public static void injectStringProvider(MyAccountFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.helpConfigurationAdapter")
  public static void injectHelpConfigurationAdapter(MyAccountFragment instance,
      HelpConfigurationAdapter helpConfigurationAdapter) {
    instance.helpConfigurationAdapter = helpConfigurationAdapter;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.dalreRoHelper")
  public static void injectDalreRoHelper(MyAccountFragment instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.welmeTecComponentBuilder")
  public static void injectWelmeTecComponentBuilder(MyAccountFragment instance,
      WelmeTecComponent.Builder welmeTecComponentBuilder) {
    instance.welmeTecComponentBuilder = welmeTecComponentBuilder;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.profileInteractor")
  public static void injectProfileInteractor(MyAccountFragment instance,
      ProfileAccountInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.featureFlagReader")
  public static void injectFeatureFlagReader(MyAccountFragment instance,
      FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.localyticsWrapper")
  public static void injectLocalyticsWrapper(MyAccountFragment instance,
      LocalyticsWrapper localyticsWrapper) {
    instance.localyticsWrapper = localyticsWrapper;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.myAccountScreenEventHandler")
  public static void injectMyAccountScreenEventHandler(MyAccountFragment instance,
      MyAccountScreenEventHandler myAccountScreenEventHandler) {
    instance.myAccountScreenEventHandler = myAccountScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.myAccountMetricsFacade")
  public static void injectMyAccountMetricsFacade(MyAccountFragment instance,
      MyAccountMetricsFacade myAccountMetricsFacade) {
    instance.myAccountMetricsFacade = myAccountMetricsFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.frontDoorPlugin")
  public static void injectFrontDoorPlugin(MyAccountFragment instance,
      FrontDoorPlugin frontDoorPlugin) {
    instance.frontDoorPlugin = frontDoorPlugin;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.shareHelper")
  public static void injectShareHelper(MyAccountFragment instance, ShareHelper shareHelper) {
    instance.shareHelper = shareHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.errorMetricsEvent")
  public static void injectErrorMetricsEvent(MyAccountFragment instance,
      ErrorMetricsEvent errorMetricsEvent) {
    instance.errorMetricsEvent = errorMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.settingsMetricsEvent")
  public static void injectSettingsMetricsEvent(MyAccountFragment instance,
      SettingsMetricsEvent settingsMetricsEvent) {
    instance.settingsMetricsEvent = settingsMetricsEvent;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.buildFlavor")
  public static void injectBuildFlavor(MyAccountFragment instance, BuildFlavor buildFlavor) {
    instance.buildFlavor = buildFlavor;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.telemetryProvider")
  public static void injectTelemetryProvider(MyAccountFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.myaccount.MyAccountFragment.sharedPreferences")
  public static void injectSharedPreferences(MyAccountFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
