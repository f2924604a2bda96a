/*
 * Supplies an MpfPlayer by calling provideNewPlayer on a held DeltaPlayerModule instance, passing
 * the root node and nine service objects. Unlike the error delegate factory, every provider is
 * resolved before the call, so the module method receives plain objects and cannot defer any of
 * them. No player is kept here: each get() fetches all ten inputs again and, after a null check,
 * returns whatever the module builds.
 */
package com.privoza.delta.videoplayer.inject;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;
import com.privoza.delta.videoplayer.mpf.DefaultPlayerFragmentParametersBuilderFactory;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.privoza.delta.videoplayer.mpf.MpfPlayer;
import com.privoza.delta.videoplayer.mpf.StreamMediaAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class DeltaPlayerModule_ProvideNewPlayerFactory<Node extends ViewTreeNode> implements Factory<MpfPlayer> {
  // An instance module is needed because provideNewPlayer is not static; the same module object is
  // shared by every get().
  private final DeltaPlayerModule<Node> module;

  // Root node typed by Node, the same type parameter that fixes the module's type.
  private final Provider<Node> nodeProvider;

  // Fetched afresh on each get(); nothing here keeps a configuration between players.
  private final Provider<MpfConfiguration> mpfConfigurationProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // Like every other provider field here, resolved on each get() and passed on as a plain object.
  private final Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider;

  private final Provider<StreamMediaAdapter> streamMediaAdapterProvider;

  // Resolved like the others on each get(), so the player receives a delegate object, not a
  // provider.
  private final Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<AuthManager> authManagerProvider;

  public DeltaPlayerModule_ProvideNewPlayerFactory(DeltaPlayerModule<Node> module,
      Provider<Node> nodeProvider, Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.nodeProvider = nodeProvider;
    this.mpfConfigurationProvider = mpfConfigurationProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.parametersBuilderFactoryProvider = parametersBuilderFactoryProvider;
    this.streamMediaAdapterProvider = streamMediaAdapterProvider;
    this.errorDisplayDelegateProvider = errorDisplayDelegateProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public MpfPlayer get() {
    // Ten provider lookups run left to right before the module method is entered, so a failure in
    // any one of them means no player is built and the later providers are never asked.
    return provideNewPlayer(module, nodeProvider.get(), mpfConfigurationProvider.get(), torleRioFacadeProvider.get(), ccpaRepositoryProvider.get(), schedulerProvider.get(), parametersBuilderFactoryProvider.get(), streamMediaAdapterProvider.get(), errorDisplayDelegateProvider.get(), featureFlagReaderProvider.get(), authManagerProvider.get());
  }

  // Static builder taking the same eleven arguments as the constructor; Node is inferred from the
  // module.
  public static <Node extends ViewTreeNode> DeltaPlayerModule_ProvideNewPlayerFactory<Node> create(
      DeltaPlayerModule<Node> module, Provider<Node> nodeProvider,
      Provider<MpfConfiguration> mpfConfigurationProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DefaultPlayerFragmentParametersBuilderFactory> parametersBuilderFactoryProvider,
      Provider<StreamMediaAdapter> streamMediaAdapterProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider) {
    return new DeltaPlayerModule_ProvideNewPlayerFactory<Node>(module, nodeProvider, mpfConfigurationProvider, torleRioFacadeProvider, ccpaRepositoryProvider, schedulerProvider, parametersBuilderFactoryProvider, streamMediaAdapterProvider, errorDisplayDelegateProvider, featureFlagReaderProvider, authManagerProvider);
  }

  // As their types show, the parameters torleRioFacadeProvider and errorDisplayDelegateProvider
  // hold resolved objects despite their names; they are passed to the module in the same
  // positions.
  public static <Node extends ViewTreeNode> MpfPlayer provideNewPlayer(DeltaPlayerModule<Node> instance,
      Node root, MpfConfiguration mpfConfiguration,
      TorleRioFacade torleRioFacadeProvider, CcpaRepository ccpaRepository,
      SchedulerProvider schedulerProvider,
      DefaultPlayerFragmentParametersBuilderFactory defaultPlayerFragmentParametersBuilderFactory,
      StreamMediaAdapter streamMediaAdapter,
      ErrorDisplayDelegate errorDisplayDelegateProvider,
      FeatureFlagReader featureFlagReader, AuthManager authManager) {
    // checkNotNullFromProvides throws if the module returns null, so get() never yields a null
    // player.
    return Preconditions.checkNotNullFromProvides(instance.provideNewPlayer(root, mpfConfiguration, torleRioFacadeProvider, ccpaRepository, schedulerProvider, defaultPlayerFragmentParametersBuilderFactory, streamMediaAdapter, errorDisplayDelegateProvider, featureFlagReader, authManager));
  }
}
