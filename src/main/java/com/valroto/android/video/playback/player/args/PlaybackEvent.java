/*
 * Extends PlayerEvent with playback details: ads, a restart flag, a lifecycle, a manifest URL, a
 * prefix, a sid and tracking data. Only the widest constructor sets these extra fields; the other
 * four pass straight to PlayerEvent and leave them null or false. The nested Builder collects the
 * base values from PlayerEvent.Builder and the extra ones through chained setters. Its build()
 * method passes all fourteen values to that widest constructor, so building yields a fully
 * populated event.
 */
package com.valroto.android.video.playback.player.args;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

public class PlaybackEvent extends PlayerEvent {
    private StreamAds ads;

    private boolean fromRestart;

    private Lifecycle lifecycle;

    private String manifestUrl;

    private String prefix;

    private String sid;

    private StreamTrackingData trackingData;

    public StreamAds getAds() {
        return ads;
    }

    public boolean getFromRestart() {
        return fromRestart;
    }

    public Lifecycle getLifeCycle() {
        return lifecycle;
    }

    public String getManifestUrl() {
        return manifestUrl;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSid() {
        return sid;
    }

    public StreamTrackingData getTrackingData() {
        return trackingData;
    }

    /**
     * Leaves every playback field unset: ads, lifecycle, manifestUrl, prefix, sid and trackingData
     * stay null, and fromRestart stays false.
     */
    public PlaybackEvent(
            @NonNull Context context,
            @NonNull Object source,
            long contentPosition,
            @NonNull StreamMedia streamMedia,
            boolean isDebugMode) {
        super(context, source, contentPosition, streamMedia, isDebugMode);
    }

    /**
     * Like the five-argument form, but also passes an explicit position. It sets none of the
     * playback fields.
     */
    public PlaybackEvent(
            @NonNull Context context,
            @NonNull Object source,
            long contentPosition,
            long position,
            @NonNull StreamMedia streamMedia,
            boolean isDebugMode) {
        super(context, source, contentPosition, position, streamMedia, isDebugMode);
    }

    public PlaybackEvent(Object source, long contentPosition, Context context, boolean isDebugMode, long position, StreamMedia streamMedia, View videoSurfaceView) {
        super(source, contentPosition, context, isDebugMode, position, streamMedia, videoSurfaceView);
    }

    public PlaybackEvent(Object source, Context context, boolean isDebugMode, long position, StreamMedia streamMedia, View videoSurfaceView) {
        super(source, context, isDebugMode, position, streamMedia, videoSurfaceView);
    }

    /**
     * This is the only constructor that fills in the playback fields, and it is the one
     * Builder.build() calls.
     */
    public PlaybackEvent(Object source, long contentPosition, Context context, boolean isDebugMode, long position, StreamMedia streamMedia, View videoSurfaceView, StreamAds ads, boolean fromRestart, Lifecycle lifecycle, String manifestUrl, String prefix, String sid, StreamTrackingData trackingData) {
        super(source, contentPosition, context, isDebugMode, position, streamMedia, videoSurfaceView);

        this.ads = ads;
        this.fromRestart = fromRestart;
        this.lifecycle = lifecycle;
        this.manifestUrl = manifestUrl;
        this.prefix = prefix;
        this.sid = sid;
        this.trackingData = trackingData;
    }

    @NonNull
    @Override
    public String toString() {
        // The ad count falls back to 0 when no ads are set, and trackingData and lifecycle are not
        // printed. For example, a restart event with no ads and sid "s1" appends " | Ad Count: 0 |
        // From Restart: true | ... | Sid: s1".
        return super.toString() + String.format(" | Ad Count: %s | From Restart: %s | Manifest Url: %s | Prefix: %s | Sid: %s", getAds() != null ? getAds().getAdSize() : 0, getFromRestart(), getManifestUrl(), getPrefix(), getSid());
    }

    /**
     * Builder fields start as null or false, so any setter that is never called leaves the
     * matching event field unset.
     */
    public static class Builder extends PlayerEvent.Builder {
        @Nullable
        private StreamAds ads;

        private boolean fromRestart;

        @Nullable
        private Lifecycle lifecycle;

        @Nullable
        private String manifestUrl;

        @Nullable
        private String prefix;

        @Nullable
        private String sid;

        @Nullable
        private StreamTrackingData trackingData;

        /**
         * Only the base values are required here. position and videoSurfaceView are passed to
         * build() as whatever the parent builder holds.
         */
        public Builder(
                @NonNull Context context,
                @NonNull Object source,
                long contentPosition,
                @NonNull StreamMedia streamMedia,
                boolean isDebugMode) {
            super(context, source, contentPosition, streamMedia, isDebugMode);
        }

        /**
         * Reads the inherited fields directly. Arguments must stay in the constructor's parameter
         * order, because neighbouring parameters share types: contentPosition and position are
         * both long, and manifestUrl, prefix and sid are all String, so a swap would still
         * compile.
         */
        @Override
        public PlaybackEvent build() {
            return new PlaybackEvent(
                    source,
                    contentPosition,
                    context,
                    isDebugMode,
                    position,
                    streamMedia,
                    videoSurfaceView,
                    ads,
                    fromRestart,
                    lifecycle,
                    manifestUrl,
                    prefix,
                    sid,
                    trackingData
            );
        }

        public Builder setAds(StreamAds ads) {
            this.ads = ads;
            return this;
        }

        /**
         * Overridden only to narrow the return type to this Builder, so a chain can still reach
         * setAds and the other playback setters after this call.
         */
        @Override
        public Builder setContentPosition(long contentPosition) {
            this.contentPosition = contentPosition;
            return this;
        }

        public Builder setFromRestart(boolean fromRestart) {
            this.fromRestart = fromRestart;
            return this;
        }

        public Builder setLifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder setManifestUrl(String manifestUrl) {
            this.manifestUrl = manifestUrl;
            return this;
        }

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder setSid(String sid) {
            this.sid = sid;
            return this;
        }

        public Builder setTrackingData(StreamTrackingData trackingData) {
            this.trackingData = trackingData;
            return this;
        }

        /**
         * Narrows the return type in the same way as setContentPosition, keeping the chain typed
         * as PlaybackEvent.Builder.
         */
        @Override
        public Builder setVideoSurfaceView(View videoSurfaceView) {
            this.videoSurfaceView = videoSurfaceView;
            return this;
        }
    }
}
