/*
 * Fills seven fields of a WatchActivity from Dagger providers held since construction.
 * injectMembers calls each provider's get once, in a fixed order from the config repository to the
 * helper. Each value goes to a public static method that assigns exactly one field, so a single
 * field can also be set without the others. The profile manager arrives as an RxJava Single, so
 * the activity receives the Single itself rather than a resolved ProfileManager.
 */
package com.privoza.delta.watch.ui.app.watch;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.repository.ccpa.CcpaRepository;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.videoplayer.DeltaPlayer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WatchActivity_MembersInjector implements MembersInjector<WatchActivity> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // Yields a Single that wraps the profile manager. Injection only stores that Single and never
  // subscribes to it, so obtaining the manager is left to the activity.
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<PlayerRepository> playerRepositoryProvider;

  private final Provider<DeltaPlayer> deltaPlayerProvider;

  private final Provider<CcpaRepository> ccpaRepositoryProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  // Only stores the providers. None of them is called until injectMembers runs.
  public WatchActivity_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider, Provider<DataManager> dataManagerProvider,
      Provider<PlayerRepository> playerRepositoryProvider,
      Provider<DeltaPlayer> deltaPlayerProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.playerRepositoryProvider = playerRepositoryProvider;
    this.deltaPlayerProvider = deltaPlayerProvider;
    this.ccpaRepositoryProvider = ccpaRepositoryProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
  }

  // Static factory with the same effect as the constructor. The seven providers must be passed in
  // the same order as the constructor's parameters.
  public static MembersInjector<WatchActivity> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<PlayerRepository> playerRepositoryProvider,
      Provider<DeltaPlayer> deltaPlayerProvider,
      Provider<CcpaRepository> ccpaRepositoryProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider) {
    return new WatchActivity_MembersInjector(dcgConfigRepositoryProvider, profileManagerProvider, dataManagerProvider, playerRepositoryProvider, deltaPlayerProvider, ccpaRepositoryProvider, dalreRoHelperProvider);
  }

  // The seven assignments run in declaration order. If a provider throws, the fields set before it
  // stay set and the remaining fields stay unassigned. Whether objects are shared across
  // activities depends on each provider's binding, not on this class.
  @Override
  public void injectMembers(WatchActivity instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectPlayerRepository(instance, playerRepositoryProvider.get());
    injectDeltaPlayer(instance, deltaPlayerProvider.get());
    injectCcpaRepository(instance, ccpaRepositoryProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
  }

  // Direct assignment with no null check, so the target field must be visible from this package.
  @InjectedFieldSignature("com.privoza.delta.watch.ui.app.watch.WatchActivity.dcgConfigRepository")
  public static void injectDcgConfigRepository(WatchActivity instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  // Stores the Single unsubscribed, leaving it to the activity to decide when the profile manager
  // is actually obtained.
  @InjectedFieldSignature("com.privoza.delta.watch.ui.app.watch.WatchActivity.profileManager")
  public static void injectProfileManager(WatchActivity instance,
      Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  @InjectedFieldSignature("com.privoza.delta.watch.ui.app.watch.WatchActivity.dataManager")
  public static void injectDataManager(WatchActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.watch.ui.app.watch.WatchActivity.playerRepository")
  public static void injectPlayerRepository(WatchActivity instance,
      PlayerRepository playerRepository) {
    instance.playerRepository = playerRepository;
  }

  // Each call replaces whatever player reference the instance already held with the supplied one.
  @InjectedFieldSignature("com.privoza.delta.watch.ui.app.watch.WatchActivity.deltaPlayer")
  public static void injectDeltaPlayer(WatchActivity instance, DeltaPlayer deltaPlayer) {
    instance.deltaPlayer = deltaPlayer;
  }

  @InjectedFieldSignature("com.privoza.delta.watch.ui.app.watch.WatchActivity.ccpaRepository")
  public static void injectCcpaRepository(WatchActivity instance, CcpaRepository ccpaRepository) {
    instance.ccpaRepository = ccpaRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.watch.ui.app.watch.WatchActivity.dalreRoHelper")
  public static void injectDalreRoHelper(WatchActivity instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }
}
