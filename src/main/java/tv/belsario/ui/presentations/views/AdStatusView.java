/*
 * Shows an ad countdown with a progress spinner while a video status message reports PAUSED_BY_AD,
 * and hides itself for any other status. The parent's updateFromStatus calls isVisibleFor for each
 * message and sets visibility from the result. This class uses that check to also refresh the
 * spinner and label, so inflateViews must have run in the constructor before any message arrives.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import tv.belsario.R;
import tv.belsario.sync.message.VideoStatusMessage;
import tv.belsario.utils.StringUtils;
import app.ui.instrumentation.ViewInstrumentation;

public class AdStatusView extends VideoStatusView {

    private BelsarioProgressSpinner spinner;
    private BelsarioTextView textView;
    private String adText;

    public AdStatusView(Context context) {
        this(context, null);
    }

    public AdStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vzb_adStatusViewStyle);
    }

    public AdStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateViews(context, attrs, defStyleAttr, 0);
    }

    public AdStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflateViews(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the ad layout into this view and caches the spinner and label that isVisibleFor
     * updates on each status message.
     */
    public void inflateViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.vzb_view_ad_status, this);

        spinner = (BelsarioProgressSpinner) findViewById(R.id.vzb_player_adProgressbar);
        textView = (BelsarioTextView) findViewById(R.id.vzb_player_adProgressTextView);
    }

    @Override
    protected boolean isVisibleFor(VideoStatusMessage s) {
        if ("PAUSED_BY_AD".equals(s.getVideoStatus())) {

            // Both values must be positive to show time left. For example, position 10000 and
            // duration 30000 give 20000 to getDisplayTimeText. A zero position, before the ad
            // starts, shows the indeterminate Loading state instead.
            if (s.getAdPosition() > 0 && s.getAdDuration() > 0) {
                adText = "Ad\n" + StringUtils.getDisplayTimeText((int) (s.getAdDuration() - s.getAdPosition()));
                spinner.setIndeterminate(false);
                spinner.updateProgress((int) s.getAdPosition(), (int) s.getAdDuration());
            } else {
                adText = "Ad\nLoading";
                spinner.setIndeterminate(true);
            }
            ViewInstrumentation.setTextCharSequence(textView, adText);
            return true;
        }
        return false;
    }
}
