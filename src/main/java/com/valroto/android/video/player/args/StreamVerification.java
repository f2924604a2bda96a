/*
 * One verification resource: a JavaScript resource, API framework, parameters string, tracking
 * events and a flag for whether a browser is optional.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamVerification {
    public List<StreamTrackingEvent> getTrackingEvents();
    public String getVerificationParameters();
    public String getJavaScriptResource();
    public String getApiFramework();
    public boolean getBrowserOptional();
}
