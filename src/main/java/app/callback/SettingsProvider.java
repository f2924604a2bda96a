/*
 * Single-method source of a Playback2 settings object, fetched per getSettings call.
 */
package app.callback;

import app.playback.Playback2;

public interface SettingsProvider {
    Playback2 getSettings();
}
