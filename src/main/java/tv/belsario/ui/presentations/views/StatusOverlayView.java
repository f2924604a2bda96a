/*
 * Stacks two full-size status views, one for content and one for ads, inside a VideoStatusView and
 * hands each status message to both. initView builds the children with their own style attributes
 * and leaves them hidden. isVisibleFor is the hook where each message is forwarded, and it answers
 * true every time.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tv.belsario.R;
import tv.belsario.sync.message.VideoStatusMessage;

public class StatusOverlayView extends VideoStatusView {

    private VideoStatusView contentStatusView;
    private VideoStatusView adStatusView;

    public StatusOverlayView(Context context) {
        // Chains to the three-argument constructor, which is where initView runs.
        this(context, null);
    }

    public StatusOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs, defStyleAttr, 0);
    }

    public StatusOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // create contentStatusView
        contentStatusView = new ContentStatusView(context, attrs, R.attr.vzb_contentStatusViewStyle);
        contentStatusView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added before the ad view, so the ad view is drawn on top wherever both are visible.
        addView(contentStatusView, params1);

        // create adStatusView
        adStatusView = new AdStatusView(context, attrs, R.attr.vzb_adStatusViewStyle);
        adStatusView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(adStatusView, params2);
    }

    @Override
    protected boolean isVisibleFor(VideoStatusMessage statusMessage) {
        // The content view is updated before the ad view, and the return value does not depend on
        // the message.
        contentStatusView.setVideoStatus(statusMessage);
        adStatusView.setVideoStatus(statusMessage);

        return true;
    }


}
