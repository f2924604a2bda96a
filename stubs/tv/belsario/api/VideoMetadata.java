// Stand-in for the Belsario casting SDK's video metadata (tv.belsario.api), which is not in the tree
// and not served. Written from the program's callers: what a cast screen shows about a video.
package tv.belsario.api;

import org.json.JSONObject;

public class VideoMetadata {

    private String guid;
    private String title;
    private String subtitle;
    private String imageURL;
    private boolean live;
    private JSONObject customMetadata;

    public String getGUID() {
        return guid;
    }

    public void setGUID(String guid) {
        this.guid = guid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public JSONObject getCustomMetadata() {
        return customMetadata;
    }

    public void setCustomMetadata(JSONObject customMetadata) {
        this.customMetadata = customMetadata;
    }
}
