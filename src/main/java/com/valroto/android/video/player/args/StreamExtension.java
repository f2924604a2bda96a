/*
 * Ad extension data: lists of getDart records, geo entries and ad verification groups.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamExtension {
    public List<StreamDart> getDart();
    public List<StreamGeo> getGeo();
    public List<StreamAdVerification> getAdVerifications();
}
