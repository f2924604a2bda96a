/*
 * Custom frame layout that inflates the PIN entry layout into itself and offers the inner text
 * field's content through plain get and set calls. Every constructor runs initViews, so the field
 * is found before any text call can reach it. Text is written through ViewInstrumentation rather
 * than directly on the field.
 */
package tv.belsario.ui.presentations.views;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import tv.belsario.R;
import app.ui.instrumentation.ViewInstrumentation;

/**
 * Class that handles the UI for Pairing with PIN
 */
public class PinEntryView extends FrameLayout {

    private EditText pinField;
    private View indicator;
    private Animator animator;

    public PinEntryView(Context context) {
        super(context);

        initViews();
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public PinEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    @TargetApi(21)
    public PinEntryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children join this view and the returned view is
        // this frame layout itself, which is why findViewById on it reaches the field.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vzb_view_pairing_entry_field, this, true);

        pinField = (EditText) view.findViewById(R.id.pin_text_field);
    }

    public void showError()
    {
    }

    public void hideError()
    {
    }

    public void showPlaceholder()
    {
        // getText returns this dash, not an empty string, until other text replaces it.
        ViewInstrumentation.setTextCharSequence(pinField, "-");
    }

    // Pin
    public String getText() {
        return pinField.getText().toString();
    }

    public void setText(CharSequence text) {
        ViewInstrumentation.setTextCharSequence(pinField, text);
    }


}
