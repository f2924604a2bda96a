/*
 * Supplies the application-scoped ImagesHelper from NetworkModule.Companion through a single
 * shared factory, since the binding takes no inputs.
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
public final class NetworkModule_Companion_ProvideImagesHelperFactory implements Factory<ImagesHelper> {
  @Override
  public ImagesHelper get() {
    return provideImagesHelper();
  }

  /**
   * The holder class loads on the first create(), giving one factory without locking.
   */
  public static NetworkModule_Companion_ProvideImagesHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if the module returns null; the factory itself caches nothing.
   */
  public static ImagesHelper provideImagesHelper() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideImagesHelper());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_Companion_ProvideImagesHelperFactory INSTANCE = new NetworkModule_Companion_ProvideImagesHelperFactory();
  }
}
