// Stand-in for the Belsario casting SDK's video info (tv.belsario.video), part of the SDK's core,
// which is not in the tree and not served: casting reaches devices and is not rebuilt here. Written
// from the tree's BelsarioContext: the app's video a smart play is about and the metadata fetched
// for it (and whether it is live, which the seek bars ask). The SDK's metadata service is not
// reached here, so every fetch fails (and the video is played on the phone).
package tv.belsario.video;

import tv.belsario.api.VideoMetadata;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ICommandCallback;

public class VideoInfo {

    private Object appVideo;
    private VideoMetadata metadata;

    public void setAppVideo(Object appVideo) {
        this.appVideo = appVideo;
    }

    public void setMetadata(VideoMetadata metadata) {
        this.metadata = metadata;
    }

    public void fetchMetadata(ICommandCallback callback) {
        // no metadata service to fetch from
        if (callback != null) {
            callback.onFailure(BelsarioError.newError("GENERIC_ERROR", "No metadata service"));
        }
    }

    public String getTitle() {
        return metadata == null ? null : metadata.getTitle();
    }

    public String getSubtitle() {
        return metadata == null ? null : metadata.getSubtitle();
    }

    public String getImageUrl() {
        return metadata == null ? null : metadata.getImageURL();
    }

    public boolean isLive() {
        return metadata != null && metadata.isLive();
    }
}
