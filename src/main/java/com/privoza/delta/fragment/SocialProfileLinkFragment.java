/*
 * Asks for the password of an existing profile so that a social-login account with the given email
 * can be linked to it. newInstance stores the source screen, email and token as arguments.
 * onAttach builds the event handler and sets the error metrics, and onCreate fetches the string
 * provider. Once the view exists, the link button starts disabled. Each onStart subscribes
 * password validation that enables it. Tapping link logs in through the ProfileManager. Success or
 * the forgot-password tap is reported to the target fragment, or else to a host activity that is a
 * SignUpListener. Failures show an error dialog and record metrics. Both subscriptions are cleared
 * in onStop.
 */
package com.privoza.delta.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.inject.AnalyticsComponentKt;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.model.ErrorType;
import com.privoza.delta.analytics.model.ProfileActivationMethod;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.SocialProfileLinkScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileManagerProvider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

import timber.log.Timber;

public class SocialProfileLinkFragment extends RxFragment implements View.OnClickListener {
    public static final String TAG = SocialProfileLinkFragment.class.getSimpleName();

    /**
     * Argument keys read through requireArguments, so the arguments must exist whenever these are
     * read.
     */
    private static final String SOURCE_SCREEN = "SourceScreen";
    private static final String USER_EMAIL = "email";
    private static final String FACEBOOK_TOKEN = "facebookToken";
    /**
     * An HTTP status of 401 shows the bad-credentials dialog; every other HTTP status and every
     * non-HTTP error show the registration error.
     */
    private static final int RESPONSE_INVALID_LOGIN_CREDENTIALS = 401;

    /**
     * Bundle key for the typed password, kept across recreation.
     */
    private static final String EDIT_TEXT_PASSWORD = "editTextPassword";
    /**
     * Used only as the result code sent to the target fragment when forgot password is tapped.
     */
    private static final int RESULT_RESET_PASSWORD = 402;

    private Toolbar toolbar;
    private TextView toolbarText;
    private TextView messageText;
    private TextView emailText;
    private TextInputLayout passwordTextInputLayout;
    private TextInputEditText passwordEditText;
    private TextView forgotPasswordButton;
    private TextView linkProfileButton;
    /**
     * Cleared rather than disposed in onStop, so it can take new subscriptions after the next
     * onStart.
     */
    private final CompositeDisposable disposeOnStop = new CompositeDisposable();

    @NonNull
    private SocialProfileLinkScreenEventHandler socialProfileLinkScreenEventHandler;
    private StringProvider stringProvider;

    @Inject
    ErrorMetricsEvent errorMetricsEvent;

