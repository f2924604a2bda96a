// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// The customer's description of the video being played: plain values, kept as set.
package com.mux.stats.sdk.core.model;

public class CustomerVideoData {

    private String videoTitle;
    private String videoSeries;
    private String videoCdn;
    private String videoStreamType;
    private String videoSourceUrl;

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoSeries() {
        return videoSeries;
    }

    public void setVideoSeries(String videoSeries) {
        this.videoSeries = videoSeries;
    }

    public String getVideoCdn() {
        return videoCdn;
    }

    public void setVideoCdn(String videoCdn) {
        this.videoCdn = videoCdn;
    }

    public String getVideoStreamType() {
        return videoStreamType;
    }

    public void setVideoStreamType(String videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    /**
     * The source URL can be set but not read back in this stub, unlike Mux's class, which also has
     * a getter for it.
     */
    public void setVideoSourceUrl(String videoSourceUrl) {
        this.videoSourceUrl = videoSourceUrl;
    }

    @Override
    public String toString() {
        return "CustomerVideoData[title=" + videoTitle + ", series=" + videoSeries + ", cdn=" + videoCdn
                + ", streamType=" + videoStreamType + ", sourceUrl=" + videoSourceUrl + "]";
    }
}
