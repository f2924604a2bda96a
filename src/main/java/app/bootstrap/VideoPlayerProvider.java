/*
 * Dagger factory with no inputs that yields PlayerEventRelays from
 * ViewModelFactories.createPlayerHolder() and rejects null. create() returns one shared factory
 * from a lazily initialized holder class. Each get() still calls createPlayerHolder() again.
 */
package app.bootstrap;

import com.privoza.delta.videoplayer.mpf.PlayerEventRelays;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerProvider implements Factory {

  @Override
  public PlayerEventRelays get() {
    return provideVideoPlayer();
  }

  public static VideoPlayerProvider create() {
    return VideoPlayerProviderHolder.getInstance();
  }

  public static PlayerEventRelays provideVideoPlayer() {
    return Preconditions.checkNotNullFromProvides(ViewModelFactories.createPlayerHolder());
  }

  private static abstract class VideoPlayerProviderHolder {

    private static final VideoPlayerProvider INSTANCE = new VideoPlayerProvider();

    static VideoPlayerProvider getInstance() {
      return INSTANCE;
    }
  }
}
