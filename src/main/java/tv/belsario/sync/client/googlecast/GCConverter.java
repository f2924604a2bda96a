/*
 * Builds Cast media descriptions from Belsario video objects, and turns Cast playback status back
 * into Belsario status messages. toMediaInfo gathers the stream type, the MIME type, title,
 * subtitle and image metadata, a custom JSON payload with DRM and cuepoint data, and the converted
 * tracks, then hands them all to the MediaInfo builder. The helpers toMediaTrack, toMediaTrackType
 * and toMediaTrackSubtype convert each track. toVideoStatusMessage goes the other way, copying
 * GUID, URL, position, duration and a textual player state into a VideoStatusMessage, or returning
 * null when the status lacks the needed data. All methods are static and keep no state between
 * calls.
 */
package tv.belsario.sync.client.googlecast;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.images.WebImage;
import tv.belsario.api.ScreenType;
import tv.belsario.api.VideoTrackInfo;
import tv.belsario.video.VideoInfo;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.Logger;

import viewmodel.DeviceLimitViewModel;

/**
 * Converts between Belsario video models and Google Cast media objects.
 */
public class GCConverter {
    private static final String TAG = "GCConverter";

    public static MediaInfo toMediaInfo(VideoInfo vi) {

        // Buffered is the default, and only metadata flagged as live switches to the live stream
        // type.
        int streamType = MediaInfo.STREAM_TYPE_BUFFERED;
        if (vi.getMetadata().isLive()) {
            streamType = MediaInfo.STREAM_TYPE_LIVE;
        }
        // MP4 is the fallback MIME type for any protocol other than HLS, Smooth Streaming or DASH;
        // for example, the HLS protocol yields application/x-mpegurl.
        String castContentType = "video/mp4";
        ScreenType.Protocol protocolType = vi.getVideoStreamInfo().getScreenProtocol();
        if (ScreenType.Protocol.HLS == protocolType)
            castContentType = "application/x-mpegurl";
        else if (ScreenType.Protocol.SMOOTH_STREAMING == protocolType)
            castContentType = "application/vnd.ms-sstr+xml";
        else if (ScreenType.Protocol.DASH == protocolType)
            castContentType = "application/dash+xml";

        // Title and subtitle are stored under the Cast metadata key strings, and the image URL is
        // added with zero width and height.
        DeviceLimitViewModel mediaMetadata = new DeviceLimitViewModel(1);
        mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", vi.getMetadata().getTitle());
        mediaMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", vi.getMetadata().getSubtitle());

        WebImage imgUrl = new WebImage(Uri.parse(vi.getMetadata().getImageURL()), 0, 0);
        mediaMetadata.addImage(imgUrl);

        // If any put throws, the remaining fields are skipped and the object keeps only the
        // entries added before the failure; the conversion still goes on with that partial
        // payload.
        JSONObject customData = new JSONObject();
        try {
            customData.put("vzbVersion", "6.7.1");
            customData.put("vzbSenderOS", "android");
            customData.put("guid", vi.getGUID());
            customData.put("cuepoints", vi.getCuepointsJson());

            // DRM type, license URL and DRM custom data are nested under a single drmInfo key
            // rather than placed at the top level.
            JSONObject drmInfo = new JSONObject();
            drmInfo.put("drmType", vi.getVideoStreamInfo().getDRM().getValue());
            drmInfo.put("drmLicenseURL", vi.getVideoStreamInfo().getDrmLicenseURL());
            drmInfo.put("drmCustomData", vi.getVideoStreamInfo().getDrmCustomData());

            customData.put("drmInfo", drmInfo);
            customData.put("customStreamInfo", vi.getVideoStreamInfo().getCustomStreamInfo());

            customData.put("customMetadata", vi.getMetadata().getCustomMetadata());
        } catch (JSONException exp) {
            Logger.w(TAG, exp.getLocalizedMessage());
        }

        List<MediaTrack> gcMediaTracks = new ArrayList<>();

        // Do tracks
        List<VideoTrackInfo> iTracks = vi.getVideoStreamInfo().getTracks();
        if (iTracks != null) {
            for (VideoTrackInfo track : iTracks) {
                // A track the builder rejects with IllegalArgumentException is logged and left
                // out, so the other tracks are still included.
                try {
                    MediaTrack gcMediaTrack = toMediaTrack(track);
                    gcMediaTracks.add(gcMediaTrack);
                } catch (IllegalArgumentException e) {
                    Logger.w(TAG, e.getLocalizedMessage());
                }
            }
        }

        // The content ID falls back in order: video URL, then GUID, then the literal UNKNOWN. For
        // example, an empty URL with GUID "abc" gives "abc", and an empty URL with an empty GUID
        // gives "UNKNOWN".
        String contentId = vi.getVideoStreamInfo().getVideoURL();

        if (TextUtils.isEmpty(contentId)) {
            Logger.w(TAG, "Using guid as contentID because URL is empty");
            contentId = vi.getGUID();
            if (TextUtils.isEmpty(contentId)) {
                Logger.w(TAG, "Using UNKNOWN as content ID because URL and GUID are empty");
                contentId = "UNKNOWN";
            }
        }

        // The builder receives the stream type, MIME type, metadata, custom JSON and track list
        // computed above.
        MediaInfo mediaInfo = new MediaInfo.Builder(contentId)
                .f(streamType)
                .b(castContentType)
                .e(mediaMetadata)
                .c(customData)
                .d(gcMediaTracks)
                .a();
        return mediaInfo;
    }

