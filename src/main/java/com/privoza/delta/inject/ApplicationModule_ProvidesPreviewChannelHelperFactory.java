/*
 * Supplies a PreviewChannelHelper by taking a Context from the injected provider and passing it to
 * ApplicationModule.providesPreviewChannelHelper. The factory keeps no result of its own. Each
 * get() asks the provider for a Context and calls the module again, so any reuse comes from how
 * this factory is wrapped where it is used.
 */
package com.privoza.delta.inject;

import android.content.Context;

import com.google.android.mediahome.video.PreviewChannelHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesPreviewChannelHelperFactory implements Factory<PreviewChannelHelper> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesPreviewChannelHelperFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreviewChannelHelper get() {
    return providesPreviewChannelHelper(contextProvider.get());
  }

  public static ApplicationModule_ProvidesPreviewChannelHelperFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesPreviewChannelHelperFactory(contextProvider);
  }

  // Static path usable without a factory instance. A null from the module method becomes a
  // NullPointerException here instead of being returned.
  public static PreviewChannelHelper providesPreviewChannelHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.providesPreviewChannelHelper(context));
  }
}
