/*
 * Shows a sign-out confirmation dialog whose title, message and button labels come from the
 * fragment arguments. Any value left empty falls back to a default string or to the layout's own
 * text. The newInstance overloads store those values, and onCreate copies them into fields and
 * records the logout-start analytics and screen telemetry. onCreateDialog builds the view from the
 * fields. A tap on either button is passed to the listener set through setOnClickListener as a
 * positive or negative DialogInterface click, and then the dialog is dismissed.
 */
package com.privoza.delta.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.common.CommonStringsProvider;
import com.privoza.delta.common.util.BuildUtils;
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity;

import java.util.Collections;
import java.util.Map;

public class SignOutDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument keys filled by newInstance; a null or empty value for any of them makes
     * onCreateDialog keep a default.
     */
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_MESSAGE = "ARG_MESSAGE";

    public static final String ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON";
    public static final String ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON";

    private Button mSignOutButton;
    private Button mCancelButton;

    private TextView mSignOutTitleText;
    private TextView mSignOutDescText;

    /**
     * Copied from the arguments in onCreate, which runs before onCreateDialog reads them.
     */
    String mTitle, mMessage;
    DialogInterface.OnClickListener mOnClickListener;
    String positiveButton;
    String negativeButton;

    /**
     * Empty attribute map sent with the screen telemetry record.
     */
    private Map attributes = Collections.emptyMap();
    public static SignOutDialogFragment newInstance() {
        // Example: newInstance() passes null title, null message and two empty labels, so the
        // dialog shows the default title, the default message (unless isD2cBuild is true) and the
        // layout's button texts.
        return newInstance(null, null);
    }

    public static SignOutDialogFragment newInstance(String title, String message) {
        return newInstance(title, message, "", "");
    }

    public static SignOutDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton) {
        SignOutDialogFragment fragment = new SignOutDialogFragment();

        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_POSITIVE_BUTTON, positiveButton);
        args.putString(ARG_NEGATIVE_BUTTON, negativeButton);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Make this dialog fragment full screen without any border or action bar
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullscreenTheme);
        // getArguments is only non-null when the fragment was made through a newInstance overload,
        // so those are the required way to create it.
        Bundle args = getArguments();
        mTitle = args.getString(ARG_TITLE);
        mMessage = args.getString(ARG_MESSAGE);
        positiveButton = args.getString(ARG_POSITIVE_BUTTON);
        negativeButton = args.getString(ARG_NEGATIVE_BUTTON);

        // Runs on every onCreate, so a recreated dialog tracks the start and records the screen
        // again.
        AnalyticsHelper.trackTVProviderLogoutStarted();
        ApplicationComponentKt.getAppComponent(requireContext()).getTelemetryProvider().recordScreen(VelsaVioVerbosity.VERBOSE, "Profile Sign Out", attributes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent because the dialog window does not exist yet.
        View dialogView = inflater.inflate(R.layout.fragment_signout, null);

        mSignOutTitleText = dialogView.findViewById(R.id.text_sign_out_title);
        mSignOutDescText = dialogView.findViewById(R.id.text_sign_out_desc);

        mSignOutButton = dialogView.findViewById(R.id.button_sign_out);
        mCancelButton = dialogView.findViewById(R.id.button_cancel);

        // The no-title feature must be requested before setContentView, which is why it comes
        // first here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_signout);
        dialog.setContentView(dialogView);

        String title = mTitle;
        if (TextUtils.isEmpty(title)) {
            title = CommonStringsProvider.INSTANCE.getString(R.string.auth_signoutConfirmationTitle);
        }

        String message = mMessage;
        // The default message is applied only outside isD2cBuild builds; there an empty message
        // stays empty.
        if (TextUtils.isEmpty(message) && !BuildUtils.isD2cBuild(getContext())) {
            message = CommonStringsProvider.INSTANCE.getString(R.string.auth_signoutConfirmationMessage);
        }

        // Labels are replaced only when non-empty, otherwise the text from the layout stays.
        if (!TextUtils.isEmpty(positiveButton)) {
            mSignOutButton.setText(positiveButton);
        }
        if (!TextUtils.isEmpty(negativeButton)) {
            mCancelButton.setText(negativeButton);
        }

        mSignOutTitleText.setText(title);
        mSignOutDescText.setText(message);

        mSignOutButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The sign-out button reports BUTTON_POSITIVE and cancel reports BUTTON_NEGATIVE; with no
        // listener set (it is not kept across recreation), either tap only dismisses the dialog.
        if (id == R.id.button_sign_out && mOnClickListener != null) {
            mOnClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        } else if (id == R.id.button_cancel && mOnClickListener != null) {
            mOnClickListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
        }
        // Dismisses after every tap, whether or not a listener was called.
        this.dismiss();
    }

    /**
     * Held only in a field and not in the arguments, so the caller must set it on each instance it
     * shows.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        mOnClickListener = listener;
    }

}
