/*
 * Supplies a VersionUtil by delegating to the static CommonModule.provideVersionUtil, with no
 * dependencies of its own to resolve.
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
public final class CommonModule_ProvideVersionUtilFactory implements Factory<VersionUtil> {
  @Override
  public VersionUtil get() {
    return provideVersionUtil();
  }

  /**
   * Hands back one shared factory; the class has no fields, so a single instance serves every
   * caller.
   */
  public static CommonModule_ProvideVersionUtilFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw a NullPointerException rather than
   * return null.
   */
  public static VersionUtil provideVersionUtil() {
    return Preconditions.checkNotNullFromProvides(CommonModule.provideVersionUtil());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideVersionUtilFactory INSTANCE = new CommonModule_ProvideVersionUtilFactory();
  }
}
