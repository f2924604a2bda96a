/*
 * Writes a TorleRioFacade into EpgFragment's torleRioFacade field. injectMembers resolves the
 * stored provider and delegates to the static injectTorleRioFacade, which
 * EpgFragment_Factory.get() also calls directly with its own resolved value.
 */
package com.privoza.delta.epg;

import com.privoza.delta.authentication.torlerio.TorleRioFacade;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets the torleRioFacade field on an EpgFragment that already exists. It is used for instances
 * not built through EpgFragment_Factory.
 */
@QualifierMetadata
@DaggerGenerated
public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  public EpgFragment_MembersInjector(Provider<TorleRioFacade> torleRioFacadeProvider) {
    this.torleRioFacadeProvider = torleRioFacadeProvider;
  }

  public static MembersInjector<EpgFragment> create(
      Provider<TorleRioFacade> torleRioFacadeProvider) {
    return new EpgFragment_MembersInjector(torleRioFacadeProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    // Each call resolves the provider again, so injecting the same fragment twice replaces the
    // field with whatever the second get() returns.
    injectTorleRioFacade(instance, torleRioFacadeProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.epg.EpgFragment.torleRioFacade")
  public static void injectTorleRioFacade(EpgFragment instance,
      TorleRioFacade torleRioFacade) {
    // Plain field assignment with no null check; the field must stay non-private for this
    // package-level write to compile.
    instance.torleRioFacade = torleRioFacade;
  }
}
