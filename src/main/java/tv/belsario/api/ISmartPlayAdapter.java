package tv.belsario.api;

import android.content.Context;

import androidx.annotation.NonNull;

import tv.belsario.utils.ICommandCallback;

/**
 * Interface describing the client media manager interface
 * to Belsario.
 */
public abstract interface ISmartPlayAdapter {

    // Called when the client needs to get Belsario video
    // info (feed data) for a given GUID
    public abstract void getVideoInfoByGUID(@NonNull String videoGUID,
            ICommandCallback<Object> callback);

    // Called when the client needs the metadata
    // of a video
    public abstract void getMetadataFromVideo(@NonNull Object vzbVideo,
            ICommandCallback<VideoMetadata> callback);

    // Called when the client needs the streaming info
    // of a video for a screen type
    public abstract void getStreamingInfoFromVideo(@NonNull Object vzbVideo,
            ScreenType deviceType,
            ICommandCallback<VideoStreamInfo> callback);

    // Called when the client needs to play, on device, the
    // video in question
    public abstract void playOnLocalDevice(Context mActivity, Object vzbVideo,
            long msPlaybackPosition,
            boolean isFullScreen);
}
