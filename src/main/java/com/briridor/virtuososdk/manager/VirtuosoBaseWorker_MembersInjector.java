/*
 * Assigns the injected fields of a VirtuosoBaseWorker from eight providers, one provider per
 * field. The constructor stores the providers, and create only forwards to it. injectMembers then
 * calls get() on each provider and passes the value to a static setter that writes one field. The
 * setters are public and static, so a single field can also be set on its own. Because get() runs
 * again on every injectMembers call, whether two workers receive the same instance depends on each
 * provider.
 */
package com.briridor.virtuososdk.manager;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.manifestparsing.IManifestParseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VirtuosoBaseWorker_MembersInjector implements MembersInjector<VirtuosoBaseWorker> {
  /**
   * Providers are kept instead of values so that each injectMembers call fetches fresh values.
   * None is checked for null here, so a null provider only fails when injectMembers calls get() on
   * it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<String> authorityProvider;

  private final Provider<IInternalSettings> settingsProvider;

  private final Provider<IInternalAssetManager> assetManagerProvider;

  private final Provider<IInternalBackplaneSettings> backplaneSettingsProvider;

  private final Provider<IRegistryInstance> registryInstanceProvider;

  private final Provider<IManifestParseManager> manifestParseManagerProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  public VirtuosoBaseWorker_MembersInjector(
      Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryInstanceProvider,
      Provider<IManifestParseManager> manifestParseManagerProvider,
      Provider<IVirtuosoClock> clockProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
    this.settingsProvider = settingsProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.backplaneSettingsProvider = backplaneSettingsProvider;
    this.registryInstanceProvider = registryInstanceProvider;
    this.manifestParseManagerProvider = manifestParseManagerProvider;
    this.clockProvider = clockProvider;
  }

  public static MembersInjector<VirtuosoBaseWorker> create(
      Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IInternalBackplaneSettings> backplaneSettingsProvider,
      Provider<IRegistryInstance> registryInstanceProvider,
      Provider<IManifestParseManager> manifestParseManagerProvider,
      Provider<IVirtuosoClock> clockProvider) {
    // This static factory adds nothing beyond the constructor and passes its arguments in the same
    // order.
    return new VirtuosoBaseWorker_MembersInjector(contextProvider, authorityProvider, settingsProvider, assetManagerProvider, backplaneSettingsProvider, registryInstanceProvider, manifestParseManagerProvider, clockProvider);
  }

  /**
   * Fields are filled in a fixed order, app context first and clock last, and each get() runs
   * right before its setter. If a provider throws, the fields after it keep their previous values
   * (null on a new worker), and the exception reaches the caller.
   */
  @Override
  public void injectMembers(VirtuosoBaseWorker instance) {
    injectAppContext(instance, contextProvider.get());
    injectAuthority(instance, authorityProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectAssetManager(instance, assetManagerProvider.get());
    injectBackplaneSettings(instance, backplaneSettingsProvider.get());
    injectRegistryInstance(instance, registryInstanceProvider.get());
    injectManifestParseManager(instance, manifestParseManagerProvider.get());
    injectClock(instance, clockProvider.get());
  }

  /**
   * Each setter writes its field directly with no check, so a null argument stores null and a
   * second call replaces the earlier value.
   */
  public static void injectAppContext(VirtuosoBaseWorker instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectAuthority(VirtuosoBaseWorker instance, String authority) {
    instance.authority = authority;
  }

  public static void injectSettings(VirtuosoBaseWorker instance, IInternalSettings settings) {
    instance.settings = settings;
  }

  public static void injectAssetManager(VirtuosoBaseWorker instance,
      IInternalAssetManager assetManager) {
    instance.assetManager = assetManager;
  }

  public static void injectBackplaneSettings(VirtuosoBaseWorker instance,
      IInternalBackplaneSettings backplaneSettings) {
    instance.backplaneSettings = backplaneSettings;
  }

  public static void injectRegistryInstance(VirtuosoBaseWorker instance,
      IRegistryInstance registryInstance) {
    instance.registryInstance = registryInstance;
  }

  public static void injectManifestParseManager(VirtuosoBaseWorker instance,
      IManifestParseManager manifestParseManager) {
    instance.manifestParseManager = manifestParseManager;
  }

  public static void injectClock(VirtuosoBaseWorker instance, IVirtuosoClock clock) {
    instance.clock = clock;
  }
}
