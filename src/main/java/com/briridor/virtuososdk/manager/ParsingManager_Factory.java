/*
 * Builds ParsingManager instances for dagger. get() pulls the application context, the authority
 * string and the manifest parse manager from their providers and calls the constructor. create
 * wraps the providers, and newInstance takes the dependencies directly.
 */
package com.briridor.virtuososdk.manager;

import android.content.Context;

import com.briridor.virtuososdk.manifestparsing.IManifestParseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParsingManager_Factory implements Factory<ParsingManager> {
  private final Provider<Context> contextProvider;
  private final Provider<String> authorityProvider;
  private final Provider<IManifestParseManager> manifestParseManagerProvider;

  /**
   * The providers are only stored here. Each dependency is fetched when get() runs.
   */
  public ParsingManager_Factory(
      Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<IManifestParseManager> manifestParseManagerProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
    this.manifestParseManagerProvider = manifestParseManagerProvider;
  }

  /**
   * Each call fetches all three dependencies again and constructs a new ParsingManager.
   */
  @Override
  public ParsingManager get() {
	return new ParsingManager(
        contextProvider.get(), authorityProvider.get(), manifestParseManagerProvider.get());
  }

  public static ParsingManager_Factory create(
      Provider<Context> contextProvider,
      Provider<String> authorityProvider,
      Provider<IManifestParseManager> manifestParseManagerProvider) {
	return new ParsingManager_Factory(
        contextProvider, authorityProvider, manifestParseManagerProvider);
  }

  public static ParsingManager newInstance(
      Context context,
      String authority,
      IManifestParseManager manifestParseManager) {
	return new ParsingManager(
        context, authority, manifestParseManager);
  }
}
