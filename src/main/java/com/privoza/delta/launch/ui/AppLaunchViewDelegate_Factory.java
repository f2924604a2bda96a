/*
 * Builds AppLaunchViewDelegate objects for dependency injection from four Providers: a view tree
 * node, the view model, the finish destination and a scheduler provider. get() pulls a value from
 * each provider and passes them to newInstance(), which calls the constructor. create() is the
 * static way to build the factory from those providers. The factory holds no instance of its own,
 * so every get() call constructs a new delegate.
 */
package com.privoza.delta.launch.ui;

import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.launch.AppLaunchFinishDestination;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * These annotations record, for the injection framework, the activity scope and the qualifier
 * types tied to this binding; none of the methods below read them.
 */
@ScopeMetadata("com.privoza.delta.common.inject.ActivityScope")
@QualifierMetadata({"com.privoza.delta.common.inject.Scoped", "javax.inject.Named"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLaunchViewDelegate_Factory implements Factory<AppLaunchViewDelegate> {
  // Each provider is stored unchanged and only resolved inside get(), so building the factory
  // never touches the dependencies themselves.
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<AppLaunchViewModel> viewModelProvider;

  private final Provider<AppLaunchFinishDestination> finishDestinationProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AppLaunchViewDelegate_Factory(Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<AppLaunchViewModel> viewModelProvider,
      Provider<AppLaunchFinishDestination> finishDestinationProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.finishDestinationProvider = finishDestinationProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AppLaunchViewDelegate get() {
    // The four providers are resolved in constructor-argument order on every call. An unscoped
    // dependency therefore yields a fresh object for each delegate, while a scoped one is shared.
    return newInstance(viewTreeNodeProvider.get(), viewModelProvider.get(), finishDestinationProvider.get(), schedulerProvider.get());
  }

  // Equivalent to the constructor; it is kept as a static entry point so callers need not name the
  // constructor directly.
  public static AppLaunchViewDelegate_Factory create(
      Provider<ViewTreeNode> viewTreeNodeProvider, Provider<AppLaunchViewModel> viewModelProvider,
      Provider<AppLaunchFinishDestination> finishDestinationProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AppLaunchViewDelegate_Factory(viewTreeNodeProvider, viewModelProvider, finishDestinationProvider, schedulerProvider);
  }

  // Accepts dependencies that are already resolved, so a caller can build a delegate without any
  // Providers. The argument order must match the AppLaunchViewDelegate constructor.
  public static AppLaunchViewDelegate newInstance(ViewTreeNode viewTreeNode,
      AppLaunchViewModel viewModel, AppLaunchFinishDestination finishDestination,
      SchedulerProvider schedulerProvider) {
    return new AppLaunchViewDelegate(viewTreeNode, viewModel, finishDestination, schedulerProvider);
  }
}
