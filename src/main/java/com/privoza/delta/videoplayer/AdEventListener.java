package com.privoza.delta.videoplayer;

import video.ads.AdPod;
import video.ads.AdBreak2;

/**
 * Represents an AdEvent Listener, capable of performing actions based on the state of each Ad within an #AdPod
 */
public interface AdEventListener {

    /*
     * Triggered when a new adpod is reached, keep correlation between onAdPodReached and onAdPodFinished
     **/
    void onAdPodReached(AdBreak2 adPod);

    /**
     * triggered when an ad is reached in a #AdPod, an ad could be in progress, or completed
     *
     * @param adPod    an in progress adPod
     * @param ad       the reached ad
     * @param progress the progress of the adPod
     */
    void onAdInPodReached(AdBreak2 adPod, AdPod ad, long progress);

    /**
     * called after an #AdPod has finished playing
     */
    void onAdPodFinished(AdBreak2 adPod);

    /**
     * triggered when the ad reaches its first quartile
     *
     * @param adPod    an in progress Adpod
     * @param ad       the in progress Ad
     * @param progress the progress of the adPod
     */
    void onAdInPodFirstQuartile(AdBreak2 adPod, AdPod ad, long progress);

    /**
     * triggered when the ad reaches its midpoint
     *
     * @param adPod    an in progress AdPod
     * @param ad       the in progress ad
     * @param progress the progress of the adPod
     */
    void onAdInPodMidQuartile(AdBreak2 adPod, AdPod ad, long progress);

    /**
     * triggered when the ad reaches its third quartile
     *
     * @param adPod    an in progress AdPod
     * @param ad       the in progress ad
     * @param progress the progress of the adPod
     */
    void onAdInPodThirdQuartile(AdBreak2 adPod, AdPod ad, long progress);

    /**
     * triggered at the end of each ad in the adpod once it has played
     *
     * @param adPod    an in progress adPod
     * @param ad       the completed ad
     * @param progress the progress of the adpod
     */
    void onAdInPodCompleted(AdBreak2 adPod, AdPod ad, long progress);
}
