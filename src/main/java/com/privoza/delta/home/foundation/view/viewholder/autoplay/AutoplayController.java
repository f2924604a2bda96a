/*
 * Turns autoplay on or off for a given config source and reports its configuration and current
 * state.
 */
package com.privoza.delta.home.foundation.view.viewholder.autoplay;

import app.callback.AutoPlayConfiguration;
import app.callback.AutoPlayConfigSource;

public interface AutoplayController {

    void setAutoplay(AutoPlayConfigSource configSource, boolean shouldEnable);

    boolean isAutoplayEnabled();

    AutoPlayConfiguration getPlaybackState();

    boolean isAutoplaying();
}
