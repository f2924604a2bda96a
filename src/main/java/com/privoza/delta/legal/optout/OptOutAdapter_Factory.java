/*
 * Builds an OptOutAdapter around the OptOutViewModel resolved at each get(); the factory is
 * unscoped and keeps no instance. Because the view model binding records FragmentScope, the
 * adapter and OptOutViewDelegate can receive the same model object within one component once the
 * component applies that scope.
 */
package com.privoza.delta.legal.optout;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class OptOutAdapter_Factory implements Factory<OptOutAdapter> {
  private final Provider<OptOutViewModel> outViewModelProvider;

  public OptOutAdapter_Factory(Provider<OptOutViewModel> outViewModelProvider) {
    this.outViewModelProvider = outViewModelProvider;
  }

  @Override
  public OptOutAdapter get() {
    return newInstance(outViewModelProvider.get());
  }

  public static OptOutAdapter_Factory create(Provider<OptOutViewModel> outViewModelProvider) {
    return new OptOutAdapter_Factory(outViewModelProvider);
  }

  public static OptOutAdapter newInstance(OptOutViewModel outViewModel) {
    return new OptOutAdapter(outViewModel);
  }
}
