/*
 * Extends PlaybackSource with a callback that takes a PlaybackStatus.
 */
package app.media;

import playback.PlaybackStatus;

public interface PlaybackListener extends PlaybackSource {
  void onPlayback(PlaybackStatus status);
}
