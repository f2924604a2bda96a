/*
 * Fills the dependency fields of a VirtuosoContentBox for Dagger. Eleven providers are handed in
 * once, through the constructor or create, and are kept without being called. Each injectMembers
 * call asks every provider for a value and passes it to a matching static inject method, which
 * writes straight into the box's field. The static methods hold no state and can also be called
 * one at a time on their own.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;
import com.briridor.virtuososdk.monitor.IBatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.ClientStorageInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final provider references, so a single injector can fill any number of
 * VirtuosoContentBox instances, and each one gets values from the same providers.
 */
public final class VirtuosoContentBox_MembersInjector implements MembersInjector<VirtuosoContentBox> {
  private final Provider<String> iCurrentAuthorityProvider;

  private final Provider<IRegistryInstance> iRegistryProvider;

  private final Provider<Backplane> iBackplaneProvider;

  private final Provider<IVirtuosoClock> iClockProvider;

  private final Provider<IEventInstance> iEventInstanceProvider;

  private final Provider<IInternalSettings> iSettingsProvider;

  private final Provider<ClientStorageInfo> iClientStorageInfoProvider;

  private final Provider<IInternalAssetManager> mAssetManagerProvider;

  private final Provider<IPushTokenManager> mPushManagerProvider;

  private final Provider<IConnectivityMonitor> mConnectivityMonitorProvider;

  private final Provider<IBatteryMonitor> iBatteryMonitorProvider;

  /**
   * Stores the providers in the same order as the parameters, and resolves nothing here. A
   * provider that fails only fails later, inside injectMembers.
   */
  public VirtuosoContentBox_MembersInjector(
      Provider<String> iCurrentAuthorityProvider,
      Provider<IRegistryInstance> iRegistryProvider,
      Provider<Backplane> iBackplaneProvider,
      Provider<IVirtuosoClock> iClockProvider,
      Provider<IEventInstance> iEventInstanceProvider,
      Provider<IInternalSettings> iSettingsProvider,
      Provider<ClientStorageInfo> iClientStorageInfoProvider,
      Provider<IInternalAssetManager> mAssetManagerProvider,
      Provider<IPushTokenManager> mPushManagerProvider,
      Provider<IConnectivityMonitor> mConnectivityMonitorProvider,
      Provider<IBatteryMonitor> iBatteryMonitorProvider) {
    this.iCurrentAuthorityProvider = iCurrentAuthorityProvider;
    this.iRegistryProvider = iRegistryProvider;
    this.iBackplaneProvider = iBackplaneProvider;
    this.iClockProvider = iClockProvider;
    this.iEventInstanceProvider = iEventInstanceProvider;
    this.iSettingsProvider = iSettingsProvider;
    this.iClientStorageInfoProvider = iClientStorageInfoProvider;
    this.mAssetManagerProvider = mAssetManagerProvider;
    this.mPushManagerProvider = mPushManagerProvider;
    this.mConnectivityMonitorProvider = mConnectivityMonitorProvider;
    this.iBatteryMonitorProvider = iBatteryMonitorProvider;
  }

  /**
   * Static factory that returns a new injector built from the same eleven providers in the same
   * order. It adds no checks of its own.
   */
  public static MembersInjector<VirtuosoContentBox> create(
      Provider<String> iCurrentAuthorityProvider,
      Provider<IRegistryInstance> iRegistryProvider,
      Provider<Backplane> iBackplaneProvider,
      Provider<IVirtuosoClock> iClockProvider,
      Provider<IEventInstance> iEventInstanceProvider,
      Provider<IInternalSettings> iSettingsProvider,
      Provider<ClientStorageInfo> iClientStorageInfoProvider,
      Provider<IInternalAssetManager> mAssetManagerProvider,
      Provider<IPushTokenManager> mPushManagerProvider,
      Provider<IConnectivityMonitor> mConnectivityMonitorProvider,
      Provider<IBatteryMonitor> iBatteryMonitorProvider) {
    return new VirtuosoContentBox_MembersInjector(
        iCurrentAuthorityProvider,
        iRegistryProvider,
        iBackplaneProvider,
        iClockProvider,
        iEventInstanceProvider,
        iSettingsProvider,
        iClientStorageInfoProvider,
        mAssetManagerProvider,
        mPushManagerProvider,
        mConnectivityMonitorProvider,
        iBatteryMonitorProvider);
  }

