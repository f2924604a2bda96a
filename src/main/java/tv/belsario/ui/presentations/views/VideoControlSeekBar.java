/*
 * Shows playback progress as a seek bar between a position label and a duration label, inflated
 * from a layout and arranged in one of three alignments read from a styled attribute. Incoming
 * status messages update the labels and the bar through updateFromStatus. While the user drags, a
 * tracking flag stops those messages from moving the bar or the position label. When the drag
 * ends, the chosen progress goes to the registered position listener. Live content replaces the
 * labels with a fixed LIVE marker and disables the bar.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import tv.belsario.R;
import tv.belsario.devices.state.video.CurrentVideoModel;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.StringUtils;
import app.ui.instrumentation.ViewInstrumentation;

public class VideoControlSeekBar extends RelativeLayout implements VideoStatusView2 {
    private static final String TAG = "VideoControlSeekBar";

    // Text alignment
    private static final int ALIGN_INLINE = 0;
    /**
     * Both labels share one row above the bar, with the position label at its left edge and the
     * duration label at its right edge.
     */
    private static final int ALIGN_ABOVE = 1;
    /**
     * Both labels share one row under the bar, lined up with its left and right edges in the same
     * way.
     */
    private static final int ALIGN_BELOW = 2;

    private BelsarioTextView positionLabel;
    private BelsarioTextView durationLabel;
    private BelsarioSeekBar seekBar;

    private OnVideoPositionChangeListener positionListener;
    /**
     * This is true between onStartTrackingTouch and onStopTrackingTouch. While it is set,
     * updateFromStatus leaves the position label and the progress alone, so a status message does
     * not undo the user's drag.
     */
    private boolean tracking;

    public VideoControlSeekBar(Context context) {
        this(context, null);
    }

    public VideoControlSeekBar(Context context, AttributeSet attrs) {
        // The two-argument constructor is the one used for XML inflation, and it falls back to the
        // theme's vzb_videoControlSeekBarStyle attribute for default styling.
        this(context, attrs, R.attr.vzb_videoControlSeekBarStyle);
    }

    public VideoControlSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs, defStyleAttr, 0);
    }

    public VideoControlSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only the attributes present in the set or the style are scanned, so when vzb_textAlignment
     * is absent the layout stays inline. A value outside the three constants is passed to
     * setAlignment unchanged.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VZBVideoControlSeekBar, defStyleAttr, defStyleRes);
        int indexCount = attributes.getIndexCount();
        int align = ALIGN_INLINE;
        for (int i = 0; i < indexCount; i++) {
            int attr = attributes.getIndex(i);
            if (R.styleable.VZBVideoControlSeekBar_vzb_textAlignment == attr) {
                align = attributes.getInt(attr, ALIGN_INLINE);
            }
        }

        setAlignment(align);
        attributes.recycle();
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The children are inflated into this view itself, so the ids looked up next must exist in
        // that layout, or the casts and later calls fail.
        LayoutInflater.from(context).inflate(R.layout.vzb_view_video_seekbar, this);
        positionLabel = (BelsarioTextView) findViewById(R.id.videoSeekBar_positionLabel);
        durationLabel = (BelsarioTextView) findViewById(R.id.videoSeekBar_durationLabel);
        seekBar = (BelsarioSeekBar) findViewById(R.id.videoSeekBar_seekBar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        ViewInstrumentation.setTextCharSequence(positionLabel, "00:00");
        ViewInstrumentation.setTextCharSequence(durationLabel, "00:00");

        // provide defaults in an edit mode
        if (isInEditMode()) {
            seekBar.setTrackStyle(20.0f, Color.parseColor("#0C000000"), 20.0f, Color.parseColor("#C048C6"));
        }

        // This runs last because setAlignment replaces the layout params of the three child views
        // found above, and those are only available after inflation.
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Fresh WRAP_CONTENT params are built for all three children and replace their existing ones,
     * so any rules from the inflated layout are dropped. An alignment value that matches no case
     * leaves all three children with no positioning rules.
     */
    private void setAlignment(int alignment) {
        int positionId = positionLabel.getId();
        android.widget.RelativeLayout.LayoutParams positionLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int seekBarId = seekBar.getId();
        android.widget.RelativeLayout.LayoutParams seekLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int durationId = durationLabel.getId();
        android.widget.RelativeLayout.LayoutParams durationLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        switch (alignment) {
            case ALIGN_INLINE:
                positionLP.addRule(CENTER_VERTICAL);
                positionLP.addRule(ALIGN_PARENT_LEFT);

                seekLP.addRule(CENTER_VERTICAL);
                // Both RIGHT_OF and LEFT_OF bound the bar, so it stretches across the space
                // between the two labels.
                seekLP.addRule(RIGHT_OF, positionId);
                seekLP.addRule(LEFT_OF, durationId);

                durationLP.addRule(CENTER_VERTICAL);
                durationLP.addRule(ALIGN_PARENT_RIGHT);
                break;
            case ALIGN_ABOVE:
                positionLP.addRule(ALIGN_PARENT_TOP);
                positionLP.addRule(ALIGN_LEFT, seekBarId);

                seekLP.addRule(BELOW, positionId);
                seekLP.addRule(ALIGN_PARENT_LEFT);
                seekLP.addRule(ALIGN_PARENT_RIGHT);

                // Sharing the position label's baseline puts both time texts on the same row.
                durationLP.addRule(ALIGN_BASELINE, positionId);
                durationLP.addRule(ALIGN_RIGHT, seekBarId);
                break;
            case ALIGN_BELOW:
                positionLP.addRule(ALIGN_LEFT, seekBarId);
                positionLP.addRule(BELOW, seekBarId);

                seekLP.addRule(ALIGN_PARENT_TOP);
                seekLP.addRule(ALIGN_PARENT_LEFT);
                seekLP.addRule(ALIGN_PARENT_RIGHT);

                durationLP.addRule(ALIGN_RIGHT, seekBarId);
                durationLP.addRule(ALIGN_BASELINE, positionId);
                break;
        }

        positionLabel.setLayoutParams(positionLP);
        seekBar.setLayoutParams(seekLP);
        durationLabel.setLayoutParams(durationLP);
    }


    /////////////////////////////////////////////////////////////////////////////////////////
    // Seek Bar Listener
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // The label changes here only during user drags. Progress changes made by status
                // messages set the label themselves in updateFromStatus.
                ViewInstrumentation.setTextCharSequence(positionLabel, StringUtils.getDisplayTimeText(progress));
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
            tracking = false;
            // The position is reported once, at the end of the drag, not on every progress change.
            // The int progress is widened to the listener's long.
            if (positionListener != null) positionListener.onPositionChanged(seekBar.getProgress());
        }
    };


    /////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void updateFromStatus(VideoStatusMessage statusMessage) {
        if (statusMessage == null) {
            return;
        }

        // if playback is paused for an ad, disable seekbar
        if ("PAUSED_BY_AD".equals(statusMessage.getVideoStatus())) {
            // The method returns early, so the labels and the progress keep their last values
            // during the ad.
            seekBar.setEnabled(false);
            return;
        }

        // Either source is enough: a live flag on the current video model or on the message alone
        // switches the display to live.
        if ((CurrentVideoModel.getInstance().getVideoInfo() !=null && CurrentVideoModel.getInstance().getVideoInfo().isLive()) || statusMessage.isLive()) {
            ViewInstrumentation.setTextCharSequence(positionLabel, "LIVE");
            ViewInstrumentation.setTextCharSequence(durationLabel, "");
            // With a max of 1 and a progress of 1, the bar shows as full for live content.
            seekBar.setMax(1);
            seekBar.setProgress(1);
            seekBar.setEnabled(false);
        }
        else {
            // The duration label is refreshed even during a drag. Only the position and the
            // progress wait for tracking to end. Both time values are cast to int before
            // formatting.
            ViewInstrumentation.setTextCharSequence(durationLabel, StringUtils.getDisplayTimeText((int) statusMessage.getVideoDuration()));
            durationLabel.setVisibility(View.VISIBLE);

            // If user is tracking, don't let position message updates override the progress bar updates
            if (!tracking) {
                ViewInstrumentation.setTextCharSequence(positionLabel, StringUtils.getDisplayTimeText((int) statusMessage.getVideoPosition()));
                positionLabel.setVisibility(View.VISIBLE);
                seekBar.setProgress((int) statusMessage.getVideoPosition());
                seekBar.setMax((int) statusMessage.getVideoDuration());
            }
            // The bar is enabled again once a normal on-demand status arrives after an ad pause or
            // a live state.
            seekBar.setEnabled(true);
        }

    }
    /////////////////////////////////////////////////////////////////////////////////////////
    // Listener
    public void setOnVideoPositionChangeListener(OnVideoPositionChangeListener listener) {
        positionListener = listener;
    }


    //////////////////////////////////////////////////////////////////////////////////////////
    //Interfaces
    public interface OnVideoPositionChangeListener {
        void onPositionChanged(long position);
    }
}
