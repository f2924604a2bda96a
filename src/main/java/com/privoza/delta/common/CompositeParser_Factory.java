/*
 * Supplies CompositeParser instances, handing it the Gson and Moshi parser providers themselves
 * along with a FeatureFlagReader resolved at build time. Because the parsers arrive as providers,
 * obtaining each parser is left to CompositeParser rather than done here.
 */
package com.privoza.delta.common;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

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
public final class CompositeParser_Factory implements Factory<CompositeParser> {
  private final Provider<GsonParser> gsonParserProvider;

  private final Provider<MoshiParser> moshiParserProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public CompositeParser_Factory(Provider<GsonParser> gsonParserProvider,
      Provider<MoshiParser> moshiParserProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.gsonParserProvider = gsonParserProvider;
    this.moshiParserProvider = moshiParserProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public CompositeParser get() {
    // Only the feature flag reader is fetched here; neither parser provider's get() is called, so
    // this method itself requests no GsonParser or MoshiParser.
    return newInstance(gsonParserProvider, moshiParserProvider, featureFlagReaderProvider.get());
  }

  public static CompositeParser_Factory create(Provider<GsonParser> gsonParserProvider,
      Provider<MoshiParser> moshiParserProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new CompositeParser_Factory(gsonParserProvider, moshiParserProvider, featureFlagReaderProvider);
  }

  // Usable outside the graph, but callers must supply providers for the two parsers. For example,
  // GsonParser_Factory and MoshiParser_Factory instances qualify, since Dagger's Factory extends
  // Provider.
  public static CompositeParser newInstance(Provider<GsonParser> gsonParserProvider,
      Provider<MoshiParser> moshiParserProvider, FeatureFlagReader featureFlagReader) {
    return new CompositeParser(gsonParserProvider, moshiParserProvider, featureFlagReader);
  }
}