  /**
   * Fills all eleven fields in a fixed order, from authority down to battery monitor. If a
   * provider's get() throws, the fields before it stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(VirtuosoContentBox instance) {
    // Each get() call happens once per field on every injectMembers call. Whether two boxes share
    // one object depends on how each provider is bound, not on this class.
    injectICurrentAuthority(instance, iCurrentAuthorityProvider.get());
    injectIRegistry(instance, iRegistryProvider.get());
    injectIBackplane(instance, iBackplaneProvider.get());
    injectIClock(instance, iClockProvider.get());
    injectIEventInstance(instance, iEventInstanceProvider.get());
    injectISettings(instance, iSettingsProvider.get());
    injectIClientStorageInfo(instance, iClientStorageInfoProvider.get());
    injectMAssetManager(instance, mAssetManagerProvider.get());
    injectMPushManager(instance, mPushManagerProvider.get());
    injectMConnectivityMonitor(instance, mConnectivityMonitorProvider.get());
    // Last assignment. After this line every injected field holds whatever its provider returned,
    // null included.
    injectIBatteryMonitor(instance, iBatteryMonitorProvider.get());
  }

  /**
   * Assigns the field directly, with no null check and no copy. The field must therefore be
   * visible from this package, and any earlier value is overwritten.
   */
  public static void injectICurrentAuthority(VirtuosoContentBox instance, String iCurrentAuthority) {
    instance.iCurrentAuthority = iCurrentAuthority;
  }

  public static void injectIRegistry(VirtuosoContentBox instance, IRegistryInstance iRegistry) {
    instance.iRegistry = iRegistry;
  }

  /**
   * Backplane is used here without an import, so it resolves to a type in this same toolkit
   * package.
   */
  public static void injectIBackplane(VirtuosoContentBox instance, Backplane iBackplane) {
    instance.iBackplane = iBackplane;
  }

  public static void injectIClock(VirtuosoContentBox instance, IVirtuosoClock iClock) {
    instance.iClock = iClock;
  }

  public static void injectIEventInstance(VirtuosoContentBox instance, IEventInstance iEventInstance) {
    instance.iEventInstance = iEventInstance;
  }

  public static void injectISettings(VirtuosoContentBox instance, IInternalSettings iSettings) {
    instance.iSettings = iSettings;
  }

  /**
   * Like the other static injectors, it only writes the field. It does not validate the storage
   * info or react to it.
   */
  public static void injectIClientStorageInfo(VirtuosoContentBox instance,
      ClientStorageInfo iClientStorageInfo) {
    instance.iClientStorageInfo = iClientStorageInfo;
  }

  public static void injectMAssetManager(VirtuosoContentBox instance,
      IInternalAssetManager mAssetManager) {
    instance.mAssetManager = mAssetManager;
  }

  public static void injectMPushManager(VirtuosoContentBox instance,
      IPushTokenManager mPushManager) {
    instance.mPushManager = mPushManager;
  }

  public static void injectMConnectivityMonitor(VirtuosoContentBox instance,
      IConnectivityMonitor mConnectivityMonitor) {
    instance.mConnectivityMonitor = mConnectivityMonitor;
  }

  public static void injectIBatteryMonitor(VirtuosoContentBox instance,
      IBatteryMonitor iBatteryMonitor) {
    // This is the final field that injectMembers sets. Any new dependency on the box needs a
    // provider field, a constructor parameter, a create parameter, a call in injectMembers and a
    // method like this one.
    instance.iBatteryMonitor = iBatteryMonitor;
  }
}
