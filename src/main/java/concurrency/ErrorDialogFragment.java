/*
 * Shows a non-cancelable error alert whose title and message travel in the fragment's arguments,
 * and reports acknowledgement to a host. newInstance stores the strings, onCreate reads them back,
 * and onCreateDialog builds the alert with a single OK button. Pressing it dismisses the dialog
 * and calls onErrorAcknowledged on the parent fragment or activity that implements
 * ErrorDialogListener, if either does.
 */
package concurrency;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.resources13.StringIds;
import app.ui.instrumentation.ViewInstrumentation;

public class ErrorDialogFragment extends DialogFragment {
    private String errorMessage;
    private String errorTitle;

    public interface ErrorDialogListener {
        void onErrorAcknowledged();
    }

    private void onOkClicked(DialogInterface dialog, int option) {
        ViewInstrumentation.onDialogClick(dialog, option);
        dialog.dismiss();
        // The parent fragment is tried before the activity; with no matching host the click only
        // dismisses.
        ErrorDialogListener listener = (ErrorDialogListener) FragmentHostLookup.findHostOfType(this, ErrorDialogListener.class);
        if (listener != null) {
            listener.onErrorAcknowledged();
        }
    }

    /**
     * isRlsError picks between the config's two messages; the title is the same either way.
     */
    public static ErrorDialogFragment newInstance(boolean isRlsError, ConcurrencyConfig config) {
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("ARG_ERROR_TITLE", config.getErrorTitle());
        args.putString("ARG_ERROR_MESSAGE", isRlsError ? config.getRlsErrorMessage() : config.getErrorMessage());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; without them getArguments returns null and
        // this line fails.
        Bundle args = getArguments();
        this.errorMessage = args.getString("ARG_ERROR_MESSAGE");
        this.errorTitle = args.getString("ARG_ERROR_TITLE");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setPositiveButton(StringIds.ok, (dialog, option) -> ErrorDialogFragment.this.onOkClicked(dialog, option));
        builder.setMessage(this.errorMessage);
        builder.setTitle(this.errorTitle);
        builder.b(false);
        Dialog alert = builder.create();
        // Together with setCancelable(false), this leaves OK as the only way to close the alert.
        alert.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return alert;
    }
}
