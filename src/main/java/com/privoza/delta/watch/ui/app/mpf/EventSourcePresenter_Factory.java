/*
 * Dagger factory for EventSourcePresenter, which needs a player event source, the watch view
 * model, a TorleRio view model, client properties and a video metrics facade. The constructor
 * stores five providers, and get resolves each of them once per call in constructor order. It
 * passes the results to newInstance, so each call yields a new presenter built from whatever the
 * providers return at that moment. create and the public constructor are two equivalent ways to
 * build the factory.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource;
import com.privoza.delta.videoplayer.torlerio.TorleRioViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventSourcePresenter_Factory implements Factory<EventSourcePresenter> {
  private final Provider<FoxPlayerEventSource> foxPlayerEventSourceProvider;

  private final Provider<MpfWatchViewModel> viewModelProvider;

  private final Provider<TorleRioViewModel> torleRioViewModelProvider;

  private final Provider<MpfFoxClientProperties> mpfFoxClientPropertiesProvider;

  private final Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider;

  public EventSourcePresenter_Factory(
      Provider<FoxPlayerEventSource> foxPlayerEventSourceProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<TorleRioViewModel> torleRioViewModelProvider,
      Provider<MpfFoxClientProperties> mpfFoxClientPropertiesProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider) {
    this.foxPlayerEventSourceProvider = foxPlayerEventSourceProvider;
    this.viewModelProvider = viewModelProvider;
    this.torleRioViewModelProvider = torleRioViewModelProvider;
    this.mpfFoxClientPropertiesProvider = mpfFoxClientPropertiesProvider;
    this.mpfVideoMetricsFacadeProvider = mpfVideoMetricsFacadeProvider;
  }

  @Override
  public EventSourcePresenter get() {
    // Providers are read in declaration order, so any side effects of their get calls happen in
    // that order.
    return newInstance(
        foxPlayerEventSourceProvider.get(),
        viewModelProvider.get(),
        torleRioViewModelProvider.get(),
        mpfFoxClientPropertiesProvider.get(),
        mpfVideoMetricsFacadeProvider.get());
  }

  public static EventSourcePresenter_Factory create(
      Provider<FoxPlayerEventSource> foxPlayerEventSourceProvider,
      Provider<MpfWatchViewModel> viewModelProvider,
      Provider<TorleRioViewModel> torleRioViewModelProvider,
      Provider<MpfFoxClientProperties> mpfFoxClientPropertiesProvider,
      Provider<MpfVideoMetricsFacade> mpfVideoMetricsFacadeProvider) {
    return new EventSourcePresenter_Factory(
        foxPlayerEventSourceProvider,
        viewModelProvider,
        torleRioViewModelProvider,
        mpfFoxClientPropertiesProvider,
        mpfVideoMetricsFacadeProvider);
  }

  /**
   * Takes already resolved values, so a caller holding instances rather than providers can build
   * the presenter directly; get routes through here.
   */
  public static EventSourcePresenter newInstance(
      FoxPlayerEventSource foxPlayerEventSource,
      MpfWatchViewModel viewModel,
      TorleRioViewModel torleRioViewModel,
      MpfFoxClientProperties mpfFoxClientProperties,
      MpfVideoMetricsFacade mpfVideoMetricsFacade) {
    return new EventSourcePresenter(
        foxPlayerEventSource,
        viewModel,
        torleRioViewModel,
        mpfFoxClientProperties,
        mpfVideoMetricsFacade);
  }
}
