/*
 * Contract for the activity hosting the player: finishing, reading extras, showing or hiding
 * controls, keeping the screen on, background playback and setting the player listener.
 */
package app.resources5;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

public interface PlayerActivityHost extends LifecycleOwner {
    void finish();

    Bundle getExtras();

    void hideControls();

    void setControlsVisibility(boolean visible, boolean animate, boolean force);

    void setKeepScreenOn(boolean keepScreenOn);

    void setPlayerListener(DurationConstants durationConstants);

    void setPlayingInBackground(boolean doPlayInBg);

    void showControls();
}
