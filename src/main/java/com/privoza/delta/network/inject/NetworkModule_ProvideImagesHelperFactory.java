/*
 * Supplies ImagesHelper from the static NetworkModule.provideImagesHelper through one shared
 * factory; DaggerNetworkComponentImpl wraps it in DoubleCheck to get its application-scoped single
 * instance.
 */
package com.privoza.delta.network.inject;

import com.privoza.delta.network.adapter.ImagesHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.privoza.delta.inject.ApplicationScope")
public final class NetworkModule_ProvideImagesHelperFactory implements Factory<ImagesHelper> {
  @Override
  public ImagesHelper get() {
    return provideImagesHelper();
  }

  /**
   * Returns the holder's instance, which is created when the holder class first loads.
   */
  public static NetworkModule_ProvideImagesHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static ImagesHelper provideImagesHelper() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideImagesHelper());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvideImagesHelperFactory INSTANCE = new NetworkModule_ProvideImagesHelperFactory();
  }
}
