/*
 * Groups a vendor with its list of VAST verification entries.
 */
package com.valroto.android.video.playback.player.args;

import java.util.List;

public interface StreamVASTAdVerification
{
    String getVendor();

    List<StreamVerification> getVerification();
}
