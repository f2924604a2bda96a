/*
 * Device player view that sends control state changes to a UI delegate built over the controls
 * container. It keeps sets of restart, go-to-live and play/pause click listeners, which package
 * code reads through getters, and chooses a control layout from the stream media type. Rewind and
 * fast-forward increments come from styled layout attributes. setPlayer keeps one playback
 * listener attached at a time; that listener reapplies the controls flag on playback state changes
 * and uses seekButtonClicked to decide what happens while buffering. Film strip and rating views
 * are looked up once in the constructor.
 */
package com.valroto.android.video.player.views;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.valroto.android.video.player.FoxPlayerTimeBar;
import com.valroto.android.video.player.R;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.extensions.StreamMediaUtils;

import java.util.Formatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.ui.instrumentation.ViewInstrumentation;

import com.bumptech.glide.request.RequestListener;

import com.google.android.exoplayer2.Player;

import com.bumptech.glide.request.target.Target;

import com.google.android.exoplayer2.util.Util;

import com.bumptech.glide.load.engine.GlideException;

public class FoxDevicePlayerView extends FoxPlayerView implements FoxPlayerBaseViewUI.PlaybackUI,
        FoxPlayerBaseViewUI.LivePlaybackUI, FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener,
        FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI, FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.FilmStripUI,
        FoxPlayerBaseViewUI.VideoOnDemandPlaybackUI.MpaaRatingsUI {
    /**
     * Looked up by id in the constructor, so it is null when the inflated layout has no view with
     * that id; the film strip setters check for null before use, but getFilmStripLayout returns it
     * as is.
     */
    private final ViewGroup filmStripLayout;
    private final ImageView filmStripThumbnailImage;
    private final TextView filmStripTimeTextView;
    private final FoxMpaaRatingsView mMpaaRatingsView;
    // Listeners
    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener> restartClickedListeners = new HashSet<>();
    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener> goToLiveClickedListeners = new HashSet<>();
    private final Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener> playPauseClickedListener = new HashSet<>();
    // Private Members
    private final FoxDevicePlayerViewUiDelegate playerViewDelegate;
    private final Context context;
    /**
     * Starts false and is changed only through setShouldShowPlayerControls; the playback listener
     * passes it to setUseController.
     */
    private boolean shouldShowPlayerControls;
    /**
     * Both increments stay 0 unless the layout attributes set them.
     */
    private int rewindMs = 0;
    private int fastForwardMs = 0;
    /**
     * Set from outside through setSeekButtonClicked and cleared by the playback listener once it
     * has applied the controls flag during buffering.
     */
    private boolean seekButtonClicked = false;
    /**
     * Remembers which player received playbackListener, so the next setPlayer call can remove the
     * listener from that player rather than from the new one.
     */
    private Player listenedPlayer;
    private Player.Listener playbackListener;

    public FoxDevicePlayerView(Context context,
                               AttributeSet attrs) {
        // The id lookups below expect the controls and film strip children to exist once the
        // superclass constructor returns.
        super(context, attrs);
        this.context = context;
        //Get the player controls ViewGroup and instantiate the delegate class with the parent view and the controls ViewGroup
        playerViewDelegate = new FoxDevicePlayerViewUiDelegate(this, findViewById(R.id.fox_device_player_controls));

        // attrs is null when the view is built in code, and then both increments keep their
        // default of 0.
        if (null != attrs) {
            TypedArray typedArray = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.FoxDevicePlayerView, 0, 0);

            // recycle runs in finally, so the TypedArray is released even if reading an attribute
            // throws.
            try {
                // The current field value (0) is the fallback when the attribute is absent from
                // the layout.
                this.rewindMs = typedArray.getInt(R.styleable.FoxDevicePlayerView_rewind_increment, this.rewindMs);
                this.fastForwardMs = typedArray
                        .getInt(R.styleable.FoxDevicePlayerView_fastforward_increment, this.fastForwardMs);
            } finally {
                typedArray.recycle();
            }
        }

        this.filmStripLayout = findViewById(R.id.filmstrip_layout);
        this.filmStripThumbnailImage = findViewById(R.id.filmstrip_thumbnail);
        this.filmStripTimeTextView = findViewById(R.id.filmstrip_time);
        mMpaaRatingsView = findViewById(R.id.mpaa_rating_container);
    }

    @Override
    public void addGoToLiveClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener onGoToLiveClickedListener) {

        // A null listener is ignored; adding is a no-op for one already present.
        if (null != goToLiveClickedListeners && null != onGoToLiveClickedListener) {
            goToLiveClickedListeners.add(onGoToLiveClickedListener);
        }
    }

    @Override
    public void addPlayPauseClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener onPlayPauseClickedListener) {
        if (null != playPauseClickedListener && null != onPlayPauseClickedListener) {
            playPauseClickedListener.add(onPlayPauseClickedListener);
        }
    }

    @Override
    public void addRestartClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener onRestartClickedListener) {

        if (null != this.restartClickedListeners && null != onRestartClickedListener) {
            this.restartClickedListeners.add(onRestartClickedListener);
        }
    }

    @Override
    public void changeFastForwardButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        // Each change*State method maps one control to a delegate call, and the button methods
        // differ only in the ButtonType passed.
        playerViewDelegate.setButtonState(controlButtonState, FoxDevicePlayerViewUiDelegate.ButtonType.FAST_FORWARD_BUTTON);
    }

    @Override
    public void changeLiveBadgeState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        playerViewDelegate.setLiveBadgeState(controlButtonState);
    }

    @Override
    public void changeLiveButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        playerViewDelegate.setButtonState(controlButtonState, FoxDevicePlayerViewUiDelegate.ButtonType.LIVE_BUTTON);
    }

    @Override
    public void changePlayHeadTimestampState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        playerViewDelegate.setPlayHeadTimestampState(controlButtonState);
    }

    @Override
    public void changePlayPauseButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        playerViewDelegate.setButtonState(controlButtonState, FoxDevicePlayerViewUiDelegate.ButtonType.PLAY_PAUSE_BUTTON);
    }

    @Override
    public void changeRestartButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        playerViewDelegate.setButtonState(controlButtonState, FoxDevicePlayerViewUiDelegate.ButtonType.RESTART_BUTTON);
    }

    @Override
    public void changeRewindButtonState(FoxPlayerBaseViewUI.LivePlaybackUI.ControlButtonState controlButtonState) {
        playerViewDelegate.setButtonState(controlButtonState, FoxDevicePlayerViewUiDelegate.ButtonType.REWIND_BUTTON);
    }

    @Override
    public TextView getContentDurationTextView() {
        return playerViewDelegate.getContentDuration();
    }

    @Override
    public void displayMpaaRatingView(String mpaaRatingDescriptor, String mpaaRatingFileUrl) {
        // The rating is shown only when the view exists and both strings are non-null and not
        // blank after trimming; otherwise the rating view is left as it was.
        if (null != mMpaaRatingsView && null != mpaaRatingDescriptor && !mpaaRatingDescriptor.trim()
                .isEmpty() && null != mpaaRatingFileUrl && !mpaaRatingFileUrl.trim()
                .isEmpty()) {
            mMpaaRatingsView.showMpaaRatingsView(mpaaRatingDescriptor, mpaaRatingFileUrl);
        }
    }

    @Override
    public TextView getContentPositionTextView() {
        return playerViewDelegate.getContentPosition();
    }

    /**
     * Returns the fast forward increment in milliseconds read from the layout attributes, or zero if none was set.
     */
    public int getFastForwardMs() {
        return this.fastForwardMs;
    }

    @Override
    public ViewGroup getFilmStripLayout() {
        return this.filmStripLayout;
    }

    /**
     * Returns the live set rather than a copy, so callers see later additions and removals and can
     * change it directly.
     */
    Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener> getLiveClickedListeners() {
        return goToLiveClickedListeners;
    }

    Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener> getPlayPauseClickedListener() {
        return playPauseClickedListener;
    }

    Set<FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener> getRestartClickedListeners() {
        return restartClickedListeners;
    }

    /** Returns the rewind increment in milliseconds read from the layout attributes, or zero if none was set.
     */
    public int getRewindMs() {
        return this.rewindMs;
    }

    @Override
    public FoxPlayerTimeBar getTimeBar() {
        return playerViewDelegate.getTimeBar();
    }

    //**************** Start - OnLiveDvrControlsListener callback methods ********************* //
    @Override
    public void onIllegalContentBoundaryCrossed(@NonNull FoxPlayerBaseViewUI.LivePlaybackUI.OnLiveDvrControlsListener.SeekEvent seekEvent) {
        // Only the two invalid seek events produce a reaction; any other event value falls through
        // and does nothing. The constructor's context is passed to the delegate.
        switch (seekEvent) {
            case INVALID_REWIND:
                playerViewDelegate.onIllegalContentBoundaryRewind(context);
                break;
            case INVALID_FAST_FORWARD:
                playerViewDelegate.onIllegalContentBoundaryFastForward(context);
                break;
        }
    }
    //**************** End - OnLiveDvrControlsListener callback methods *********************** //

    @Override
    public void removeGoToLiveClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnGoToLiveClickedListener onGoToLiveClickedListener) {
        // Removing a null or unregistered listener changes nothing.
        if (null != goToLiveClickedListeners && null != onGoToLiveClickedListener) {
            goToLiveClickedListeners.remove(onGoToLiveClickedListener);
        }
    }

    @Override
    public void removePlayPauseClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnPlayPauseClickedListener onPlayPauseClickedListener) {

        if (null != playPauseClickedListener && null != onPlayPauseClickedListener) {
            playPauseClickedListener.remove(onPlayPauseClickedListener);
        }
    }

    @Override
    public void removeRestartClickedListener(FoxPlayerBaseViewUI.LivePlaybackUI.OnRestartClickedListener onRestartClickedListener) {
        if (null != this.restartClickedListeners && null != onRestartClickedListener) {
            this.restartClickedListeners.remove(onRestartClickedListener);
        }
    }

    @Override
    public void setFilmStripThumbnail(Bitmap bitmap) {
        if (null != this.filmStripThumbnailImage) {
            this.filmStripThumbnailImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setFilmStripTime(String time) {

        if (null != this.filmStripTimeTextView) {
            ViewInstrumentation.setTextCharSequence(this.filmStripTimeTextView, time);
        }
    }

    @Override
    public void setFilmStripTime(long time) {
        // Negative times are ignored and the previous text stays. For example, 75000 ms formats as
        // "01:15" and 3725000 ms as "1:02:05", because Util.getStringForTime clears the builder
        // and adds an hour field only when hours are above zero.
        if (null != this.filmStripTimeTextView && time >= 0L) {
            StringBuilder stringBuilder = new StringBuilder();
            // A fresh builder and formatter are made per call, so no formatting state is shared
            // between calls.
            Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
            ViewInstrumentation.setTextCharSequence(this.filmStripTimeTextView, Util.getStringForTime(stringBuilder, formatter, time));
        }
    }

    /**
     * Glide.with on an Application ties the request to the application lifecycle, not to an
     * activity or fragment that could be destroyed while the load runs.
     */
    @Override
    public void setNetworkLogoImage(@NonNull Context context, String url) throws IllegalArgumentException {
        // ensure the context is the applications context that
        // will not be linked to any of our view elements
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("Context Argument must be an instance of Application");
        }

        // The logo is made visible before the load starts and hidden again in onLoadFailed, so a
        // failed URL leaves no empty logo area. With a null URL or no logo view, nothing changes.
        if (null != url && null != playerViewDelegate.getNetworkLogoImage()) {
            playerViewDelegate.showNetworkLogo(true);

            Glide.with(context)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException q2, Object model, Target<Drawable> target,
                                                    boolean isFirstResource) {
                            Log.w("FoxDevicePlayerView", String.format("%s network logo image failed to load", url));
                            Log.w("FoxDevicePlayerView", "Glide Load failed", q2);

                            // The exception argument can be null on failure, so root causes are
                            // logged only when one is present.
                            if (q2 != null) {
                                q2.logRootCauses("FoxDevicePlayerView");
                            }

                            playerViewDelegate.showNetworkLogo(false);
                            // Returning false lets Glide carry on with its default failure
                            // handling for the target instead of treating the failure as consumed.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                       com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            Log.d("FoxDevicePlayerView", String.format("%s network logo image loaded successfully",
                                    url));

                            // Returning false lets Glide place the loaded drawable into the logo
                            // view itself.
                            return false;
                        }
                    })
                    .into(playerViewDelegate.getNetworkLogoImage());
        }
    }

    @Override
    public void setPlayer(Player player) {
        // The superclass and the controller both receive the new player, including null, before
        // the listener is swapped.
        super.setPlayer(player);

        getController().setPlayer(player);

        // The old listener is removed from the player it was added to. Passing null therefore just
        // detaches from the previous player and leaves no listener attached.
        if (null != listenedPlayer && null != playbackListener) {
            listenedPlayer.removeListener(playbackListener);
            listenedPlayer = null;
        }

        if (null != player) {
            // The listener on the previous player is removed before a new one is added.
            playbackListener = new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // 2 is the buffering state; controls are only restored there after a seek button click
                    if (playbackState != 2) {
                        // For any state other than buffering, for example ready (3) or ended (4),
                        // the controller flag is reapplied on every change. During buffering it is
                        // reapplied only once after a seek click, and the flag is then cleared so
                        // later buffering leaves the controller alone.
                        setUseController(shouldShowPlayerControls);
                    } else if (seekButtonClicked) {
                        setUseController(shouldShowPlayerControls);
                        seekButtonClicked = false;
                    }
                }
            };
            player.addListener(playbackListener);
            listenedPlayer = player;
        }
    }

    @Override
    public void setPlayerUi(@NonNull StreamMedia streamMedia) {

        // Key art is set up only when the media has a key art URL; otherwise the current key art
        // is left as it is.
        if (null != streamMedia.getKeyArtImageUrl()) {
            this.initKeyArtImage(streamMedia.getKeyArtImageUrl(), true);
        }

        // Configure the network logo, whether it's an affiliate logo or a network logo...
        String logoUrl = streamMedia.getNetworkLogoImageUrl();
        final Context appContext = getContext()
                .getApplicationContext();
        // The logo goes through setShutterImage with the application context; a missing URL or
        // context only logs, and the controls below are still configured.
        if (null != logoUrl && null != appContext) {
            setShutterImage(appContext, logoUrl);
        } else {
            Log.d("DEBUG_MPF_ANDROID", "no affiliate/network logo image url provided");
        }

        // Configure the control buttons to the visible controls type
        switch (streamMedia.getMediaType()) {
            // For Live media, the DVR check runs before the restart check, so media matching both
            // gets DVR controls; media matching neither gets plain live controls.
            case Live:
                // LiveDvr
                if (StreamMediaUtils.isLiveDvr(streamMedia)) {
                    playerViewDelegate.setLiveDvrPlayerControls(appContext,
                            streamMedia);


                    // LiveRestart
                } else if (StreamMediaUtils.isLiveRestart(streamMedia)) {
                    playerViewDelegate.setLiveRestartPlayerControls(appContext,
                            streamMedia,
                            logoUrl);
                } else {
// WARNING: Pure Live uses this ...
                    playerViewDelegate.setLivePlayerControls(appContext,
                            streamMedia,
                            logoUrl);
                }
                break;
            case LiveRestart:
                // For LiveRestart media, the PHM flag decides between DVR-style controls and
                // restart controls; only the restart controls receive the logo URL.
                if(streamMedia.getShouldShowPHMControls()) {

                    playerViewDelegate.setLiveDvrPlayerControls(appContext,
                            streamMedia);
                }
                else {

                playerViewDelegate.setLiveRestartPlayerControls(appContext,
                        streamMedia,
                        logoUrl);
                }

                break;
            case VideoOnDemand:
                // Live VOD and regular VOD get different delegate setups; neither receives the
                // application context or the logo URL.
                if (StreamMediaUtils.isLiveVod(streamMedia)) {
                    playerViewDelegate.setLiveVodPlayerControls(streamMedia);
                } else {
                    playerViewDelegate.setVodPlayerControls(streamMedia);
                }
                break;
            // Any other media type leaves the controls as previously configured.
            default:
                break;
        }
    }

    /**
     * Takes effect at the next buffering state reported to the playback listener, which then
     * applies the controls flag and resets this to false.
     */
    public void setSeekButtonClicked(final boolean buttonClicked) {
        this.seekButtonClicked = buttonClicked;
    }

    /**
     * Only read when the playback listener next sees a state change; setting it does not change
     * the controller by itself.
     */
    public void setShouldShowPlayerControls(final boolean shouldShow) {
        this.shouldShowPlayerControls = shouldShow;
    }

    @Override
    public void showFilmStripImageView(boolean showImageView) {
        // With no thumbnail view in the layout, the call does nothing.
        if (null == this.filmStripThumbnailImage) return;

        this.filmStripThumbnailImage.setVisibility(showImageView ?
                VISIBLE :
                GONE);
    }

    /**
     * Logo visibility during setNetworkLogoImage is driven by the delegate's own showNetworkLogo,
     * not by this override.
     */
    @Override
    public void showNetworkLogo(boolean showNetworkLogo) {
        // Intentionally does nothing.
    }
}
