/*
 * Shows a password-reset form with one email field and a button that stays disabled until the
 * email validation stream from FormInputUtils emits true. onViewCreated binds the views, sets up
 * the toolbar and subscribes to that stream. Clicking the button, or the keyboard "next" action
 * while the button is enabled, calls requestPasswordReset. That method gets a ProfileManager on an
 * io thread, sends the typed email and delivers a Boolean on the main thread. True shows a
 * confirmation dialog whose OK ends the flow through finishWithResult, as the toolbar arrow does.
 * False or an error is logged, reported and shown in an error dialog; the injected fields exist
 * only after onCreate.
 */
package app.signup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.network.ProfileManagerProvider;
import com.privoza.delta.network.ProfileManager;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;
import app.ui.instrumentation.ViewInstrumentation;

import logging.AppLogger;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.lifecycle2.BaseFragment;

import loglevel.LogLevel;

import telemetry.TelemetryProvider;

import java.util.Collections;
import java.util.Map;

public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "c1";
    /**
     * These three are filled by the injection in onCreate and are null before it runs.
     */
    StringProvider stringProvider;
    ErrorMetricsEvent errorReporter;
    TelemetryProvider logger;
    /**
     * Never reassigned, so the screen log in onCreate always gets an empty property map.
     */
    private Map<String, Object> analyticsProperties = Collections.emptyMap();
    private Toolbar toolbar;
    private TextView toolbarTextView;
    private TextView resetMessageView;
    private TextInputLayout emailInputLayout;
    private TextInputEditText emailEditText;
    private TextView resetPasswordButton;

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    /**
     * Must run on the inflated view before any field below is used; each cast assumes the layout
     * has a view of that type under that id.
     */
    private void bindViews(View fragmentView) {
        toolbar = (Toolbar) fragmentView.findViewById(ViewIds.toolbar);
        toolbarTextView = (TextView) fragmentView.findViewById(ViewIds.toolbar_text_view);
        resetMessageView = (TextView) fragmentView.findViewById(ViewIds.text_reset_message);
        emailInputLayout = (TextInputLayout) fragmentView.findViewById(ViewIds.email_text_input_layout);
        emailEditText = (TextInputEditText) fragmentView.findViewById(ViewIds.email_edit_text);
        resetPasswordButton = (TextView) fragmentView.findViewById(ViewIds.reset_password_button);
    }

    private void onToolbarNavigationClick(View v) {
        ViewInstrumentation.onViewClick(v);
        finishWithResult();
    }

    /**
     * Gets the Boolean from requestPasswordReset on the main thread. On false there is no
     * exception to report, so a new Throwable is recorded with the generic message, and the error
     * dialog has no callback, which leaves the user on the form.
     */
    private void onResetResult(Boolean result) {
        if (result) {
            showAlertDialog(
                    stringProvider.getString(StringResources.resetPassword_modalTitle),
                    stringProvider.getString(StringResources.resetPassword_modalMessage),
                    this::onResetDialogConfirmed
            );
        } else {
            AppLogger.instance.warn("There was an error requesting password reset");
            final String errorMessage = stringProvider.getString(StringResources.msg_error_generic);
            errorReporter.recordHandledException(new ErrorMetricsData(new Throwable(), "Profile Sign In Reset Password", errorMessage));
            showAlertDialog("Error", errorMessage, null);
        }
    }

    /**
     * Runs from the success dialog's OK button and leaves the screen the same way the toolbar
     * arrow does.
     */
    private void onResetDialogConfirmed(DialogInterface dialog, int which) {
        ViewInstrumentation.onDialogClick(dialog, which);
        finishWithResult();
    }

    /**
     * Error path of the reset stream; unlike the false case it logs and reports the real
     * throwable, and the dialog again has no callback so the user can retry.
     */
    private void onResetError(Throwable e) {
        AppLogger.instance.error(e, "There was an error requesting password reset");
        final String genericError = stringProvider.getStringByKey("msg_error_generic");
        errorReporter.recordHandledException(new ErrorMetricsData(e, "Profile Sign In Reset Password", genericError));
        showAlertDialog("Error", genericError, null);
    }

    /**
     * Called on the main thread for each validation value; the enabled state also gates the
     * keyboard shortcut set up in onViewCreated.
     */
    private void setResetButtonEnabled(Boolean isEnabled) {
        resetPasswordButton.setEnabled(isEnabled);
    }

    private static void logValidationError(Throwable e) {
        AppLogger.instance.error(e, "There was an error validating the reset form");
    }

    @NonNull
    private io.reactivex.ObservableSource validateEmailInput(@NonNull ProfileManager profileManager) {
        return profileManager.requestPasswordReset(emailEditText.getText().toString());
    }

    @NonNull
    private io.reactivex.Observable buildEmailValidation() {
        // FormInputUtils gets the layout, the field and the localized email validation message,
        // and onViewCreated feeds the Booleans it emits to setResetButtonEnabled.
        return FormInputUtils.obsFormEmail(
                emailInputLayout,
                emailEditText,
                getString(StringResources.reset_password_error_message_validation_email)
        );
    }

    private void requestPasswordReset() {
        // subscribeOn puts the manager lookup and the request on an io thread, and observeOn
        // brings the result back to the main thread before any dialog is built; each click starts
        // a new request.
        ProfileManagerProvider.getProfileManager(getActivity())
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindToLifecycle())
                .flatMap(profileManager -> (io.reactivex.ObservableSource<Boolean>) validateEmailInput(profileManager))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onResetResult, this::onResetError);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; the views are bound later in onViewCreated.
        return inflater.inflate(LayoutIds.fragment_reset_password, container, false);
    }

    @Override
    public void onClick(View v) {
        ViewInstrumentation.onViewClick(v);
        // Only the reset button is registered with this listener, and the id check keeps any other
        // view from starting a request.
        if (v.getId() == ViewIds.reset_password_button) {
            requestPasswordReset();
        }
    }

    private void finishWithResult() {
        // With a target fragment, the result goes to it with code 201 and the activity's intent as
        // data. Otherwise a host activity that implements SignupResultListener gets 3; if neither
        // applies, nothing happens and the screen stays.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), 201, getActivity().getIntent());
        } else {
            if (getActivity() instanceof SignupResultListener) {
                ((SignupResultListener) getActivity()).onResult(3);
            }
        }
    }

    /**
     * Builds a dialog on the activity with the title and an OK button that runs positiveCallback;
     * with null, OK has no action of its own.
     */
    private void showAlertDialog(String title, String msg, DialogInterface.OnClickListener positiveCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), h.i_2.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(title);
        builder.e(msg);
        builder.setPositiveButton(android.R.string.ok, positiveCallback);
        builder.m();
    }

    public void focusAndShowKeyboard(@NonNull View view) {
        // The keyboard is asked for only if the view took focus; SHOW_IMPLICIT lets the system
        // decline when the user did not ask for input.
        if (view.requestFocus()) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because the next line uses the injected logger.
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this);
        logger.log(LogLevel.VERBOSE, "Profile Sign In Reset Password", analyticsProperties);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().u(true);
        toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);

        ViewInstrumentation.setTextCharSequence(toolbarTextView, stringProvider.getString(StringResources.resetPassword_title));
        final String resetPlaceholder = stringProvider.getString(StringResources.resetPassword_message);
        // If the resource text is empty, the layout's own text in the message view is kept.
        if (!TextUtils.isEmpty(resetPlaceholder)) {
            ViewInstrumentation.setTextCharSequence(resetMessageView, resetPlaceholder);
        }

        focusAndShowKeyboard(emailEditText);

        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // The "next" action submits the form, but only while validation has enabled the
                // button; returning false leaves normal handling in place.
                if (actionId == EditorInfo.IME_ACTION_NEXT && resetPasswordButton.isEnabled()) {
                    resetPasswordButton.performClick();
                    return true;
                }
                return false;
            }
        });

        resetPasswordButton.setOnClickListener(this);
        // Disabled until the validation stream emits its first value.
        resetPasswordButton.setEnabled(false);
        ((io.reactivex.Observable<Boolean>) buildEmailValidation())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::setResetButtonEnabled, ResetPasswordFragment::logValidationError);

    }

}
