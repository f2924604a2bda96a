/*
 * Connects a Leanback transport-controls row to an ExoPlayer Leanback player adapter for live and
 * on-demand streams. The primary actions depend on the stream's media type. Clicks and remote keys
 * are routed to play/pause, stepped fast-forward and rewind, caption toggling, and the restart and
 * go-to-live listener sets. Each fast-forward or rewind press moves one step up a table of seek
 * sizes. The first press starts a Handler loop that asks the glue-to-player listener to seek from
 * the time bar position every 750 ms, and play() commits the scrubbed time bar position. Most view
 * calls are forwarded to the row view holder captured at bind time, so they do nothing until the
 * row is bound. The playing and caption flags are mirrored into the icon indices of the play/pause
 * and caption actions.
 */
package com.valroto.android.video.playback.player.ext.tv;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.leanback.media.PlaybackBaseControlGlue;
import androidx.leanback.media.PlaybackTransportControlGlue;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.views.FoxMpaaRatingsView;
import com.valroto.android.video.player.views.FoxPlayerBaseViewUI;
import com.google.android.exoplayer2.ext.leanback.LeanbackPlayerAdapter;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Glue between the Leanback UI components and the {@link LeanbackPlayerAdapter}.
 * Its primary responsibility is to map media player callbacks to button
 * clicks and general actions.
 */
