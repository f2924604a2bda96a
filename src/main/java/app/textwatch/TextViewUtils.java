package app.textwatch;

import android.widget.TextView;
import app.rx.observable.SingleValueObservable;

/**
 * Static entry point for observing text changes on a view.
 */
public abstract class TextViewUtils {
    /**
     * Each call gets its observable from textChanges for the given view.
     */
    public static final SingleValueObservable forTextView(TextView textView) {
        return TextViewChangesKt.textChanges(textView);
    }
}
