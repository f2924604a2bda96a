/*
 * Builds DeepLinkNavigationProviderImpl objects from seven dependency providers. The providers are
 * stored once, through the constructor or create(). Each get() then pulls one value from every
 * provider and passes them to newInstance(), which calls the target constructor. Callers that
 * already hold the dependencies can call newInstance() directly and skip the providers.
 */
package com.privoza.delta.utilities.deeplink;

import com.privoza.delta.analytics.data.AnalyticsDataProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.utilities.deeplink.adapter.DetailAuthorityUriAdapter;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata leaves the binding unscoped. Empty qualifier metadata means none of the
 * seven dependencies is requested under a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeepLinkNavigationProviderImpl_Factory implements Factory<DeepLinkNavigationProviderImpl> {
  /**
   * Providers are kept instead of resolved values, so each dependency is looked up when get()
   * runs, not when the factory is built.
   */
  private final Provider<DeepLinkTaskBuilderProvider> deepLinkTaskBuilderProvider;

  private final Provider<DeepLinkRedirectHandler> redirectHandlerProvider;

  private final Provider<AnalyticsDataProvider> analyticsDataProvider;

  private final Provider<DetailAuthorityUriAdapter> authorityAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency objects.
   */
  public DeepLinkNavigationProviderImpl_Factory(
      Provider<DeepLinkTaskBuilderProvider> deepLinkTaskBuilderProvider,
      Provider<DeepLinkRedirectHandler> redirectHandlerProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<DetailAuthorityUriAdapter> authorityAdapterProvider,
      Provider<StringProvider> stringProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    this.deepLinkTaskBuilderProvider = deepLinkTaskBuilderProvider;
    this.redirectHandlerProvider = redirectHandlerProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.authorityAdapterProvider = authorityAdapterProvider;
    this.stringProvider = stringProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
  }

  @Override
  public DeepLinkNavigationProviderImpl get() {
    // Calls each provider once, in declaration order, per invocation, so every get() returns a new
    // DeepLinkNavigationProviderImpl. Whether the dependencies inside it are shared depends on
    // what each provider returns.
    return newInstance(
        deepLinkTaskBuilderProvider.get(),
        redirectHandlerProvider.get(),
        analyticsDataProvider.get(),
        authorityAdapterProvider.get(),
        stringProvider.get(),
        dataManagerProvider.get(),
        videoSessionInteractorProvider.get());
  }

  /**
   * Does the same as the constructor and makes a new factory on every call. The no-argument
   * DetailAuthorityUriAdapter factory, by contrast, returns one shared instance.
   */
  public static DeepLinkNavigationProviderImpl_Factory create(
      Provider<DeepLinkTaskBuilderProvider> deepLinkTaskBuilderProvider,
      Provider<DeepLinkRedirectHandler> redirectHandlerProvider,
      Provider<AnalyticsDataProvider> analyticsDataProvider,
      Provider<DetailAuthorityUriAdapter> authorityAdapterProvider,
      Provider<StringProvider> stringProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider) {
    return new DeepLinkNavigationProviderImpl_Factory(deepLinkTaskBuilderProvider, redirectHandlerProvider, analyticsDataProvider, authorityAdapterProvider, stringProvider, dataManagerProvider, videoSessionInteractorProvider);
  }

  /**
   * Passes its arguments to the constructor in the same order, so it is the only place tied to
   * that constructor's signature.
   */
  public static DeepLinkNavigationProviderImpl newInstance(
      DeepLinkTaskBuilderProvider deepLinkTaskBuilderProvider,
      DeepLinkRedirectHandler redirectHandler,
      AnalyticsDataProvider analyticsDataProvider,
      DetailAuthorityUriAdapter authorityAdapter,
      StringProvider stringProvider,
      DataManager dataManager,
      VideoSessionInteractor videoSessionInteractor) {
    return new DeepLinkNavigationProviderImpl(deepLinkTaskBuilderProvider, redirectHandler, analyticsDataProvider, authorityAdapter, stringProvider, dataManager, videoSessionInteractor);
  }
}
