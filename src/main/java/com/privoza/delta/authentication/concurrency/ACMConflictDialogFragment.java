/*
 * Shows a concurrency-conflict alert whose title and message come from ConcurrencyConfig. The FIFO
 * or LIFO text is chosen by newInstance and stored in the fragment arguments, onCreate reads those
 * arguments, and onCreateDialog builds the dialog from them. The dialog can be closed only by its
 * OK button, which dismisses it and tells a parent implementing ACMDialogFragmentListener that the
 * conflict is resolved.
 */
package com.privoza.delta.authentication.concurrency;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.privoza.delta.authentication.R;

import org.jetbrains.annotations.NotNull;

public class ACMConflictDialogFragment extends DialogFragment {

    public static final String ARG_ERROR_TITLE = "ARG_ERROR_TITLE";
    public static final String ARG_ERROR_MESSAGE = "ARG_ERROR_MESSAGE";

    private String message;
    private String title;

    /**
     * isFifo true selects the FIFO error text; false selects the LIFO text. The title is the same
     * either way.
     */
    public static ACMConflictDialogFragment newInstance(boolean isFifo, ConcurrencyConfig concurrencyConfig) {
        ACMConflictDialogFragment fragment = new ACMConflictDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ERROR_TITLE, concurrencyConfig.getErrorTitle());
        args.putString(ARG_ERROR_MESSAGE, isFifo ? concurrencyConfig.getFIFOErrorText() : concurrencyConfig.getLIFOErrorText());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance, which must be read here before
        // onCreateDialog uses the fields.
        Bundle args = getArguments();
        message = args.getString(ARG_ERROR_MESSAGE);
        title = args.getString(ARG_ERROR_TITLE);
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    dialog1.dismiss();
                    // If no parent implementing the listener is found, the dialog just closes and
                    // no one is notified.
                    ACMDialogFragmentListener parent = FragmentUtils.getParent(this, ACMDialogFragmentListener.class);
                    if (parent !=null) {
                        parent.onACMResolveConflict();
                    }
                })
                .setMessage(message)
                .setTitle(title)
                .setCancelable(false)
                .create();
        // Both the dialog and the fragment are made non-cancelable, so neither the back button nor
        // a touch outside closes it; only OK does.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    public interface ACMDialogFragmentListener {
        void onACMResolveConflict();
    }
}
