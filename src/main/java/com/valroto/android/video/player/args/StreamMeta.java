/*
 * Stream-level metadata: slate type, plugin and slicer versions, slicer id, timezone, server,
 * original UPID, blackout id, city and state, an ignore-program-SCTE value held as a String, and a
 * list of per-ad metadata.
 */
package com.valroto.android.video.player.args;

import java.util.List;

public interface StreamMeta {
    public StreamAssetInfo.AssetType getSlateType();
    public String getPluginVersion();
    public String getSlicerVersion();
    public String getSlicerID();
    public String getTimezone();
    public String getIgnoreProgramSCTE();
    public String getCityState();
    public String getServer();
    public String getOriginalUPID();
    public String getBlackoutId();
    public List<StreamAdListMetum> getAdListMeta();
}