    /**
     * Id and mapped type go to the builder constructor, and content ID, content type, custom data,
     * language, name and mapped subtype follow. An IllegalArgumentException from the builder
     * propagates to toMediaInfo, which skips that track.
     */
    private static MediaTrack toMediaTrack(VideoTrackInfo iTrack) throws IllegalArgumentException {
        MediaTrack track = new MediaTrack.Builder(iTrack.getId(), toMediaTrackType(iTrack))
                .b(iTrack.getContentId())
                .c(iTrack.getContentType())
                .d(iTrack.getCustomData())
                .e(iTrack.getLanguage())
                .f(iTrack.getName())
                .g(toMediaTrackSubtype(iTrack))
                .a();
        return track;
    }

    // Known track types keep their numeric value, anything else becomes 0
    private static int toMediaTrackType(VideoTrackInfo iTrack) {
        switch (iTrack.getType()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                break;
        }

        return 0;
    }

    // Known subtypes keep their numeric value, anything else becomes -1
    private static int toMediaTrackSubtype(VideoTrackInfo iTrack) {
        // For example, a subtype of 5 returns 5, while 6 reaches default and returns -1.
        switch (iTrack.getSubtype()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                break;
        }
        return -1;
    }

    public static VideoStatusMessage toVideoStatusMessage(MediaStatus mediaStatus) {

        VideoStatusMessage videoStatusMessage = new VideoStatusMessage();

        // A null status, or a null at either nested level, makes the method return null instead of
        // a message, so callers must check the result.
        if ((mediaStatus != null)
                && (mediaStatus.w1() != null)
                && (mediaStatus.w1().z0() != null)) {

            // guid stays empty when the lookup throws, for example when the JSON object has no
            // guid key; that exception is printed to the stack trace rather than logged through
            // Logger.
            String guid = "";
            try {
                guid = mediaStatus.w1().O0().getString("guid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            videoStatusMessage.setGUID(guid);
            videoStatusMessage.setVideoURL(mediaStatus.w1().z0());
            // isLive is only ever set to true here; for non-live streams the message keeps its
            // default value.
            if (MediaInfo.STREAM_TYPE_LIVE == mediaStatus.w1().b2()) {
                videoStatusMessage.setIsLive(true);
            }

            videoStatusMessage.setVideoPosition(mediaStatus.g2());
            videoStatusMessage.setVideoDuration(mediaStatus.w1().Q1());

            int playerState = mediaStatus.Q1();
            // Paused maps to PAUSED_BY_USER, and any player state not listed here becomes UNKNOWN.
            switch (playerState) {
                case MediaStatus.PLAYER_STATE_BUFFERING:
                    videoStatusMessage.setVideoStatus("BUFFERING");
                    break;
                case MediaStatus.PLAYER_STATE_PLAYING:
                    videoStatusMessage.setVideoStatus("PLAYING");
                    break;
                case MediaStatus.PLAYER_STATE_PAUSED:
                    videoStatusMessage.setVideoStatus("PAUSED_BY_USER");
                    break;
                case MediaStatus.PLAYER_STATE_IDLE:
                    // For an idle player, the reason decides the text: finished gives FINISHED, no
                    // reason gives UNKNOWN, and canceled, error or any other reason gives
                    // INTERRUPTED.
                    int idleReason = mediaStatus.O0();
                    switch (idleReason) {
                        case MediaStatus.IDLE_REASON_CANCELED:
                            videoStatusMessage.setVideoStatus("INTERRUPTED");
                            break;
                        case MediaStatus.IDLE_REASON_FINISHED:
                            videoStatusMessage.setVideoStatus("FINISHED");
                            break;
                        case MediaStatus.IDLE_REASON_ERROR:
                            videoStatusMessage.setVideoStatus("INTERRUPTED");
                            break;
                        case MediaStatus.IDLE_REASON_NONE:
                            videoStatusMessage.setVideoStatus("UNKNOWN");
                            break;
                        default:
                            videoStatusMessage.setVideoStatus("INTERRUPTED");
                            break;
                    }
                    break;
                default:
                    videoStatusMessage.setVideoStatus("UNKNOWN");
                    break;
            }
        } else {
            videoStatusMessage = null;
        }

        return videoStatusMessage;
    }
}
