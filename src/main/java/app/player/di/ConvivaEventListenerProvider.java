/*
 * Builds a ConvivaEventListener from the MpfConfiguration through PlayerModule.factory. As an
 * abstract class without get(), it offers only the static method, which rejects a null result.
 */
package app.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.privoza.delta.videoplayer.mpf.MpfConfiguration;
import com.valroto.android.video.player.listener.conviva.ConvivaEventListener;

public abstract class ConvivaEventListenerProvider implements Factory<ConvivaEventListener> {
  public static ConvivaEventListener provideConvivaEventListener(
      MpfConfiguration mpfConfiguration) {
    ConvivaEventListener instance = PlayerModule.factory.provideConvivaEventListener(mpfConfiguration);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
