// Stand-in for the Belsario casting SDK's current video model (tv.belsario.devices.state.video),
// part of the SDK's core, which is not in the tree and not served: casting reaches devices and is
// not rebuilt here. Written from the tree's BelsarioContext: the video a smart play is about and
// its start position.
package tv.belsario.devices.state.video;

import tv.belsario.video.VideoInfo;

public class CurrentVideoModel {

    private static CurrentVideoModel instance;

    private VideoInfo currentVideo;
    private long startPosition;

    private CurrentVideoModel() {
    }

    public static synchronized CurrentVideoModel getInstance() {
        if (instance == null) {
            instance = new CurrentVideoModel();
        }
        return instance;
    }

    public synchronized void setCurrentVideo(VideoInfo videoInfo, long startPositionInMillis) {
        currentVideo = videoInfo;
        startPosition = startPositionInMillis;
    }

    public synchronized VideoInfo getVideoInfo() {
        return currentVideo;
    }
}
