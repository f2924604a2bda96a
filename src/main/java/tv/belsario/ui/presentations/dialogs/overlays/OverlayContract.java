/*
 * Pairs an overlay view with its listener: the view is a BaseView typed to OverlayListener, which
 * adds one onSelect callback to BaseListener.
 */
package tv.belsario.ui.presentations.dialogs.overlays;

import tv.belsario.ui.presentations.dialogs.base.BaseListener;
import tv.belsario.ui.presentations.dialogs.base.BaseView;

public interface OverlayContract{
    interface OverlayListener extends BaseListener {
        void onSelect();
    }

    interface OverlayView extends BaseView<OverlayListener> {
    }

}
