/*
 * Displays a rating value and reason, then fades the layout in over 500 ms, holds it fully visible
 * for 5 s and fades it out before hiding it. showMpaaRatingsView sets the two texts and starts
 * animateIn, whose end listener schedules the fade-out on fadeOutHandler. The text views are
 * looked up in onFinishInflate, so showing must wait until inflation has finished.
 */
package com.valroto.android.video.player.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.instrumentation.ViewInstrumentation;

import com.valroto.android.video.player.R;

/**
 * Custom view for the MPAA rating display that animates in and out of view (no interaction)
 */
public class FoxMpaaRatingsView extends ConstraintLayout {
    private static final long MPAA_ANIMATION_DURATION_DEFAULT = 500;
    private static final long MPAA_ANIMATION_DELAY_DURATION = 5000; //5 seconds

    private TextView mpaaRatingValueTextView;
    private TextView mpaaRatingReasonTextView;
    /**
     * Bound to the main looper so the delayed fade-out runs on the UI thread; only fade-out
     * runnables are posted here, so clearing it touches nothing else.
     */
    private final Handler fadeOutHandler = new Handler(Looper.getMainLooper());

    public FoxMpaaRatingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void animateIn() {
        // Drops any pending fade-out so a repeated show restarts the 5 s countdown instead of
        // hiding early.
        fadeOutHandler.removeCallbacksAndMessages(null);
        // Resetting to alpha 0 makes the fade-in visible even when the view is already showing.
        setAlpha(0);
        setVisibility(View.VISIBLE);
        animate().alpha(1)
                .setDuration(MPAA_ANIMATION_DURATION_DEFAULT)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The delay starts only after the fade-in ends, so the view is gone about
                        // 500 + 5000 + 500 = 6000 ms after a show.
                        animateOutWithDelay();
                    }
                });
    }

    /**
     * The runnable is posted on a dedicated handler, so a later animateIn drops an earlier
     * fade-out that is still pending.
     */
    private void animateOutWithDelay() {
        fadeOutHandler.postDelayed(() -> {
           animate().alpha(0)
                   .setDuration(MPAA_ANIMATION_DURATION_DEFAULT)
                   .setListener(new AnimatorListenerAdapter() {
                       @Override
                       public void onAnimationEnd(Animator animation) {
                           // GONE rather than alpha 0 alone, so the hidden view takes no layout
                           // space.
                           setVisibility(View.GONE);
                       }
                   });
        }, MPAA_ANIMATION_DELAY_DURATION);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both fields stay null until this runs.
        mpaaRatingValueTextView = findViewById(R.id.mpaa_rating_value);
        mpaaRatingReasonTextView = findViewById(R.id.mpaa_rating_reason);
    }

    public void showMpaaRatingsView(@NonNull String mpaaRatingValue, @NonNull String mpaaRatingReason) {
        ViewInstrumentation.setTextCharSequence(mpaaRatingValueTextView, mpaaRatingValue);
        ViewInstrumentation.setTextCharSequence(mpaaRatingReasonTextView, mpaaRatingReason);
        animateIn();
    }

}
