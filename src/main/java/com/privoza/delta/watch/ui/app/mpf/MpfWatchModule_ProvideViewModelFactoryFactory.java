/*
 * Creates the ViewModelProvider.Factory by handing fourteen inputs to
 * MpfWatchModule.provideViewModelFactory. get() resolves eleven of them to objects. It forwards
 * the other three (TorleRioFacade, VideoBookmarkManager, EndCardMetricsFacade) as Provider
 * wrappers, so those objects are produced only if the module's code calls get() on them. The
 * instance path and the static provideViewModelFactory share one null check. No scope is recorded,
 * so each get() builds a new factory and resolves the eleven eager inputs again.
 */
package com.privoza.delta.watch.ui.app.mpf;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.analytics.reporter.endCard.EndCardMetricsFacade;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.browse.MpfBrowseRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRenderingFactory;
import com.privoza.delta.watch.ui.app.mpf.info.VideoInfoRenderingFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MpfWatchModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final MpfWatchModule module;

  /**
   * Yields a PlaybackParametersRepositoryFactory; it is resolved on every get(), so sharing
   * depends on the provider supplied.
   */
  private final Provider<PlaybackParametersRepositoryFactory> parametersRepositoryFactoryProvider;

  private final Provider<ContentService> contentServiceProvider;

  private final Provider<VideoInfoRenderingFactory> videoInfoRenderingFactoryProvider;

  private final Provider<MpfEndCardRenderingFactory> endCardRenderingFactoryProvider;

  private final Provider<MpfBrowseRenderingFactory> browseRenderingFactoryProvider;

  private final Provider<AccessTokenInteractor> tokenInteractorProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Unlike the other fields it lacks the extra "Provider" suffix, but it is still a
   * Provider<DateProvider>: dateProvider.get() returns a DateProvider, not a date.
   */
  private final Provider<DateProvider> dateProvider;

  /**
   * Stored and later passed to the module unchanged; nothing in this class ever calls its get().
   */
  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  /**
   * Forwarded as a Provider in the same way as torleRioFacadeProvider, so this class never creates
   * the bookmark manager itself.
   */
  private final Provider<VideoBookmarkManager> bookmarkManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  /**
   * Also forwarded unresolved, so creating the end-card metrics facade is left to the module's
   * code.
   */
  private final Provider<EndCardMetricsFacade> endCardMetricsFacadeProvider;

  /**
   * Only stores the fifteen references; no provider is queried, so constructing this factory
   * triggers no dependency creation.
   */
  public MpfWatchModule_ProvideViewModelFactoryFactory(MpfWatchModule module,
      Provider<PlaybackParametersRepositoryFactory> parametersRepositoryFactoryProvider,
      Provider<ContentService> contentServiceProvider,
      Provider<VideoInfoRenderingFactory> videoInfoRenderingFactoryProvider,
      Provider<MpfEndCardRenderingFactory> endCardRenderingFactoryProvider,
      Provider<MpfBrowseRenderingFactory> browseRenderingFactoryProvider,
      Provider<AccessTokenInteractor> tokenInteractorProvider,
      Provider<AuthManager> authManagerProvider, Provider<DateProvider> dateProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<VideoBookmarkManager> bookmarkManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<EndCardMetricsFacade> endCardMetricsFacadeProvider) {
    this.module = module;
    this.parametersRepositoryFactoryProvider = parametersRepositoryFactoryProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.videoInfoRenderingFactoryProvider = videoInfoRenderingFactoryProvider;
    this.endCardRenderingFactoryProvider = endCardRenderingFactoryProvider;
    this.browseRenderingFactoryProvider = browseRenderingFactoryProvider;
    this.tokenInteractorProvider = tokenInteractorProvider;
    this.authManagerProvider = authManagerProvider;
    this.dateProvider = dateProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.bookmarkManagerProvider = bookmarkManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.endCardMetricsFacadeProvider = endCardMetricsFacadeProvider;
  }

  /**
   * Each call builds a new ViewModelProvider.Factory. The eleven eager providers are queried in
   * argument order, so one that throws stops the later ones and the module method is never
   * reached.
   */
  @Override
  public ViewModelProvider.Factory get() {
    // Most inputs are resolved eagerly here, but torleRioFacadeProvider,
    // bookmarkManagerProvider and endCardMetricsFacadeProvider are handed over unresolved; turning
    // them into get() calls would force their creation at this point.
    return provideViewModelFactory(module, parametersRepositoryFactoryProvider.get(), contentServiceProvider.get(), videoInfoRenderingFactoryProvider.get(), endCardRenderingFactoryProvider.get(), browseRenderingFactoryProvider.get(), tokenInteractorProvider.get(), authManagerProvider.get(), dateProvider.get(), torleRioFacadeProvider, bookmarkManagerProvider, sharedPreferencesProvider.get(), featureFlagReaderProvider.get(), videoSessionInteractorProvider.get(), endCardMetricsFacadeProvider);
  }

  /**
   * Same effect as the constructor: it stores the fifteen references and resolves nothing.
   */
  public static MpfWatchModule_ProvideViewModelFactoryFactory create(MpfWatchModule module,
      Provider<PlaybackParametersRepositoryFactory> parametersRepositoryFactoryProvider,
      Provider<ContentService> contentServiceProvider,
      Provider<VideoInfoRenderingFactory> videoInfoRenderingFactoryProvider,
      Provider<MpfEndCardRenderingFactory> endCardRenderingFactoryProvider,
      Provider<MpfBrowseRenderingFactory> browseRenderingFactoryProvider,
      Provider<AccessTokenInteractor> tokenInteractorProvider,
      Provider<AuthManager> authManagerProvider, Provider<DateProvider> dateProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<VideoBookmarkManager> bookmarkManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<EndCardMetricsFacade> endCardMetricsFacadeProvider) {
    return new MpfWatchModule_ProvideViewModelFactoryFactory(module, parametersRepositoryFactoryProvider, contentServiceProvider, videoInfoRenderingFactoryProvider, endCardRenderingFactoryProvider, browseRenderingFactoryProvider, tokenInteractorProvider, authManagerProvider, dateProvider, torleRioFacadeProvider, bookmarkManagerProvider, sharedPreferencesProvider, featureFlagReaderProvider, videoSessionInteractorProvider, endCardMetricsFacadeProvider);
  }

  /**
   * Takes resolved objects for eleven inputs and Provider wrappers for the other three, matching
   * what get() passes. A direct caller must supply the same mix, and the module method receives
   * the three providers unresolved.
   */
  public static ViewModelProvider.Factory provideViewModelFactory(MpfWatchModule instance,
      PlaybackParametersRepositoryFactory parametersRepositoryFactory,
      ContentService contentService, VideoInfoRenderingFactory videoInfoRenderingFactory,
      MpfEndCardRenderingFactory endCardRenderingFactory,
      MpfBrowseRenderingFactory browseRenderingFactory, AccessTokenInteractor tokenInteractor,
      AuthManager authManager, DateProvider dateProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<VideoBookmarkManager> bookmarkManagerProvider,
      SharedPreferences sharedPreferences, FeatureFlagReader featureFlagReader,
      VideoSessionInteractor videoSessionInteractor,
      Provider<EndCardMetricsFacade> endCardMetricsFacadeProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null factory.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(parametersRepositoryFactory, contentService, videoInfoRenderingFactory, endCardRenderingFactory, browseRenderingFactory, tokenInteractor, authManager, dateProvider, torleRioFacadeProvider, bookmarkManagerProvider, sharedPreferences, featureFlagReader, videoSessionInteractor, endCardMetricsFacadeProvider));
  }
}
