/*
 * Provides Dagger with VideoInfoRenderingFactory instances, each built from a StringProvider and a
 * DateFormatter. get() resolves both Providers at once, strings first, and passes them to
 * newInstance; create is a static equivalent of the constructor. No instance is cached here, so
 * repeated get() calls return distinct objects.
 */
package com.privoza.delta.watch.ui.app.mpf.info;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoInfoRenderingFactory_Factory implements Factory<VideoInfoRenderingFactory> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  public VideoInfoRenderingFactory_Factory(Provider<StringProvider> stringProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.stringProvider = stringProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public VideoInfoRenderingFactory get() {
    // Both dependencies are fetched on every call. Whether they are shared between the resulting
    // instances is decided by their own bindings, not by this factory.
    return newInstance(stringProvider.get(), dateFormatterProvider.get());
  }

  public static VideoInfoRenderingFactory_Factory create(Provider<StringProvider> stringProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new VideoInfoRenderingFactory_Factory(stringProvider, dateFormatterProvider);
  }

  public static VideoInfoRenderingFactory newInstance(StringProvider stringProvider,
      DateFormatter dateFormatter) {
    return new VideoInfoRenderingFactory(stringProvider, dateFormatter);
  }
}
