/*
 * Fills five fields of a player fragment from Dagger providers: a config repository, a profile
 * manager wrapped in a Single, a live video data manager, a player repository and a ccpa
 * repository. injectMembers pulls one value from each provider and passes it to the matching
 * static setter. Each setter assigns the fragment field named in its signature annotation. The
 * setters can also be called one at a time by other injection code.
 */
package com.privoza.delta.videoplayer;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.repository.ccpa.CcpaRepository;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.videoplayer.live.ping.LiveVideoDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  /**
   * Each provider is kept rather than its value, so every injection asks for a new or scoped
   * instance, as the provider decides.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * The fragment receives the Single itself, not a profile manager, so it has to subscribe to
   * obtain one.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<LiveVideoDataManager> liveVideoDataManagerProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  /**
   * Providers are stored without checks; a null one only fails when injectMembers calls get on it.
   */
  public PlayerFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<LiveVideoDataManager> liveVideoDataManagerProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.liveVideoDataManagerProvider = liveVideoDataManagerProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
  }

  public static MembersInjector<PlayerFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<LiveVideoDataManager> liveVideoDataManagerProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider) {
    return new PlayerFragment_MembersInjector(dcgConfigRepositoryProvider, profileManagerProvider, liveVideoDataManagerProvider, playerRepositoryProvider, ccpaRepositoryProvider);
  }

  @Override
  @SuppressWarnings("MissingInjectSuper")
  public void injectMembers(PlayerFragment instance) {
    // Fields are set in the listed order, and each get runs just before its assignment, so a
    // provider that throws leaves the later fields unset.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectLiveVideoDataManager(instance, liveVideoDataManagerProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
    injectCcpaRepository(instance, ccpaRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.videoplayer.PlayerFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(PlayerFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    // The direct write requires the fragment field to remain visible within this package.
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.videoplayer.PlayerFragment.profileManager")
  public static void injectProfileManager(PlayerFragment instance,
      Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.videoplayer.PlayerFragment.liveVideoDataManager")
  public static void injectLiveVideoDataManager(PlayerFragment instance,
      LiveVideoDataManager liveVideoDataManager) {
    instance.liveVideoDataManager = liveVideoDataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.videoplayer.PlayerFragment.playerRepository")
  public static void injectPlayerRepository(PlayerFragment instance,
      PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.videoplayer.PlayerFragment.ccpaRepository")
  public static void injectCcpaRepository(PlayerFragment instance,
      CcpaRepository ccpaRepository) {
    instance.ccpaRepository = ccpaRepository;
  }
}
