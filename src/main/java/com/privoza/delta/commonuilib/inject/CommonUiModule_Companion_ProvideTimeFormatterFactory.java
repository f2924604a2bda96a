/*
 * Dagger factory for the TimeFormatter from CommonUiModule's companion: create() returns one
 * shared factory, and get() and the static provideTimeFormatter() call the companion on each
 * request and throw if it returns null.
 */
package com.privoza.delta.commonuilib.inject;

import com.privoza.delta.commonuilib.formatter.TimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonUiModule_Companion_ProvideTimeFormatterFactory implements Factory {
  public static CommonUiModule_Companion_ProvideTimeFormatterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeFormatter provideTimeFormatter() {
    return Preconditions.checkNotNullFromProvides(CommonUiModule.Companion.provideTimeFormatter());
  }

  @Override
  public TimeFormatter get() {
    return provideTimeFormatter();
  }

  /**
   * The JVM builds INSTANCE when this holder is first touched, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final CommonUiModule_Companion_ProvideTimeFormatterFactory INSTANCE = new CommonUiModule_Companion_ProvideTimeFormatterFactory();
  }
}
