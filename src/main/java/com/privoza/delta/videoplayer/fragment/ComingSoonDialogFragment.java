/*
 * Shows an alert dialog whose title, body and button text come from the arguments stored by
 * newInstance, with fixed English fallbacks. Tapping the button dismisses the dialog, then reports
 * RESULT_OK to the target fragment if one is set, and after that calls the listener registered
 * through setSignInDialogLister, in that order.
 */
package com.privoza.delta.videoplayer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog Screen to stand in place of a screen or function that hasn't been fully implemented yet.
 */
public class ComingSoonDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "argTitle";
    private static final String ARG_BODY = "argBody";
    private static final String ARG_BUTTON = "argButton";

    /**
     * Kept as a plain field rather than in the arguments, so a recreated fragment starts with it
     * null until it is set again.
     */
    SignInDialogListener mSignInListener;

    public interface SignInDialogListener{
        void onDialogContinueClicked();
    }

    public ComingSoonDialogFragment() {}

    public static ComingSoonDialogFragment newInstance() {
        // Bundle.getString with a default treats a null value like a missing key, so this instance
        // shows the default title, body and button.
        return newInstance(null, null,null);
    }

    public static ComingSoonDialogFragment newInstance(@Nullable String title,
                                                       @Nullable String body,
                                                       @Nullable String positiveButton) {
        ComingSoonDialogFragment fragment = new ComingSoonDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE,title);
        args.putString(ARG_BODY,body);
        args.putString(ARG_BUTTON,positiveButton);

        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);


        // Expects the arguments set by newInstance; with the bare constructor getArguments()
        // returns null and this line throws.
        String title = getArguments().getString(ARG_TITLE, "Feature Coming Soon");
        String body = getArguments().getString(ARG_BODY, "Feature not implemented yet, stay tuned!");
        String positiveButton = getArguments().getString(ARG_BUTTON, "OK");
        builder.setTitle(title);
        builder.setMessage(body);


        builder.setPositiveButton(positiveButton, (dialog, id) -> {
            dialog.dismiss();
            if(getTargetFragment() != null) {
                // The activity's own intent is sent back as the result data.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
            }

            if(mSignInListener != null) mSignInListener.onDialogContinueClicked();
        });

        return builder.create();
    }

    public void setSignInDialogLister(SignInDialogListener listener){
        mSignInListener = listener;
    }
}
