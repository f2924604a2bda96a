/*
 * Replaces the PIN pad's entry view with a text view holding the typed code, so digits are
 * appended to its text instead of going to PinEntryView. The left button removes the last
 * character, and the right button submits whatever has been typed, because no entry view reports
 * completion here. getPinCode and clearPinEntry read and reset the text view, so the parent's
 * save, restore and error paths work on the typed text.
 */
package tv.belsario.ui.presentations.pairingentry;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tv.belsario.R;
import tv.belsario.ui.presentations.views.BelsarioButton;
import tv.belsario.ui.presentations.views.BelsarioImageButton;
import tv.belsario.ui.presentations.views.BelsarioTextView;
import app.ui.instrumentation.ViewInstrumentation;

public class TextPairingEntryFragment extends StyleablePairingEntryFragment {
    private TextView pinTextView;

    @Override
    protected View createPinEntryView(@NonNull View view) {
        // Stores the view in pinTextView; the parent's pinEntryView is never created in this
        // subclass.
        pinTextView = new BelsarioTextView(view.getContext(), null, R.attr.vzb_pairingScreen_pinNumberStyle);
        pinTextView.setHint("-");
        ViewInstrumentation.setTextCharSequence(pinTextView, "");
        return pinTextView;
    }

    @Override
    protected void onPinNumberClicked(int pinNum) {
        // No length limit is applied, e.g. "12" followed by a tap on 3 gives "123".
        String code = getPinCode() + pinNum;
        ViewInstrumentation.setTextCharSequence(pinTextView, code);
    }

    @Override
    protected void setupInstructions(@NonNull View view) {
        super.setupInstructions(view);
        // Replaces the formatted instructions the parent has just set with fixed text.
        showInstructions("Please enter the code displayed on your TV");
    }

    @Override
    public void showError(String errorText) {
        clearPinEntry();
        showInstructions(errorText);
    }


    @Override
    protected View createLeftButton() {
        View leftButton = new BelsarioImageButton(getContext(), null, R.attr.vzb_pairingScreen_numPadDeleteButtonStyle);
        return leftButton;
    }

    @Override
    protected View getSupportActionBar2() {
        View rightButton = new BelsarioButton(getContext(), null, R.attr.vzb_pairingScreen_numPadSubmitButtonStyle);
        return rightButton;
    }

    @Override
    protected String getPinCode() {
        CharSequence charSequence = pinTextView.getText();
        // Empty or null text gives "", so appending and trimming always work on a string.
        String pinCode = TextUtils.isEmpty(charSequence) == true ? "" : charSequence.toString();
        return pinCode;
    }

    @Override
    protected void clearPinEntry() {
        ViewInstrumentation.setTextCharSequence(pinTextView, "");
    }

    @Override
    public void onPinRetry() {
        showError("Please re-enter the code displayed on your TV");
    }

    @Override
    protected void onLeftButtonClicked() {
        String code = getPinCode();
        // e.g. "123" becomes "12", and an empty code stays empty.
        code = code.length() > 0 ? code.substring(0, code.length() - 1) : "";
        ViewInstrumentation.setTextCharSequence(pinTextView, code);
    }

    @Override
    protected void onRightButtonClicked() {
        // Submits the current text as it is, even when it is empty.
        onPinEntryCompleted(getPinCode());
    }

}
