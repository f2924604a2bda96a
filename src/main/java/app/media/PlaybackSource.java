/*
 * Exposes one method that returns a PlaybackStatus.
 */
package app.media;

import playback.PlaybackStatus;

public interface PlaybackSource {
  PlaybackStatus playback();
}
