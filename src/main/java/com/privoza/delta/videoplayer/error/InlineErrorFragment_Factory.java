/*
 * Dagger Factory that builds InlineErrorFragment through constructor injection from four
 * providers: the error delegate parent, strings, build configuration and the front-door plugin.
 */
package com.privoza.delta.videoplayer.error;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InlineErrorFragment_Factory implements Factory<InlineErrorFragment> {
  /**
   * Providers are kept rather than their values, so each get() resolves the dependencies afresh.
   */
  private final Provider<ErrorDelegateParent> errorDelegateParentProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public InlineErrorFragment_Factory(
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<StringProvider> stringProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.errorDelegateParentProvider = errorDelegateParentProvider;
    this.stringProvider = stringProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public InlineErrorFragment get() {
    // Each call asks every provider again, in constructor order. With no scope on this factory,
    // every call returns a new fragment, and each provider's own scope decides whether its value
    // is shared.
    return newInstance(errorDelegateParentProvider.get(), stringProvider.get(), buildConfigProvider.get(), frontDoorPluginProvider.get());
  }

  /**
   * Because it holds providers, this factory cannot be one shared instance, so each call allocates
   * a new factory around the given providers.
   */
  public static InlineErrorFragment_Factory create(
      Provider<ErrorDelegateParent> errorDelegateParentProvider,
      Provider<StringProvider> stringProvider,
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new InlineErrorFragment_Factory(errorDelegateParentProvider, stringProvider, buildConfigProvider, frontDoorPluginProvider);
  }

  /**
   * A direct constructor call for callers that already hold all four dependencies.
   */
  public static InlineErrorFragment newInstance(ErrorDelegateParent errorDelegateParent,
      StringProvider stringProvider, BuildConfigProvider buildConfigProvider,
      FrontDoorPlugin frontDoorPlugin) {
    return new InlineErrorFragment(errorDelegateParent, stringProvider, buildConfigProvider, frontDoorPlugin);
  }
}
