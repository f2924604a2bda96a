/*
 * Describes one playback event as an "event" payload: each setter keeps its value in a field and
 * hands it to put under a snake-case key, boxing numbers with valueOf first. Copying from another
 * instance calls all seven setters, so every copied value reaches put. Passing null instead sets
 * defaults on the fields only, without calling put, so nothing is handed on until a setter runs.
 */
package app.analytics12;

public class PlaybackEvent2 extends AnalyticsPayload {
    private long duration;
    private String id;
    private double playhead;
    private long prevTs;
    private String source;
    private long ts;
    private String type;

    public enum EventType2 {
        aa_start,
        aa_ad_start,
        start,
        resume,
        chapter_start,
        chapter_complete,
        chapter_skip,
        play,
        pause,
        stall,
        buffer,
        bitrate_change,
        error,
        complete,
        skip,
        end
    }

    public long getDuration() {
        return this.duration;
    }

    public String getId() {
        return this.id;
    }

    public double getPlayhead() {
        return this.playhead;
    }

    public long getPrevTs() {
        return this.prevTs;
    }

    public String getSource() {
        return this.source;
    }

    public long getTs() {
        return this.ts;
    }

    public String getType() {
        return this.type;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        put("duration", Long.valueOf(duration), null);
    }

    public void setId(String id) {
        this.id = id;
        put("id", id, null);
    }

    public void setPlayhead(double playhead) {
        this.playhead = playhead;
        put("playhead", Double.valueOf(playhead), null);
    }

    public void setPrevTs(long prevTs) {
        this.prevTs = prevTs;
        // The key is "prev_ts", not the field's camel-case name.
        put("prev_ts", Long.valueOf(prevTs), null);
    }

    public void setSource(String source) {
        this.source = source;
        put("source", source, null);
    }

    public void setTs(long ts) {
        this.ts = ts;
        put("ts", Long.valueOf(ts), null);
    }

    public void setType(String type) {
        this.type = type;
        put("type", type, null);
    }

    /**
     * There is no no-argument constructor, so a caller who wants defaults must pass null
     * explicitly.
     */
    public PlaybackEvent2(PlaybackEvent2 playbackEvent2) {
        super("event");
        if (playbackEvent2 != null) {
            setType(playbackEvent2.getType());
            setDuration(playbackEvent2.getDuration());
            setPlayhead(playbackEvent2.getPlayhead());
            setId(playbackEvent2.getId());
            setSource(playbackEvent2.getSource());
            setPrevTs(playbackEvent2.getPrevTs());
            setTs(playbackEvent2.getTs());
            return;
        }
        // Defaults are assigned straight to the fields, bypassing the setters, so put sees none of
        // them.
        this.type = "";
        this.duration = 0;
        this.playhead = 0.0d;
        this.id = "";
        this.source = "";
        // prevTs starts at -1 while the other numbers start at 0; a copy made from a default
        // instance therefore calls setPrevTs(-1).
        this.prevTs = -1;
        this.ts = 0;
    }
}
