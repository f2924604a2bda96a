/*
 * One vendor's VAST ad verification together with its list of verification entries.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamVASTAdVerification {
    public String getVendor();
    public List<StreamVerification> getVerification();
}
