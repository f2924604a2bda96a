/*
 * Dagger factory that reads the view container id from ErrorRetryModule each time get() or the
 * static provideViewContainerId() is called.
 */
package com.privoza.delta.commonuilib.inject;

import dagger.internal.Factory;

public final class ErrorRetryModule_ProvideViewContainerIdFactory implements Factory {
  private final ErrorRetryModule module;

  public ErrorRetryModule_ProvideViewContainerIdFactory(ErrorRetryModule module) {
    this.module = module;
  }

  public static ErrorRetryModule_ProvideViewContainerIdFactory create(ErrorRetryModule module) {
    return new ErrorRetryModule_ProvideViewContainerIdFactory(module);
  }

  public static int provideViewContainerId(ErrorRetryModule instance) {
    return instance.provideViewContainerId();
  }

  @Override
  public Integer get() {
    // The int from the module is autoboxed to Integer to fit the Factory contract.
    return provideViewContainerId(module);
  }
}
