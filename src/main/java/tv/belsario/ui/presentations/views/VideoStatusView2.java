package tv.belsario.ui.presentations.views;

import tv.belsario.sync.message.VideoStatusMessage;

/**
 * A view that updates itself from the receiver's video status.
 */
public interface VideoStatusView2 {
    void updateFromStatus(VideoStatusMessage s);
}
