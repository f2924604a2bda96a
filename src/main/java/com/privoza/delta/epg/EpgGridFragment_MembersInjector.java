/*
 * Fills three fields of an already constructed EpgGridFragment from stored providers.
 * injectMembers resolves each provider and passes the value to a matching static setter, and those
 * static setters can also be called one at a time.
 */
package com.privoza.delta.epg;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.LiveEpgScreenEventHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EpgGridFragment_MembersInjector implements MembersInjector<EpgGridFragment> {
  /**
   * Providers are kept unresolved until injectMembers, so creating the injector resolves nothing.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<LiveEpgScreenEventHandler> eventHandlerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public EpgGridFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<LiveEpgScreenEventHandler> eventHandlerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<EpgGridFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<LiveEpgScreenEventHandler> eventHandlerProvider,
      Provider<AuthManager> authManagerProvider) {
    // Returns the injector typed as MembersInjector, so callers see only injectMembers.
    return new EpgGridFragment_MembersInjector(dcgConfigRepositoryProvider, eventHandlerProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(EpgGridFragment instance) {
    // Order matters on failure because the fields are set one by one: if
    // eventHandlerProvider.get() throws, dcgConfigRepository is already set while eventHandler and
    // authManager keep their previous values.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectEventHandler(instance, eventHandlerProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.epg.EpgGridFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(EpgGridFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    // Each setter overwrites its field directly and accepts null; the target fields must not be
    // private.
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.EpgGridFragment.eventHandler")
  public static void injectEventHandler(EpgGridFragment instance,
      LiveEpgScreenEventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.EpgGridFragment.authManager")
  public static void injectAuthManager(EpgGridFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