public class VideoMediaPlayerGlue<T extends LeanbackPlayerAdapter> extends PlaybackTransportControlGlue<T>
        implements FoxPlayerBaseViewUI, FoxPlayerBaseViewUI.LivePlaybackUI, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.MpaaRatingsUI {

    /**
     * Default seek step in milliseconds, restored whenever a fast-forward or rewind loop is
     * released.
     */
    private static final long FIVE_SECONDS = TimeUnit.SECONDS.toMillis(5);
    static final String goToLiveActionLabel = "GO_TO_LIVE";
    static final String goToRestartActionLabel = "GO_TO_RESTART";

    /**
     * Kept as an Activity so the constructor can look up the ratings view in its layout; it is
     * also handed to the row presenter.
     */
    private final Activity context;
    /**
     * Local play state: flipped immediately on a user play/pause and resynced from the adapter
     * when the play state changes; index 1 of the play/pause action means playing.
     */
    private boolean mIsPlaying;
    /**
     * Local caption state; index 1 of the caption action selects the second (cc_on) drawable.
     */
    private boolean mIsClosedCaptionEnabled;
    private final PlaybackControlsRow.ClosedCaptioningAction mClosedCaptioningAction;
    private final PlaybackControlsRow.FastForwardAction mFastForward;
    private final PlaybackControlsRow.RewindAction mRewind;
    private final PlaybackControlsRow.PlayPauseAction mPlayPauseAction;
    /**
     * The live and restart buttons are never in the initial action list; showLiveButton and
     * showRestartButton insert them at the front of the primary row on demand.
     */
    private final PlaybackControlsRow.MoreActions mGoToLiveAction;
    private final PlaybackControlsRow.MoreActions mGoToRestartAction;
    /**
     * Listener registries are HashSets, so registering the same listener twice still gives one
     * callback, and the notification order is unspecified.
     */
    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener> restartClickedListeners = new HashSet<>();
    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener> goToLiveClickedListeners = new HashSet<>();
    private final Set<FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener> closedCaptionClickedListeners = new HashSet<>();
    /**
     * Receives every D-pad key seen by onKey; the return values of these listeners are ignored.
     */
    private final Set<View.OnKeyListener> onKeyListener = new HashSet<>();

    /**
     * These values are only stored here and pushed into the row view holder when it binds.
     */
    private boolean isTorleRio;
    private Date startTime;
    private Date endTime;
    private boolean fromRestart;

    private final StreamMedia streamMedia;
    private FoxPlaybackTransportRowPresenter presenter;
    /**
     * Full list of primary actions built for this media type, kept so showControls can refill the
     * adapter after clearing it.
     */
    private ArrayObjectAdapter items;
    /**
     * Captured in onBindRowViewHolder; stays null until the row is bound, and every forwarding
     * method checks it.
     */
    private FoxPlaybackTransportRowPresenter.ViewHolder transportRowViewHolder;
    private FoxControlBarPresenter.OnControlSelectedListener onControlSelectedListener;
    /**
     * A handler is non-null only while its seek loop is running; null means a press starts a new
     * loop.
     */
    private Handler mFastForwardHandler;
    private Handler mRewindHandler;
    private FoxMediaPlayerGlueListener.GlueToPlayerListener mPlayerToGlueListener;
    private ArrayObjectAdapter primaryActionsAdapter;
    /**
     * Seek step sizes in milliseconds, ascending; repeated presses walk through them, and
     * setContentDuration trims the ones longer than the content.
     */
    private Vector<Integer> seekTimes = new Vector<>(6);
    /**
     * Set when a loop issues a seek; play() uses it to decide whether the scrubbed position must
     * be committed.
     */
    private boolean mInSeek;
    /**
     * The counters are 0 when idle; otherwise the value is the 1-based index into seekTimes of the
     * current step.
     */
    private int ffCounter;
    private int rwCounter;
    /**
     * Interval in milliseconds between repeated seek requests while fast-forward or rewind is
     * active.
     */
    private final int SEEK_DELAY_TIME = 750;
    private long newFastForwardTime = FIVE_SECONDS;
    private long newRewindTime = FIVE_SECONDS;
    /**
     * Field initializers run before the constructor fills seekTimes, so this starts at 0. The
     * constructor sets it to the number of seek steps once they are added.
     */
    private int maxSeekCounter = seekTimes.size();
    /**
     * When false, the primary actions adapter is kept empty, and the live and restart buttons
     * cannot be added.
     */
    private boolean shouldShowPlayerControls;
    /**
     * May be null if the activity layout has no such view; displayMpaaRatingView checks for that.
     */
    private final FoxMpaaRatingsView mMpaaRatingsView;
    /**
     * Consulted before any other key handling, so it can consume keys for live playback.
     */
    private View.OnKeyListener liveOnKeyListener;

    public VideoMediaPlayerGlue(final Activity context,
                                final T playerAdapter,
                                final StreamMedia streamMedia,
                                boolean shouldShowPlayerControls) {
        super(context, playerAdapter);
        this.context = context;

        mClosedCaptioningAction = new PlaybackControlsRow.ClosedCaptioningAction(context);
        mFastForward = new PlaybackControlsRow.FastForwardAction(context);
        mRewind = new PlaybackControlsRow.RewindAction(context);
        mRewind.addKeyCode(KeyEvent.KEYCODE_MEDIA_REWIND);
        mPlayPauseAction = new PlaybackControlsRow.PlayPauseAction(context);
        mPlayPauseAction.addKeyCode(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // Label order matches the drawable indices: index 0 shows Play while paused, and index 1
        // shows Pause while playing.
        mPlayPauseAction.setLabels(new String[]{"Play", "Pause"});

        mGoToLiveAction = new PlaybackControlsRow.MoreActions(context);
        mGoToLiveAction.setLabel1(goToLiveActionLabel);

        mGoToRestartAction = new PlaybackControlsRow.MoreActions(context);
        mGoToRestartAction.setLabel1(goToRestartActionLabel);

        this.streamMedia = streamMedia;
        this.shouldShowPlayerControls = shouldShowPlayerControls;

        // Six steps from 5 s to 6 min; each further press in the same direction moves one step up
        // and wraps back to 5 s after the last.
        seekTimes.add(5000);
        seekTimes.add(15000);
        seekTimes.add(45000);
        seekTimes.add(90000);
        seekTimes.add(180000);
        seekTimes.add(360000);
        // Now 6, the number of steps a counter may reach before wrapping.
        maxSeekCounter = seekTimes.size();

        // Looked up in the activity's layout, so it is null if that layout lacks the container.
        mMpaaRatingsView = context.findViewById(R.id.mpaa_rating_container);
    }

    /**
     * Live and Platform streams get only the caption button; their live and restart icons are
     * prepared but added later. VideoOnDemand and M3U8 get rewind, play/pause, fast-forward and
     * captions in that order, and any other type gets no primary actions.
     */
    @Override
    protected void onCreatePrimaryActions(ArrayObjectAdapter primaryActionsAdapter) {
        StreamMedia.MediaType type = streamMedia.getMediaType();

        ArrayObjectAdapter tmp = new ArrayObjectAdapter();

        if (type.equals(StreamMedia.MediaType.Live) ||
            type.equals(StreamMedia.MediaType.Platform)) {
            mClosedCaptioningAction.setDrawables(new Drawable[]{
                    ContextCompat.getDrawable(getContext(), R.drawable.player_vector_ic_cc_off),
                    ContextCompat.getDrawable(getContext(), R.drawable.player_vector_ic_cc_on)
            });

            mGoToLiveAction.setIcon(ContextCompat.getDrawable(getContext(),R.drawable.ic_live));
            mGoToRestartAction.setIcon(ContextCompat.getDrawable(getContext(),R.drawable.ic_restart));
            tmp.add(mClosedCaptioningAction);

        } else if (type.equals(StreamMedia.MediaType.VideoOnDemand) ||
                type.equals(StreamMedia.MediaType.M3U8)) {

            mClosedCaptioningAction.setDrawables(new Drawable[]{
                    ContextCompat.getDrawable(getContext(), R.drawable.player_vector_ic_cc_off),
                    ContextCompat.getDrawable(getContext(), R.drawable.player_vector_ic_cc_on)
            });
            mRewind.setDrawables(new Drawable[]{
                    ContextCompat.getDrawable(getContext(), R.drawable.lb_ic_fast_rewind),
            });
            tmp.add(mRewind);
            mPlayPauseAction.setDrawables(new Drawable[]{
                    ContextCompat.getDrawable(getContext(), R.drawable.lb_ic_play),
                    ContextCompat.getDrawable(getContext(), R.drawable.lb_ic_pause),
            });
            tmp.add(mPlayPauseAction);
            mFastForward.setDrawables(new Drawable[]{
                    ContextCompat.getDrawable(getContext(), R.drawable.lb_ic_fast_forward),
            });
            tmp.add(mFastForward);
            tmp.add(mClosedCaptioningAction);
        }
        // Snapshot of the actions in row order, which showControls later uses to rebuild the
        // adapter.
        items = new ArrayObjectAdapter();
        for (int i = 0; i < tmp.size(); i++) {
            items.add(tmp.get(i));
            primaryActionsAdapter.add(tmp.get(i));
        }
        this.primaryActionsAdapter = primaryActionsAdapter;
        // Clears the adapter just filled and refills it from items only when controls are enabled;
        // otherwise the row stays empty.
        showControls(shouldShowPlayerControls);
    }

    @Override
    protected void onCreateSecondaryActions(ArrayObjectAdapter secondaryActionsRow) {
        // No secondary actions.
    }

    @Override
    protected PlaybackRowPresenter onCreateRowPresenter() {
        // The cast holds because createRowPresenter always builds a
        // FoxPlaybackTransportRowPresenter.
        presenter = (FoxPlaybackTransportRowPresenter) createRowPresenter();
        return presenter;
    }

    private PlaybackRowPresenter createRowPresenter() {

        // Anonymous subclass so that binding can capture the view holder and apply state stored on
        // the glue.
        FoxPlaybackTransportRowPresenter rowPresenter = new FoxPlaybackTransportRowPresenter(streamMedia, context) {
            @Override
            protected void onBindRowViewHolder(RowPresenter.ViewHolder viewHolder, Object item) {

                // The holder is captured at bind time. Setters called earlier only store state,
                // and that state is applied here, so setUseTorleRio and setStartAndEndTime must
                // run before binding to take effect.
                transportRowViewHolder = (FoxPlaybackTransportRowPresenter.ViewHolder) viewHolder;
                transportRowViewHolder.setUseTorleRio(isTorleRio); /* Set the preview pass UI */
                transportRowViewHolder.showControls(shouldShowPlayerControls);

                // Title and subtitle reach the holder only if they were set on the glue before
                // binding.
                if(getTitle() != null){
                    transportRowViewHolder.setTitle(getTitle().toString());
                }

                if(getSubtitle() != null){
                    transportRowViewHolder.setSubTitle(getSubtitle().toString());
                }

                // Only Live streams get the start/end time bar; Platform streams, although treated
                // like Live for actions, do not.
                if (streamMedia != null &&
                        streamMedia.getMediaType() == StreamMedia.MediaType.Live) {
                    transportRowViewHolder.setupLiveTimeBar(startTime, endTime, fromRestart);
                }

                // The custom holder setup runs before the base binding.
                super.onBindRowViewHolder(viewHolder, item);
            }

            @Override
            protected void onUnbindRowViewHolder(RowPresenter.ViewHolder vh) {
                super.onUnbindRowViewHolder(vh);
            }

        };

        // May still be null here; setOnControlSelectedListener later pushes a listener straight to
        // the presenter.
        rowPresenter.setOnActionSelectedListener(onControlSelectedListener);
        setPlaybackRowPresenter(rowPresenter);
        return rowPresenter;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onActionClicked(Action action) {
        // Only the six actions owned by this glue are dispatched on click; any other action is
        // ignored here.
        if (shouldDispatchAction(action)) {
            dispatchAction(action, null);
        }
    }

    /**
     * A null keyEvent means an on-screen click, which allows both play and pause and so toggles.
     * With a key event, MEDIA_PLAY can only play and MEDIA_PAUSE can only pause; for example,
     * MEDIA_PLAY while playing changes nothing but still refreshes the icons.
     */
    void dispatchAction(Action action, KeyEvent keyEvent) {
        if (action == mPlayPauseAction) {
            // Primary actions are handled manually.
            boolean canPlay = keyEvent == null
                    || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY;
            boolean canPause = keyEvent == null
                    || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || keyEvent.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE;

            // The flag is flipped before calling pause or play, so the icon update right after
            // reflects the requested state without waiting for the adapter callback.
            if (canPause && mIsPlaying) {
                mIsPlaying = false;
                pause();
            } else if (canPlay && !mIsPlaying) {
                mIsPlaying = true;
                play();
            }

            onUpdatePlaybackStatusAfterUserAction();
        } else if (action == mRewind) {
            rewind();
        } else if (action == mFastForward) {
            fastForward();
        } else if (action == mGoToRestartAction) {
            goToRestart();
        } else if (action == mGoToLiveAction) {
            goToLive();
        } else if (action == mClosedCaptioningAction) {
            captionsToggle();
            // The local flag flips whatever the listeners do, and the icon follows it.
            mIsClosedCaptionEnabled = !mIsClosedCaptionEnabled;
            onUpdatePlaybackStatusAfterUserAction();
        } else if (action instanceof PlaybackControlsRow.MultiAction) {
            PlaybackControlsRow.MultiAction multiAction = (PlaybackControlsRow.MultiAction) action;
            multiAction.nextIndex();
            // Notify adapter and let it redraw.
            notifyActionChanged(multiAction);
        }
    }


    /**
     * Uses the local flags as they stand and does not query the player.
     */
    void onUpdatePlaybackStatusAfterUserAction() {
        updatePlaybackState(mIsPlaying, mIsClosedCaptionEnabled);
    }

    /**
     * The live key listener may consume a key first. Back and Escape always return false so the
     * host can handle them. D-pad keys go to every registered key listener and return false so
     * focus navigation continues. Other keys are matched to an action by key code, first in the
     * primary then in the secondary adapter.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (liveOnKeyListener != null &&
                liveOnKeyListener.onKey(v, keyCode, event)) {
            return true;
        }
        if(keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {

            switch (keyCode) {

                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    for (View.OnKeyListener key :
                            onKeyListener) {
                        key.onKey(v, keyCode, event);
                    }
                    return false;

                default:
                    PlaybackControlsRow controlsRow = getControlsRow();
                    ObjectAdapter primaryActionsAdapter = controlsRow.getPrimaryActionsAdapter();
                    Action action = controlsRow.getActionForKeyCode(primaryActionsAdapter, keyCode);
                    if (action == null) {
                        ObjectAdapter secondaryActionsAdapter = controlsRow.getSecondaryActionsAdapter();
                        action = controlsRow.getActionForKeyCode(secondaryActionsAdapter, keyCode);
                    }
                    if (action != null) {
                        // The action fires only on key up, but the key is reported as consumed on
                        // both down and up so the down event is not handled elsewhere.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dispatchAction(action, event);
                        }
                        return true;
                    }
            }
        }
        return false;
    }

    @Override
    protected void onPlayStateChanged() {
        // Base handling runs first, then the icons are resynced from the adapter's real state.
        super.onPlayStateChanged();
        onUpdatePlaybackState();
    }


    @Override
    public void play() {
        // Any filmstrip preview shown during scrubbing is hidden when playback resumes.
        showFilmStrip(false);

        // Commits a scrub: if a seek loop ran and the time bar differs from the player position,
        // both loops stop so they issue no more seeks, and the player jumps to the time bar
        // position.
        if (mInSeek &&
                getTimeBar() != null &&
                getCurrentPosition() != getTimeBar().getTimeBarPosition()) {
            mInSeek = false;
            releaseFastForwardHandler();
            releaseRewindHandler();
            ((LeanbackPlayerAdapter) getPlayerAdapter()).seekTo(getTimeBar().getTimeBarPosition());
        }

        // The listener is told the position playback resumes from; this needs a bound row, since
        // the position comes from the time bar.
        if (mPlayerToGlueListener != null &&
                getTimeBar() != null) {
            mPlayerToGlueListener.onPlay(getTimeBar().getTimeBarPosition());
        }
        ((LeanbackPlayerAdapter) getPlayerAdapter()).play();
    }

    @Override
    public void pause() {
        showFilmStrip(false);
        ((LeanbackPlayerAdapter) getPlayerAdapter()).pause();

    }

    /**
     * Only notifies the listeners; the caption flag and icon are updated by the caller in
     * dispatchAction.
     */
    public void captionsToggle() {
        for (FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener :
                closedCaptionClickedListeners) {
            listener.onClosedCaptioningClicked();
        }
    }

    /**
     * Ignored when the duration is not positive. Each call pauses, cancels fast-forward and moves
     * one rewind step up. For example, the first press gives counter 1 and a 5000 ms step, the
     * third gives 45000 ms, and the seventh exceeds 6 and wraps to counter 1 and 5000 ms.
     */
    public void rewind() {
        if (getDuration() <= 0) {
            return;
        }

        if (isPlaying()) {
            pause();
        }
        //reset the forward
        releaseFastForwardHandler();

        rwCounter++;
        if (rwCounter > maxSeekCounter) {
            rwCounter = 1;
        }

        if (rwCounter != 0)
            newRewindTime = seekTimes.elementAt(rwCounter - 1);
        else {
            newRewindTime = seekTimes.elementAt(0);
        }

        if (transportRowViewHolder != null) {
            // The holder shows the current step number as a multiplier in the filmstrip.
            transportRowViewHolder.setFFRWMultiplerTextView(rwCounter);
            transportRowViewHolder.setRewindInFilmstrip();
        }

        // Only the first press starts the loop; later presses change newRewindTime, which the
        // running loop reads on its next tick.
        if (mRewindHandler == null) {
            mRewindHandler = new Handler();
            mRewindHandler.post(mRewindRunnable);
        }
    }

    /**
     * Each tick aims newRewindTime before the time bar position, clamped at 0 (bar 20000 with a
     * 45000 step gives 0), asks the listener to seek there and marks a seek in progress. It then
     * reposts itself every 750 ms until the handler is released.
     */
    private Runnable mRewindRunnable = new Runnable() {
        @Override
        public void run() {
            long targetPosition = getTimeBar().getTimeBarPosition() - newRewindTime;
            if (targetPosition < 0) {
                targetPosition = 0;
            }
            if (mPlayerToGlueListener != null) {
                mInSeek = true;
                mPlayerToGlueListener.onRewind(targetPosition);
            }
            // Reposts even when no listener is set, so the loop keeps running until it is
            // released.
            mRewindHandler.postDelayed(this, SEEK_DELAY_TIME);
        }
    };

    /**
     * Mirror of rewind: ignored for a non-positive duration, pauses, cancels rewind, moves one
     * step up through seekTimes with wrap-around, and starts the loop only on the first press.
     */
    public void fastForward() {
        if (getDuration() <= 0) {
            return;
        }

        if (isPlaying()) {
            pause();
        }
        //reset the rewind
        releaseRewindHandler();

        ffCounter++;
        if (ffCounter > maxSeekCounter) {
            ffCounter = 1;
        }

        if (ffCounter != 0)
            newFastForwardTime = seekTimes.elementAt(ffCounter - 1);
        else
            newFastForwardTime = seekTimes.elementAt(0);

        if (transportRowViewHolder != null) {
            transportRowViewHolder.setFFRWMultiplerTextView(ffCounter);
            transportRowViewHolder.setFastForwardInFilmstrip();
        }

        if (mFastForwardHandler == null) {
            mFastForwardHandler = new Handler();
            mFastForwardHandler.post(mFastForwardRunnable);
        }
    }

    private Runnable mFastForwardRunnable = new Runnable() {
        @Override
        public void run() {
            // The target is clamped to the duration; for example, bar 100000 with a 15000 step and
            // duration 110000 gives 110000.
            long targetPosition = getTimeBar().getTimeBarPosition() + newFastForwardTime;
            if (targetPosition > getDuration()) {
                targetPosition = getDuration();
            }
            if (mPlayerToGlueListener != null) {
                mInSeek = true;
                mPlayerToGlueListener.onFastForward(targetPosition);
            }
            mFastForwardHandler.postDelayed(this, SEEK_DELAY_TIME);
        }
    };

    /**
     * Cancels everything posted on the handler and resets the counter and step, so the next press
     * starts again at 5 s.
     */
    private void releaseFastForwardHandler() {
        if (mFastForwardHandler != null) {
            mFastForwardHandler.removeCallbacksAndMessages(null);
        }
        mFastForwardHandler = null;
        ffCounter = 0;
        newFastForwardTime = FIVE_SECONDS;
    }

    private void releaseRewindHandler() {
        if (mRewindHandler != null) {
            mRewindHandler.removeCallbacksAndMessages(null);
        }
        mRewindHandler = null;
        rwCounter = 0;
        newRewindTime = FIVE_SECONDS;
    }

    /**
     * Every listener receives false as its argument.
     */
    public void goToLive() {
        for (FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener listener :
                goToLiveClickedListeners) {
            listener.onGoToLiveClicked(false);
        }
    }

    public void goToRestart() {
        for (FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener listener :
                restartClickedListeners) {
            listener.onRestartClicked();
        }
    }

    /**
     * Updates the state, assumes that no user interaction happened.
     */
    private void onUpdatePlaybackState() {
        // Used for player-driven changes, so the flag comes from the adapter instead of from user
        // input.
        mIsPlaying = ((LeanbackPlayerAdapter) getPlayerAdapter()).isPlaying();
        updatePlaybackState(mIsPlaying, mIsClosedCaptionEnabled);
    }

    /**
     * Does nothing before the controls row exists. A cell is redrawn only when its index actually
     * changes: play/pause index 1 when playing, and caption index 1 when enabled.
     */
    private void updatePlaybackState(boolean isPlaying, boolean isClosedCaptionEnabled) {
        if (getControlsRow() == null) {
            return;
        }
        if (mPlayPauseAction != null && mPlayPauseAction.getIndex() != (isPlaying ? 1 : 0)) {
            mPlayPauseAction.setIndex(isPlaying ? 1 : 0);
            notifyItemChanged((ArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter(),
                    mPlayPauseAction);
        }

        if (mClosedCaptioningAction != null && mClosedCaptioningAction.getIndex()!= (isClosedCaptionEnabled ? 1:0)) {
            mClosedCaptioningAction.setIndex(isClosedCaptionEnabled ? 1:0);
            notifyItemChanged((ArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter(),
                    mClosedCaptioningAction);
        }
    }

    /**
     * Stops both loops and drops the runnables; unlike the release helpers, it leaves the counters
     * and step sizes as they are.
     */
    public void releaseGlue() {
        if (mFastForwardHandler != null) {
            mFastForwardHandler.removeCallbacks(mFastForwardRunnable);
        }
        mFastForwardHandler = null;
        mFastForwardRunnable = null;

        if (mRewindHandler != null) {
            mRewindHandler.removeCallbacks(mRewindRunnable);
        }
        mRewindHandler = null;
        mRewindRunnable = null;
    }


    /**
     * Compared by identity against this glue's own action instances.
     */
    private boolean shouldDispatchAction(Action action) {
        return action == mClosedCaptioningAction || action == mFastForward ||
                action == mRewind ||
                action == mGoToLiveAction ||
                action == mGoToRestartAction ||
                action == mPlayPauseAction;
    }

    /**
     * Searches the primary adapter first, then the secondary; when the action is in neither,
     * nothing is notified.
     */
    private void notifyActionChanged(PlaybackControlsRow.MultiAction multiAction) {
        int index = -1;
        if (getPrimaryActionsAdapter() != null) {
            index = getPrimaryActionsAdapter().indexOf(multiAction);
        }
        if (index >= 0) {
            getPrimaryActionsAdapter().notifyArrayItemRangeChanged(index, 1);
        } else {
            if (getSecondaryActionsAdapter() != null) {
                index = getSecondaryActionsAdapter().indexOf(multiAction);
                if (index >= 0) {
                    getSecondaryActionsAdapter().notifyArrayItemRangeChanged(index, 1);
                }
            }
        }
    }

    /**
     * Null until the base glue has a controls row; the cast assumes the row uses
     * ArrayObjectAdapters.
     */
    private ArrayObjectAdapter getPrimaryActionsAdapter() {
        if (getControlsRow() == null) {
            return null;
        }
        return (ArrayObjectAdapter) getControlsRow().getPrimaryActionsAdapter();
    }

    private ArrayObjectAdapter getSecondaryActionsAdapter() {
        if (getControlsRow() == null) {
            return null;
        }
        return (ArrayObjectAdapter) getControlsRow().getSecondaryActionsAdapter();
    }

    @Override
    protected void onPlayCompleted() {
        super.onPlayCompleted();
    }

    @Override
    public ImageView getNetworkLogoImage() {
        // forward to the viewholder
        if(transportRowViewHolder != null) {
            return transportRowViewHolder.getNetworkLogoImage();
        }
        return null;
    }

    @Override
    public void setNetworkLogoImage(Context context, String url) {
        // forward to the view holder
        if(transportRowViewHolder != null) {
            transportRowViewHolder.setNetworkLogoImage(context, url);
        }
    }

    @Override
    public void showNetworkLogo(boolean show) {
        // forward to the view holder
        if(transportRowViewHolder != null) {
            transportRowViewHolder.showNetworkLogo(show);
        }
    }

    @Override
    public void setShowClosedCaptioningButton(boolean show) {
        // no-op
    }

    @Override
    public void showRestartButton(boolean show) {
        // Nothing changes while controls are hidden or before the row has an adapter.
        if (!shouldShowPlayerControls ||
            getPrimaryActionsAdapter() == null) {
            return;
        }
        if (!show) {
            getPrimaryActionsAdapter().remove(mGoToRestartAction);
        } else {
            // Inserts at the front unless restart is already present. An empty adapter never gets
            // the button.
            if (getPrimaryActionsAdapter().size() > 0 &&
                getPrimaryActionsAdapter().get(0) != null &&
                getPrimaryActionsAdapter().indexOf(mGoToRestartAction) < 0) {
                getPrimaryActionsAdapter().add(0, mGoToRestartAction);
            }
        }
    }

    @Override
    public void addRestartClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener listener) {
        if (listener != null) {
            restartClickedListeners.add(listener);
        }
    }

    @Override
    public void removeRestartClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener listener) {
        if (listener != null) {
            restartClickedListeners.remove(listener);
        }
    }

    /**
     * Same gating as the restart button. When showing, insertion goes through addLiveButton, which
     * skips duplicates; whichever of live and restart is inserted last ends up at index 0.
     */
    @Override
    public void showLiveButton(boolean show) {
        if (!shouldShowPlayerControls ||
            getPrimaryActionsAdapter() == null) {
            return;
        }
        if (!show) {
            getPrimaryActionsAdapter().remove(mGoToLiveAction);
        } else {
            addLiveButton();
        }
    }

    @Override
    public void addGoToLiveClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener listener) {
        if (listener != null) {
            goToLiveClickedListeners.add(listener);
        }
    }

    @Override
    public void removeGoToLiveClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener listener) {
        if (listener != null) {
            goToLiveClickedListeners.remove(listener);
        }
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void setSubTitle(String title) {
        // Maps this interface's setSubTitle onto the base glue's setSubtitle.
        super.setSubtitle(title);
    }

    @Override
    public void setClosedCaptioning(Context context, boolean enable) {
        mIsClosedCaptionEnabled = enable;
        onUpdatePlaybackStatusAfterUserAction();
    }

    @Override
    public void addClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener) {
        if (listener != null) {
            closedCaptionClickedListeners.add(listener);
        }
    }

    @Override
    public void removeClosedCaptioningClickedListener(FoxPlayerBaseViewUI.OnClosedCaptioningClickedListener listener) {
        if (listener != null) {
            closedCaptionClickedListeners.remove(listener);
        }
    }

    /**
     * Requires onCreateRowPresenter to have run, since it writes directly to the presenter it
     * created; the listener is also stored for presenters built later.
     */
    public void setOnControlSelectedListener(FoxControlBarPresenter.OnControlSelectedListener listener) {
        onControlSelectedListener = listener;
        presenter.setOnActionSelectedListener(listener);
    }

    /**
     * Not null-checked; the set ignores a listener added twice.
     */
    public void addOnKeyListener(View.OnKeyListener listener) {
        onKeyListener.add(listener);
    }

    /**
     * The markers are dropped if the row is not yet bound.
     */
    void setAdMarkers(long[] adBreaks, boolean[] playedAds) {
        if(transportRowViewHolder != null) {
            transportRowViewHolder.setAdMarkers(adBreaks, playedAds);
        }
    }

    @Override
    public void showShutterImage(boolean show) {
        // no-op
    }

    @Override
    public void setShutterImage(Context context, String url) {
        // no-op
    }

    @Override
    public void showBuffering(boolean show) {
        // no-op
    }

    public void setPlayerToGlueListener(FoxMediaPlayerGlueListener.GlueToPlayerListener listener) {
        mPlayerToGlueListener = listener;
    }

    @Override
    public FoxPlayerTimeBar getTimeBar() {
        if (transportRowViewHolder != null) {
            return transportRowViewHolder.getTimeBar();
        }
        //null until the row view holder is bound
        return null;
    }

    @Override
    public ViewGroup getFilmStripLayout() {
        if (transportRowViewHolder != null) {
            return transportRowViewHolder.getFilmStripLayout();
        }
        return null;
    }

    @Override
    public void setFilmStripThumbnail(Bitmap bitmap) {
        if(transportRowViewHolder!=null) {
            transportRowViewHolder.setFilmStripThumbnail(bitmap);
        }
    }

    @Override
    public void setFilmStripTime(long timeMS) {
        if(transportRowViewHolder!=null) {
            transportRowViewHolder.setFilmStripTime(timeMS);
        }
    }

    @Override
    public void showFilmStripImageView(boolean showProgressBar) {
        if (transportRowViewHolder!=null){
            transportRowViewHolder.showFilmStripImageView(showProgressBar);
        }
    }

    public void showFilmStrip(boolean show) {
        if(transportRowViewHolder!=null) {
            transportRowViewHolder.showFilmStrip(show);
        }
    }

    /*
     * Forwards the current content position to the row view holder
     */
    public void setContentPositionOnUpdate(long contentPosition) {
        if (transportRowViewHolder != null) {
            transportRowViewHolder.setContentPosition(contentPosition);
        }

    }

    /**
     * Drops steps longer than the content, walking from the end so removals don't shift unvisited
     * indices. Index 0 (5 s) is never removed, so at least one step remains. For example, a 60000
     * ms duration keeps 5000, 15000 and 45000, and maxSeekCounter becomes 3; a counter already
     * above the new max wraps on its next press. Removed steps are not restored by a later, longer
     * duration.
     */
    public void setContentDuration(long duration) {
        for (int i = seekTimes.size() - 1; i > 0; i--) {
            if (seekTimes.elementAt(i) > duration) {
                //remove from list
                seekTimes.remove(i);
            }
        }
        maxSeekCounter = seekTimes.size();
        if (transportRowViewHolder != null) {
            transportRowViewHolder.onSetDurationLabel(duration);
        }
        // The time bar gets the player adapter's duration, not the value passed in.
        setTimeBarDuration(((LeanbackPlayerAdapter) getPlayerAdapter()).getDuration());
    }

    public void setTimeBarDuration(long timeBarDuration) {
        if (transportRowViewHolder != null) {
            transportRowViewHolder.setTimeBarDuration(timeBarDuration);
        }
    }

    /**
     * Returns the bound row view holder despite its name; null before binding.
     */
    public FoxPlaybackTransportRowPresenter.ViewHolder getTransportRowPresenter() {
        return transportRowViewHolder;
    }

    /**
     * Takes effect only at the next bind of the row view holder.
     */
    public void setUseTorleRio(boolean enabled) {
        isTorleRio = enabled;
    }

    /**
     * Rebuilds the adapter from items in their original order, so live or restart buttons inserted
     * earlier are dropped. Before onCreatePrimaryActions the adapter is null and the rebuild is
     * skipped.
     */
    public void showControls(boolean shouldShowPlayerControls) {
        this.shouldShowPlayerControls = shouldShowPlayerControls;

        if (transportRowViewHolder != null)
            transportRowViewHolder.showControls(shouldShowPlayerControls);

        if(primaryActionsAdapter != null && primaryActionsAdapter.size()>0){
            primaryActionsAdapter.clear();
        }

        if(shouldShowPlayerControls && primaryActionsAdapter != null){
            for(int i=0; i<items.size(); i++) {
                primaryActionsAdapter.add(items.get(i));
            }
        } else {
            if(primaryActionsAdapter != null) {
                primaryActionsAdapter.clear();
            }
        }
    }

    /**
     * Callers have already checked that the adapter exists; the button goes to index 0 only if it
     * is not already in the row.
     */
    private void addLiveButton(){
        for(int i = 0, count = getPrimaryActionsAdapter().size();i<count;++i){
            if (getPrimaryActionsAdapter().get(i) == mGoToLiveAction) {
                return;
            }
        }
        getPrimaryActionsAdapter().add(0, mGoToLiveAction);

    }
    /**
     * Read only when the row binds, and then only for Live streams.
     */
    public void setStartAndEndTime(Date start, Date end, boolean fromRestart){
        startTime = start;
        endTime = end;
        this.fromRestart = fromRestart;
    }

    /**
     * The view is shown only when it exists and both the rating and its description are non-blank.
     */
    @Override
    public void displayMpaaRatingView(@Nullable String rating, @Nullable String ratingDescription) {
        if (mMpaaRatingsView == null ||
            null == rating ||
            rating.trim().isEmpty() ||
            null == ratingDescription ||
            ratingDescription.trim().isEmpty()) {
            return;
        }
        mMpaaRatingsView.showMpaaRatingsView(rating, ratingDescription);

    }

    /**
     * Passing null removes the live key listener, so onKey falls through to its normal handling.
     */
    public void setLiveOnKeyListener(@Nullable View.OnKeyListener keyListener) {
        this.liveOnKeyListener = keyListener;
    }
}
