/*
 * Fills the eventHandler field of an existing LivePlayerContentFragment. injectMembers takes a
 * LivePlayerScreenEventHandler from the provider on each call and writes it through the static
 * injectEventHandler. That method can also be called directly with a handler already in hand.
 */
package com.privoza.delta.videoplayer.live.liveplayercontent;

import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LivePlayerContentFragment_MembersInjector implements MembersInjector<LivePlayerContentFragment> {
  private final Provider<LivePlayerScreenEventHandler> eventHandlerProvider;

  public LivePlayerContentFragment_MembersInjector(
      Provider<LivePlayerScreenEventHandler> eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static MembersInjector<LivePlayerContentFragment> create(
      Provider<LivePlayerScreenEventHandler> eventHandlerProvider) {
    return new LivePlayerContentFragment_MembersInjector(eventHandlerProvider);
  }

  @Override
  public void injectMembers(LivePlayerContentFragment instance) {
    injectEventHandler(instance, eventHandlerProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentFragment.eventHandler")
  public static void injectEventHandler(LivePlayerContentFragment instance,
      LivePlayerScreenEventHandler eventHandler) {
    // This is a direct field write, so eventHandler must be visible from this package, and the
    // fragment holds whatever was last injected.
    instance.eventHandler = eventHandler;
  }
}
