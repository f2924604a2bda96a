/*
 * Carries the details of one ad-playback callback on top of what PlayerEvent holds: the ad and its
 * break, tracking data, a clicked URL, volume, progress, quartile, tick time and the views to
 * report as friendly obstructions. Fields are set only in the two constructors and read through
 * getters. The nested Builder collects optional values through chained setters and passes them,
 * with the base builder's state, to the longer constructor. AdQuartileType maps the 25, 50 and 75
 * percent marks to constants.
 */
package com.valroto.android.video.playback.player.args;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AdEvent stores data relevant to callbacks while playing a break
 */
public class AdEvent extends PlayerEvent {

    private StreamAd ad;                         //ad in a break
    private StreamTrackingData assetTrackingData; //tracking data for the asset
    private StreamBreak streamBreak;             //break for a video stream asset
    private String clickedUrl;                   //passed in for an ad click url
    private float playerVolume;
    private int progress;
    private AdQuartileType quartile;
    private long tickMs;

    /**
     * Holds the caller's list reference, so later changes to that list show through
     * getFriendlyObstructions.
     */
    private List<View> friendlyObstructions;

    public StreamAd getStreamAd() {
        return ad;
    }

    public StreamTrackingData getAssetTrackingData() {
        return assetTrackingData;
    }

    public StreamBreak getStreamBreak() {
        return streamBreak;
    }

    public String getClickedUrl() {
        return clickedUrl;
    }

    public List<View> getFriendlyObstructions() {
        return friendlyObstructions;
    }

    public float getPlayerVolume() {
        return playerVolume;
    }

    public int getProgress() {
        return progress;
    }

    public AdQuartileType getAdQuartile() {
        return quartile;
    }

    public long getTickMs() {
        return tickMs;
    }

    @Override
    public String toString() {

        // Starts from PlayerEvent's text and appends one segment per field. Object fields appear
        // only when non-null, while volume, progress and tickMs always appear; for example, a
        // midpoint event adds " | Ad Quartile Type: MidPoint " before " | Volume: 1.0 ".
        StringBuilder sb = new StringBuilder(super.toString());

        if (streamBreak != null) {
            sb.append(String.format(" | Break Id: %s ", streamBreak.getBreakId()));
        }

        if (ad != null) {
            sb.append(String.format(" | Ad Id: %s ", ad.getAdId()));
        }

        if (clickedUrl != null) {
            sb.append(String.format(" | Clicked Url: %s ", clickedUrl));
        }

        if (quartile != null) {
            sb.append(String.format(" | Ad Quartile Type: %s ", quartile));
        }

        sb.append(String.format(" | Volume: %s ", playerVolume));
        sb.append(String.format(" | Progress: %s ", progress));
        sb.append(String.format(" | TickMs: %s ", tickMs));

        return sb.toString();
    }

    /**
     * Quartile marks paired with their percentage; getValue returns the percentage, and
     * valueOf(int) maps a percentage back to its constant.
     */
    public enum AdQuartileType {
        FirstQuartile(25),
        MidPoint(50),
        ThirdQuartile(75);

        /**
         * Raw map from the boxed percentage to its constant, filled once in the static block after
         * all constants exist; the raw type is why valueOf casts.
         */
        private static final Map map = new HashMap();

        static {
            for (AdQuartileType adQuartileType : AdQuartileType.values()) {
                map.put(adQuartileType.value, adQuartileType);
            }
        }

        private int value;

        AdQuartileType(int value) {
            this.value = value;
        }

