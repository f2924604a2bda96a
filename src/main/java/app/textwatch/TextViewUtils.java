/*
 * Exposes a TextView's text changes as an RxBinding observable that emits the current text on
 * subscription.
 */
package app.textwatch;

import android.widget.TextView;
import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.RxTextView;

public abstract class TextViewUtils {
    public static final InitialValueObservable<CharSequence> forTextView(TextView textView) {
        return RxTextView.textChanges(textView);
    }
}
