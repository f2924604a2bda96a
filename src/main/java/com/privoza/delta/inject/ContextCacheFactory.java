/*
 * Despite its name, this factory produces a PreviewChannelHelper, obtained from
 * WorkerModule.providePreviewChannelHelper using a Context. A null result from the module throws
 * NullPointerException rather than reaching callers.
 */
package com.privoza.delta.inject;

import android.content.Context;

import previewchannel.PreviewChannelHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextCacheFactory implements Factory<PreviewChannelHelper> {
  private final Provider<Context> contextProvider;

  public ContextCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextCacheFactory create(Provider<Context> contextProvider) {
    return new ContextCacheFactory(contextProvider);
  }

  public static PreviewChannelHelper newInstance(Context context) {
    return Preconditions.checkNotNull(WorkerModule.providePreviewChannelHelper(context));
  }

  @Override
  public PreviewChannelHelper get() {
    // Resolves the Context provider on each call and caches no helper here.
    return newInstance(contextProvider.get());
  }
}
