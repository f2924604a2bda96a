/*
 * Forwards the Cast session-connected event to an ExpandedControllerListener set on it after
 * construction.
 */
package com.valroto.android.video.playback.player.ext.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity;

import java.util.Objects;

public class FoxUIController extends UIController {
    private ExpandedControllerListener expandedControllerListener;
    private FoxExpandedControlsActivity activity;

    public FoxUIController(FoxExpandedControlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionConnected(CastSession castSession) {
        if (expandedControllerListener != null) {
            this.expandedControllerListener.sessionConnected();
        }
    }

    /**
     * Rejects null with IllegalArgumentException; until a listener is set, onSessionConnected does
     * nothing.
     */
    public void setControllerListener(ExpandedControllerListener expandedControllerListener) throws IllegalArgumentException {
        //Listener is required
        if (Objects.equals(expandedControllerListener, null)) {
            throw new IllegalArgumentException("Film Strip argument is required");
        }
        this.expandedControllerListener = expandedControllerListener;
    }


}
