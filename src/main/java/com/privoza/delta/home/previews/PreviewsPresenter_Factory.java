/*
 * Constructs PreviewsPresenter instances from an activity, a PreviewsViewModel and a
 * SchedulerProvider. get() resolves the three providers in that order and calls newInstance, which
 * invokes the presenter constructor directly. Unlike the module-backed factories in this package,
 * no null check is applied, because a constructor cannot return null.
 */
package com.privoza.delta.home.previews;

import androidx.appcompat.app.AppCompatActivity;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewsPresenter_Factory implements Factory<PreviewsPresenter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PreviewsViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PreviewsPresenter_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<PreviewsViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.activityProvider = activityProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PreviewsPresenter get() {
    return newInstance(activityProvider.get(), viewModelProvider.get(), schedulerProvider.get());
  }

  public static PreviewsPresenter_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<PreviewsViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PreviewsPresenter_Factory(activityProvider, viewModelProvider, schedulerProvider);
  }

  /**
   * Static construction path that bypasses the providers; each call yields a new
   * PreviewsPresenter, so this class does no sharing or caching of presenters itself.
   */
  public static PreviewsPresenter newInstance(AppCompatActivity activity,
      PreviewsViewModel viewModel, SchedulerProvider schedulerProvider) {
    return new PreviewsPresenter(activity, viewModel, schedulerProvider);
  }
}
