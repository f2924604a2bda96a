/*
 * Pairs an overlay view, which attaches a Fragment, sets a title, toggles a dialog for a
 * PlaybackInfo and reports a count, with a presenter whose only methods are the ResultCallback
 * ones.
 */
package tv.belsario.ui.presentations.contracts.overlay;

import tv.belsario.core.playback.model.PlaybackInfo;
import tv.belsario.ui.presentations.base.FragmentReceiver;
import tv.belsario.ui.presentations.base.ResultCallback;

public interface OverlayContract {
    interface OverlayView extends FragmentReceiver {
        void setTitle(String title);
        void showDialog(boolean show, PlaybackInfo info);
        int getCount();

    }
    interface OverlayPresenter extends ResultCallback<OverlayView> {

    }
}
