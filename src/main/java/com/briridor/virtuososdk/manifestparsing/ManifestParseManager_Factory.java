package com.briridor.virtuososdk.manifestparsing;

import android.content.Context;

import com.briridor.virtuososdk.internal.interfaces.IEngVAdParserManager;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: each get() call builds a new ManifestParseManager from the current provider
 * values.
 */
public final class ManifestParseManager_Factory implements Factory<ManifestParseManager> {
  private final Provider<Context> contextProvider;

  /**
   * The String dependency is passed unchanged as the second constructor argument.
   */
  private final Provider<String> stringProvider;

  private final Provider<IInternalSettings> settingsProvider;

  private final Provider<IInternalAssetManager> assetManagerProvider;

  private final Provider<IEngVAdParserManager> adParserManagerProvider;

  private final Provider<IEventInstance> eventInstanceProvider;

  public ManifestParseManager_Factory(
      Provider<Context> contextProvider,
      Provider<String> stringProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IEngVAdParserManager> adParserManagerProvider,
      Provider<IEventInstance> eventInstanceProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
    this.settingsProvider = settingsProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.adParserManagerProvider = adParserManagerProvider;
    this.eventInstanceProvider = eventInstanceProvider;
  }

  @Override
  public ManifestParseManager get() {
    // Provider.get() is called on every request, so each instance receives whatever the providers
    // return at that moment.
    return new ManifestParseManager(contextProvider.get(), stringProvider.get(), settingsProvider.get(), assetManagerProvider.get(), adParserManagerProvider.get(), eventInstanceProvider.get());
  }

  /**
   * Static entry point used by the generated component to wire the providers.
   */
  public static ManifestParseManager_Factory create(
      Provider<Context> contextProvider,
      Provider<String> stringProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IEngVAdParserManager> adParserManagerProvider,
      Provider<IEventInstance> eventInstanceProvider) {
    return new ManifestParseManager_Factory(contextProvider, stringProvider, settingsProvider, assetManagerProvider, adParserManagerProvider, eventInstanceProvider);
  }

  /**
   * Builds an instance directly from values already resolved, bypassing the providers.
   */
  public static ManifestParseManager newInstance(Context context, String str,
      IInternalSettings iInternalSettings, IInternalAssetManager iInternalAssetManager,
      IEngVAdParserManager iEngVAdParserManager, IEventInstance iEventInstance) {
    return new ManifestParseManager(context, str, iInternalSettings, iInternalAssetManager, iEngVAdParserManager, iEventInstance);
  }
}
