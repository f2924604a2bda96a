/*
 * Runs a password-reset screen. onCreate injects the dependencies and records a screen view.
 * onViewCreated binds the views, sets up the toolbar, focuses the email field and lets a
 * validation stream switch the reset button on and off. The button, or the keyboard's Next action
 * while the button is enabled, calls requestReset. requestReset asks a profile manager to reset
 * the typed email and shows a confirmation or error dialog on the main thread. The toolbar's up
 * arrow and the confirmation's OK both go through resultShowSignIn, and every Rx subscription is
 * tied to the fragment lifecycle through RxFragment's bindToLifecycle.
 */
package com.privoza.delta.fragment;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.ProfileManagerProvider;
import com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ResetPasswordFragment extends RxFragment implements View.OnClickListener {

    /**
     * Simple class name, usable as a tag when this fragment is added or found.
     */
    public static final String TAG = ResetPasswordFragment.class.getSimpleName();

    /**
     * Screen label shared by the telemetry screen record and both error-metrics records in
     * requestReset, so all of them group under one name.
     */
    private static final String PROFILE_SIGN_IN_RESET_PASSWORD = "Profile Sign In Reset Password";

    /**
     * Assigned by the app component's inject call in onCreate. All three are null before that, so
     * no code may touch them earlier.
     */
    @Inject
    StringProvider stringProvider;
    @Inject
    ErrorMetricsEvent errorMetricsEvent;
    @Inject
    TelemetryProvider telemetryProvider;

    /**
     * View references filled by bindViews. They are null until onViewCreated runs and stay
     * pointing at the old views if the view is recreated before the next bindViews.
     */
    private Toolbar mToolbar;
    private TextView mTitleView;
    private TextView mResetMsgView;
    private TextInputLayout mEmailTextInputLayout;
    private TextInputEditText mEmailEditText;
    private TextView mButton;
    /**
     * Always empty. It is passed as the attribute map of the screen record in onCreate.
     */
    private Map attributes = Collections.emptyMap();

    /**
     * Takes no arguments and sets no arguments bundle.
     */
    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the next line, because telemetryProvider is one of the fields this call
        // assigns.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        telemetryProvider.recordScreen(VelsaVioVerbosity.VERBOSE, PROFILE_SIGN_IN_RESET_PASSWORD, attributes);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs first because every later step in this method uses the bound view fields.
        bindViews(view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        //noinspection ConstantConditions
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow reports back through resultShowSignIn instead of relying on default back
        // handling.
        mToolbar.setNavigationOnClickListener(navigationButton -> resultShowSignIn());
        mTitleView.setText(stringProvider.getString(R.string.resetPassword_title));
        String message = stringProvider.getString(R.string.resetPassword_message);
        // TextUtils.isEmpty is true for both null and "", so in either case the layout's own
        // message text is left in place.
        if (!TextUtils.isEmpty(message)) {
            mResetMsgView.setText(message);
        }

        // The keyboard appears only if the email field actually takes focus.
        showSoftKeyboard(mEmailEditText);

        mEmailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next submits only while the button is enabled, that is, while the email is
                // valid. Returning false otherwise lets the field's default Next handling run.
                if (actionId == EditorInfo.IME_ACTION_NEXT && mButton.isEnabled()) {
                    mButton.performClick();
                    return true;
                }
                return false;
            }
        });

        mButton.setOnClickListener(this);
        // Starts disabled, so an empty form cannot be submitted before the validation stream emits
        // its first true.
        mButton.setEnabled(false);
        // Each Boolean from the validation stream is applied to the button on the main thread,
        // because setEnabled touches a view. Errors are only logged, which leaves the button in
        // whatever state it last had.
        obsFormEmail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(isValid -> mButton.setEnabled(isValid),
                        error -> Timber.e(error, "There was an error validating the reset form"));
    }

    /**
     * The casts assume each id in fragment_reset_password maps to the matching widget type. A
     * mismatch throws ClassCastException here, during onViewCreated.
     */
    private void bindViews(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mTitleView = (TextView) view.findViewById(R.id.toolbar_text_view);
        mResetMsgView = (TextView) view.findViewById(R.id.text_reset_message);
        mEmailTextInputLayout = (TextInputLayout) view.findViewById(R.id.email_text_input_layout);
        mEmailEditText = (TextInputEditText) view.findViewById(R.id.email_edit_text);
        mButton = (TextView) view.findViewById(R.id.reset_password_button);
    }

    /**
     * Does nothing if requestFocus returns false. SHOW_IMPLICIT asks for the keyboard without
     * forcing it.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            //noinspection ConstantConditions
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onClick(View view) {
        // The id check keeps any other view that uses this listener from starting a reset.
        if (view.getId() == R.id.reset_password_button) {
            requestReset();
        }
    }

    /**
     * A target fragment takes priority and receives the request code, result code 201 and the
     * activity's own intent as data. Without one, a host that implements SignUpListener gets 3. If
     * neither applies, nothing happens.
     */
    private void resultShowSignIn() {
        if (getTargetFragment() != null) {
            // a target fragment is set, so send the result to it
            getTargetFragment().onActivityResult(
                    getTargetRequestCode(),
                    201,
                    getActivity().getIntent());
        } else if (getActivity() instanceof SignUpListener) {
            // otherwise notify the hosting activity
            SignUpListener listener = (SignUpListener) getActivity();
            listener.onSignUpResult(3);
        }
    }

    /**
     * The profile manager is fetched on the io scheduler, and once it emits, the field's current
     * text is read and sent as the reset request. The resulting Boolean is handled on the main
     * thread. Emissions stop once the lifecycle binding ends.
     */
    private void requestReset() {
        ProfileManagerProvider.getProfileManager(getActivity()).toObservable()
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .flatMap((networkManager) -> networkManager.requestPasswordReset(mEmailEditText.getText().toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // On success, the dialog's OK button sends the user back to sign-in.
                    if (result) {
                        showDialog(
                                stringProvider.getString(R.string.resetPassword_modalTitle),
                                stringProvider.getString(R.string.resetPassword_modalMessage),
                                (dialogInterface, i) -> resultShowSignIn());
                    } else {
                        // A false result has no exception of its own. A new Throwable is created
                        // so the metrics record still carries a stack trace.
                        Timber.e("There was an error requesting password reset");
                        String message = stringProvider.getString(R.string.msg_error_generic);
                        errorMetricsEvent.recordHandledException(new ErrorMetricsData(new Throwable(), PROFILE_SIGN_IN_RESET_PASSWORD, message));
                        showDialog("Error", message, null);
                    }
                }, (error) -> {
                    Timber.e(error, "There was an error requesting password reset");
                    String message = stringProvider.getString("msg_error_generic");
                    errorMetricsEvent.recordHandledException(new ErrorMetricsData(error, PROFILE_SIGN_IN_RESET_PASSWORD, message));
                    showDialog("Error", message, null);
                });
    }

    /**
     * Delegates to FormInputUtils. It receives the layout, which can display the validation
     * message, the edit text and that message, and returns a stream of validity flags.
     */
    private Observable<Boolean> obsFormEmail() {
        return FormInputUtils.obsFormEmail(
                mEmailTextInputLayout,
                mEmailEditText,
                getString(R.string.reset_password_error_message_validation_email));
    }

    /**
     * Uses the activity as context and an AppCompat light alert theme. A null listener means OK
     * simply closes the dialog without further action.
     */
    private void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        //noinspection ConstantConditions
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, listener);
        builder.show();
    }
}
