// Stand-in for Adobe's Media Heartbeat SDK (com.adobe.primetime.va.simple), which the registry does not serve.
// It follows the tracking calls (session, play and pause, ad break and ad, the last error) and keeps that state,
// but sends no heartbeat to any server and never calls back its delegate.
package com.adobe.primetime.va.simple;

import java.util.Map;

public class MediaHeartbeat {

    public interface MediaHeartbeatDelegate {

        MediaObject getQoSObject();

        Double getCurrentPlaybackTime();
    }

    /**
     * Only seek, ad break and ad events exist here; Adobe's SDK also defines chapter, buffer and
     * bitrate events, which this stub lacks.
     */
    public enum Event {
        AdBreakStart,
        AdBreakComplete,
        AdStart,
        AdComplete,
        SeekStart,
        SeekComplete
    }

    private static final String KEY_NAME = "name";
    private static final String KEY_ID = "id";
    private static final String KEY_LENGTH = "length";
    private static final String KEY_STREAM_TYPE = "streamType";
    private static final String KEY_POSITION = "position";
    private static final String KEY_START_TIME = "startTime";
    private static final String KEY_BITRATE = "bitrate";
    private static final String KEY_STARTUP_TIME = "startupTime";
    private static final String KEY_FPS = "fps";
    private static final String KEY_DROPPED_FRAMES = "droppedFrames";

    private final MediaHeartbeatDelegate delegate;
    private final MediaHeartbeatConfig config;

    private MediaObject media;
    private MediaObject adBreak;
    private MediaObject ad;
    private boolean playing;
    private boolean seeking;
    private String lastError;

    public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {
        this.delegate = delegate;
        this.config = config;
    }

    public static MediaObject createMediaObject(String name, String mediaId, double length, String streamType) {
        MediaObject mediaObject = new MediaObject();
        mediaObject.setValue(KEY_NAME, name);
        mediaObject.setValue(KEY_ID, mediaId);
        mediaObject.setValue(KEY_LENGTH, length);
        mediaObject.setValue(KEY_STREAM_TYPE, streamType);
        return mediaObject;
    }

    public static MediaObject createAdBreakObject(String name, long position, double startTime) {
        MediaObject mediaObject = new MediaObject();
        mediaObject.setValue(KEY_NAME, name);
        mediaObject.setValue(KEY_POSITION, position);
        mediaObject.setValue(KEY_START_TIME, startTime);
        return mediaObject;
    }

    public static MediaObject createAdObject(String name, String adId, long position, double length) {
        MediaObject mediaObject = new MediaObject();
        mediaObject.setValue(KEY_NAME, name);
        mediaObject.setValue(KEY_ID, adId);
        mediaObject.setValue(KEY_POSITION, position);
        mediaObject.setValue(KEY_LENGTH, length);
        return mediaObject;
    }

    public static MediaObject createQoSObject(long bitrate, double startupTime, double fps, long droppedFrames) {
        MediaObject mediaObject = new MediaObject();
        mediaObject.setValue(KEY_BITRATE, bitrate);
        mediaObject.setValue(KEY_STARTUP_TIME, startupTime);
        mediaObject.setValue(KEY_FPS, fps);
        mediaObject.setValue(KEY_DROPPED_FRAMES, droppedFrames);
        return mediaObject;
    }

    /** Starts a session for the media; context data is not kept, as nothing is sent. */
    public synchronized void trackSessionStart(MediaObject mediaInfo, Map<String, String> contextData) {
        media = mediaInfo;
        playing = false;
        seeking = false;
        adBreak = null;
        ad = null;
        lastError = null;
    }

    public synchronized void trackPlay() {
        if (media != null) {
            playing = true;
        }
    }

    public synchronized void trackPause() {
        playing = false;
    }

    public synchronized void trackComplete() {
        playing = false;
    }

    public synchronized void trackSessionEnd() {
        media = null;
        playing = false;
        seeking = false;
        adBreak = null;
        ad = null;
    }

    public synchronized void trackError(String errorId) {
        lastError = errorId;
    }

    /** Follows seeks, ad breaks and ads; an ad or ad break outside a session is ignored. */
    public synchronized void trackEvent(Event event, MediaObject info, Map<String, String> contextData) {
        switch (event) {
            case SeekStart:
                seeking = true;
                break;
            case SeekComplete:
                seeking = false;
                break;
            case AdBreakStart:
                if (media != null) {
                    adBreak = info;
                }
                break;
            case AdBreakComplete:
                adBreak = null;
                ad = null;
                break;
            case AdStart:
                if (media != null) {
                    ad = info;
                }
                break;
            case AdComplete:
                ad = null;
                break;
        }
    }
}
