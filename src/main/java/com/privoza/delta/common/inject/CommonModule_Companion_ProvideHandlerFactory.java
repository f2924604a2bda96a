/*
 * Hands out the android.os.Handler returned by CommonModule.Companion.provideHandler, which takes
 * no inputs, so the factory holds no fields and one shared instance serves every caller.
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
public final class CommonModule_Companion_ProvideHandlerFactory implements Factory<Handler> {
  @Override
  public Handler get() {
    return provideHandler();
  }

  public static CommonModule_Companion_ProvideHandlerFactory create() {
    // InstanceHolder is initialized by the JVM once, on the first create(), so every call returns
    // that same factory.
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideHandler() {
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideHandler());
  }

  private static final class InstanceHolder {
    private static final CommonModule_Companion_ProvideHandlerFactory INSTANCE = new CommonModule_Companion_ProvideHandlerFactory();
  }
}
