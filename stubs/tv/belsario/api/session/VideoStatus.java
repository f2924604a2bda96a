// Stand-in for the Belsario casting SDK's video status (tv.belsario.api.session), which is not in
// the tree and not served. Written from the program's callers: what a cast screen reports about the
// video it plays. No cast device is ever found here, so no status is ever reported.
package tv.belsario.api.session;

public class VideoStatus {

    private String guid;
    private String title;
    private String subTitle;
    private String imageUrl;
    private boolean streamLive;
    private boolean adPlaying;
    private long streamPosition;
    private long streamDuration;
    private int playerState;

    public String getGuid() {
        return guid;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isStreamLive() {
        return streamLive;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public int getPlayerState() {
        return playerState;
    }
}
