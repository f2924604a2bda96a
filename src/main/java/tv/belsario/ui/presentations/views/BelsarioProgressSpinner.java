package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The SDK's progress spinner, as its layouts and views name it: a progress bar that either spins
 * (indeterminate) or shows how far a position is through a duration.
 */
public class BelsarioProgressSpinner extends ProgressBar {

    public BelsarioProgressSpinner(Context context) {
        super(context);
    }

    public BelsarioProgressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelsarioProgressSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows position out of duration (both in the same unit).
     */
    public void updateProgress(int position, int duration) {
        setMax(duration);
        setProgress(position);
    }
}
