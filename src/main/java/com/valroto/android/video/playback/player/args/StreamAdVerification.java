/*
 * Groups the VAST ad verification entries inside an ad extension.
 */
package com.valroto.android.video.playback.player.args;

import java.util.List;

public interface StreamAdVerification
{
    List<StreamVASTAdVerification> getAdVerifications();
}
