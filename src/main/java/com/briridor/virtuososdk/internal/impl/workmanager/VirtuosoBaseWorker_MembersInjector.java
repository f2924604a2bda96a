/*
 * Dagger members injector for VirtuosoBaseWorker. It keeps one Provider per injectable field, and
 * injectMembers asks each provider for a value and assigns it to the worker through the static
 * inject methods. The static methods assign fields directly, so those fields must be reachable
 * from this package. Other generated code can also call them to set a single field without
 * building an injector.
 */
package com.briridor.virtuososdk.internal.impl.workmanager;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IFileManager;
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
   * A provider is not called when it is stored. Each one is asked for a value once per
   * injectMembers call, and whether that value is new or shared is decided by its binding in the
   * graph.
   */
  private final Provider<Context> appContext;

  private final Provider<String> authority;

  private final Provider<IInternalSettings> settings;

  private final Provider<IInternalAssetManager> assetManager;

  private final Provider<IInternalBackplaneSettings> backplaneSettings;

  private final Provider<IRegistryInstance> registryInstance;

  private final Provider<IManifestParseManager> manifestParseManager;

  private final Provider<IFileManager> fileManager;

  private final Provider<IVirtuosoClock> clock;

  /**
   * The constructor only stores the providers. No dependency is resolved until injectMembers runs,
   * so building an injector early costs nothing and triggers no object creation.
   */
  public VirtuosoBaseWorker_MembersInjector(Provider<Context> appContext,
      Provider<String> authority, Provider<IInternalSettings> settings,
      Provider<IInternalAssetManager> assetManager,
      Provider<IInternalBackplaneSettings> backplaneSettings,
      Provider<IRegistryInstance> registryInstance,
      Provider<IManifestParseManager> manifestParseManager,
      Provider<IFileManager> fileManager, Provider<IVirtuosoClock> clock) {
    this.appContext = appContext;
    this.authority = authority;
    this.settings = settings;
    this.assetManager = assetManager;
    this.backplaneSettings = backplaneSettings;
    this.registryInstance = registryInstance;
    this.manifestParseManager = manifestParseManager;
    this.fileManager = fileManager;
    this.clock = clock;
  }

  /**
   * Static factory with the same parameter order as the constructor. Callers must keep this order,
   * because several providers have similar types and a swapped argument would surface only as a
   * type error or a wrong assignment.
   */
  public static MembersInjector<VirtuosoBaseWorker> create(Provider<Context> appContext,
      Provider<String> authority, Provider<IInternalSettings> settings,
      Provider<IInternalAssetManager> assetManager,
      Provider<IInternalBackplaneSettings> backplaneSettings,
      Provider<IRegistryInstance> registryInstance,
      Provider<IManifestParseManager> manifestParseManager,
      Provider<IFileManager> fileManager, Provider<IVirtuosoClock> clock) {
    return new VirtuosoBaseWorker_MembersInjector(appContext, authority, settings, assetManager, backplaneSettings, registryInstance, manifestParseManager, fileManager, clock);
  }

  /**
   * Each static inject method writes a single field and does no checks. A null value is stored as
   * given.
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

  public static void injectFileManager(VirtuosoBaseWorker instance, IFileManager fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectClock(VirtuosoBaseWorker instance, IVirtuosoClock clock) {
    instance.clock = clock;
  }

  /**
   * Fields are assigned in the order below, and each provider's get runs just before its own
   * assignment. If one get throws, the fields before it stay set and the later ones keep their
   * previous values.
   */
  @Override
  public void injectMembers(VirtuosoBaseWorker instance) {
    injectAppContext(instance, appContext.get());
    injectAuthority(instance, authority.get());
    injectSettings(instance, settings.get());
    injectAssetManager(instance, assetManager.get());
    injectBackplaneSettings(instance, backplaneSettings.get());
    injectRegistryInstance(instance, registryInstance.get());
    injectManifestParseManager(instance, manifestParseManager.get());
    injectFileManager(instance, fileManager.get());
    injectClock(instance, clock.get());
  }
}
