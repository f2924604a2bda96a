/*
 * Ad-playback view that finds its ad overlay widgets by id: counter, duration, progress bar, skip
 * button, learn-more text, learn-more view and the player controller. It exposes them through the
 * playback and ad UI interfaces. Callers push text, progress and visibility into it, and each
 * setter does nothing when its widget is absent. Clicking through an ad hides the learn-more text
 * and skip button and shows the learn-more view loading the given URL.
 */
package com.valroto.android.video.playback.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valroto.android.video.playback.R;
import com.valroto.android.video.playback.player.args.StreamMedia;

@SuppressLint("ClickableViewAccessibility")
public class FoxDeviceAdPlayerView extends FoxPlayerView implements FoxPlayerBaseViewUI.PlaybackUI,
        FoxPlayerBaseViewUI.AdPlaybackUI {
    private final FoxPlayerControllerView playerControlView;
    private final TextView adLearnMoreText;
    /**
     * Not final because setLearnMoreView can replace it after construction; the listener setter
     * and clickAd act on whichever view is current at the time of the call.
     */
    private FoxDevicePlayerAdLearnMoreView adLearnMoreView;
    private final TextView adCounterText;
    private final TextView adDurationText;
    private final SeekBar adProgressBar;
    private final Button adSkipImageView;

    public FoxDeviceAdPlayerView(Context context, AttributeSet attrs) {
        // Child widgets are looked up after the superclass constructor has run; a widget missing
        // from the hierarchy leaves its field null, which the null checks in the setters below
        // guard against.
        super(context, attrs);
        playerControlView = findViewById(R.id.exo_controller);
        adLearnMoreText = findViewById(R.id.textViewAdsLearnMore);
        adLearnMoreView = findViewById(R.id.adLearnMoreView);
        adCounterText = findViewById(R.id.textViewAdsAdCount);
        adDurationText = findViewById(R.id.textViewAdsDuration);
        adProgressBar = findViewById(R.id.seekBarAds);

        //make Ad Seekbar non-slideable
        adProgressBar.setOnTouchListener((v, event) -> true);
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

    /**
     * Reaches only the current learn-more view; a view set later through setLearnMoreView does not
     * get this listener, so set the view first.
     */
    @Override
    public void setAdLearnMoreListener(FoxPlayerBaseViewUI.AdPlaybackUI.AdLearnMoreEventListener listener) {
        if (adLearnMoreView != null) {
            adLearnMoreView.setAdLearnMoreListener(listener);
        }
    }

    /**
     * Does nothing without a learn-more view; otherwise it hides the learn-more text and skip
     * button, loads the URL and then makes the view visible.
     */
    @Override
    public void clickAd(String url) {
        if (adLearnMoreView != null) {
            adLearnMoreText.setVisibility(GONE);
            adSkipImageView.setVisibility(GONE);
            adLearnMoreView.loadUrl(url);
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

    /**
     * SeekBar clamps progress to its current max, so set the max before the progress; for example,
     * progress 30 against a max of 10 is stored as 10.
     */
    @Override
    public void setAdProgressMax(int progressMax) {
        if (this.adProgressBar != null) {
            this.adProgressBar.setMax(progressMax);
        }
    }

    @Override
    public void setAdProgress(int adProgress) {
        if (this.adProgressBar != null) {
            this.adProgressBar.setProgress(adProgress);
        }
    }

    @Override
    public void showAdLearnMore(boolean show) {
        if (this.adLearnMoreText != null) {
            this.adLearnMoreText.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void showAdSkip(boolean show) {
        if (this.adSkipImageView != null) {
            this.adSkipImageView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void useControls(StreamMedia.MediaType mediaType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setLearnMoreView(FoxDevicePlayerAdLearnMoreView view){
        this.adLearnMoreView = view;
    }

    /**
     * Each call replaces the skip button's click handler, and every click then invokes the given
     * listener with no arguments.
     */
    @Override
    public void setAdSkipClickedListener(FoxPlayerBaseViewUI.AdPlaybackUI.OnAdSkipClickedListener onAdSkipClickedListener) {
        if (this.adSkipImageView != null) {
            this.adSkipImageView.setOnClickListener(
                    (v) -> {
                        onAdSkipClickedListener.onAdSkipClicked();
                    }
            );
        }
    }

    /**
     * Returns the controller found by id at construction, or null if the layout has none.
     */
    @Override
    public FoxPlayerControllerView getController() {
        return playerControlView;
    }
}
