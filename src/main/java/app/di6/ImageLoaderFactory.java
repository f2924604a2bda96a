/*
 * Turns the DeepLinkSource from its provider into a DeepLinkExternalHandler via
 * ProvidersModule.deepLinkExternalHandler; no image loading happens in this class.
 */
package app.di6;

import ui.DeepLinkExternalHandler;
import deeplink.DeepLinkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<DeepLinkExternalHandler> {
  private final Provider<DeepLinkSource> imageProvider;

  public ImageLoaderFactory(Provider<DeepLinkSource> imageProvider) {
    this.imageProvider = imageProvider;
  }

  public static ImageLoaderFactory create(Provider<DeepLinkSource> imageProvider) {
    return new ImageLoaderFactory(imageProvider);
  }

  /**
   * Throws NullPointerException on a null module result; AppComponent exposes the same type
   * through getImageLoader().
   */
  public static DeepLinkExternalHandler provideImageLoader(DeepLinkSource source) {
    return (DeepLinkExternalHandler) Preconditions.checkNotNull(ProvidersModule.deepLinkExternalHandler(source));
  }

  @Override
  public DeepLinkExternalHandler get() {
    return provideImageLoader((DeepLinkSource) this.imageProvider.get());
  }
}
