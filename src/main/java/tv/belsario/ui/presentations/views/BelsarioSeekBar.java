package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The SDK's seek bar, which the layouts vzb_view_video_seekbar and vzb_view_video_seekbar_v3 declare
 * (written from its callers, VideoControlSeekBar and VideoControlSeekBarV3, which use it as a SeekBar).
 */
public class BelsarioSeekBar extends AppCompatSeekBar {

    public BelsarioSeekBar(Context context) {
        super(context);
    }

    public BelsarioSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelsarioSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
