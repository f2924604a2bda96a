/*
 * Video seek bar with two states: a collapsed thin bar with the round thumb, and an expanded bar
 * with a floating time bubble on a stem. The player pushes its position through setPosition. A
 * user drag reports the chosen time through SeekCallback and leaves a pending seek that holds back
 * position updates until the player catches up. The handler hides the expanded state five seconds
 * after showControls. The currentPosition, tracking, seekTarget and seekOrigin fields link the
 * drag listener and setPosition.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tv.belsario.R;
import tv.belsario.icons.ViewUtils;
import tv.belsario.utils.StringUtils;
import app.ui.instrumentation.ViewInstrumentation;

public class BelsarioVideoSeekBar extends RelativeLayout implements View.OnTouchListener {

    public interface SeekCallback {
        void onPositionSelected(int msec);
    }

    public static final int MODE_VOD = 0;
    public static final int MODE_LIVE = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SeekBarMode {}

    private static final String TAG = "BelsarioVideoSeekBar";

    public SeekBar seekBar;
    private TextView endTimeView;

    private View seekBarBackground;
    private View progressLeader;
    private RelativeLayout seekBarContainer;

    private LayerDrawable thumbDrawable;
    private RelativeLayout thumbRoot;
    private TextView thumbTimer;
    private View thumbStem;

    private SeekCallback callback;

    private int currentPosition;
    private final int lowLevel = 1;
    private final int highLevel = 2;
    /**
     * Passing largeThumbLevel to setThumbSize gives the tall container; any other value gives the
     * short one.
     */
    private int smallThumbLevel = 1;
    private int largeThumbLevel = 2;

    private boolean controlsShown;
    /**
     * Set when a drag starts and cleared only by endTracking, so the caller must call endTracking
     * after a drag for setPosition to move the bar again.
     */
    private boolean tracking;
    /**
     * Read by onInterceptTouchEvent; while false, this layout takes every touch before the SeekBar
     * sees it.
     */
    private boolean clickEnabled;
    /**
     * Both are -1 when no seek is pending; otherwise they hold the chosen time and the position at
     * release, in milliseconds.
     */
    private int seekTarget = -1;
    private int seekOrigin = -1;

    @SeekBarMode private int mode = MODE_VOD;

    public BelsarioVideoSeekBar(Context context) {
        super(context);
        initViews();
    }

    public BelsarioVideoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BelsarioVideoSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.vzb_view_video_seekbar_classic, this);

        endTimeView = view.findViewById(R.id.end_time);

        seekBar = view.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(seekListener);

        seekBarBackground = view.findViewById(R.id.seekBar_background);
        seekBarBackground.setBackgroundColor(ViewUtils.getThemeColor(getContext(), R.attr.vzb_player_seekBarRemainingColor));
        progressLeader = view.findViewById(R.id.progressLeader);

        seekBarContainer = view.findViewById(R.id.seekBar_container);

        thumbRoot = view.findViewById(R.id.lollipop_thumb_root);
        thumbTimer = view.findViewById(R.id.lollipop_thumb_timer);
        thumbTimer.setVisibility(View.GONE);
        thumbStem = view.findViewById(R.id.lollipop_thumb_stem);
        thumbStem.setVisibility(View.GONE);

        thumbDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.vzb_player_seekbar_thumb_round);
        applyColors();

        seekBar.setThumb(thumbDrawable);
        // A max of 0 keeps the bar empty until the first setPosition supplies the duration.
        seekBar.setMax(0);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);

        // The layout preview shows a half-filled bar, since there is no player to feed positions.
        if (isInEditMode()) {
            seekBar.setMax(10);
            seekBar.setProgress(5);
        } else {
            // Passing false only resets alphas here; controlsShown is still false, so no collapse
            // step runs.
            setControlsVisible(false);
        }
    }

    private void applyColors() {
        // One elapsed color tints the progress drawable, the round thumb layer and the leader
        // view, so all three match.
        int progressColor = ViewUtils.getThemeColor(getContext(), R.attr.vzb_player_seekBarElapsedColor);
        ((LayerDrawable) seekBar.getProgressDrawable()).setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);

        Drawable thumbDrawable2 = thumbDrawable.findDrawableByLayerId(R.id.seekbar_thumb);
        thumbDrawable2.setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
        progressLeader.setBackgroundColor(progressColor);
    }

    private void markComplete() {
        seekBarBackground.setBackgroundColor(ViewUtils.getThemeColor(getContext(), R.attr.vzb_player_seekBarElapsedColor));

        seekBarBackground.setAlpha(1f);
        seekBarBackground.requestLayout();
    }

    private void animateControlsIn() {
        animate().alpha(1f);
        seekBar.animate().alpha(1f);
        seekBarBackground.animate().alpha(1f);

        thumbTimer.setVisibility(View.VISIBLE);
        thumbTimer.animate().alpha(1f).scaleY(1f).scaleX(1f);

        thumbStem.setVisibility(View.VISIBLE);
        thumbStem.animate().alpha(1f).scaleY(1f)
                .setStartDelay(400)
                .setInterpolator(new DecelerateInterpolator());
    }

    private void animateControlsOut() {
        animate().alpha(1f);
        seekBar.animate().alpha(1f);
        // The background dims to 0.45 unless the bar is full with a nonzero max; a full bar stays
        // fully opaque.
        if (seekBar.getProgress() < seekBar.getMax() || seekBar.getProgress() == 0) {
            seekBarBackground.animate().alpha(0.45f);
        }

        // Start delay and duration persist on a ViewPropertyAnimator, so the 400 ms delay from
        // animateControlsIn is reset to 0 here. The timer bubble then shrinks 300 ms later, after
        // the stem is gone.
        thumbStem.animate().alpha(0).scaleY(0).setStartDelay(0).setDuration(300);
        thumbTimer.animate().alpha(0).scaleY(0).scaleX(0).setStartDelay(300);
    }

    public void fadeOut() {
        setControlsVisible(true);
        animate().alpha(.1f);
    }

    public void showControls() {

        endTimeView.setVisibility(View.VISIBLE);

        if (!controlsShown) {
            setThumbSize(largeThumbLevel);

            // The built-in thumb is hidden while expanded, so only the bubble in thumbRoot marks
            // the position.
            seekBar.setThumb(getResources().getDrawable(android.R.color.transparent));
            seekBar.requestLayout();

            controlsShown = true;
            setFocusableInTouchMode(true);
            setClickable(true);

            endTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            endTimeView.setTextColor(Color.parseColor("#BB000000"));
        }

        animateControlsIn();

        // Cancels any pending hide and queues message 1, which schedules a new hide. Each call
        // therefore restarts the 5000 ms countdown.
        handler.removeMessages(2);
        handler.sendEmptyMessage(1);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    handler.sendEmptyMessageDelayed(2, 5000);
                    break;
                case 2:
                    // Passing true plays the fade-out animation and, if expanded, collapses back
                    // to the small bar.
                    setControlsVisible(true);
                    break;
            }
        }
    };

    public boolean isShowing() {
        return controlsShown;
    }

    private void setThumbSize(int level) {
        // Heights are in scaled pixels: 20 when expanded and 12 when collapsed.
        int size = level == largeThumbLevel ? 20 : 12;
        seekBarContainer.getLayoutParams().height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()
        );
        seekBarContainer.requestLayout();
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            float width = getWidth();
            ViewGroup.LayoutParams params = thumbRoot.getLayoutParams();
            if (fromUser && !controlsShown) {
                showControls();
            }

            if (tracking) {
                updateProgress(progress);
            }

            if (width > 0) {
                // The bubble slides across the width left over after its own width. With width
                // 1000 px, bubble 150 px and progress 30000 of 60000, pct is 0.5 and newX is 425.
                // If max is 0, 0/0 gives NaN and the int cast gives 0.
                float pct = progress / (float) seekBar.getMax();
                float thumbWidth = params.width > 0 ? params.width :
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                55,
                                getResources().getDisplayMetrics());
                int newX = (int) ((width - thumbWidth) * pct);
                thumbRoot.setTranslationX(newX);
                thumbRoot.requestLayout();
            }

            // Only a bar at its end with a nonzero max is drawn fully elapsed; any other progress
            // restores the remaining color.
            if (progress == seekBar.getMax() && progress != 0) {
                markComplete();
            } else {
                BelsarioVideoSeekBar.this.seekBarBackground.setBackgroundColor(
                        ViewUtils.getThemeColor(getContext(), R.attr.vzb_player_seekBarRemainingColor));

                BelsarioVideoSeekBar.this.seekBarBackground.requestLayout();
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            ViewInstrumentation.onStartTrackingTouch(seekBar);

            tracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ViewInstrumentation.onStopTrackingTouch(seekBar);

            // currentPosition is the last value given to setPosition, even a nonpositive one.
            seekOrigin = currentPosition;
            seekTarget = seekBar.getProgress();

            // A seek to the very end is moved 5 seconds back
            if (seekTarget == seekBar.getMax()) {
                // For example, a max of 600000 gives 595000, and a max of 3000 is clamped to 0.
                seekTarget = Math.max(0, seekTarget - 5000);
            }

            // A total of 0 makes formatTimeLabel show the elapsed time at release instead of a
            // remaining time.
            ViewInstrumentation.setTextCharSequence(endTimeView, formatTimeLabel(seekOrigin, 0));

            BelsarioVideoSeekBar.this.seekBar.setProgress(seekTarget);

            // setCallback must have been called before a drag can end, since the callback is
            // invoked without a check.
            callback.onPositionSelected(seekTarget);
        }
    };

    public void endTracking() {
        tracking = false;
    }

    private void updateProgress(int progress) {
        seekBar.setProgress(progress);
        ViewInstrumentation.setTextCharSequence(thumbTimer, StringUtils.getDisplayTimeText(progress));
    }

    // While a seek is pending, position updates are ignored until the player has moved past it
    public void setPosition(int cMSec, int tMSec) {
        // Stored before the early return, so a later drag uses it as its origin.
        currentPosition = cMSec;

        if (cMSec <= 0) {
            return;
        }

        if (!tracking) {
            if (seekTarget > -1) {
                ViewInstrumentation.setTextCharSequence(endTimeView, formatTimeLabel(seekTarget, tMSec));
                // A forward seek (origin 10000, target 60000) ignores 12000 and clears on 60500. A
                // backward seek (origin 60000, target 10000) ignores 61000 and clears on 10200. If
                // target equals origin, it clears at once.
                if (seekTarget > seekOrigin && cMSec < seekTarget) {
                    return;
                } else if (seekOrigin > seekTarget && cMSec >= seekOrigin) {
                    return;
                } else {
                    seekTarget = -1;
                    seekOrigin = -1;
                }
            }
            seekBar.setMax(tMSec);
            seekBar.setProgress(cMSec);
            ViewInstrumentation.setTextCharSequence(thumbTimer, StringUtils.getDisplayTimeText(cMSec));
        }

        // Shows the remaining time; for 30000 of 90000, the label is a minus sign and the text for
        // 60000. With a total of 0 it shows the elapsed time.
        ViewInstrumentation.setTextCharSequence(endTimeView, formatTimeLabel(cMSec, tMSec));

    }

    public void setControlsVisible(boolean visible) {
        if (visible) {
            animateControlsOut();
        } else {
            setAlpha(1f);
            seekBar.setAlpha(1f);
            // Same opacity rule as animateControlsOut, applied at once without animation.
            if (seekBar.getProgress() < seekBar.getMax() || seekBar.getProgress() == 0) {
                seekBarBackground.setAlpha(.45f);
            }
        }


        // Collapsing restores the round thumb, the short container, small white end-time text and
        // touch interception.
        if (controlsShown) {
            setThumbSize(smallThumbLevel);

            seekBar.setThumb(thumbDrawable);
            seekBar.requestLayout();

            controlsShown = false;
            setFocusableInTouchMode(false);
            setClickable(false);

            endTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            endTimeView.setTextColor(Color.parseColor("#BBFFFFFF"));
        }

    }

    @SeekBarMode
    public int getMode() {
        return mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting while not clickable stops the SeekBar from receiving drags in collapsed or
        // live states.
        return !clickEnabled;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes the event only in live mode, wherever this is installed as a touch listener.
        return mode == MODE_LIVE;
    }


    private String formatTimeLabel(int cSec, int tSec) {
        return (tSec > 0 ? "-" + StringUtils.getDisplayTimeText(tSec - cSec) : StringUtils.getDisplayTimeText(cSec));
    }


    public void setCallback(SeekCallback c) {
        callback = c;
    }

    @Override
    public void setClickable(boolean clickable) {
        // Only stores the flag read by onInterceptTouchEvent. View's own clickable state is left
        // unchanged.
        clickEnabled = clickable;
    }

    public void setMode(@SeekBarMode int m) {
        mode = m;
        switch (m) {
            case MODE_LIVE:
                ViewInstrumentation.setTextCharSequence(endTimeView, "LIVE STREAM");
                // A max and progress of 1 draws a full bar, which markComplete then colors fully
                // elapsed.
                seekBar.setMax(1);
                seekBar.setProgress(1);
                markComplete();
                setClickable(false);
                break;
            case MODE_VOD:
                ViewInstrumentation.setTextCharSequence(endTimeView, "00:00");
                setClickable(true);
                break;
        }
    }
}
