// Stand-in for the Belsario casting SDK's video stream info (tv.belsario.api), which is not in the
// tree and not served. Written from the program's callers: the stream a cast screen is to play,
// named by its GUID.
package tv.belsario.api;

public class VideoStreamInfo {

    private String guid;

    public String getGUID() {
        return guid;
    }

    public void setGUID(String guid) {
        this.guid = guid;
    }

    @Override
    public String toString() {
        return "VideoStreamInfo{guid=" + guid + "}";
    }
}
