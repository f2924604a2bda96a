/*
 * Groups an ad extension's verification, geo and Dart data as lists.
 */
package com.valroto.android.video.playback.player.args;

import java.util.List;

public interface StreamExtension
{
    List<StreamAdVerification> getAdVerifications();

    List<StreamGeo> getGeo();

    List<StreamDart> getDart();
}
