/*
 * Builds and holds the object graph for the SDK's Android-side classes, and fills their @Inject
 * members on request. The Builder takes a ContextModule, and the constructor runs initialize,
 * which wires one provider per shared dependency. Most of these providers are wrapped in
 * DoubleCheck, so each object is created on first use and then reused for the life of this
 * component. The inject overloads forward to private methods that pull each dependency either from
 * those providers or from create* helpers, which build a fresh object on every call. Registry,
 * clock, backplane settings, event store and settings feed many of the other objects, so they are
 * wired first.
 */
package com.briridor.virtuososdk.dagger;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.briridor.virtuososdk.autodownload.VirtuosoPlaylistManager;
import com.briridor.virtuososdk.autodownload.VirtuosoPlaylistManager_Factory;
import com.briridor.virtuososdk.database.impl.provider.BackplaneSettings;
import com.briridor.virtuososdk.database.impl.provider.BackplaneSettings_Factory;
import com.briridor.virtuososdk.database.impl.provider.EventInstance;
import com.briridor.virtuososdk.database.impl.provider.EventInstance_Factory;
import com.briridor.virtuososdk.database.impl.provider.RegistryInstance;
import com.briridor.virtuososdk.database.impl.provider.RegistryInstance_Factory;
import com.briridor.virtuososdk.database.impl.provider.Settings;
import com.briridor.virtuososdk.database.impl.provider.Settings_Factory;
import com.briridor.virtuososdk.download.DownloadProgressManager;
import com.briridor.virtuososdk.interfaces.toolkit.Assets;
import com.briridor.virtuososdk.interfaces.toolkit.Assets_Factory;
import com.briridor.virtuososdk.interfaces.toolkit.Backplane;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoAdManager;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoAdManager_Factory;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox_MembersInjector;
import com.briridor.virtuososdk.internal.impl.AdUrlResolverFactory;
import com.briridor.virtuososdk.internal.impl.InternalAdsParserManager;
import com.briridor.virtuososdk.internal.impl.InternalAdsParserManager_Factory;
import com.briridor.virtuososdk.internal.impl.ParsingServiceManager;
import com.briridor.virtuososdk.internal.impl.ParsingServiceManager_Factory;
import com.briridor.virtuososdk.internal.impl.PushTokenManager;
import com.briridor.virtuososdk.internal.impl.PushTokenManager_Factory;
import com.briridor.virtuososdk.internal.impl.SyncManager;
import com.briridor.virtuososdk.internal.impl.SyncManager_Factory;
import com.briridor.virtuososdk.internal.impl.workmanager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.internal.impl.workmanager.VirtuosoBaseWorker_MembersInjector;
import com.briridor.virtuososdk.manager.FileManager;
import com.briridor.virtuososdk.manager.FileManager_Factory;
import com.briridor.virtuososdk.manager.ParsingManager;
import com.briridor.virtuososdk.manager.ParsingManager_Factory;
import com.briridor.virtuososdk.manifestparsing.ManifestParseManager;
import com.briridor.virtuososdk.manifestparsing.ManifestParseManager_Factory;
import com.briridor.virtuososdk.monitor.BatteryMonitor;
import com.briridor.virtuososdk.monitor.BatteryMonitor_Factory;
import com.briridor.virtuososdk.monitor.ConnectivityMonitor;
import com.briridor.virtuososdk.monitor.ConnectivityMonitor_Factory;
import com.briridor.virtuososdk.service.ClientHTTPServiceRequestHandlerImpl_Factory;
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService;
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService_MembersInjector;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.service.VirtuosoService_MembersInjector;
import com.briridor.virtuososdk.utility.ClientStorageInfo;
import com.briridor.virtuososdk.utility.VirtuosoClock;
import com.briridor.virtuososdk.utility.VirtuosoClock_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.briridor.virtuososdk.utility.CommonUtil;

