/*
 * Builds an EpgVideoSessionViewDelegate by resolving six dependencies in get() and passing them
 * through newInstance to the constructor. EpgFragment receives TorleRioFacade as a field after
 * construction, but this delegate takes it as a constructor argument. It also receives
 * ErrorDisplayDelegate as a resolved object rather than a Provider.
 */
package com.privoza.delta.epg;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.inject.ViewTreeNode;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.epg.viewmodel.EpgViewModel;
import com.privoza.delta.videoplayer.error.ErrorDisplayDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Carries the same FragmentScope metadata as the other delegate factory in this package but holds
 * no instance, so each get() resolves all six providers again and returns a new delegate.
 */
@ScopeMetadata("com.privoza.delta.common.inject.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class EpgVideoSessionViewDelegate_Factory implements Factory<EpgVideoSessionViewDelegate> {
  private final Provider<ViewTreeNode> viewTreeNodeProvider;

  private final Provider<EpgViewModel> viewModelProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider;

  /**
   * Resolved in get() together with the rest, so TorleRioFacade is already available inside the
   * constructor, not only after it returns.
   */
  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  public EpgVideoSessionViewDelegate_Factory(Provider<ViewTreeNode> viewTreeNodeProvider,
      Provider<EpgViewModel> viewModelProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider) {
    this.viewTreeNodeProvider = viewTreeNodeProvider;
    this.viewModelProvider = viewModelProvider;
    this.schedulerProvider = schedulerProvider;
    this.authManagerProvider = authManagerProvider;
    this.errorDisplayDelegateProvider = errorDisplayDelegateProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
  }

  @Override
  public EpgVideoSessionViewDelegate get() {
    // Lookups run in argument order, from the view tree node first to TorleRioFacade last; a
    // throwing provider stops the call before any delegate exists.
    return newInstance(viewTreeNodeProvider.get(), viewModelProvider.get(), schedulerProvider.get(), authManagerProvider.get(), errorDisplayDelegateProvider.get(), torleRioFacadeProvider.get());
  }

  public static EpgVideoSessionViewDelegate_Factory create(
      Provider<ViewTreeNode> viewTreeNodeProvider, Provider<EpgViewModel> viewModelProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<AuthManager> authManagerProvider,
      Provider<ErrorDisplayDelegate> errorDisplayDelegateProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider) {
    return new EpgVideoSessionViewDelegate_Factory(viewTreeNodeProvider, viewModelProvider, schedulerProvider, authManagerProvider, errorDisplayDelegateProvider, torleRioFacadeProvider);
  }

  public static EpgVideoSessionViewDelegate newInstance(ViewTreeNode viewTreeNode,
      EpgViewModel viewModel, SchedulerProvider schedulerProvider, AuthManager authManager,
      ErrorDisplayDelegate errorDisplayDelegate, TorleRioFacade torleRioFacade) {
    // Parameter order must match the delegate's constructor; viewTreeNode comes first here,
    // whereas EpgVideoLoadingViewDelegate takes the view model first.
    return new EpgVideoSessionViewDelegate(viewTreeNode, viewModel, schedulerProvider, authManager, errorDisplayDelegate, torleRioFacade);
  }
}
