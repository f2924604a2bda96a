/*
 * Base layout for player status overlays. updateFromStatus shows the view when isVisibleFor
 * accepts a status message and sets it GONE otherwise. The default check accepts every message.
 * Subclasses such as AdStatusView override it and may refresh their content during the check.
 */
package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import tv.belsario.sync.message.VideoStatusMessage;

public class VideoStatusView extends RelativeLayout implements VideoStatusView2 {
    public VideoStatusView(Context context) {
        super(context);
    }

    public VideoStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void updateFromStatus(VideoStatusMessage s) {
        // GONE rather than INVISIBLE, so a hidden overlay also gives up its layout space.
        setVisibility(isVisibleFor(s) ? View.VISIBLE : View.GONE);
    }

    protected boolean isVisibleFor(VideoStatusMessage s) {
        return true;
    }
}
