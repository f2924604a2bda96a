/*
 * Holds the three parts AssetInfoDeserializer fills: asset info, media and tracking data, where
 * mediaInfo is null whenever tracking data came from the top level.
 */
package com.valroto.android.video.playback.api.models;

import com.valroto.android.video.playback.epg.delta.AssetInfo;
import com.valroto.android.video.playback.epg.delta.Media;
import com.valroto.android.video.playback.epg.delta.TrackingData;

import java.util.HashMap;
import java.util.Map;

public class AssetInfoResponse {
    public AssetInfo assetInfo;
    public Media mediaInfo;
    public TrackingData trackingData;

    public AssetInfoResponse() {
    }

    public AssetInfoResponse(AssetInfo assetInfo, Media mediaInfo, TrackingData trackingData) {
        this.assetInfo = assetInfo;
        this.mediaInfo = mediaInfo;
        this.trackingData = trackingData;
    }

    /**
     * Returned by reference from the getter, so callers can change it; setting an existing name
     * replaces its value.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
