/*
 * Fills the dependency fields of a VirtuosoDIAssetHelper from fourteen Dagger providers. The
 * constructor, or create, stores one Provider per dependency. injectMembers then calls get on each
 * provider once and passes the result to the matching static inject method, which assigns a single
 * field of the helper. The static methods can also set one field on their own, without any
 * provider. Each injectMembers call asks the providers again, so whether instances are shared
 * depends on how the providers were bound.
 */
package com.briridor.virtuososdk.dagger;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IParsingServiceManager;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.ISyncManager;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.internal.interfaces.push.IPushTokenManager;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtuosoDIAssetHelper_MembersInjector implements MembersInjector<VirtuosoDIAssetHelper> {
  /**
   * Supplies the String written to the helper's authority field. Like every provider field here it
   * is final and is read only in injectMembers.
   */
  private final Provider<String> authorityProvider;

  /**
   * Its value is stored in the helper's appContext field, not in a field named context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  private final Provider<IInternalSettings> settingsProvider;

  private final Provider<IInternalBackplaneSettings> backplaneSettingsProvider;

  private final Provider<IRegistryInstance> registryInstanceProvider;

  private final Provider<IEventInstance> eventInstanceProvider;

  private final Provider<IInternalAssetManager> assetManagerProvider;

  private final Provider<IPushTokenManager> pushTokenManagerProvider;

  private final Provider<IEngVAdManager> adManagerProvider;

  private final Provider<IConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<ISyncManager> syncManagerProvider;

  private final Provider<IInternalPlaylistManager> playlistManagerProvider;

  private final Provider<IParsingServiceManager> parsingServiceManagerProvider;

  /**
   * Each argument is kept as given, with no null check. A null provider only fails later, with a
   * NullPointerException when injectMembers calls get on it.
   */
  public VirtuosoDIAssetHelper_MembersInjector(Provider<String> authorityProvider,
      Provider<Context> contextProvider, Provider<IVirtuosoClock> clockProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryInstanceProvider,
      Provider<IEventInstance> eventInstanceProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IPushTokenManager> pushTokenManagerProvider,
      Provider<IEngVAdManager> adManagerProvider,
      Provider<IConnectivityMonitor> connectivityMonitorProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider,
      Provider<IParsingServiceManager> parsingServiceManagerProvider) {
    // Only references are stored here and get is not called, so no dependency is obtained until
    // injectMembers runs.
    this.authorityProvider = authorityProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.backplaneSettingsProvider = backplaneSettingsProvider;
    this.registryInstanceProvider = registryInstanceProvider;
    this.eventInstanceProvider = eventInstanceProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.pushTokenManagerProvider = pushTokenManagerProvider;
    this.adManagerProvider = adManagerProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.parsingServiceManagerProvider = parsingServiceManagerProvider;
  }

  /**
   * Static factory whose parameter order matches the constructor's. Every parameter has a distinct
   * Provider type, so passing providers in the wrong order fails to compile rather than injecting
   * the wrong object.
   */
  public static MembersInjector<VirtuosoDIAssetHelper> create(
      Provider<String> authorityProvider, Provider<Context> contextProvider,
      Provider<IVirtuosoClock> clockProvider, Provider<IInternalSettings> settingsProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryInstanceProvider,
      Provider<IEventInstance> eventInstanceProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IPushTokenManager> pushTokenManagerProvider,
      Provider<IEngVAdManager> adManagerProvider,
      Provider<IConnectivityMonitor> connectivityMonitorProvider,
      Provider<ISyncManager> syncManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider,
      Provider<IParsingServiceManager> parsingServiceManagerProvider) {
    // Builds a new injector on each call; nothing is cached here.
    return new VirtuosoDIAssetHelper_MembersInjector(authorityProvider, contextProvider, clockProvider, settingsProvider, backplaneSettingsProvider, registryInstanceProvider, eventInstanceProvider, assetManagerProvider, pushTokenManagerProvider, adManagerProvider, connectivityMonitorProvider, syncManagerProvider, playlistManagerProvider, parsingServiceManagerProvider);
  }

  /**
   * Assigns straight to the field, so the field must be visible from this package. The value is
   * not checked, and null is stored as is.
   */
  public static void injectAdManager(VirtuosoDIAssetHelper instance, IEngVAdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAssetManager(VirtuosoDIAssetHelper instance,
      IInternalAssetManager assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectAuthority(VirtuosoDIAssetHelper instance, String authority) {
    instance.authority = authority;
  }

  public static void injectBackplaneSettings(VirtuosoDIAssetHelper instance,
      IInternalBackplaneSettings backplaneSettings) {
    instance.backplaneSettings = backplaneSettings;
  }

  public static void injectClock(VirtuosoDIAssetHelper instance, IVirtuosoClock clock) {
    instance.clock = clock;
  }

  public static void injectConnectivityMonitor(VirtuosoDIAssetHelper instance,
      IConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }

  /**
   * The parameter is named appContext and lands in the appContext field; injectMembers fills it
   * from contextProvider.
   */
  public static void injectContext(VirtuosoDIAssetHelper instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectEventInstance(VirtuosoDIAssetHelper instance,
      IEventInstance eventInstance) {
    instance.eventInstance = eventInstance;
  }

  public static void injectParsingServiceManager(VirtuosoDIAssetHelper instance,
      IParsingServiceManager parsingServiceManager) {
    instance.parsingServiceManager = parsingServiceManager;
  }

  public static void injectPlaylistManager(VirtuosoDIAssetHelper instance,
      IInternalPlaylistManager playlistManager) {
    instance.playlistManager = playlistManager;
  }

  public static void injectPushTokenManager(VirtuosoDIAssetHelper instance,
      IPushTokenManager pushTokenManager) {
    instance.pushTokenManager = pushTokenManager;
  }

  public static void injectRegistryInstance(VirtuosoDIAssetHelper instance,
      IRegistryInstance registryInstance) {
    instance.registryInstance = registryInstance;
  }

  public static void injectSettings(VirtuosoDIAssetHelper instance, IInternalSettings settings) {
    instance.settings = settings;
  }

  /**
   * As with the other static setters, a later call overwrites whatever the field already holds.
   */
  public static void injectSyncManager(VirtuosoDIAssetHelper instance, ISyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  /**
   * Sets the fields in a fixed order, from authority first to the parsing service manager last. If
   * a provider's get throws, the fields before it are already set and the fields after it keep
   * their old values.
   */
  @Override
  public void injectMembers(VirtuosoDIAssetHelper instance) {
    injectAuthority(instance, authorityProvider.get());
    injectContext(instance, contextProvider.get());
    injectClock(instance, clockProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectBackplaneSettings(instance, backplaneSettingsProvider.get());
    injectRegistryInstance(instance, registryInstanceProvider.get());
    injectEventInstance(instance, eventInstanceProvider.get());
    injectAssetManager(instance, assetManagerProvider.get());
    injectPushTokenManager(instance, pushTokenManagerProvider.get());
    injectAdManager(instance, adManagerProvider.get());
    injectConnectivityMonitor(instance, connectivityMonitorProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectPlaylistManager(instance, playlistManagerProvider.get());
    // After this last assignment returns, all fourteen fields have been written for this call.
    injectParsingServiceManager(instance, parsingServiceManagerProvider.get());
  }
}
