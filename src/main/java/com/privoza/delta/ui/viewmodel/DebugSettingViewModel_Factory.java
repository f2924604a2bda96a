/*
 * Builds DebugSettingViewModel objects for Dagger from a FeatureFlagWriter, a FeatureFlagReader
 * and a DorraNexManager. The constructor, or create, stores one provider for each dependency.
 * get() resolves all three in constructor order and forwards them to newInstance, the only place
 * the view model's constructor is called.
 */
package com.privoza.delta.ui.viewmodel;

import com.privoza.delta.common.dorranex.DorraNexManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DebugSettingViewModel_Factory implements Factory<DebugSettingViewModel> {
  private final Provider<FeatureFlagWriter> featureFlagWriterProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<DorraNexManager> dorraNexManagerProvider;

  public DebugSettingViewModel_Factory(Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<DorraNexManager> dorraNexManagerProvider) {
    this.featureFlagWriterProvider = featureFlagWriterProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.dorraNexManagerProvider = dorraNexManagerProvider;
  }

  @Override
  public DebugSettingViewModel get() {
    // Nothing is cached between calls: every get() resolves the three providers again and returns
    // a new view model, so callers that want one shared instance must keep it themselves.
    return newInstance(featureFlagWriterProvider.get(), featureFlagReaderProvider.get(), dorraNexManagerProvider.get());
  }

  public static DebugSettingViewModel_Factory create(
      Provider<FeatureFlagWriter> featureFlagWriterProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<DorraNexManager> dorraNexManagerProvider) {
    return new DebugSettingViewModel_Factory(featureFlagWriterProvider, featureFlagReaderProvider, dorraNexManagerProvider);
  }

  /**
   * Lets code that already has the three dependencies build a view model without going through the
   * providers.
   */
  public static DebugSettingViewModel newInstance(FeatureFlagWriter featureFlagWriter,
      FeatureFlagReader featureFlagReader, DorraNexManager dorraNexManager) {
    return new DebugSettingViewModel(featureFlagWriter, featureFlagReader, dorraNexManager);
  }
}
