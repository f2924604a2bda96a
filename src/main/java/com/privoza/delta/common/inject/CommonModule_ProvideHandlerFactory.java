/*
 * Supplies an android.os.Handler from an argument-free module method, through one shared,
 * stateless factory instance that the holder class creates lazily.
 */
package com.privoza.delta.common.inject;

import android.os.Handler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonModule_ProvideHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return provideHandler();
  }

  public static CommonModule_ProvideHandlerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideHandler() {
    // CommonModule decides which Looper the Handler is bound to; this method only forwards the
    // call and null-checks the result.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideHandler());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideHandlerFactory INSTANCE = new CommonModule_ProvideHandlerFactory();
  }
}
