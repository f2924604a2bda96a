package com.briridor.virtuososdk.ads;

/**
 * The VMAP ad-break scheduling of one stored ad: the AdBreak attributes, its AdSource attributes
 * and the break's tracking events (as JSON, in the form vast.VastTracking.AdBreak.toJson writes). VirtuosoBaseAd
 * stores and reloads the fields in its timeOffset, breakType, breakId, repeatAfter, sourceId,
 * allowMulti, followRedirects and vmapTracking columns; VirtuosoVideoAdPackage writes them back
 * out as a VMAP AdBreak.
 */
public class VirtuosoAdScheduling {

    String mTimeOffset;
    String mBreakType;
    String mBreakId;
    String mRepeatAfter;
    String mAdSourceId;
    boolean mAllowMultiple = true;
    boolean mFollowRedirects = true;
    String mVmapTracking;

    public String getTimeOffset() {
        return mTimeOffset;
    }

    public void setTimeOffset(String timeOffset) {
        mTimeOffset = timeOffset;
    }

    public String getBreakType() {
        return mBreakType;
    }

    public void setBreakType(String breakType) {
        mBreakType = breakType;
    }

    public String getBreakId() {
        return mBreakId;
    }

    public void setBreakId(String breakId) {
        mBreakId = breakId;
    }

    public String getRepeatAfter() {
        return mRepeatAfter;
    }

    public void setRepeatAfter(String repeatAfter) {
        mRepeatAfter = repeatAfter;
    }

    public String getAdSourceId() {
        return mAdSourceId;
    }

    public void setAdSourceId(String adSourceId) {
        mAdSourceId = adSourceId;
    }

    public boolean isAllowMultiple() {
        return mAllowMultiple;
    }

    public void setAllowMultiple(boolean allowMultiple) {
        mAllowMultiple = allowMultiple;
    }

    public boolean isFollowRedirects() {
        return mFollowRedirects;
    }

    public void setFollowRedirects(boolean followRedirects) {
        mFollowRedirects = followRedirects;
    }

    public String getVmapTracking() {
        return mVmapTracking;
    }

    public void setVmapTracking(String vmapTracking) {
        mVmapTracking = vmapTracking;
    }
}
