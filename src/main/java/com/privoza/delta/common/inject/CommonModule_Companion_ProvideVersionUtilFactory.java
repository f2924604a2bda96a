/*
 * Supplies a VersionUtil from CommonModule.Companion.provideVersionUtil, which needs no inputs, so
 * the factory is stateless and shared. The empty scope metadata means the binding is unscoped, and
 * each get() calls the module method again.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.util.VersionUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonModule_Companion_ProvideVersionUtilFactory implements Factory<VersionUtil> {
  @Override
  public VersionUtil get() {
    return provideVersionUtil();
  }

  public static CommonModule_Companion_ProvideVersionUtilFactory create() {
    // The holder class is initialized once, so this always returns the same factory.
    return InstanceHolder.INSTANCE;
  }

  public static VersionUtil provideVersionUtil() {
    // A null from the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.Companion.provideVersionUtil());
  }

  private static final class InstanceHolder {
    private static final CommonModule_Companion_ProvideVersionUtilFactory INSTANCE = new CommonModule_Companion_ProvideVersionUtilFactory();
  }
}
