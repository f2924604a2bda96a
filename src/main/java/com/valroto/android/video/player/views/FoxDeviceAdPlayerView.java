/*
 * A player view for ad playback that binds its ad widgets from the layout in the constructor. It
 * exposes them through the PlaybackUI and AdPlaybackUI interfaces: counter and duration text, a
 * progress bar that ignores touch, a skip button and a learn-more view. setPlayer keeps one state
 * listener on the current player, which turns the controller off while buffering and back on
 * otherwise. clickAd swaps the learn-more text and skip button for the learn-more view, loaded
 * with the given identifier.
 */
package com.valroto.android.video.player.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.R;
import com.valroto.android.video.player.args.StreamMedia;
import com.google.android.exoplayer2.Player;

@SuppressLint("ClickableViewAccessibility")
public class FoxDeviceAdPlayerView extends FoxPlayerView implements FoxPlayerBaseViewUI.PlaybackUI, FoxPlayerBaseViewUI.AdPlaybackUI {
    private final FoxPlayerControllerView playerControlView;

    private final TextView adLearnMoreText;
    /**
     * Not final because setLearnMoreView can replace the layout-bound view; clickAd and
     * setAdLearnMoreListener act on whichever view is current and do nothing while it is null.
     */
    private FoxDevicePlayerAdLearnMoreView adLearnMoreView;
    private final TextView adCounterText;
    private final TextView adDurationText;
    private final SeekBar adProgressBar;

    private final Button adSkipImageView;

    /**
     * The player the buffering listener was added to, kept so the listener is removed from that
     * same player when another player, or null, is set.
     */
    @Nullable
    private Player listenedPlayer;
    @Nullable
    private Player.Listener bufferingListener;

    public FoxDeviceAdPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        playerControlView = findViewById(R.id.exo_controller);
        adLearnMoreText = findViewById(R.id.textViewAdsLearnMore);
        adLearnMoreView = findViewById(R.id.adLearnMoreView);
        adCounterText = findViewById(R.id.textViewAdsAdCount);
        adDurationText = findViewById(R.id.textViewAdsDuration);
        adProgressBar = findViewById(R.id.seekBarAds);
        // Consuming every touch keeps the ad progress bar display-only, so the viewer cannot drag
        // it to seek within the ad.
        adProgressBar.setOnTouchListener((view, motionEvent) -> true);
        adSkipImageView = findViewById(R.id.skipAdButton);
    }

    @Override
    public TextView getAdCounterTextView() {
        return adCounterText;
    }

    @Override
    public TextView getAdLearnMoreTextView() {
        return adLearnMoreText;
    }

    @Override
    public FoxDevicePlayerAdLearnMoreView getAdLearnMoreView() {
        return adLearnMoreView;
    }

    @Override
    public void setAdLearnMoreListener(AdLearnMoreEventListener adLearnMoreEventListener) {
        if (adLearnMoreView != null) {
            adLearnMoreView.setAdLearnMoreListener(adLearnMoreEventListener);
        }
    }

    @Override
    public void clickAd(String adIdentifier) {
        // Only the learn-more view is null-checked here; the learn-more text and skip button stay
        // hidden while the loaded view is shown.
        if (adLearnMoreView != null) {
            adLearnMoreText.setVisibility(GONE);
            adSkipImageView.setVisibility(GONE);
            adLearnMoreView.loadUrl(adIdentifier);
            adLearnMoreView.setVisibility(VISIBLE);
        }
    }


    @Override
    public void setAdCounterText(String adCounterText) {
        if (this.adCounterText != null) {
            this.adCounterText.setText(adCounterText);
        }
    }

    @Override
    public void setAdDurationText(String adDurationText) {
        if (this.adDurationText != null) {
            this.adDurationText.setText(adDurationText);
        }
    }

    @Override
    public void setAdProgressMax(int progress) {
        if (adProgressBar != null) {
            adProgressBar.setMax(progress);
        }
    }

    @Override
    public void setAdProgress(int progress) {
        if (adProgressBar != null) {
            adProgressBar.setProgress(progress);
        }
    }

    @Override
    public void showAdLearnMore(boolean visible) {
        if (adLearnMoreText != null) {
            adLearnMoreText.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void showAdSkip(boolean visible) {
        if (adSkipImageView != null) {
            adSkipImageView.setVisibility(visible ? VISIBLE : GONE);
            // Clickability follows visibility, so a hidden skip button cannot fire its click
            // listener.
            adSkipImageView.setClickable(visible);
        }
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        // The base class receives the player first; the old listener is then removed from the
        // player it was added to, not from the new one.
        super.setPlayer(player);

        if (listenedPlayer != null && bufferingListener != null) {
            listenedPlayer.removeListener(bufferingListener);
        }
        listenedPlayer = player;
        // Reset so that after setting null there is no stale listener to remove on the next call.
        bufferingListener = null;

        if (player != null) {
            // The listener added by the previous call is removed above, so only one is attached.
            bufferingListener = new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Every state other than buffering (idle, ready, ended) turns the controller
                    // back on.
                    if (playbackState == Player.STATE_BUFFERING) {
                        // Hide the controller while buffering.
                        setUseController(false);
                    }
                    else {
                        setUseController(true);
                    }
                }
            };
            player.addListener(bufferingListener);
        }
    }

    @Override
    public void setPlayerUi(@NonNull StreamMedia media) {
        // Only live and live-restart media set the title and subtitle here; for other media types
        // the title already shown is left as it is.
        switch (media.getMediaType()) {
            case Live:
            case LiveRestart:
                setTitle(media.getTitle());
                setSubTitle(media.getSubTitle());
                break;
        }

        setPlayerControls(media);
    }

    private void setPlayerControls(@NonNull StreamMedia media) {
        throw new UnsupportedOperationException("Not supported for the ad view yet.");
    }

    @Override
    public void setLearnMoreView(FoxDevicePlayerAdLearnMoreView adLearnMoreView) {
        this.adLearnMoreView = adLearnMoreView;
    }

    @Override
    public void setAdSkipClickedListener(OnAdSkipClickedListener l) {
        if (adSkipImageView != null) {
            // Each call replaces the button's click listener, so only the most recently passed
            // listener receives skip clicks.
            adSkipImageView.setOnClickListener(view -> l.onAdSkipClicked());
        }
    }

    /**
     * @return the player controller view
     */
    @Override
    public FoxPlayerControllerView getController() {
        // Bound from R.id.exo_controller in the constructor and never reassigned.
        return playerControlView;
    }
}