/**
 * Silences the warnings from the raw (Provider) casts in initialize, which hand the typed provider
 * fields to the factory create methods without generic checks.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerVirtuosoContextComponent implements VirtuosoContextComponent {
  // Every provider field is assigned once, in initialize, before any inject call can run, because
  // the constructor is the only caller of initialize.
  private Provider<String> getAppAuthorityProvider;

  private Provider<Context> getAppContextProvider;

  private Provider<RegistryInstance> provideRegistryInstanceProvider;

  private Provider<VirtuosoClock> provideClockProvider;

  private Provider<BackplaneSettings> provideBackplaneProvider;

  private Provider<EventInstance> provideEventInstanceProvider;

  private Provider<Settings> provideSettingsProvider;

  private Provider<ParsingServiceManager> bindParsingServiceManagerProvider;

  private Provider<VirtuosoAdManager> bindAdManagerProvider;

  private Provider<VirtuosoPlaylistManager> provideExternalPlaylistManagerProvider;

  private Provider<PushTokenManager> bindsPushTokenManagerProvider;

  private Provider<ConnectivityMonitor> getConnectivityMonitorProvider;

  private Provider<BatteryMonitor> getBatteryMonitorProvider;

  // Unlike the other providers, this one is not wrapped in DoubleCheck, so every get() builds a
  // new Assets; within this class it is only passed to the SyncManager factory.
  private Provider<Assets> assetsProvider;

  private Provider<InternalAdsParserManager> bindAdParserManagerProvider;

  private Provider<ManifestParseManager> bindIManifestParseManagerProvider;

  private Provider<ParsingManager> bindIParsingManagerProvider;

  private Provider<FileManager> bindIFileManagerProvider;

  private Provider<SyncManager> getSyncManagerProvider;

  // Private so that the only way in is Builder.build, which has already checked that the module is
  // set.
  private DaggerVirtuosoContextComponent(ContextModule cModuleParam) {

    initialize(cModuleParam);

  }

  // Returns a new Builder; contextModule must be called on it before build, or build throws.
  public static Builder builder() {
    return new Builder();
  }

  // Builds a new Backplane on every call from the shared context, the authority and the cached
  // backplane settings, so each target gets its own wrapper over the same settings object.
  private Backplane createBackplane() {
    return new Backplane(getAppContextProvider.get(), getAppAuthorityProvider.get(), provideBackplaneProvider.get());
  }

  // Creates a fresh ClientStorageInfo on each call; its Assets argument comes from createAssets,
  // so it is a separate Assets object from any other Assets injected into the same target.
  private ClientStorageInfo createClientStorageInfo() {
    return new ClientStorageInfo(getAppAuthorityProvider.get(), getAppContextProvider.get(), provideRegistryInstanceProvider.get(), provideSettingsProvider.get(), createAssets());
  }

  // Constructs Assets directly rather than through assetsProvider; every call yields a new Assets,
  // while all ten arguments are the component-wide cached instances.
  private Assets createAssets() {
    return new Assets(getAppContextProvider.get(), getAppAuthorityProvider.get(), provideSettingsProvider.get(), provideBackplaneProvider.get(), provideRegistryInstanceProvider.get(), provideEventInstanceProvider.get(), bindParsingServiceManagerProvider.get(), bindAdManagerProvider.get(), provideExternalPlaylistManagerProvider.get(), provideClockProvider.get());
  }

  // New DownloadProgressManager per call, with its own Assets from createAssets and the shared
  // cached instances for every other argument.
  private DownloadProgressManager createDownloadProgressManager() {
    return new DownloadProgressManager(getAppContextProvider.get(), getAppAuthorityProvider.get(), provideBackplaneProvider.get(), provideRegistryInstanceProvider.get(), provideEventInstanceProvider.get(), provideClockProvider.get(), createAssets(), provideExternalPlaylistManagerProvider.get());
  }

  // Builds a new request handler on each call through the factory's newInstance, using a fresh
  // Assets and the shared singletons; the static type is Object, so callers pass it on without
  // seeing the implementation type.
  private Object createServiceRequestHandler() {
    return ClientHTTPServiceRequestHandlerImpl_Factory.newInstance(createAssets(), getAppContextProvider.get(), provideClockProvider.get(), provideSettingsProvider.get(), provideRegistryInstanceProvider.get(), provideEventInstanceProvider.get(), bindAdManagerProvider.get(), provideExternalPlaylistManagerProvider.get());
  }

  // Order matters: each create call reads the provider fields at that moment, so a provider must
  // be assigned before any later line passes it on. For example, the clock needs the registry
  // provider, backplane settings need the clock, and the event store needs both of them. Moving a
  // line above its inputs would hand the factory a null provider.
  private void initialize(final ContextModule cModuleParam) {
    // DoubleCheck.provider caches the first value returned, so the authority and context are read
    // from the module once and then reused by every later get().
    this.getAppAuthorityProvider = DoubleCheck.provider(ContextModule_GetAppAuthorityFactory.create(cModuleParam));
    this.getAppContextProvider = DoubleCheck.provider(ContextModule_GetAppContextFactory.create(cModuleParam));
    this.provideRegistryInstanceProvider = DoubleCheck.provider(RegistryInstance_Factory.create(getAppContextProvider, getAppAuthorityProvider));
    this.provideClockProvider = DoubleCheck.provider(VirtuosoClock_Factory.create(getAppContextProvider, getAppAuthorityProvider, (Provider) provideRegistryInstanceProvider));
    this.provideBackplaneProvider = DoubleCheck.provider(BackplaneSettings_Factory.create(getAppContextProvider, getAppAuthorityProvider, (Provider) provideClockProvider));
    // The event store takes the backplane-settings and registry providers, both of which are
    // assigned on the lines above.
    this.provideEventInstanceProvider = DoubleCheck.provider(EventInstance_Factory.create(getAppContextProvider, getAppAuthorityProvider, (Provider) provideBackplaneProvider, (Provider) provideRegistryInstanceProvider));
    this.provideSettingsProvider = DoubleCheck.provider(Settings_Factory.create(getAppContextProvider, getAppAuthorityProvider, provideRegistryInstanceProvider));
    this.bindParsingServiceManagerProvider = DoubleCheck.provider(ParsingServiceManager_Factory.create(getAppContextProvider));
    this.bindAdManagerProvider = DoubleCheck.provider(VirtuosoAdManager_Factory.create(getAppContextProvider, getAppAuthorityProvider));
    this.provideExternalPlaylistManagerProvider = DoubleCheck.provider(VirtuosoPlaylistManager_Factory.create(getAppContextProvider, getAppAuthorityProvider, (Provider) bindParsingServiceManagerProvider, (Provider) provideClockProvider));
    // The push token manager depends on backplane settings, so it must come after that provider is
    // set.
    this.bindsPushTokenManagerProvider = DoubleCheck.provider(PushTokenManager_Factory.create(getAppContextProvider, (Provider) provideBackplaneProvider));
    this.getConnectivityMonitorProvider = DoubleCheck.provider(ConnectivityMonitor_Factory.create(getAppContextProvider));
    this.getBatteryMonitorProvider = DoubleCheck.provider(BatteryMonitor_Factory.create(getAppContextProvider));
    // No DoubleCheck here: each get() runs Assets_Factory and constructs a new Assets from the
    // cached dependencies.
    this.assetsProvider = Assets_Factory.create(getAppContextProvider, getAppAuthorityProvider, (Provider) provideSettingsProvider, (Provider) provideBackplaneProvider, (Provider) provideRegistryInstanceProvider, (Provider) provideEventInstanceProvider, (Provider) bindParsingServiceManagerProvider, (Provider) bindAdManagerProvider, (Provider) provideExternalPlaylistManagerProvider, (Provider) provideClockProvider);
    this.bindAdParserManagerProvider = DoubleCheck.provider(InternalAdsParserManager_Factory.create(getAppContextProvider));
    // The asset manager and event store used for manifest parsing come from lambdas that call
    // CommonUtil.getSettings() each time they are invoked, rather than from this component's
    // providers. The ad URL resolver is derived from the context provider through
    // AdUrlResolverFactory.
    this.bindIManifestParseManagerProvider = DoubleCheck.provider(ManifestParseManager_Factory.create(getAppContextProvider, getAppAuthorityProvider, (Provider) provideSettingsProvider, (Provider) () -> CommonUtil.getSettings().getAssetManager(), (Provider) AdUrlResolverFactory.fromProvider(getAppContextProvider), (Provider) () -> CommonUtil.getSettings().getEventStore()));
    // Takes the manifest-parser provider, so it must follow the line above.
    this.bindIParsingManagerProvider = DoubleCheck.provider(ParsingManager_Factory.create(getAppContextProvider, getAppAuthorityProvider, (Provider) bindIManifestParseManagerProvider));
    this.bindIFileManagerProvider = DoubleCheck.provider(FileManager_Factory.create(getAppContextProvider, getAppAuthorityProvider, (Provider) provideEventInstanceProvider));
    // Assets reaches SyncManager through the unscoped assetsProvider, so it is a separate object
    // from the Assets that the create helpers build.
    this.getSyncManagerProvider = DoubleCheck.provider(SyncManager_Factory.create(getAppContextProvider, getAppAuthorityProvider, (Provider) provideBackplaneProvider, (Provider) provideRegistryInstanceProvider, (Provider) provideEventInstanceProvider, (Provider) assetsProvider, (Provider) provideClockProvider));
  }

  // Each inject overload delegates to a private method for the same type; Java picks the overload
  // from the argument's static type.
  @Override
  public void inject(VirtuosoContentBox virtuosoContentBox) {
    injectContentBox(virtuosoContentBox);
  }

  @Override
  public void inject(VirtuosoService virtuosoService) {
    injectService(virtuosoService);
  }

  @Override
  public void inject(VirtuosoClientHTTPService virtuosoClientHTTPService) {
    injectClientHttpService(virtuosoClientHTTPService);
  }

  @Override
  public void inject(VirtuosoBaseWorker virtuosoBaseWorker) {
    injectWorker(virtuosoBaseWorker);
  }

  @Override
  public void inject(VirtuosoDIAssetHelper virtuosoDIAssetHelper) {
    injectAssetHelper(virtuosoDIAssetHelper);
  }

  @Override
  public void inject(VirtuosoDIClockHelper virtuosoDIClockHelper) {
    injectClockHelper(virtuosoDIClockHelper);
  }

  // Returns the same instance it was given, so callers may ignore the result, as the inject
  // overloads do. One call gives the box two distinct Assets objects: one inside its
  // ClientStorageInfo and one set directly as the asset manager. Its Backplane is also new per
  // call, while the other values are the shared cached instances.
  @CanIgnoreReturnValue
  private VirtuosoContentBox injectContentBox(VirtuosoContentBox instance) {
    VirtuosoContentBox_MembersInjector.injectICurrentAuthority(instance, getAppAuthorityProvider.get());
    VirtuosoContentBox_MembersInjector.injectIRegistry(instance, provideRegistryInstanceProvider.get());
    VirtuosoContentBox_MembersInjector.injectIBackplane(instance, createBackplane());
    VirtuosoContentBox_MembersInjector.injectIClock(instance, provideClockProvider.get());
    VirtuosoContentBox_MembersInjector.injectIEventInstance(instance, provideEventInstanceProvider.get());
    VirtuosoContentBox_MembersInjector.injectISettings(instance, provideSettingsProvider.get());
    VirtuosoContentBox_MembersInjector.injectIClientStorageInfo(instance, createClientStorageInfo());
    VirtuosoContentBox_MembersInjector.injectMAssetManager(instance, createAssets());
    VirtuosoContentBox_MembersInjector.injectMPushManager(instance, bindsPushTokenManagerProvider.get());
    VirtuosoContentBox_MembersInjector.injectMConnectivityMonitor(instance, getConnectivityMonitorProvider.get());
    VirtuosoContentBox_MembersInjector.injectIBatteryMonitor(instance, getBatteryMonitorProvider.get());
    return instance;
  }

  // DownloadProgressManager, ClientStorageInfo and the asset manager each get their own
  // createAssets result, so one call creates three separate Assets objects alongside the shared
  // singletons.
  @CanIgnoreReturnValue
  private VirtuosoService injectService(VirtuosoService instance) {
    VirtuosoService_MembersInjector.injectMConnectivityMonitor(instance, getConnectivityMonitorProvider.get());
    VirtuosoService_MembersInjector.injectMBatteryMonitor(instance, getBatteryMonitorProvider.get());
    VirtuosoService_MembersInjector.injectMDownloadProgressManager(instance, createDownloadProgressManager());
    VirtuosoService_MembersInjector.injectMClock(instance, provideClockProvider.get());
    VirtuosoService_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
    VirtuosoService_MembersInjector.injectMStorageInfo(instance, createClientStorageInfo());
    VirtuosoService_MembersInjector.injectMRegistry(instance, provideRegistryInstanceProvider.get());
    VirtuosoService_MembersInjector.injectMAssetManager(instance, createAssets());
    VirtuosoService_MembersInjector.injectMEventInstance(instance, provideEventInstanceProvider.get());
    VirtuosoService_MembersInjector.injectMBackplaneSettings(instance, provideBackplaneProvider.get());
    VirtuosoService_MembersInjector.injectMParsingManager(instance, bindIParsingManagerProvider.get());
    VirtuosoService_MembersInjector.injectMPlaylistManager(instance, provideExternalPlaylistManagerProvider.get());
    return instance;
  }

  // createServiceRequestHandler runs twice, so the private and public handler slots hold two
  // separate handler objects, each with its own Assets.
  @CanIgnoreReturnValue
  private VirtuosoClientHTTPService injectClientHttpService(VirtuosoClientHTTPService instance) {
    VirtuosoClientHTTPService_MembersInjector.injectMContext(instance, getAppContextProvider.get());
    VirtuosoClientHTTPService_MembersInjector.injectIServiceRequestHandler(instance, createServiceRequestHandler());
    VirtuosoClientHTTPService_MembersInjector.injectIServicePublicRequestHandler(instance, createServiceRequestHandler());
    return instance;
  }

  // The asset manager is new for each worker, while the manifest parser, the file manager and the
  // remaining services are the component-wide cached instances.
  @CanIgnoreReturnValue
  private VirtuosoBaseWorker injectWorker(VirtuosoBaseWorker instance) {
    VirtuosoBaseWorker_MembersInjector.injectAppContext(instance, getAppContextProvider.get());
    VirtuosoBaseWorker_MembersInjector.injectAuthority(instance, getAppAuthorityProvider.get());
    VirtuosoBaseWorker_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    VirtuosoBaseWorker_MembersInjector.injectAssetManager(instance, createAssets());
    VirtuosoBaseWorker_MembersInjector.injectBackplaneSettings(instance, provideBackplaneProvider.get());
    VirtuosoBaseWorker_MembersInjector.injectRegistryInstance(instance, provideRegistryInstanceProvider.get());
    VirtuosoBaseWorker_MembersInjector.injectManifestParseManager(instance, bindIManifestParseManagerProvider.get());
    VirtuosoBaseWorker_MembersInjector.injectFileManager(instance, bindIFileManagerProvider.get());
    VirtuosoBaseWorker_MembersInjector.injectClock(instance, provideClockProvider.get());
    return instance;
  }

  // Fills every field of VirtuosoDIAssetHelper. Its asset manager is a new Assets per call; every
  // other value, including the sync and playlist managers, is the shared cached instance.
  @CanIgnoreReturnValue
  private VirtuosoDIAssetHelper injectAssetHelper(VirtuosoDIAssetHelper instance) {
    VirtuosoDIAssetHelper_MembersInjector.injectAuthority(instance, getAppAuthorityProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectContext(instance, getAppContextProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectClock(instance, provideClockProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectBackplaneSettings(instance, provideBackplaneProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectRegistryInstance(instance, provideRegistryInstanceProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectEventInstance(instance, provideEventInstanceProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectAssetManager(instance, createAssets());
    VirtuosoDIAssetHelper_MembersInjector.injectPushTokenManager(instance, bindsPushTokenManagerProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectAdManager(instance, bindAdManagerProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectConnectivityMonitor(instance, getConnectivityMonitorProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectSyncManager(instance, getSyncManagerProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectPlaylistManager(instance, provideExternalPlaylistManagerProvider.get());
    VirtuosoDIAssetHelper_MembersInjector.injectParsingServiceManager(instance, bindParsingServiceManagerProvider.get());
    return instance;
  }

  // Only the clock is injected, and it is the same cached VirtuosoClock that every other target
  // receives.
  @CanIgnoreReturnValue
  private VirtuosoDIClockHelper injectClockHelper(VirtuosoDIClockHelper instance) {
    VirtuosoDIClockHelper_MembersInjector.injectClock(instance, provideClockProvider.get());
    return instance;
  }

  // Collects the one required module and builds the component. Each build call returns a new
  // component with its own set of cached instances, so singletons are only shared within one
  // component.
  public static final class Builder {
    private ContextModule cModule;

    private Builder() {
    }

    public Builder contextModule(ContextModule cModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module, so a null never
      // reaches build.
      this.cModule = Preconditions.checkNotNull(cModule);
      return this;
    }

    public VirtuosoContextComponent build() {
      // Throws IllegalStateException when contextModule was never called, because the context and
      // authority providers cannot be made without the module.
      Preconditions.checkBuilderRequirement(cModule, ContextModule.class);
      return new DaggerVirtuosoContextComponent(cModule);
    }
  }
}