    public static SocialProfileLinkFragment newInstance(@Nullable String sourceScreen,
                                                        @NonNull String userEmail,
                                                        @NonNull String facebookToken) {
        Bundle bundle = new Bundle();
        SocialProfileLinkFragment fragment = new SocialProfileLinkFragment();
        bundle.putString(SOURCE_SCREEN, sourceScreen);
        bundle.putString(USER_EMAIL, userEmail);
        bundle.putString(FACEBOOK_TOKEN, facebookToken);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used by setStrings and by the error dialogs, both of which run after onCreate.
        stringProvider = ApplicationComponentKt.getAppComponent(requireContext()).getStringProvider();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // Built from the analytics component each time the fragment attaches.
        socialProfileLinkScreenEventHandler = new SocialProfileLinkScreenEventHandler(AnalyticsComponentKt
                .getAnalyticsComponent(context)
                .getUserProfileMetricsEvent());
        // Fills the injected field through the members injector with the analytics component's
        // error event, since no component inject call is made.
        SocialProfileLinkFragment_MembersInjector.injectErrorMetricsEvent(this, AnalyticsComponentKt.getAnalyticsComponent(context).getErrorMetricsEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_profile_link, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With a target fragment, up pops the back stack and hides the keyboard for this view's
        // window; with none, the whole activity finishes.
        toolbar.setNavigationOnClickListener(navView -> {
            if (getTargetFragment() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                getActivity().finish();
            }
        });

        setStrings();
        // Stays disabled until the validation started in onStart emits true.
        linkProfileButton.setEnabled(false);

        forgotPasswordButton.setOnClickListener(this);
        linkProfileButton.setOnClickListener(this);
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbarText = view.findViewById(R.id.toolbar_text_view);
        messageText = view.findViewById(R.id.message_text);
        emailText = view.findViewById(R.id.email_text);
        passwordTextInputLayout = view.findViewById(R.id.password_text_input_layout);
        passwordEditText = view.findViewById(R.id.password_edit_text);
        forgotPasswordButton = view.findViewById(R.id.forgot_password_button);
        linkProfileButton = view.findViewById(R.id.link_profile_button);
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onViewStateRestored can put the text back after recreation.
        if (passwordEditText.getText() != null) {
            outState.putString(EDIT_TEXT_PASSWORD, passwordEditText.getText().toString());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Nothing is restored on a first launch or when no password was saved.
        if (savedInstanceState == null || savedInstanceState.getString(EDIT_TEXT_PASSWORD) == null) {
            return;
        }
        passwordEditText.setText(savedInstanceState.getString(EDIT_TEXT_PASSWORD));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-subscribed on every start, because onStop clears the earlier subscription.
        enableLinkButton();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop ends both password validation and any login in flight; onStart
        // re-subscribes only the validation.
        disposeOnStop.clear();
    }
    
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Forgot password goes to the target fragment with RESULT_RESET_PASSWORD and the activity
        // intent, else to a SignUpListener host with RESET_PASSWORD; with neither, the tap does
        // nothing.
        if (id == R.id.forgot_password_button) {
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_RESET_PASSWORD, requireActivity().getIntent());
            } else if (getActivity() instanceof SignUpListener) {
                ((SignUpListener) getActivity()).onSignUpResult(SignUpListener.RESET_PASSWORD);
            }
        } else if (id == R.id.link_profile_button) {
            // The ProfileManager stream is flat-mapped into the login call. singleOrError makes
            // the result a Single, so anything other than exactly one emission ends in
            // handleSignInError.
            Disposable disposable = ProfileManagerProvider.getProfileManager(requireContext()).toObservable()
                    .flatMap(this::loginUserObs)
                    .singleOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSuccessfulSignIn, this::handleSignInError);
            disposeOnStop.add(disposable);
        }
    }

    private void setStrings() {
        String title = stringProvider.getString(R.string.profile_facebookExistingLinkHeader);
        String message = stringProvider.getString(R.string.profile_facebookExistingLinkMessage);
        String linkProfileText = stringProvider.getString(R.string.profile_facebookExistingLinkButton);
        toolbarText.setText(title);
        messageText.setText(message);
        linkProfileButton.setText(linkProfileText);
        // The email line is filled only when an email argument is present.
        if (requireArguments().getString(USER_EMAIL) != null) {
            emailText.setText(requireArguments().getString(USER_EMAIL));
        }
    }

    private Observable<Boolean> obsForPassword() {
        // Each invalid emission from the validator also reports an invalid-form-input error event
        // with this message.
        String errorMessage = getString(R.string.error_message_validation_password);
        FormInputUtils.OnFormInputPasswordListener listener = inputValid -> {
            if (!inputValid) {
                socialProfileLinkScreenEventHandler.onProfileSignInError(getSourceScreen(), ErrorType.INVALID_FORM_INPUT, errorMessage);
            }
        };
        return FormInputUtils.obsFormPassword(passwordTextInputLayout, passwordEditText, errorMessage, listener);
    }

    private void enableLinkButton() {
        // Every validation result sets the button's enabled state, and errors are only logged.
        Disposable disposable = obsForPassword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isPasswordValid -> linkProfileButton.setEnabled(isPasswordValid),
                        e -> Timber.e(e, "There was an error validating the password field"));
        disposeOnStop.add(disposable);
    }

    private Observable<ProfileManager> loginUserObs(ProfileManager profileManager) {
        // Reads the email, the current password text and the token when the login stream is
        // subscribed, which is at the button tap.
        return profileManager.loginUserWithFacebook(requireArguments().getString(USER_EMAIL),
                passwordEditText.getText().toString(), requireArguments().getString(FACEBOOK_TOKEN));
    }

    private void handleSuccessfulSignIn(ProfileManager profileManager) {
        final Activity activity = getActivity();
        // If the fragment is no longer attached, the result is dropped.
        if (null != activity) {
            Timber.tag("foxUserProfileID").d("user profile id: " + profileManager.getProfileId() + " After sign in");
            // The signed-in event is sent only when a source screen was given.
            if (getSourceScreen() != null) {
                socialProfileLinkScreenEventHandler.onProfileSignedIn(getContext(), getSourceScreen(), "facebook", "", ProfileActivationMethod.UNKNOWN);
            }
            Fragment targetFragment = getTargetFragment();
            // A target fragment gets RESULT_OK with the activity intent; otherwise a
            // SignUpListener host gets SIGNIN_OK.
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, activity.getIntent());
            } else if (activity instanceof SignUpListener) {
                ((SignUpListener) activity).onSignUpResult(SignUpListener.SIGNIN_OK);
            }
        }
    }

    private void handleSignInError(Throwable throwable) {
        Timber.e(throwable, "An error occurred while trying to login");
        // Example: an HTTP 401 shows the bad-request title and body, while an HTTP 500 falls to
        // the registration-error branch below.
        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == RESPONSE_INVALID_LOGIN_CREDENTIALS) {
                String errorMessage = stringProvider.getString(R.string.signinProfileException_badRequest_title);
                String errorMessageBody = stringProvider.getString(R.string.signinProfileException_badRequest);
                showErrorDialog(throwable, errorMessage, errorMessageBody, ErrorType.SERVER_SIDE);
            } else {
                String errorMessage = getString(R.string.sign_in_profile_exception_init_registration_error);
                String errorMessageBody = stringProvider.getString(R.string.signinProfileException_initRegistrationError);
                showErrorDialog(throwable, errorMessage, errorMessageBody, ErrorType.SERVER_SIDE);
            }
        } else {
            String errorMessage = getString(R.string.sign_in_profile_exception_init_registration_error);
            String errorMessageBody = stringProvider.getString("signinProfileException_initRegistrationError");
            showErrorDialog(throwable, errorMessage, errorMessageBody, ErrorType.SERVER_SIDE);
        }
    }

    private void showErrorDialog(@NonNull Throwable throwable, @NonNull String errorMessage,
                                 @NonNull String errorMessageBody, @NonNull ErrorType errorType) {
        // Shown on the parent fragment manager, then the same body text is recorded in error
        // metrics and in the sign-in error event.
        ErrorDialogFragment.newInstance(
                errorMessage,
                errorMessageBody,
                getString(R.string.cc_enabled_in_settings_ok)
        ).show(getParentFragmentManager(), "Bad sign in request");
        errorMetricsEvent.recordHandledException(new ErrorMetricsData(throwable, "Facebook Sign In", errorMessageBody));
        socialProfileLinkScreenEventHandler.onProfileSignInError(getSourceScreen(), errorType, errorMessageBody);
    }

    private String getSourceScreen() {
        // May return null, since newInstance accepts a null source screen.
        return requireArguments().getString(SOURCE_SCREEN);
    }
}
