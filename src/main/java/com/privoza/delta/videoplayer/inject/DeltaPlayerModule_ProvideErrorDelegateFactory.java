/*
 * Supplies an ErrorDisplayDelegate by calling provideErrorDelegate on a held DeltaPlayerModule
 * instance, which is generic in the ViewTreeNode type used as the root. On each get(), five inputs
 * are resolved from their providers, while the InlineErrorFragment provider is forwarded
 * unresolved so the module can create fragments itself. The dagger.Reusable value in ScopeMetadata
 * records the binding's scope; this class stores no result, so any reuse happens outside it.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.error.InlineErrorFragment;
import com.privoza.delta.videoplayer.error.PlayerErrorProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeltaPlayerModule_ProvideErrorDelegateFactory<Node extends ViewTreeNode> implements Factory<ErrorDisplayDelegate> {
  // An instance rather than a companion, because provideErrorDelegate is an instance method; the
  // same module object serves every get().
  private final DeltaPlayerModule<Node> module;

  // Never resolved here; only the module method decides when to ask it for a fragment.
  private final Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider;

  // Supplies the root node of type Node, fetched anew on each get().
  private final Provider<Node> nodeProvider;

  private final Provider<PlayerErrorProvider> playerErrorProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public DeltaPlayerModule_ProvideErrorDelegateFactory(DeltaPlayerModule<Node> module,
      Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider,
      Provider<Node> nodeProvider, Provider<PlayerErrorProvider> playerErrorProvider,
      Provider<StringProvider> stringProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.module = module;
    this.inlineErrorFragmentBuilderProvider = inlineErrorFragmentBuilderProvider;
    this.nodeProvider = nodeProvider;
    this.playerErrorProvider = playerErrorProvider;
    this.stringProvider = stringProvider;
    this.errorMetricsEventProvider = errorMetricsEventProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public ErrorDisplayDelegate get() {
    // Argument order must match the module method's parameters: module, fragment provider, root,
    // error provider, strings, metrics event and flag reader.
    return provideErrorDelegate(module, inlineErrorFragmentBuilderProvider, nodeProvider.get(), playerErrorProvider.get(), stringProvider.get(), errorMetricsEventProvider.get(), featureFlagReaderProvider.get());
  }

  // The type parameter Node is inferred from the module passed in, which keeps the root provider
  // and the module in step.
  public static <Node extends ViewTreeNode> DeltaPlayerModule_ProvideErrorDelegateFactory<Node> create(
      DeltaPlayerModule<Node> module,
      Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider,
      Provider<Node> nodeProvider, Provider<PlayerErrorProvider> playerErrorProvider,
      Provider<StringProvider> stringProvider,
      Provider<ErrorMetricsEvent> errorMetricsEventProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new DeltaPlayerModule_ProvideErrorDelegateFactory<Node>(module, inlineErrorFragmentBuilderProvider, nodeProvider, playerErrorProvider, stringProvider, errorMetricsEventProvider, featureFlagReaderProvider);
  }

  public static <Node extends ViewTreeNode> ErrorDisplayDelegate provideErrorDelegate(
      DeltaPlayerModule<Node> instance,
      Provider<InlineErrorFragment> inlineErrorFragmentBuilderProvider, Node root,
      PlayerErrorProvider playerErrorProvider, StringProvider stringProvider,
      ErrorMetricsEvent errorMetricsEvent, FeatureFlagReader featureFlagReader) {
    // A null delegate from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorDelegate(inlineErrorFragmentBuilderProvider, root, playerErrorProvider, stringProvider, errorMetricsEvent, featureFlagReader));
  }
}
