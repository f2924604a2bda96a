/*
 * Carries an immutable snapshot of player state to event listeners: the event source, an Android
 * Context, the playing StreamMedia, a playback position, an optional content position, a debug
 * flag and an optional video surface View. Four constructors cover the combinations of content
 * position and surface view, and the nested Builder funnels into the fullest one. Each instance
 * records the wall-clock time of its own construction, so events built at different moments carry
 * different time stamps even when their other values match.
 */
package com.valroto.android.video.playback.player.args;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.EventObject;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PlayerEvent extends EventObject {

    private final Context context;
    private final long position;
    // Milliseconds since the epoch, read from System.currentTimeMillis() in every constructor.
    private final long timeStamp;
    private final StreamMedia streamMedia;
    private final boolean isDebugMode;
    // Left at 0 by the two constructors that take no contentPosition argument.
    private final long contentPosition;
    // Left null by the two constructors whose parameters are annotated @NonNull.
    private final View videoSurfaceView;

    public long getContentPosition() {
        return contentPosition;
    }

    public Context getContext() {
        return context;
    }

    public boolean getIsDebugMode() {
        return isDebugMode;
    }

    public long getPosition() {
        return position;
    }

    public StreamMedia getStreamMedia() {
        return streamMedia;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public View getVideoSurfaceView() { return videoSurfaceView; }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // Reads streamMedia.getName() directly, so streamMedia must be non-null here; a null name
        // prints as "null". The context and the surface view are left out of the text.
        builder.append(String.format("StreamMedia Name: %s | Position: %s | Content Position: %s | Time Stamp: %s | isDebugMode: %s", streamMedia.getName(), getPosition(), getContentPosition(), getTimeStamp(), getIsDebugMode()));

        return builder.toString();
    }

    public PlayerEvent(@NonNull Context context, @NonNull Object source, long timeOffset, @NonNull StreamMedia streamMedia, boolean isDebugMode) {
        // EventObject throws IllegalArgumentException on a null source, so every constructor
        // requires a source.
        super(source);
        this.context = context;
        this.position = timeOffset;
        this.contentPosition = 0;
        this.streamMedia = streamMedia;
        this.isDebugMode = isDebugMode;
        this.timeStamp = System.currentTimeMillis();
        this.videoSurfaceView = null;
    }

    public PlayerEvent(Object source, Context context, boolean isDebugMode, long timeOffset, StreamMedia streamMedia, View videoSurfaceView) {
        super(source);
        this.context = context;
        this.position = timeOffset;
        this.contentPosition = 0;
        this.streamMedia = streamMedia;
        this.isDebugMode = isDebugMode;
        this.timeStamp = System.currentTimeMillis();
        this.videoSurfaceView = videoSurfaceView;
    }

    public PlayerEvent(@NonNull Context context, @NonNull Object source, long timeOffset, long contentPosition, @NonNull StreamMedia streamMedia, boolean isDebugMode) {
        super(source);
        this.context = context;
        this.position = timeOffset;
        this.contentPosition = contentPosition;
        this.streamMedia = streamMedia;
        this.isDebugMode = isDebugMode;
        this.timeStamp = System.currentTimeMillis();
        this.videoSurfaceView = null;
    }

    public PlayerEvent(Object source, long contentPosition, Context context, boolean isDebugMode, long timeOffset, StreamMedia streamMedia, View videoSurfaceView) {
        super(source);
        this.context = context;
        this.position = timeOffset;
        this.contentPosition = contentPosition;
        this.streamMedia = streamMedia;
        this.isDebugMode = isDebugMode;
        this.timeStamp = System.currentTimeMillis();
        this.videoSurfaceView = videoSurfaceView;
    }

    // Fixes the five required values at construction, while contentPosition stays 0 and
    // videoSurfaceView stays null until set. For example, new Builder(ctx, src, 5000, media,
    // false).setContentPosition(1200).build() yields position 5000, content position 1200 and no
    // surface view.
    public static class Builder {
        protected final Context context;
        protected final Object source;
        protected final long position;
        protected final StreamMedia streamMedia;
        protected final boolean isDebugMode;
        protected long contentPosition;
        protected View videoSurfaceView;

        public Builder (Context context, Object source, long position, StreamMedia streamMedia, boolean isDebugMode) {
            this.context = context;
            this.isDebugMode = isDebugMode;
            this.position = position;
            this.source = source;
            this.streamMedia = streamMedia;
        }

        /**
         * Each call creates a new event with its own time stamp, so one builder can produce
         * several events.
         */
        public PlayerEvent build() {
            return new PlayerEvent(this.source, this.contentPosition, this.context,  this.isDebugMode, this.position, this.streamMedia, this.videoSurfaceView);
        }

        public Builder setContentPosition(long contentPosition) {
            this.contentPosition = contentPosition;

            return this;
        }
        public Builder setVideoSurfaceView(View videoSurfaceView) {
            this.videoSurfaceView = videoSurfaceView;

            return this;
        }
    }
}
