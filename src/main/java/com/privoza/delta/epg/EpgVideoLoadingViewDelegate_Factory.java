/*
 * Builds an EpgVideoLoadingViewDelegate from three dependencies. get() resolves the view model,
 * the scheduler provider and the view tree node in that order, then passes the resolved objects
 * through newInstance to the constructor.
 */
package com.privoza.delta.epg;

import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The factory keeps no instance despite the FragmentScope metadata, and builds a new delegate on
 * each get().
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EpgVideoLoadingViewDelegate_Factory implements Factory<EpgVideoLoadingViewDelegate> {
  private final Provider<EpgViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  public EpgVideoLoadingViewDelegate_Factory(Provider<EpgViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ViewTreeNode> viewTreeNodeProvider) {
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewTreeNodeProvider = viewTreeNodeProvider;
  }

  @Override
  public EpgVideoLoadingViewDelegate get() {
    // Makes three provider lookups per call; the delegate receives plain values, so it cannot
    // later obtain a different view model or view tree node from these providers.
    return newInstance(viewModelProvider.get(), schedulerProvider.get(), viewTreeNodeProvider.get());
  }

  public static EpgVideoLoadingViewDelegate_Factory create(
      Provider<EpgViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ViewTreeNode> viewTreeNodeProvider) {
    return new EpgVideoLoadingViewDelegate_Factory(viewModelProvider, schedulerProvider, viewTreeNodeProvider);
  }

  public static EpgVideoLoadingViewDelegate newInstance(EpgViewModel viewModel,
      SchedulerProvider schedulerProvider, ViewTreeNode viewTreeNode) {
    return new EpgVideoLoadingViewDelegate(viewModel, schedulerProvider, viewTreeNode);
  }
}
