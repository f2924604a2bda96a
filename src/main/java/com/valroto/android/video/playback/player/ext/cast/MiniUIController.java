/*
 * Relays Cast session events to a mini controller fragment: connection, end and media status
 * updates go to the fragment as a MiniControllerListener, and connect, end and outgoing requests
 * are also logged with a debug tag.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

public class MiniUIController extends UIController {

    private MiniControllerListener miniControllerListener;

    /**
     * The fragment must implement MiniControllerListener or this cast throws ClassCastException; a
     * null fragment leaves the listener null and every callback is skipped.
     */
    public MiniUIController(Fragment fragment) {
        this.miniControllerListener = (MiniControllerListener) fragment;
    }

    @Override
    protected RemoteMediaClient getRemoteMediaClient() {
        return super.getRemoteMediaClient();
    }

    @Override
    public void onSessionConnected(CastSession castSession) {
        if (miniControllerListener != null) {
            miniControllerListener.sessionConnected();
        }

        Log.d("MiniController:", "Cast session connected");
    }


    @Override
    public void onSessionEnded() {
        Log.d("MiniController:", " Cast session  ended ");
        if (miniControllerListener != null) {
            miniControllerListener.sessionEnded();
        }
    }

    @Override
    public void onMediaStatusUpdated() {
        if (miniControllerListener != null) {
            miniControllerListener.statusUpdated();
        }

    }

    @Override
    public void onSendingRemoteMediaRequest() {
        Log.d("MiniController:", "Sending remote media request ");
    }
}
