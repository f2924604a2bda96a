/*
 * Fills the profileInteractor and schedulerProvider fields of a DiscoveryServer after it has been
 * constructed. injectMembers resolves each provider once and writes the result straight into the
 * server's fields, the profile interactor first and the scheduler second.
 */
package com.privoza.delta.discovery.server;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.profile.ProfileAccountInteractor;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DiscoveryServer_MembersInjector implements MembersInjector<DiscoveryServer> {
  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DiscoveryServer_MembersInjector(Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<DiscoveryServer> create(
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DiscoveryServer_MembersInjector(profileInteractorProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(DiscoveryServer instance) {
    // These fields are set only here, so they stay unset on the server until injectMembers has
    // run.
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * The static setters assign fields directly, so those fields must stay reachable from this
   * package and keep the names given in the annotation signatures.
   */
  @InjectedFieldSignature("com.privoza.delta.discovery.server.DiscoveryServer.profileInteractor")
  public static void injectProfileInteractor(DiscoveryServer instance,
      ProfileAccountInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.discovery.server.DiscoveryServer.schedulerProvider")
  public static void injectSchedulerProvider(DiscoveryServer instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
