/*
 * Fetches metadata for a video object on a background thread through the smart-play adapter of the
 * BelsarioContext singleton. The adapter's success or failure is forwarded unchanged to the
 * command's callback.
 */
package tv.belsario.metadata;

import tv.belsario.api.VideoMetadata;
import tv.belsario.api.BelsarioContext;
import tv.belsario.utils.Async.AsyncManager;
import tv.belsario.utils.Command;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.BelsarioError;

public class MetadataCommand extends Command<VideoMetadata> {

    /**
     * This is passed to the adapter as it is; this class places no type constraint on it.
     */
    private Object video;

    public MetadataCommand(Object video) {
        this.video = video;
    }

    @Override
    protected void action(final ICommandCallback<VideoMetadata> callback) {

        AsyncManager.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The callbacks run on whatever thread the adapter responds on, so callers must
                // not assume it is their own thread.
                BelsarioContext.getInstance().getSmartPlayAdapter().getMetadataFromVideo(video, new ICommandCallback<VideoMetadata>() {
                    @Override
                    public void onSuccess(VideoMetadata videoMetadata) {
                        callback.onSuccess(videoMetadata);
                    }

                    @Override
                    public void onFailure(BelsarioError error) {
                        callback.onFailure(error);
                    }
                });
            }
        });
    }
}
