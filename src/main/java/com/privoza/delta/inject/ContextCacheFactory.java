package com.privoza.delta.inject;

import android.content.Context;

import previewchannel.PreviewChannelHelper;

import difactory.Factory;
import difactory.ProvisionChecks;

import diprovider.Provider2;

/**
 * Every get() builds a PreviewChannelHelper from the context supplied at that moment.
 */
public final class ContextCacheFactory implements Factory<PreviewChannelHelper> {
  private final Provider2<Context> contextProvider;

  public ContextCacheFactory(Provider2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextCacheFactory create(Provider2<Context> contextProvider) {
    return new ContextCacheFactory(contextProvider);
  }

  public static PreviewChannelHelper newInstance(Context context) {
    // A null from the module fails immediately.
    return ProvisionChecks.checkNotNull(WorkerModule.providePreviewChannelHelper(context));
  }

  @Override
  public PreviewChannelHelper get() {
    return newInstance(contextProvider.get());
  }
}
