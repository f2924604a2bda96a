/*
 * Builds EpgChannelsViewDelegate objects from six injected dependencies: the channel view model,
 * the parent EpgViewModel, a ViewTreeNode, a SchedulerProvider, an EpgProgressTimer and a
 * DateProvider. The constructor only stores the six providers. get() resolves each one in
 * parameter order and passes the values to newInstance, which calls the delegate's constructor.
 * create offers the same wiring as the constructor, and newInstance serves callers that already
 * hold resolved values.
 */
package com.privoza.delta.epg.channels;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope is recorded as FragmentScope, but the factory itself still returns a new delegate on
 * each get(), so any reuse of one delegate per fragment depends on the component that wraps this
 * binding.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EpgChannelsViewDelegate_Factory implements Factory<EpgChannelsViewDelegate> {
  private final Provider<EpgChannelsViewModel> viewModelProvider;

  private final Provider<EpgViewModel> parentViewModelProvider;

  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<EpgProgressTimer> progressTimerProvider;

  private final Provider<DateProvider> dateProvider;

  public EpgChannelsViewDelegate_Factory(
      Provider<EpgChannelsViewModel> viewModelProvider,
      Provider<EpgViewModel> parentViewModelProvider,
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<EpgProgressTimer> progressTimerProvider,
      Provider<DateProvider> dateProvider) {
    this.viewModelProvider = viewModelProvider;
    this.parentViewModelProvider = parentViewModelProvider;
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.schedulerProvider = schedulerProvider;
    this.progressTimerProvider = progressTimerProvider;
    this.dateProvider = dateProvider;
  }

  @Override
  public EpgChannelsViewDelegate get() {
    // Providers are resolved left to right. If any get() throws, the later providers are not
    // called and no delegate is built.
    return newInstance(
        viewModelProvider.get(),
        parentViewModelProvider.get(),
        viewTreeNodeProvider.get(),
        schedulerProvider.get(),
        progressTimerProvider.get(),
        dateProvider.get());
  }

  public static EpgChannelsViewDelegate_Factory create(
      Provider<EpgChannelsViewModel> viewModelProvider,
      Provider<EpgViewModel> parentViewModelProvider,
      Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<EpgProgressTimer> progressTimerProvider,
      Provider<DateProvider> dateProvider) {
    return new EpgChannelsViewDelegate_Factory(
        viewModelProvider,
        parentViewModelProvider,
        viewTreeNodeProvider,
        schedulerProvider,
        progressTimerProvider,
        dateProvider);
  }

  /**
   * Arguments are passed straight through in the order the delegate's constructor declares them,
   * with no provider lookups.
   */
  public static EpgChannelsViewDelegate newInstance(
      EpgChannelsViewModel viewModel,
      EpgViewModel parentViewModel,
      ViewTreeNode viewTreeNode,
      SchedulerProvider schedulerProvider,
      EpgProgressTimer progressTimer,
      DateProvider dateProvider) {
    return new EpgChannelsViewDelegate(
        viewModel,
        parentViewModel,
        viewTreeNode,
        schedulerProvider,
        progressTimer,
        dateProvider);
  }
}
