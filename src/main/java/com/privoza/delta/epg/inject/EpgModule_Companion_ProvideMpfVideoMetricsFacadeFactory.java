/*
 * Provides the MpfVideoMetricsFacade by passing the Application and a Single that yields the
 * ProfileManager to EpgModule.Companion's provider method. Both providers are resolved on each
 * get, and the result is checked for null before it is returned.
 */
package com.privoza.delta.epg.inject;

import android.app.Application;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;
import com.privoza.delta.network.ProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class EpgModule_Companion_ProvideMpfVideoMetricsFacadeFactory implements Factory<MpfVideoMetricsFacade> {
  private final Provider<Application> contextProvider;

  /**
   * The profile manager arrives wrapped in a Single, so this factory hands over the deferred
   * source, not a resolved ProfileManager.
   */
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  public EpgModule_Companion_ProvideMpfVideoMetricsFacadeFactory(
      Provider<Application> contextProvider,
      Provider<Single<ProfileManager>> profileManagerProvider) {
    this.contextProvider = contextProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public MpfVideoMetricsFacade get() {
    return provideMpfVideoMetricsFacade(contextProvider.get(), profileManagerProvider.get());
  }

  public static EpgModule_Companion_ProvideMpfVideoMetricsFacadeFactory create(
      Provider<Application> contextProvider,
      Provider<Single<ProfileManager>> profileManagerProvider) {
    return new EpgModule_Companion_ProvideMpfVideoMetricsFacadeFactory(contextProvider, profileManagerProvider);
  }

  public static MpfVideoMetricsFacade provideMpfVideoMetricsFacade(Application context,
      Single<ProfileManager> profileManagerSingle) {
    // If the module returns null, this throws NullPointerException with the message shown, so
    // callers never receive null.
    return Preconditions.checkNotNull(EpgModule.Companion.provideMpfVideoMetricsFacade(context, profileManagerSingle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
