package com.valroto.android.video.player.api.models;

import com.valroto.android.video.player.epg.delta.AssetInfo;
import com.valroto.android.video.player.epg.delta.Media;
import com.valroto.android.video.player.epg.delta.TrackingData;

/**
 * One asset info answer as AssetInfoDeserializer fills it: the asset info, the same payload read
 * as media, and the tracking data. The no-argument constructor leaves all three fields null.
 */
public class AssetInfoResponse {

    public AssetInfo assetInfo;
    public Media mediaInfo;
    public TrackingData trackingData;

    public AssetInfoResponse() {}
}
