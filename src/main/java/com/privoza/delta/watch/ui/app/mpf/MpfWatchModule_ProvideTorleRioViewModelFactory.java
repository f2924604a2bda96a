/*
 * Assembles the TorleRioViewModel from four dependencies: the Fragment, a SchedulerProvider, a
 * VideoSessionInteractor and a TorleRioFacade. get() resolves each from its provider in that order
 * and passes them to MpfWatchModule.provideTorleRioViewModel. The static helper then applies the
 * non-null check to the result. FragmentScope is recorded as metadata only; the class holds no
 * cached view model, so reuse within a fragment depends on whatever wraps this factory.
 */
package com.privoza.delta.watch.ui.app.mpf;

import androidx.fragment.app.Fragment;

import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.videoplayer.torlerio.TorleRioViewModel;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
public final class MpfWatchModule_ProvideTorleRioViewModelFactory implements Factory<TorleRioViewModel> {
  private final MpfWatchModule module;

  private final Provider<Fragment> fragmentProvider;

  /**
   * Despite its name this field is a Provider of a SchedulerProvider, so calling get() on it
   * yields the SchedulerProvider object, not a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<VideoSessionInteractor> videoSessionInteractorProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  public MpfWatchModule_ProvideTorleRioViewModelFactory(MpfWatchModule module,
      Provider<Fragment> fragmentProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.schedulerProvider = schedulerProvider;
    this.videoSessionInteractorProvider = videoSessionInteractorProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
  }

  @Override
  public TorleRioViewModel get() {
    // All four providers are resolved eagerly before the module is called; if any of them throws,
    // the module method never runs and the objects already resolved are simply dropped.
    return provideTorleRioViewModel(module, fragmentProvider.get(), schedulerProvider.get(), videoSessionInteractorProvider.get(), torleRioFacadeProvider.get());
  }

  public static MpfWatchModule_ProvideTorleRioViewModelFactory create(MpfWatchModule module,
      Provider<Fragment> fragmentProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<VideoSessionInteractor> videoSessionInteractorProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider) {
    return new MpfWatchModule_ProvideTorleRioViewModelFactory(module, fragmentProvider, schedulerProvider, videoSessionInteractorProvider, torleRioFacadeProvider);
  }

  public static TorleRioViewModel provideTorleRioViewModel(MpfWatchModule instance,
      Fragment fragment, SchedulerProvider schedulerProvider,
      VideoSessionInteractor videoSessionInteractor, TorleRioFacade torleRioFacade) {
    // A plain positional call, so the argument order must match the module method's parameters; a
    // null view model fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTorleRioViewModel(fragment, schedulerProvider, videoSessionInteractor, torleRioFacade));
  }
}
