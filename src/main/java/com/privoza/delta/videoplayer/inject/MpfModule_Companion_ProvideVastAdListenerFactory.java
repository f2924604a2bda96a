/*
 * Provides the VASTAdListener binding from the Application. get() fetches the application from its
 * provider and passes it to MpfModule.Companion.provideVastAdListener. The factory records no
 * scope, so each get() asks the module again.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.valroto.android.video.player.listener.openmeasurement.VASTAdListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MpfModule_Companion_ProvideVastAdListenerFactory implements Factory<VASTAdListener> {
  private final Provider<Application> appProvider;

  public MpfModule_Companion_ProvideVastAdListenerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public VASTAdListener get() {
    return provideVastAdListener(appProvider.get());
  }

  public static MpfModule_Companion_ProvideVastAdListenerFactory create(
      Provider<Application> appProvider) {
    return new MpfModule_Companion_ProvideVastAdListenerFactory(appProvider);
  }

  public static VASTAdListener provideVastAdListener(Application app) {
    // A null listener from the module fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideVastAdListener(app));
  }
}
