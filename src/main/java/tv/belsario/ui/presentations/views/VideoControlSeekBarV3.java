/*
 * Shows playback progress as a seek bar with a single position label that floats above the thumb,
 * placed by custom measure and layout passes rather than by constraint rules. onProgressChanged
 * works out the label's x so that its centre sits over the thumb, keeps it inside the bar and
 * stores it in positionLabelX. onLayout then puts the label at that x on the top padding, with the
 * bar directly beneath it. Status messages update the label and the bar through updateFromStatus
 * unless a drag is in progress, and the final dragged position goes to the listener when the drag
 * ends.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import tv.belsario.R;
import tv.belsario.devices.state.video.CurrentVideoModel;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.Logger;
import tv.belsario.utils.StringUtils;
import app.ui.instrumentation.ViewInstrumentation;

public class VideoControlSeekBarV3 extends ConstraintLayout implements VideoStatusView2 {
    private static final String TAG = "VideoControlSeekBarV3";

    private BelsarioTextView positionLabel;
    private BelsarioSeekBar seekBar;

    private OnVideoPositionChangeListener positionListener;
    /**
     * This is the label's left edge in this view's coordinates. The progress listener writes it
     * and onLayout reads it. It starts at 0, so the label sits at the far left until the first
     * progress change.
     */
    private float positionLabelX;
    /**
     * This is set for the length of a user drag. While it is set, updateFromStatus does not
     * overwrite the label text or the progress.
     */
    private boolean tracking;

    public VideoControlSeekBarV3(Context context) {
        this(context, null);
    }

    public VideoControlSeekBarV3(Context context, AttributeSet attrs) {
        // Passes 0 as defStyleAttr, so no theme-level default style is looked up.
        this(context, attrs, 0);
    }

    public VideoControlSeekBarV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs, defStyleAttr, 0);
    }

    public VideoControlSeekBarV3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    public void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // No styled attributes are read here; only the label and the bar are wired up, and the
        // label text starts at 00:00.
        LayoutInflater.from(context).inflate(R.layout.vzb_view_video_seekbar_v3, this);
        positionLabel = (BelsarioTextView) findViewById(R.id.videoSeekBar_positionLabel_v3);
        seekBar = (BelsarioSeekBar) findViewById(R.id.videoSeekBar_seekBar_v3);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        ViewInstrumentation.setTextCharSequence(positionLabel, "00:00");
    }


    /////////////////////////////////////////////////////////////////////////////////////////
    // Seek Bar Listener
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // A max of 0 or less is treated as 1, which avoids a division by zero before any
            // duration is known.
            int seekbarMax = seekBar.getMax() > 0 ? seekBar.getMax() : 1;
            float progressRatio = (1.0f * seekBar.getProgress()) / seekbarMax;

            float thumbOffset = seekBar.getThumbOffset();
            // The track length is the measured width less one thumb offset at each end, which is
            // the span the thumb centre travels.
            int seekbarLineWidth = seekBar.getMeasuredWidth() - (int)(thumbOffset*2);
            int thumbPositionRelativeToLine = (int)(progressRatio*seekbarLineWidth);

            float positionLabelHalfWidth = (1.0f*positionLabel.getMeasuredWidth())/2.0f;

            // Example: the bar is at x 0 and 220 wide, the thumb offset is 10, the label is 60
            // wide and progress is 50 of 100. The line is 200, the thumb sits at 100, and x = 0 +
            // 10 + 100 - 30 = 80. The label centre is then at 110, over the thumb.
            positionLabelX = seekBar.getX() + thumbOffset + thumbPositionRelativeToLine - positionLabelHalfWidth;

            // Never let the position label left go outside the seekbar
            positionLabelX = Math.max(positionLabelX, seekBar.getX());
            float seekbarRight = seekBar.getX() + seekBar.getMeasuredWidth();
            // In the same example at 100 of 100, x would be 180 and the label would end at 240.
            // This clamp moves x back to 160, so the label ends at the bar's right edge, 220.
            if (positionLabelX + positionLabel.getMeasuredWidth() > seekbarRight) {
               positionLabelX = seekbarRight - positionLabel.getMeasuredWidth();
            }

            Logger.d(TAG, "onProgressChanged position = " + progress +
                    "\nseekbarMax = " + seekbarMax +
                    "\nprogressRatio = " + progressRatio +
                    "\nseekbarLineWidth = " + seekbarLineWidth +
                    "\nthumbPositionRelativeToLine = " + thumbPositionRelativeToLine +
                    "\nthumbOffset = " + thumbOffset +
                    "\npositionLabelHalfWidth = " + positionLabelHalfWidth +
                    "\npositionLabelX = " + positionLabelX);

            // The stored x is recomputed for every change, whether from the user or from
            // updateFromStatus. The text changes here only for user drags.
            if (fromUser) {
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
            // The position is reported once, at the end of the drag, as the bar's progress widened
            // to long.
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
            seekBar.setEnabled(false);
            return;
        }

        // A live flag on either the current video model or the message is enough to switch to the
        // LIVE display.
        if ((CurrentVideoModel.getInstance().getVideoInfo() !=null && CurrentVideoModel.getInstance().getVideoInfo().isLive()) || statusMessage.isLive()) {
            ViewInstrumentation.setTextCharSequence(positionLabel, "LIVE");
            seekBar.setMax(1);
            seekBar.setProgress(1);
            seekBar.setEnabled(false);
        }
        else {
            // If user is tracking, don't let position message updates override the progress bar updates
            if (!tracking) {
                ViewInstrumentation.setTextCharSequence(positionLabel, StringUtils.getDisplayTimeText((int) statusMessage.getVideoPosition()));
                positionLabel.setVisibility(View.VISIBLE);
                // When the value changes, this fires onProgressChanged with fromUser false. That
                // moves positionLabelX but keeps the text set just above.
                seekBar.setProgress((int) statusMessage.getVideoPosition());
                seekBar.setMax((int) statusMessage.getVideoDuration());
            }
            seekBar.setEnabled(true);
        }

    }

    /////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // super.onLayout runs first, so the manual layout calls below override where
        // ConstraintLayout placed the two children.
        super.onLayout(changed, l, t, r, b);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        Logger.v(TAG, "onLayout() measuredWidth = " + measuredWidth +
                "\nmeasuredHeight = " + measuredHeight +
                "\npaddingLeft = " + paddingLeft +
                "\npaddingTop = " + paddingTop +
                "\npaddingRight = " + paddingRight +
                "\npaddingBottom = " + paddingBottom +
                "\nusableWidth = " + (measuredWidth - paddingLeft - paddingRight) +
                "\nusableHeight = " + (measuredHeight - paddingTop - paddingBottom));

        // Layout the position label at the x computed in seekbarListener
        int positionLabelWidth = positionLabel.getMeasuredWidth();
        int positionLabelHeight = positionLabel.getMeasuredHeight();
        int positionLabelLeft = (int)this.positionLabelX;
        // The label's top is the top padding. Left padding is not added to the label, because its
        // x already starts from the bar's x.
        int positionLabelTop = paddingTop;
        int positionLabelRight = positionLabelLeft + positionLabelWidth;
        int positionLabelBottom = positionLabelTop + positionLabelHeight;
        positionLabel.layout(positionLabelLeft, positionLabelTop, positionLabelRight, positionLabelBottom);
        Logger.v(TAG, "onLayout() positionLabelWidth = " + positionLabelWidth +
                    "\npositionLabelHeight = " + positionLabelHeight +
                    "\npositionLabelLeft = " + positionLabelLeft +
                    "\npositionLabelTop = " + positionLabelTop +
                    "\npositionLabelRight = " + positionLabelRight +
                    "\npositionLabelBottom = " + positionLabelBottom);

        // Layout the seekbar below the position label, starting at paddingLeft
        int seekbarWidth = seekBar.getMeasuredWidth();
        int seekbarHeight = seekBar.getMeasuredHeight();
        // The bar starts at the left padding, matching the width it was given in onMeasure, so a
        // label clamped to the bar's left lines up with it.
        int seekbarLeft = paddingLeft;
        // The bar starts directly under the label, with no gap between them.
        int seekbarTop = positionLabelTop + positionLabelHeight;
        int seekbarRight = seekbarLeft + seekbarWidth;
        int seekbarBottom = seekbarTop + seekbarHeight;
        seekBar.layout(seekbarLeft, seekbarTop, seekbarRight, seekbarBottom);
        Logger.v(TAG, "onLayout() seekbarWidth = " + seekbarWidth +
                "\nseekbarHeight = " + seekbarHeight +
                "\nseekbarLeft = " + seekbarLeft +
                "\nseekbarTop = " + seekbarTop +
                "\nseekbarRight = " + seekbarRight +
                "\nseekbarBottom = " + seekbarBottom);
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // super measures the children through the constraints first. Those sizes are then read
        // back as the ideal sizes and imposed again as exact specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent's size is taken whatever the spec mode is. It becomes this view's width and
        // the base for the bar's width.
        int widthGivenByParent = MeasureSpec.getSize(widthMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        Logger.v(TAG, "onMeasure() measuredWidth = " + measuredWidth +
                "\nmeasuredHeight = " + measuredHeight +
                "\npaddingLeft = " + paddingLeft +
                "\npaddingTop = " + paddingTop +
                "\npaddingRight = " + paddingRight +
                "\npaddingBottom = " + paddingBottom +
                "\nusableWidth = " + (measuredWidth - paddingLeft - paddingRight) +
                "\nusableHeight = " + (measuredHeight - paddingTop - paddingBottom) +
                "\nwidthGivenByParent = " + widthGivenByParent);

        // First, measure our seekbar, it will take all width the parent gives us minus padding.
        int usableWidth = widthGivenByParent - paddingLeft - paddingRight;
        int idealSeekbarHeight = seekBar.getMeasuredHeight();

        // Example: a parent width of 400 with padding of 16 on each side forces the bar to exactly
        // 368 wide, at the height the constraint pass gave it.
        int forcedSeekbarWidthSpec = MeasureSpec.makeMeasureSpec(usableWidth, MeasureSpec.EXACTLY);
        int forcedSeekbarHeightSpec = MeasureSpec.makeMeasureSpec(idealSeekbarHeight, MeasureSpec.EXACTLY);
        seekBar.measure(forcedSeekbarWidthSpec, forcedSeekbarHeightSpec);
        Logger.v(TAG, "onMeasure() seekbarWidth = " + usableWidth +
                    "\nseekbarHeight = " + idealSeekbarHeight);

        // Next, measure the position label at its current measured size.
        int idealPositionLabelWidth = positionLabel.getMeasuredWidth();
        // Forcing the label to the size the constraint pass already gave it fixes those dimensions
        // for onLayout and for the offset math in onProgressChanged.
        int forcedPositionLabelWidthSpec = MeasureSpec.makeMeasureSpec(idealPositionLabelWidth, MeasureSpec.EXACTLY);
        int idealPositionLabelHeight = positionLabel.getMeasuredHeight();
        int forcedPositionLabelHeightSpec = MeasureSpec.makeMeasureSpec(idealPositionLabelHeight, MeasureSpec.EXACTLY);
        positionLabel.measure(forcedPositionLabelWidthSpec, forcedPositionLabelHeightSpec);
        Logger.v(TAG, "onMeasure() positionLabelWidth = " + idealPositionLabelWidth +
                    "\npositionLabelHeight = " + idealPositionLabelHeight);

        // Declare our total width to be the whole parent given constraint
        // Set the height to the label height above and below, and the seekbar in the middle
        int totalWidth = widthGivenByParent;

        // Example: a bar 40 high, a label 20 high and padding of 8 top and bottom give 40 + 20 +
        // 20 + 16 = 96. onLayout places one label above the bar, so the second label height is
        // left as space below the bar.
        int totalHeight = idealSeekbarHeight +
                          idealPositionLabelHeight +
                          idealPositionLabelHeight +
                          paddingTop +
                          paddingBottom;
        setMeasuredDimension(totalWidth, totalHeight);
        Logger.v(TAG, "onMeasure() totalWidth = " + totalWidth +
                    "\ntotalHeight = " + totalHeight);
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // Listener
    public void setOnVideoPositionChangeListener(OnVideoPositionChangeListener listener) {
        // The listener is replaced, not added to. Passing null stops position reports at the end
        // of a drag.
        positionListener = listener;
    }


    //////////////////////////////////////////////////////////////////////////////////////////
    //Interfaces
    public interface OnVideoPositionChangeListener {
        /**
         * This receives the bar's progress at the end of a drag, in the same units the status
         * messages supply for the position.
         */
        void onPositionChanged(long position);
    }
}
