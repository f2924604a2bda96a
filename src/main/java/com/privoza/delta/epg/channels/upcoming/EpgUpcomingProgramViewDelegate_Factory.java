/*
 * Builds EpgUpcomingProgramViewDelegate objects from a ViewTreeNode, an
 * EpgUpcomingProgramViewModel, a SchedulerProvider and a StringProvider. get() resolves the four
 * providers in that order, and newInstance passes the values to the delegate's constructor. create
 * wraps the constructor for static use.
 */
package com.privoza.delta.epg.channels.upcoming;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Recorded under FragmentScope. Because get() builds a new delegate on every call, reuse of one
 * delegate per fragment comes from the component, not from this class.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EpgUpcomingProgramViewDelegate_Factory implements Factory<EpgUpcomingProgramViewDelegate> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  /**
   * EpgUpcomingProgramViewModel_Factory has empty scope metadata, so if it backs this provider,
   * each delegate built here gets its own new view model.
   */
  private final Provider<EpgUpcomingProgramViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<StringProvider> stringProvider;

  public EpgUpcomingProgramViewDelegate_Factory(
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<EpgUpcomingProgramViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<StringProvider> stringProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public EpgUpcomingProgramViewDelegate get() {
    // The view model is resolved after the ViewTreeNode and before the scheduler, which mirrors
    // the order of the delegate's constructor.
    return newInstance(
        viewTreeNodeProvider.get(),
        viewModelProvider.get(),
        schedulerProvider.get(),
        stringProvider.get());
  }

  public static EpgUpcomingProgramViewDelegate_Factory create(
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<EpgUpcomingProgramViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<StringProvider> stringProvider) {
    return new EpgUpcomingProgramViewDelegate_Factory(
        viewTreeNodeProvider, viewModelProvider, schedulerProvider, stringProvider);
  }

  public static EpgUpcomingProgramViewDelegate newInstance(
      ViewTreeNode viewTreeNode,
      EpgUpcomingProgramViewModel viewModel,
      SchedulerProvider schedulerProvider,
      StringProvider stringProvider) {
    return new EpgUpcomingProgramViewDelegate(
        viewTreeNode, viewModel, schedulerProvider, stringProvider);
  }
}
