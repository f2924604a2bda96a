/*
 * Supplies the Cast media notification with its buttons, reading the current session's media from
 * the shared CastContext each time the framework asks. getNotificationActions builds the button
 * list and getCompactViewActionIndices picks positions in that list, so both must agree on the
 * order: rewind, play/pause, forward, disconnect for non-live media and disconnect alone for live.
 * With no session, remote client or media info, both return empty results. Exceptions are logged
 * and the result built so far is returned.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.NotificationAction;
import com.google.android.gms.cast.framework.media.NotificationActionsProvider;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FoxNotificationActionsProvider extends NotificationActionsProvider {


    public FoxNotificationActionsProvider(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public List<NotificationAction> getNotificationActions() {
        List<NotificationAction> actions = new ArrayList<>();
        try {
            // Framework action strings; every button is built up front but added only once media
            // info is known.
            NotificationAction togglePlaying = new NotificationAction.Builder().setAction("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK").build();
            NotificationAction disconnect = new NotificationAction.Builder().setAction("com.google.android.gms.cast.framework.action.STOP_CASTING").build();
            NotificationAction rewind = new NotificationAction.Builder().setAction("com.google.android.gms.cast.framework.action.REWIND").build();
            NotificationAction forward = new NotificationAction.Builder().setAction("com.google.android.gms.cast.framework.action.FORWARD").build();
            CastSession castSession = null;
            CastContext castContext = CastContext.getSharedInstance(getApplicationContext());
            if (castContext != null) {
                castContext.getSessionManager();
                castSession = castContext.getSessionManager().getCurrentCastSession();
                // Each missing link from session to media info ends with the empty list, so the
                // notification shows no buttons then.
                if (castSession == null) {
                    return actions;
                }
                RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    return actions;
                }
                MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                if (mediaInfo == null) {
                    return actions;
                } else {
                    // Stream types are ints, so Objects.equals compares the boxed values. Live
                    // streams get only disconnect, at index 0; any other type gets rewind,
                    // play/pause and forward first, which puts disconnect at index 3.
                    if (!Objects.equals(mediaInfo.getStreamType(), MediaInfo.STREAM_TYPE_LIVE)) {
                        actions.add(rewind);
                        actions.add(togglePlaying);
                        actions.add(forward);
                    }
                    actions.add(disconnect);
                }
            }
        } catch (Exception error) {
            // The exception message may be null, so a fixed fallback text is logged instead.
            String err = error.getMessage() != null ? error.getMessage() : "error";
            Log.e("getNotificationActions", err);
        } catch (Throwable throwable) {
        }
        return actions;
    }

    @Override
    public int[] getCompactViewActionIndices() {
        // Stays empty when any link from context to media info is missing, matching the empty
        // action list in that case.
        int[] compact = {};
        try {
            CastSession castSession = null;
            CastContext castContext = CastContext.getSharedInstance(getApplicationContext());
            if (castContext != null) {
                SessionManager sessionManager = castContext.getSessionManager();
                if (sessionManager != null) {
                    castSession = sessionManager.getCurrentCastSession();
                    if (castSession != null) {
                        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
                        if (remoteMediaClient != null) {
                            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
                            if (mediaInfo != null) {
                                // Indices point into the list from getNotificationActions: live
                                // gives {0}, the disconnect button; otherwise {0, 1, 2} selects
                                // rewind, play/pause and forward and leaves disconnect at index 3
                                // out of the compact view.
                                if (Objects.equals(mediaInfo.getStreamType(), MediaInfo.STREAM_TYPE_LIVE)) {
                                    compact = new int[]{0};
                                } else {
                                    compact = new int[]{0, 1, 2};
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception error) {
            String err = error.getMessage() != null ? error.getMessage() : "error";
            Log.e("getCompactViewActIndice", err);
        } catch (Throwable throwable) {
        }

        return compact;
    }
}
