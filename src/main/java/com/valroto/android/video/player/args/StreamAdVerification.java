/*
 * Groups a list of VAST ad verifications; StreamExtension returns a list of these.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamAdVerification {
    public List<StreamVASTAdVerification> getAdVerifications();
}