        /**
         * Overloads Enum.valueOf(String) with a lookup by percentage: valueOf(50) returns
         * MidPoint, and any unlisted value such as 0 or 100 returns null.
         */
        public static AdQuartileType valueOf(int adQuartileType) {
            return (AdQuartileType) map.get(adQuartileType);
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Ad-specific fields stay null or zero until their setters are called, and every setter
     * returns this builder for chaining.
     */
    public static class Builder extends PlayerEvent.Builder {

        @Nullable
        private StreamAd ad;                         //ad in a break
        @Nullable
        private StreamTrackingData assetTrackingData; //tracking data for the asset
        @Nullable
        private StreamBreak streamBreak;             //break for a video stream asset
        @Nullable
        private String clickedUrl;                   //passed in for an ad click url
        @Nullable
        private List<View> friendlyObstructions;
        /**
         * Defaults to 0 when setPlayerVolume is never called, as do progress and tickMs.
         */
        private float playerVolume;
        private int progress;
        @Nullable
        private AdQuartileType quartile;
        private long tickMs;

        /**
         * All five arguments go to PlayerEvent.Builder unchanged.
         */
        public Builder(@NonNull Context context, @NonNull Object eventSource, @NonNull long contentPosition, @NonNull StreamMedia streamMedia, boolean isDebugMode) {
            super(context, eventSource, contentPosition, streamMedia, isDebugMode);
        }

        @Override
        public AdEvent build() {
            // Uses the longer constructor, so the contentPosition and videoSurfaceView held by the
            // base builder reach the event together with the ad fields.
            return new AdEvent(source, contentPosition, context, isDebugMode, position, streamMedia, videoSurfaceView, ad, assetTrackingData, streamBreak, clickedUrl, friendlyObstructions, playerVolume, progress, quartile, tickMs);
        }

        /**
         * Overridden to narrow the return type to AdEvent.Builder, which keeps the ad setters
         * available in a chain.
         */
        @Override
        public Builder setContentPosition(long contentPosition) {
            this.contentPosition = contentPosition;
            return this;
        }

        @Override
        public Builder setVideoSurfaceView(View videoSurfaceView) {
            this.videoSurfaceView = videoSurfaceView;
            return this;
        }

        public Builder setAd(StreamAd ad) {
            this.ad = ad;
            return this;
        }

        public Builder setAdBreak(StreamBreak streamBreak) {
            this.streamBreak = streamBreak;
            return this;
        }

        public Builder setAssetTrackingData(StreamTrackingData assetTrackingData) {
            this.assetTrackingData = assetTrackingData;
            return this;
        }

        public Builder setClickedUrl(String clickedUrl) {
            this.clickedUrl = clickedUrl;
            return this;
        }

        public Builder setFriendlyObstructions(List<View> friendlyObstructions) {
            this.friendlyObstructions = friendlyObstructions;
            return this;
        }

        public Builder setPlayerVolume(float playerVolume) {
            this.playerVolume = playerVolume;
            return this;
        }

        public Builder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder setAdQuartile(AdQuartileType quartile) {
            this.quartile = quartile;
            return this;
        }

        public Builder setTickMs(long tickMs) {
            this.tickMs = tickMs;
            return this;
        }
    }

    /**
     * Takes no content position or surface view and delegates to PlayerEvent's five-argument
     * constructor; the ad fields are stored as given.
     */
    public AdEvent(@NonNull Context context,
                   @NonNull Object eventSource,
                   long position,
                   @NonNull StreamMedia streamMedia,
                   boolean isDebugMode,
                   @Nullable StreamAd ad,
                   @Nullable StreamTrackingData assetTrackingData,
                   @Nullable StreamBreak streamBreak,
                   @Nullable String clickedUrl,
                   @Nullable List<View> friendlyObstructions,
                   float playerVolume,
                   int progress,
                   @Nullable AdQuartileType quartile,
                   long tickMs) {
        super(context, eventSource, position, streamMedia, isDebugMode);

        this.ad = ad;
        this.assetTrackingData = assetTrackingData;
        this.streamBreak = streamBreak;
        this.clickedUrl = clickedUrl;
        this.friendlyObstructions = friendlyObstructions;
        this.playerVolume = playerVolume;
        this.progress = progress;
        this.quartile = quartile;
        this.tickMs = tickMs;
    }

    /**
     * Used by Builder.build and takes the full base state, including contentPosition and the
     * surface view; friendlyViews is stored as friendlyObstructions.
     */
    public AdEvent(Object eventSource,
                   long position,
                   Context context,
                   boolean isDebugMode,
                   long contentPosition,
                   StreamMedia streamMedia,
                   View videoViewDrawn,
                   StreamAd ad,
                   StreamTrackingData assetTrackingData,
                   StreamBreak streamBreak,
                   String clickedUrl,
                   List<View> friendlyViews,
                   float playerVolume,
                   int progress,
                   AdQuartileType quartile,
                   long tickMs) {
        super(eventSource, position, context, isDebugMode, contentPosition, streamMedia, videoViewDrawn);

        this.ad = ad;
        this.assetTrackingData = assetTrackingData;
        this.streamBreak = streamBreak;
        this.clickedUrl = clickedUrl;
        this.friendlyObstructions = friendlyViews;
        this.playerVolume = playerVolume;
        this.progress = progress;
        this.quartile = quartile;
        this.tickMs = tickMs;
    }
}
