package app.di6;

import ui.DeepLinkExternalHandler;
import deeplink.DeepLinkSource;

import inject.Factory;
import inject.ProvisionChecks;

import provider.Provider2;

/**
 * Provides DeepLinkExternalHandler from a DeepLinkSource via ProvidersModule, despite the
 * image-related names.
 */
public final class ImageLoaderFactory implements Factory<DeepLinkExternalHandler> {
  private final Provider2<DeepLinkSource> imageProvider;

  public ImageLoaderFactory(Provider2<DeepLinkSource> imageProvider) {
    this.imageProvider = imageProvider;
  }

  public static ImageLoaderFactory create(Provider2<DeepLinkSource> imageProvider) {
    return new ImageLoaderFactory(imageProvider);
  }

  /**
   * Rejects a null handler at provision time.
   */
  public static DeepLinkExternalHandler provideImageLoader(DeepLinkSource source) {
    return (DeepLinkExternalHandler) ProvisionChecks.checkNotNull(ProvidersModule.deepLinkExternalHandler(source));
  }

  @Override
  public DeepLinkExternalHandler get() {
    return provideImageLoader((DeepLinkSource) this.imageProvider.get());
  }
}
