/*
 * Supplies the DateProvider binding by calling an argument-free module method and rejecting a null
 * result. A single stateless factory object is reused for all requests.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.DateProvider;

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
public final class CommonModule_ProvideDateProviderFactory implements Factory<DateProvider> {
  @Override
  public DateProvider get() {
    return provideDateProvider();
  }

  public static CommonModule_ProvideDateProviderFactory create() {
    // Returns the same object on every call; the holder creates it once.
    return InstanceHolder.INSTANCE;
  }

  public static DateProvider provideDateProvider() {
    // Throws a NullPointerException instead of returning null if the module produces no
    // DateProvider.
    return Preconditions.checkNotNullFromProvides(CommonModule.provideDateProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideDateProviderFactory INSTANCE = new CommonModule_ProvideDateProviderFactory();
  }
}
