/*
 * Dagger MembersInjector for VirtuosoService. It holds twelve Providers, and injectMembers takes
 * one value from each and writes it into the matching field of a service instance. The public
 * static inject methods each assign a single field, so a field can also be set without the
 * injector. Injection has to happen before the service's own code or VirtuosoServiceStub reads
 * these fields. The stub, for example, reads mRegistry and mBackplaneSettings.
 */
package com.briridor.virtuososdk.service;

import com.briridor.virtuososdk.download.DownloadProgressManager;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IParsingManager;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.monitor.IBatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.ClientStorageInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Immutable after construction. The same injector can fill any number of VirtuosoService
 * instances.
 */
public final class VirtuosoService_MembersInjector implements MembersInjector<VirtuosoService> {
  /**
   * Consulted once per injectMembers call. Whether repeated calls get a shared or a fresh object
   * depends on how each Provider is bound.
   */
  private final Provider<IConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<IBatteryMonitor> batteryMonitorProvider;

  private final Provider<DownloadProgressManager> downloadProgressManagerProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  private final Provider<IInternalSettings> settingsProvider;

  private final Provider<ClientStorageInfo> storageInfoProvider;

  private final Provider<IRegistryInstance> registryProvider;

  private final Provider<IInternalAssetManager> assetManagerProvider;

  private final Provider<IEventInstance> eventInstanceProvider;

  private final Provider<IInternalBackplaneSettings> backplaneSettingsProvider;

  private final Provider<IParsingManager> parsingManagerProvider;

  private final Provider<IInternalPlaylistManager> playlistManagerProvider;

  /**
   * Arguments are positional. Every Provider has a distinct type parameter, so passing two of them
   * in swapped order fails to compile instead of wiring the wrong dependency.
   */
  public VirtuosoService_MembersInjector(Provider<IConnectivityMonitor> connectivityMonitorProvider,
      Provider<IBatteryMonitor> batteryMonitorProvider,
      Provider<DownloadProgressManager> downloadProgressManagerProvider,
      Provider<IVirtuosoClock> clockProvider, Provider<IInternalSettings> settingsProvider,
      Provider<ClientStorageInfo> storageInfoProvider,
      Provider<IRegistryInstance> registryProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IEventInstance> eventInstanceProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IParsingManager> parsingManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider) {
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.batteryMonitorProvider = batteryMonitorProvider;
    this.downloadProgressManagerProvider = downloadProgressManagerProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.storageInfoProvider = storageInfoProvider;
    this.registryProvider = registryProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.eventInstanceProvider = eventInstanceProvider;
    this.backplaneSettingsProvider = backplaneSettingsProvider;
    this.parsingManagerProvider = parsingManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  /**
   * Static factory taking the same twelve Providers in the same order as the constructor.
   */
  public static MembersInjector<VirtuosoService> create(
      Provider<IConnectivityMonitor> connectivityMonitorProvider,
      Provider<IBatteryMonitor> batteryMonitorProvider,
      Provider<DownloadProgressManager> downloadProgressManagerProvider,
      Provider<IVirtuosoClock> clockProvider, Provider<IInternalSettings> settingsProvider,
      Provider<ClientStorageInfo> storageInfoProvider,
      Provider<IRegistryInstance> registryProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IEventInstance> eventInstanceProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IParsingManager> parsingManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider) {
    return new VirtuosoService_MembersInjector(connectivityMonitorProvider, batteryMonitorProvider, downloadProgressManagerProvider, clockProvider, settingsProvider, storageInfoProvider, registryProvider, assetManagerProvider, eventInstanceProvider, backplaneSettingsProvider, parsingManagerProvider, playlistManagerProvider);
  }

  /**
   * Fields are filled in a fixed order, one get() per Provider. If a Provider throws, the fields
   * already assigned stay set and the remaining ones keep their previous values.
   */
  @Override
  public void injectMembers(VirtuosoService instance) {
    injectMConnectivityMonitor(instance, connectivityMonitorProvider.get());
    injectMBatteryMonitor(instance, batteryMonitorProvider.get());
    injectMDownloadProgressManager(instance, downloadProgressManagerProvider.get());
    injectMClock(instance, clockProvider.get());
    injectMSettings(instance, settingsProvider.get());
    injectMStorageInfo(instance, storageInfoProvider.get());
    // mRegistry is where VirtuosoServiceStub records "downloader_init_state" on pause and resume.
    injectMRegistry(instance, registryProvider.get());
    injectMAssetManager(instance, assetManagerProvider.get());
    injectMEventInstance(instance, eventInstanceProvider.get());
    // mBackplaneSettings is read by VirtuosoServiceStub for its authentication checks in
    // resumeDownloads and state().
    injectMBackplaneSettings(instance, backplaneSettingsProvider.get());
    injectMParsingManager(instance, parsingManagerProvider.get());
    injectMPlaylistManager(instance, playlistManagerProvider.get());
  }

  /**
   * Each static inject method is a plain field assignment with no null check. The target fields
   * must be visible from this package.
   */
  public static void injectMBatteryMonitor(VirtuosoService instance,
      IBatteryMonitor mBatteryMonitor) {
    instance.mBatteryMonitor = mBatteryMonitor;
  }

  public static void injectMAssetManager(VirtuosoService instance,
      IInternalAssetManager mAssetManager) {
    instance.mAssetManager = mAssetManager;
  }

  /**
   * A null value here would make VirtuosoServiceStub.resumeDownloads throw when it reads the
   * settings.
   */
  public static void injectMBackplaneSettings(VirtuosoService instance,
      IInternalBackplaneSettings mBackplaneSettings) {
    instance.mBackplaneSettings = mBackplaneSettings;
  }

  public static void injectMClock(VirtuosoService instance, IVirtuosoClock mClock) {
    instance.mClock = mClock;
  }

  public static void injectMConnectivityMonitor(VirtuosoService instance,
      IConnectivityMonitor mConnectivityMonitor) {
    instance.mConnectivityMonitor = mConnectivityMonitor;
  }

  public static void injectMDownloadProgressManager(VirtuosoService instance,
      DownloadProgressManager mDownloadProgressManager) {
    // Replaces any DownloadProgressManager the instance already held.
    instance.mDownloadProgressManager = mDownloadProgressManager;
  }

  public static void injectMEventInstance(VirtuosoService instance, IEventInstance mEventInstance) {
    instance.mEventInstance = mEventInstance;
  }

  public static void injectMParsingManager(VirtuosoService instance,
      IParsingManager mParsingManager) {
    instance.mParsingManager = mParsingManager;
  }

  public static void injectMPlaylistManager(VirtuosoService instance,
      IInternalPlaylistManager mPlaylistManager) {
    instance.mPlaylistManager = mPlaylistManager;
  }

  /**
   * Overwrites mRegistry on each call, so injecting twice swaps in the second registry for later
   * reads.
   */
  public static void injectMRegistry(VirtuosoService instance, IRegistryInstance mRegistry) {
    instance.mRegistry = mRegistry;
  }

  public static void injectMSettings(VirtuosoService instance, IInternalSettings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMStorageInfo(VirtuosoService instance,
      ClientStorageInfo mStorageInfo) {
    // Last field assigned by injectMembers, after mStorageInfo's Provider has been queried in the
    // order shown above.
    instance.mStorageInfo = mStorageInfo;
  }
}
