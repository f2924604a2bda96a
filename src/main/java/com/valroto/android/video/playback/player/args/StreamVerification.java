/*
 * Describes one verification resource: API framework, script resource, parameters,
 * optional-browser flag and its tracking events.
 */
package com.valroto.android.video.playback.player.args;

import java.util.List;

public interface StreamVerification
{
    String getApiFramework();

    boolean getBrowserOptional();

    String getJavaScriptResource();

    List<StreamTrackingEvent> getTrackingEvents();

    String getVerificationParameters();
}
