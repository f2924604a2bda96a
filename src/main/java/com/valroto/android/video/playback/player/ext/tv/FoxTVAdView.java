/*
 * A TV ad overlay that inflates its own layout with an ad counter, an ad duration label, a
 * play/pause image and a skip button, and turns remote key releases into callbacks on registered
 * listeners. The host switches parts on and off with showAdLayout and showSkipAdButton, and both
 * calls move focus. The isShowingSkipAdButton flag, set by showSkipAdButton, decides whether
 * showAdLayout changes play/pause focus. pauseClicked and playClicked only swap the play/pause
 * icon and notify no listener.
 */
package com.valroto.android.video.playback.player.ext.tv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

public class FoxTVAdView extends ConstraintLayout implements FoxTVAdViewUI {
    private final ImageView mPlayPauseButton;
    private final TextView mAdCounterTextView;
    private final TextView mAdDurationTextView;
    private final Button mSkipAdButton;
    private final Context context;
    /**
     * Listeners are kept in hash sets, so adding the same listener twice registers it once, and
     * callbacks run in no defined order.
     */
    private final Set<OnPlayPauseButtonClickedListener> playPauseClickedListeners = new HashSet<>();
    private final Set<OnSkipAdButtonClickedListener> skipAdClickedListeners = new HashSet<>();
    /**
     * Holds the last value passed to showSkipAdButton so that showAdLayout does not take focus
     * away from a visible skip button.
     */
    private boolean isShowingSkipAdButton = false;

    public FoxTVAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int resourceId = R.layout.fox_lb_ad_view;
        // Inflating with this as the root attaches the layout's children to this view, and it must
        // run before the findViewById lookups below.
        LayoutInflater.from(context).inflate(resourceId, this);
        this.context = context;
        mPlayPauseButton = findViewById(R.id.pause_play_button);
        mSkipAdButton = findViewById(R.id.skip_ad_button);
        mAdCounterTextView = findViewById(R.id.ad_count_textview);
        mAdDurationTextView = findViewById(R.id.ad_duration_textview);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((mPlayPauseButton == null) || (mSkipAdButton == null)) {
            // Nothing to do
            return false;
        }

        // Only key releases count, so one press fires one callback rather than one on down and one
        // on up.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // The media play/pause key fires whatever has focus, but center or Enter fires only
            // while the play/pause button is focused. For example, Enter on a focused skip button
            // falls through to the skip branch below.
            if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || (mPlayPauseButton.isFocused()
                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                if (playPauseClickedListeners != null) {
                    for (OnPlayPauseButtonClickedListener listener : playPauseClickedListeners) {
                        listener.onPauseButtonClicked();
                    }
                }
            } else if (mSkipAdButton.isFocused() && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (skipAdClickedListeners != null) {
                    for (OnSkipAdButtonClickedListener listener : skipAdClickedListeners) {
                        listener.onSkipAdButtonClicked();
                    }
                }
            }
        }

        // The event is still passed to the parent after any callbacks, so normal focus movement
        // and button handling go on as usual.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Passing true shows the skip button and focuses it. Passing false hides it and gives focus
     * back to the play/pause button.
     */
    public void showSkipAdButton(boolean show) {
        isShowingSkipAdButton = show;
        if (mSkipAdButton != null) {
            mSkipAdButton.setVisibility(show ? View.VISIBLE : View.GONE);

            if (show) {
                mSkipAdButton.requestFocus();
            } else {
                mPlayPauseButton.requestFocus();
            }
        }
    }

    public void setAdCounterTextView(String text) {
        if (mAdCounterTextView != null) {
            mAdCounterTextView.setText(text);
        }
    }

    public void setAdDurationTextView(String text) {
        if (mAdDurationTextView != null) {
            mAdDurationTextView.setText(text);
        }
    }

    public void showAdLayout(boolean show) {
        if(mPlayPauseButton != null) {
            mPlayPauseButton.setVisibility(show ? View.VISIBLE : View.GONE);

            // Focus changes only while the skip button is not showing. Otherwise, focus stays
            // where showSkipAdButton put it.
            if (!isShowingSkipAdButton && show) {
                mPlayPauseButton.requestFocus();
            } else if (!isShowingSkipAdButton && !show) {
                mPlayPauseButton.clearFocus();
            }
        }

        if(mAdDurationTextView != null){
            mAdDurationTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if(mAdCounterTextView != null){
            mAdCounterTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        // Hiding the layout also hides the skip button, but showing the layout never shows it
        // again. Only showSkipAdButton(true) brings it back.
        if(mSkipAdButton != null && !show) {
            mSkipAdButton.setVisibility(View.GONE);
            mSkipAdButton.clearFocus();
        }
    }

    public void clearAdLayoutText() {
        if(mAdDurationTextView != null){
            // Setting null text leaves the labels empty while keeping their visibility as it is.
            mAdDurationTextView.setText(null);
        }

        if(mAdCounterTextView != null){
            mAdCounterTextView.setText(null);
        }
    }

    @Override
    public void addPauseButtonClickedListener(OnPlayPauseButtonClickedListener listener) {
        if (listener != null && playPauseClickedListeners != null) {
            playPauseClickedListeners.add(listener);
        }
    }

    @Override
    public void removePauseButtonClickedListener(OnPlayPauseButtonClickedListener listener) {
        if (listener != null && playPauseClickedListeners != null) {
            playPauseClickedListeners.remove(listener);
        }
    }

    @Override
    public void addSkipAdButtonClickedListener(OnSkipAdButtonClickedListener listener) {
        if (listener != null && skipAdClickedListeners != null) {
            skipAdClickedListeners.add(listener);
        }
    }

    @Override
    public void removeSkipAdButtonClickedListener(OnSkipAdButtonClickedListener listener) {
        if (listener != null && skipAdClickedListeners != null) {
            skipAdClickedListeners.remove(listener);
        }
    }

    /**
     * After a pause, the button shows the play drawable, and playClicked sets the pause drawable.
     * Both calls only change the icon.
     */
    public void pauseClicked() {
        if(mPlayPauseButton != null) {
            mPlayPauseButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.exo_controls_play));
        }
    }

    public void playClicked() {
        if(mPlayPauseButton != null) {
            mPlayPauseButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.exo_controls_pause));
        }
    }
}
