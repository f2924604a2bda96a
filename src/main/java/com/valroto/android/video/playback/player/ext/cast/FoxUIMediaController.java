/*
 * Drives the Cast expanded-controls screen of a FoxExpandedControlsActivity. The constructor
 * rejects a missing listener or any other activity type. The play/pause button reads and commands
 * the remote media client directly, and caption clicks flip a local flag that is reported to the
 * listener. Status updates latch whether a connected cast session has been seen.
 */
package com.valroto.android.video.playback.player.ext.cast;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity;

import java.util.Objects;

public class FoxUIMediaController extends UIMediaController {
    /**
     * Starts false, so the first caption click reports true to the listener; the flag flips only
     * after the listener call returns.
     */
    private boolean isClosedCaptions = false;
    /**
     * Only ever set to true here; nothing in this class resets it when the session ends.
     */
    private boolean sessionConnected = false;
    private FoxExpandedControlsActivity activity;
    private final ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener;

    public FoxUIMediaController(Activity activity, ExpandedControllerListener.ClosedCaptionsListener closedCaptionsListener) throws IllegalArgumentException {
        // The superclass receives the activity before the null and type checks below run.
        super(activity);
        if (Objects.equals(activity, null)) {
            throw new IllegalArgumentException("Activity parameter is required");
        }
        if (!(activity instanceof FoxExpandedControlsActivity)) {
            throw new IllegalArgumentException("Activity parameter must be of type FoxExpandedControlsActivity");
        }

        if (Objects.equals(closedCaptionsListener, null)) {
            throw new IllegalArgumentException("Listener parameter is required");
        }

        this.activity = (FoxExpandedControlsActivity) activity;
        this.closedCaptionsListener = closedCaptionsListener;
    }

    @Override
    public void bindImageViewToPlayPauseToggle(@NonNull ImageView imageView, @NonNull Drawable playDrawable,
                                               @NonNull Drawable pauseDrawable, Drawable cachedDrawable,
                                               View loadingIndicator, boolean showLoading) {
        // Sets the initial icon only when a remote client is attached; otherwise the image is left
        // unchanged until a status-driven call to setPlayPauseImageToggleDrawable.
        if (getRemoteMediaClient() != null) {
            setPlayPauseImageToggleDrawable(imageView, getRemoteMediaClient().isPlaying());
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getRemoteMediaClient() != null) {
                    // Only the paused state resumes playback; any other state, such as playing or
                    // buffering, sends pause.
                    if (getRemoteMediaClient().isPaused()) {
                        getRemoteMediaClient().play();
                    } else {
                        getRemoteMediaClient().pause();
                    }
                }
            }
        });
    }

    @Override
    protected void onPlayPauseToggleClicked(ImageView imageView) {

    }

    /**
     * The icon shows the action a tap will perform: pause while playing, play otherwise.
     */
    public void setPlayPauseImageToggleDrawable(@NonNull ImageView imageView, boolean isPlaying) {
        if (isPlaying) {
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.player_vector_ic_pause));
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.player_vector_ic_play));
        }
    }

    @Override
    public void bindTextViewToStreamDuration(TextView textView) {
        super.bindTextViewToStreamDuration(textView);
        // The view stays bound so the superclass keeps updating its text; only its display is
        // suppressed.
        textView.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void onClosedCaptionClicked(View view) {
        if (closedCaptionsListener != null) {
            // The clicked view is cast to ImageView, so caption controls must be bound to an
            // ImageView.
            closedCaptionsListener.onClosedCaptionsClicked(!isClosedCaptions, (ImageView) view);
            isClosedCaptions = !isClosedCaptions;
        }
    }

    @Override
    public void onStatusUpdated() {
        super.onStatusUpdated();
        CastSession castSession = getCastSession();
        // Latches on the first update that sees a connected session, so later updates leave the
        // flag untouched.
        if (castSession != null && castSession.isConnected() && !sessionConnected) {
            sessionConnected = true;
        }
    }

    private CastSession getCastSession() {
        // Returns null when no shared CastContext exists or its SessionManager is null, so callers
        // must null-check.
        if (CastContext.getSharedInstance() != null) {
            CastContext mCastContext = CastContext.getSharedInstance(activity);
            SessionManager sessionManager = mCastContext.getSessionManager();
            if (sessionManager == null) {
                return null;
            }
            return sessionManager.getCurrentCastSession();
        } else {
            return null;
        }
    }


}
