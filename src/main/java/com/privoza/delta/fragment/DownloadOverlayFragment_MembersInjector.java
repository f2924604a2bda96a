/*
 * Fills the six injected fields of an already constructed DownloadOverlayFragment. injectMembers
 * asks each stored provider for one value and hands it to a matching static inject method, which
 * assigns the field directly. The fields are written from outside the fragment, so they must stay
 * visible to this package. create only wraps the providers. Each static method can also be called
 * alone to set one field, for example to replace a single dependency.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.analytics.ccpa.CcpaRepository;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.network.ProfileManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DownloadOverlayFragment_MembersInjector implements MembersInjector<DownloadOverlayFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  /**
   * This provider yields a Single rather than a ProfileManager. The fragment stores the
   * unsubscribed Single, and no subscription happens during injection.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<TorleRioFacade> torleRioFacadeProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<VideoBookmarkManager> videoBookmarkManagerProvider;

  public DownloadOverlayFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.torleRioFacadeProvider = torleRioFacadeProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.videoBookmarkManagerProvider = videoBookmarkManagerProvider;
  }

  public static MembersInjector<DownloadOverlayFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<TorleRioFacade> torleRioFacadeProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<VideoBookmarkManager> videoBookmarkManagerProvider) {
    return new DownloadOverlayFragment_MembersInjector(dcgConfigRepositoryProvider, profileManagerProvider, torleRioFacadeProvider, playerRepositoryProvider, ccpaRepositoryProvider, videoBookmarkManagerProvider);
  }

  /**
   * Calling this again on the same fragment overwrites all six fields with fresh provider results.
   */
  @Override
  public void injectMembers(DownloadOverlayFragment instance) {
    // Fields are assigned in this fixed order. If a provider throws partway, the fields before it
    // are already set and the rest keep their previous values.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectTorleRioFacade(instance, torleRioFacadeProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
    injectCcpaRepository(instance, ccpaRepositoryProvider.get());
    injectVideoBookmarkManager(instance, videoBookmarkManagerProvider.get());
  }

  /**
   * Each annotation string names the exact field assigned below, so it must change if that field
   * is renamed or moved.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(DownloadOverlayFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.profileManager")
  public static void injectProfileManager(DownloadOverlayFragment instance,
      Single<ProfileManager> profileManager) {
    // Assigns without subscribing, so no ProfileManager work happens at injection time.
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.torleRioFacade")
  public static void injectTorleRioFacade(DownloadOverlayFragment instance,
      TorleRioFacade torleRioFacade) {
    instance.torleRioFacade = torleRioFacade;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.playerRepository")
  public static void injectPlayerRepository(DownloadOverlayFragment instance,
      PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.ccpaRepository")
  public static void injectCcpaRepository(DownloadOverlayFragment instance,
      CcpaRepository ccpaRepository) {
    instance.ccpaRepository = ccpaRepository;
  }

  /**
   * Like the other setters, this assigns whatever value it is given, including null, with no
   * check.
   */
  @InjectedFieldSignature("com.privoza.delta.fragment.DownloadOverlayFragment.videoBookmarkManager")
  public static void injectVideoBookmarkManager(DownloadOverlayFragment instance,
      VideoBookmarkManager videoBookmarkManager) {
    instance.videoBookmarkManager = videoBookmarkManager;
  }
}
