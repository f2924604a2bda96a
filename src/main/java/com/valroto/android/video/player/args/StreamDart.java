/*
 * Wraps the list of ad-serving data entries; StreamExtension returns a list of these.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamDart {
    public List<StreamAdServingDatum> getAdServingData();
}
