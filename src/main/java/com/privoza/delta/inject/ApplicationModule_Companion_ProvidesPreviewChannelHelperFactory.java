/*
 * Builds a PreviewChannelHelper from a Context using the module companion's
 * providesPreviewChannelHelper. get resolves the Context from its Provider on each call. It keeps
 * no helper, so each call returns whatever the module method creates, unless the component scopes
 * the binding. The ApplicationContext qualifier in the metadata ties the Context input to that
 * qualified binding.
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

@DaggerGenerated
@QualifierMetadata("com.privoza.delta.inject.ApplicationContext")
@ScopeMetadata
public final class ApplicationModule_Companion_ProvidesPreviewChannelHelperFactory implements Factory<PreviewChannelHelper> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_ProvidesPreviewChannelHelperFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreviewChannelHelper get() {
    // A fresh lookup of the Context and a new call into the module happen on every get.
    return providesPreviewChannelHelper(contextProvider.get());
  }

  public static ApplicationModule_Companion_ProvidesPreviewChannelHelperFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_ProvidesPreviewChannelHelperFactory(contextProvider);
  }

  public static PreviewChannelHelper providesPreviewChannelHelper(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null helper.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.Companion.providesPreviewChannelHelper(context));
  }
}
