/*
 * Pairs a list view, which attaches a Fragment and shows one PlaybackInfo item at a time, with a
 * presenter that takes a whole PlaybackInfo list and, as a ResultCallback, receives a
 * ListItemView.
 */
package tv.belsario.ui.presentations.contracts.list;

import java.util.List;

import tv.belsario.core.playback.model.PlaybackInfo;
import tv.belsario.ui.presentations.base.FragmentReceiver;
import tv.belsario.ui.presentations.base.ResultCallback;

public interface ListContract {

    interface ListItemView extends FragmentReceiver {
        void showItem(PlaybackInfo info);
    }

    interface ListPresenter extends ResultCallback<ListItemView> {
        void showItems(List<PlaybackInfo> playbackInfoList);
    }
}
