/*
 * Holds stream quality numbers (bitrate, fps, dropped frames, startup time) as a "stream" payload.
 * Each of the four setters stores its value and passes it, boxed, to put under a snake-case key.
 * The copy constructor calls those setters, while null sets zero defaults on the fields only.
 */
package app.analytics12;

public class StreamQuality extends AnalyticsPayload {
    private long bitrate;
    private long droppedFrames;
    private double fps;
    /**
     * Public with no setter, so writes to it never go through put, unlike the other four values.
     */
    public boolean live;
    private long startupTime;

    public long getBitrate() {
        return this.bitrate;
    }

    public long getDroppedFrames() {
        return this.droppedFrames;
    }

    public double getFps() {
        return this.fps;
    }

    public long getStartupTime() {
        return this.startupTime;
    }

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
        put("bitrate", Long.valueOf(bitrate), null);
    }

    public void setDroppedFrames(long droppedFrames) {
        this.droppedFrames = droppedFrames;
        put("dropped_frames", Long.valueOf(droppedFrames), null);
    }

    public void setFps(double fps) {
        this.fps = fps;
        put("fps", Double.valueOf(fps), null);
    }

    public void setStartupTime(long startupTime) {
        this.startupTime = startupTime;
        put("startup_time", Long.valueOf(startupTime), null);
    }

    public StreamQuality() {
        this((StreamQuality) null);
    }

    public StreamQuality(StreamQuality streamQuality) {
        super("stream");
        if (streamQuality != null) {
            setBitrate(streamQuality.getBitrate());
            setFps(streamQuality.getFps());
            setDroppedFrames(streamQuality.getDroppedFrames());
            setStartupTime(streamQuality.getStartupTime());
            // Copied by plain assignment, so unlike the four values above it, live is not handed
            // to put.
            this.live = streamQuality.live;
            return;
        }
        // Zero defaults are set directly on the fields, so put is not called for any of them.
        this.bitrate = 0;
        this.fps = 0.0d;
        this.droppedFrames = 0;
        this.startupTime = 0;
        this.live = false;
    }
}
