/*
 * Callbacks for ad progress during live playback: entering and leaving an ad pod, the start of
 * each ad with its break and ad data, and its quartile and completion points, each carrying the ad
 * playhead position.
 */
package com.privoza.delta.videoplayer;

import com.privoza.delta.videoplayerdata.model.live.UplynkPingResponse;

public interface AdLiveEventListener {
    void onAdPodReached();
    void onAdPodFinished();
    void onAdInPodStart(UplynkPingResponse.PingAdBreak adBreak, UplynkPingResponse.PingAd ad, long adPlayheadPostition);
    void onAdInPodFirstQuartile(long adPlayheadPostition);
    void onAdInPodMidQuartile(long adPlayheadPostition);
    void onAdInPodThirdQuartile(long adPlayheadPostition);
    void onAdInPodComplete(long adPlayheadPostition);
}
