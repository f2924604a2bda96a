package tv.belsario.ui.presentations.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The SDK's text view, as its layouts and views name it: a text view that takes its look from the
 * style attribute it is made with (the SDK's theme attributes, like vzb_numberedTextViewStyle).
 */
public class BelsarioTextView extends AppCompatTextView {

    public BelsarioTextView(Context context) {
        super(context);
    }

    public BelsarioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BelsarioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
