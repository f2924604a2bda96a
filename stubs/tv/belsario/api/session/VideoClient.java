// Stand-in for the Belsario casting SDK's video client (tv.belsario.api.session), which is not in
// the tree and not served. Written from the program's callers: it keeps the video status listeners
// of a session and passes play, pause and stop on to the cast screen. No cast device is ever found
// here, so no status arrives and there is no screen to control.
package tv.belsario.api.session;

import java.util.concurrent.CopyOnWriteArraySet;

public class VideoClient {

    public interface VideoStatusListener {

        void onVideoStatusUpdated(VideoStatus videoStatus);
    }

    private final CopyOnWriteArraySet<VideoStatusListener> videoStatusListeners = new CopyOnWriteArraySet<>();
    private VideoStatus videoStatus;

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }

    public void addVideoStatusListener(VideoStatusListener listener) {
        if (listener != null) {
            videoStatusListeners.add(listener);
        }
    }

    public void removeVideoStatusListener(VideoStatusListener listener) {
        videoStatusListeners.remove(listener);
    }

    public void play() {
        // no cast screen to play on
    }

    public void pause() {
        // no cast screen to pause
    }

    public void stop() {
        // no cast screen to stop
    }
}
