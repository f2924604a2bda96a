package com.privoza.delta.legal.landing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new WelmeTecAdapter on every get() call, since this factory carries no scope.
 * Sharing one adapter depends on the component that owns this factory wrapping it, not on this
 * class.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class WelmeTecAdapter_Factory implements Factory<WelmeTecAdapter> {
  private final Provider<WelmeTecViewModel> welmeTecViewModelProvider;

  public WelmeTecAdapter_Factory(Provider<WelmeTecViewModel> welmeTecViewModelProvider) {
    this.welmeTecViewModelProvider = welmeTecViewModelProvider;
  }

  @Override
  public WelmeTecAdapter get() {
    // The view model is resolved at call time, so the adapter gets whatever instance the view
    // model's own binding yields, which may be a scoped shared one.
    return newInstance(welmeTecViewModelProvider.get());
  }

  public static WelmeTecAdapter_Factory create(
      Provider<WelmeTecViewModel> welmeTecViewModelProvider) {
    return new WelmeTecAdapter_Factory(welmeTecViewModelProvider);
  }

  public static WelmeTecAdapter newInstance(WelmeTecViewModel welmeTecViewModel) {
    return new WelmeTecAdapter(welmeTecViewModel);
  }
}
