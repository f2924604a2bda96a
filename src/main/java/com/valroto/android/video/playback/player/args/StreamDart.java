/*
 * Holds a list of ad serving data entries within an extension's Dart data.
 */
package com.valroto.android.video.playback.player.args;

import java.util.List;

public interface StreamDart
{
    List<StreamAdServingDatum> getAdServingData();
}
