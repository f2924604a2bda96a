/*
 * Dagger factory for VideoSessionViewDelegate with six dependencies. The constructor or create()
 * stores the providers. Each get() resolves every one of them, including the
 * MpfWatchComponent.Builder provider, and passes the results to newInstance, which calls the
 * delegate constructor. There is no caching, so each get() returns a new delegate built from the
 * instances the providers hand back at that moment.
 */
package com.privoza.delta.videosession;

import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway;
import com.privoza.delta.videoplayer.videosession.MaxLifecycleHelper;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.privoza.delta.watch.ui.app.mpf.MpfWatchComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoSessionViewDelegate_Factory implements Factory<VideoSessionViewDelegate> {
  private final Provider<ActivityNode> viewTreeNodeProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<ICastGateway> castGatewayProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Unlike a factory that forwards a builder provider unresolved, this one is resolved in get(),
   * so the delegate receives a Builder instance rather than a Provider.
   */
  private final Provider<MpfWatchComponent.Builder> mpfWatchComponentBuilderProvider;

  private final Provider<MaxLifecycleHelper> maxLifecycleHelperProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public VideoSessionViewDelegate_Factory(
      Provider<ActivityNode> viewTreeNodeProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ICastGateway> castGatewayProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MpfWatchComponent.Builder> mpfWatchComponentBuilderProvider,
      Provider<MaxLifecycleHelper> maxLifecycleHelperProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.castGatewayProvider = castGatewayProvider;
    this.schedulerProvider = schedulerProvider;
    this.mpfWatchComponentBuilderProvider = mpfWatchComponentBuilderProvider;
    this.maxLifecycleHelperProvider = maxLifecycleHelperProvider;
  }

  @Override
  public VideoSessionViewDelegate get() {
    // Resolves all six providers in constructor order on each call.
    return newInstance(viewTreeNodeProvider.get(), videoSessionInteractorProvider.get(), castGatewayProvider.get(), schedulerProvider.get(), mpfWatchComponentBuilderProvider.get(), maxLifecycleHelperProvider.get());
  }

  /**
   * Static entry point for the component; it wraps the providers without resolving them.
   */
  public static VideoSessionViewDelegate_Factory create(
      Provider<ActivityNode> viewTreeNodeProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<ICastGateway> castGatewayProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MpfWatchComponent.Builder> mpfWatchComponentBuilderProvider,
      Provider<MaxLifecycleHelper> maxLifecycleHelperProvider) {
    return new VideoSessionViewDelegate_Factory(viewTreeNodeProvider, videoSessionInteractorProvider, castGatewayProvider, schedulerProvider, mpfWatchComponentBuilderProvider, maxLifecycleHelperProvider);
  }

  /**
   * Parameter order must stay in step with the VideoSessionViewDelegate constructor and with the
   * call in get().
   */
  public static VideoSessionViewDelegate newInstance(ActivityNode viewTreeNode, VideoSessionInteractor videoSessionInteractor, ICastGateway castGateway, SchedulerProvider schedulerProvider, MpfWatchComponent.Builder mpfWatchComponentBuilder, MaxLifecycleHelper maxLifecycleHelper) {
    return new VideoSessionViewDelegate(viewTreeNode, videoSessionInteractor, castGateway, schedulerProvider, mpfWatchComponentBuilder, maxLifecycleHelper);
  }
}
