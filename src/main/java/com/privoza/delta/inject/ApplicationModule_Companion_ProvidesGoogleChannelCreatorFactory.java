/*
 * Builds a GoogleChannelCreator from a Context, a PreviewChannelHelper and a
 * GoogleChannelUtilities, using the module companion's providesGoogleChannelCreator. get resolves
 * all three Providers in that order on each call and passes the values straight to the static
 * method. Nothing is cached here. The qualifier metadata records the ApplicationContext qualifier
 * on this binding, so the component supplies Context from that qualified binding.
 */
package com.privoza.delta.inject;

import android.content.Context;

import com.privoza.delta.googlechannel.GoogleChannelCreator;
import com.privoza.delta.googlechannel.GoogleChannelUtilities;
import com.google.android.mediahome.video.PreviewChannelHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@ScopeMetadata
public final class ApplicationModule_Companion_ProvidesGoogleChannelCreatorFactory implements Factory<GoogleChannelCreator> {
  /**
   * Supplies the Context that is passed through to the module method, resolved on every get.
   */
  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get. The PreviewChannelHelper can itself come from a Dagger factory that
   * builds it from a Context.
   */
  private final Provider<PreviewChannelHelper> previewChannelHelperProvider;

  private final Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider;

  public ApplicationModule_Companion_ProvidesGoogleChannelCreatorFactory(
      Provider<Context> contextProvider,
      Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider) {
    this.contextProvider = contextProvider;
    this.previewChannelHelperProvider = previewChannelHelperProvider;
    this.googleChannelUtilitiesProvider = googleChannelUtilitiesProvider;
  }

  @Override
  public GoogleChannelCreator get() {
    // The three Providers are resolved left to right, so if an earlier one throws, the later ones
    // are not asked.
    return providesGoogleChannelCreator(contextProvider.get(), previewChannelHelperProvider.get(), googleChannelUtilitiesProvider.get());
  }

  public static ApplicationModule_Companion_ProvidesGoogleChannelCreatorFactory create(
      Provider<Context> contextProvider, Provider<PreviewChannelHelper> previewChannelHelperProvider,
      Provider<GoogleChannelUtilities> googleChannelUtilitiesProvider) {
    return new ApplicationModule_Companion_ProvidesGoogleChannelCreatorFactory(contextProvider, previewChannelHelperProvider, googleChannelUtilitiesProvider);
  }

  public static GoogleChannelCreator providesGoogleChannelCreator(Context context,
      PreviewChannelHelper previewChannelHelper, GoogleChannelUtilities googleChannelUtilities) {
    // Throws a NullPointerException if the module method returns null, so the creator handed out
    // is never null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.providesGoogleChannelCreator(context, previewChannelHelper, googleChannelUtilities));
  }
}
