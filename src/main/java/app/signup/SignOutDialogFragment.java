/*
 * Sign-out confirmation dialog built from an optional title, message and button labels kept in the
 * arguments Bundle. onCreate copies the arguments into fields and records the screen.
 * onCreateDialog inflates the layout, fills in the text, using a resource string when the title is
 * empty, and sends both button clicks to onClick. onClick reports BUTTON_POSITIVE or
 * BUTTON_NEGATIVE to the listener set through setOnConfirmListener, then dismisses. The listener
 * is a plain field, so callers must set it again on every new instance.
 */
package app.signup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.privoza.delta.common.ResourceStrings;
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment;
import com.privoza.delta.inject.ApplicationComponentAccess;

import java.util.Collections;
import java.util.Map;

import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.StyleIds;
import app.resources15.ViewIds;
import app.ui.instrumentation.ViewInstrumentation;
import app.util6.ConnectivityChecker;

import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

public class SignOutDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON";
    private static final String ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON";
    /**
     * Never reassigned, so the screen record in onCreate always gets an empty property map.
     */
    private Map<String, Object> analyticsProperties = Collections.emptyMap();
    /**
     * Copied from the arguments in onCreate, so unlike onConfirmListener these come back when the
     * fragment is recreated.
     */
    String title;
    String message;
    String positiveButtonText;
    String negativeButtonText;
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Gets the dialog and a which-button constant from onClick.
     */
    DialogInterface.OnClickListener onConfirmListener;

    public static SignOutDialogFragment newInstance() {
        // A null title and message make onCreateDialog use its fallback title and leave the
        // message to its own rule.
        return newInstance(null, null);
    }

    public static SignOutDialogFragment newInstance(String title, String message) {
        // Empty labels count as missing, so the layout's own button text stays.
        return newInstance(title, message, "", "");
    }

    /**
     * All four values go into the arguments Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static SignOutDialogFragment newInstance(String title, String message, String positiveButtonText, String negativeButtonText) {
        SignOutDialogFragment fragment = new SignOutDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_POSITIVE_BUTTON, positiveButtonText);
        args.putString(ARG_NEGATIVE_BUTTON, negativeButtonText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        ViewInstrumentation.onViewClick(v);
        final int id = v.getId();
        if (id == ViewIds.button_sign_out && onConfirmListener != null) {
            // onConfirmListener is not kept across recreation, so it may be null here.
            // The dialog is dismissed after any click, including other views.
            onConfirmListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        }
        // Cancel reports BUTTON_NEGATIVE, so one listener can tell the two outcomes apart.
        if (id == ViewIds.button_cancel && onConfirmListener != null) {
            onConfirmListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before onCreateDialog builds the dialog, for the full-screen
        // theme to take effect.
        setStyle(STYLE_NORMAL, StyleIds.AppTheme_FullscreenTheme);
        // Assumes arguments are present; every newInstance overload sets them, so a fragment made
        // with the bare constructor would throw here.
        Bundle args = getArguments();
        title = args.getString(ARG_TITLE);
        message = args.getString(ARG_MESSAGE);
        positiveButtonText = args.getString(ARG_POSITIVE_BUTTON);
        negativeButtonText = args.getString(ARG_NEGATIVE_BUTTON);

        TelemetryProvider logger = ApplicationComponentAccess.getAppComponent(requireContext())
                .getTelemetryProvider();
        logger.recordScreen(VelsaVioVerbosity.VERBOSE, "Profile Sign Out", analyticsProperties);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(LayoutIds.fragment_signout, null);

        titleView = (TextView) v.findViewById(ViewIds.text_sign_out_title);
        messageView = (TextView) v.findViewById(ViewIds.text_sign_out_desc);
        positiveButton = (Button) v.findViewById(ViewIds.button_sign_out);
        negativeButton = (Button) v.findViewById(ViewIds.button_cancel);

        // The base dialog is created after the views are looked up, and its title bar is removed
        // before any content is set, since requestWindowFeature must come before setContentView.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.fragment_signout);
        dialog.setContentView(v);

        String titleText = title;
        // A null or empty title falls back to the confirmation title resource.
        if (TextUtils.isEmpty(titleText)) {
            titleText = ResourceStrings.INSTANCE.getString(StringResources.auth_signoutConfirmationTitle);
        }

        String messageText = message;
        if (TextUtils.isEmpty(messageText) && !ConnectivityChecker.hasNetwork(getContext())) {
            messageText = ResourceStrings.INSTANCE.getString(StringResources.auth_signoutConfirmationMessage);
        }
        // Button labels are replaced only when non-empty.
        if (!TextUtils.isEmpty(positiveButtonText)) {
            ViewInstrumentation.setTextCharSequence(positiveButton, positiveButtonText);
        }
        if (!TextUtils.isEmpty(negativeButtonText)) {
            ViewInstrumentation.setTextCharSequence(negativeButton, negativeButtonText);
        }
        ViewInstrumentation.setTextCharSequence(titleView, titleText);
        // messageText can still be null or empty here, which leaves the message view blank.
        ViewInstrumentation.setTextCharSequence(messageView, messageText);

        // Both buttons go to onClick, which tells them apart by id.
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        return dialog;
    }

}
