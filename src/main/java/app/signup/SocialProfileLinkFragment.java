/*
 * Lets a user whose email already belongs to an account enter that account's password, so a social
 * sign-in token can be linked to it. newInstance stores the source screen, email and token as
 * arguments. onAttach and onCreate fetch the event handler, error reporter and localizer. onStart
 * subscribes to password validation, which enables the link button. A tap on the link button runs
 * the link request off the main thread and hands the result to onSignInSuccess or
 * handleSignInError. Results go either to a target fragment through onActivityResult or to a
 * hosting activity that implements SignupResultListener.
 */
package app.signup;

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

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.eventhandler.SocialProfileLinkScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.component.AppComponentKt;
import com.privoza.delta.analytics.inject.AnalyticsComponentKt;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import app.metrics.ErrorOrigin;
import app.metrics.ScreenType2;
import app.network3.InstanceHelper;
import app.network3.ProfileManager;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;
import app.ui.instrumentation.ViewInstrumentation;

import io.reactivex.schedulers.Schedulers;

import app.lifecycle2.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import retrofit2.HttpException;

/**
 * Represents a screen used to link a facebook profile to an user account. Used when user tries to
 * login into the app using facebook profile and the email related to that id had been previously
 * registered
 */
public class SocialProfileLinkFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in onAttach, before any sign-in error can be shown.
     */
    ErrorMetricsEvent errorReporter;
    /**
     * Built in onAttach from the user profile metrics facade; it records link activation and every
     * tracked error, so it must exist before any click or validation emission.
     */
    private SocialProfileLinkScreenEventHandler eventHandler;

    private TextView linkProfileButton;
    private TextView emailText;
    private TextView forgotPasswordButton;
    private TextView toolbarTitle;
    private TextView messageText;
    /**
     * Set in onCreate, which runs before onViewCreated, so bindTexts and the error paths can read
     * it safely.
     */
    private StringProvider localizer;
    private TextInputLayout passwordLayout;
    private TextInputEditText passwordEditText;

    private Toolbar toolbar;
    /**
     * clear() in onStop disposes the current subscriptions but leaves the container usable, so
     * onStart can add new ones after the fragment restarts.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The keys "SourceScreen", "email" and "facebookToken" must match the reads in
     * getSourceScreen, bindTexts and linkProfile; any of the values may be null.
     */
    public static SocialProfileLinkFragment newInstance(String sourceScreen, String email, String facebookToken) {
        Bundle bundle = new Bundle();
        SocialProfileLinkFragment linkFragment = new SocialProfileLinkFragment();
        bundle.putString("SourceScreen", sourceScreen);
        bundle.putString("email", email);
        bundle.putString("facebookToken", facebookToken);
        linkFragment.setArguments(bundle);
        return linkFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here rather than in onCreate because onAttach is the first callback with a
        // Context.
        eventHandler = new SocialProfileLinkScreenEventHandler(AppComponentKt.getAppComponent(context).getUserProfileMetricsFacade());
        errorReporter = AnalyticsComponentKt.getAnalyticsComponent(context).getErrorMetricsEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_social_profile_link, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: the toolbar and text fields stay null until it has run.
        bindViews(view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
            ViewInstrumentation.onViewClick(v);

            // A target fragment means this screen was pushed onto the back stack, so it is popped
            // and the keyboard hidden; otherwise the screen is the whole activity, which is
            // finished.
            if (getTargetFragment() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                getActivity().finish();
            }
        });
        bindTexts();
        // Starts disabled; only a true emission from password validation enables it.
        linkProfileButton.setEnabled(false);
        forgotPasswordButton.setOnClickListener(this);
        linkProfileButton.setOnClickListener(this);
    }

    private void bindViews(View view) {
        toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        toolbarTitle = (TextView) view.findViewById(ViewIds.toolbar_text_view);
        messageText = (TextView) view.findViewById(ViewIds.message_text);
        emailText = (TextView) view.findViewById(ViewIds.email_text);
        passwordLayout = (TextInputLayout) view.findViewById(ViewIds.password_text_input_layout);
        passwordEditText = (TextInputEditText) view.findViewById(ViewIds.password_edit_text);
        forgotPasswordButton = (TextView) view.findViewById(ViewIds.forgot_password_button);
        linkProfileButton = (TextView) view.findViewById(ViewIds.link_profile_button);
    }

    private void bindTexts() {
        String screenTitle = localizer.getString(StringResources.profile_facebookExistingLinkHeader);
        String message = localizer.getString(StringResources.profile_facebookExistingLinkMessage);
        String linkProfile = localizer.getString(StringResources.profile_facebookExistingLinkButton);
        ViewInstrumentation.setTextCharSequence(toolbarTitle, screenTitle);
        ViewInstrumentation.setTextCharSequence(messageText, message);
        ViewInstrumentation.setTextCharSequence(linkProfileButton, linkProfile);
        // When no email was passed, the label keeps the text from the layout.
        if (requireArguments().getString("email") != null)
            ViewInstrumentation.setTextCharSequence(emailText, requireArguments().getString("email"));
    }

    private String getSourceScreen() {
        return requireArguments().getString("SourceScreen");
    }

    /**
     * Creates a password validation against the Observable
     *
     * @return - A password validation Observable.
     */
    private Observable<Boolean> createPasswordValidation() {
        String passwordErrorMessage = getString(StringResources.error_message_validation_password);
        // The callback receives the validity flag; showPasswordError uses it only to track invalid
        // input.
        return FormInputUtils.obsFormPassword(passwordLayout, passwordEditText, passwordErrorMessage, valid -> showPasswordError(passwordErrorMessage, valid));
    }

    /**
     * Observe user password validation, check password is valid
     */
    private void observePasswordValidation() {
        // Validation is subscribed on the io scheduler and observed on the main thread, because
        // setLinkButtonEnabled touches a view.
        Disposable disposable = createPasswordValidation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setLinkButtonEnabled,
                        SocialProfileLinkFragment::logPasswordValidationError);

        disposables.add(disposable);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with disposables.clear() in onStop, so each start has exactly one validation
        // subscription and restarts create no duplicates.
        observePasswordValidation();
    }

    @Override
    public void onStop() {
        ViewInstrumentation.onFragmentPaused(this);
        super.onStop();
        // Also cancels an in-flight link request, so a result that arrives after the fragment
        // stops is never delivered to a stopped screen.
        disposables.clear();
    }

    /**
     * Links the social profile through [ProfileManager] using the email and facebook token passed as
     * arguments and the entered password.
     */
    private Observable<ProfileManager> linkProfile(ProfileManager profileManager) {
        // Email and token are read from the arguments at click time, and the password from the
        // current field text.
        final String email = requireArguments().getString("email");
        final String password = passwordEditText.getText().toString();
        final String facebookToken = requireArguments().getString("facebookToken");

        // Called once for each emitted ProfileManager through flatMap in onClick.
        return profileManager.linkSocialProfile(email, password, facebookToken);
    }

    private void onSignInSuccess(ProfileManager profileManager) {
        Activity activity = getActivity();
        // Skips all work, including result delivery, when the fragment is no longer attached to an
        // activity.
        if (activity != null) {
            Logger2.appLogger.tag("foxUserProfileID").info("user profile id: " + profileManager.getProfileId()
                    + " After sign in");

            // The activation event is sent only when the opening screen passed a source screen.
            if (getSourceScreen() != null) {
                eventHandler.onProfileLinkActivated(getContext(), getSourceScreen(),
                        "facebook", "", ScreenType2.UNKNOWN);
            }

            Fragment target = getTargetFragment();
            if (target != null) {
                // A target fragment gets RESULT_OK with the activity's intent; otherwise a
                // listening activity gets code 1. The forgot-password path uses 402 and 4 instead,
                // so receivers can tell the two outcomes apart.
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, activity.getIntent());
            } else {
                if (activity instanceof SignupResultListener) {
                    ((SignupResultListener) activity).onResult(1);
                }
            }
        }
    }

    private void setLinkButtonEnabled(Boolean isEnabled) {
        linkProfileButton.setEnabled(isEnabled);
    }

    private static void logPasswordValidationError(Throwable throwable) {
        Logger2.appLogger.error(throwable, "There was an error validating the password field");
    }

    private void handleSignInError(Throwable throwable) {
        Logger2.appLogger.error(throwable, "An error occurred while trying to login");

        // HTTP 401 selects the badRequest title and message. Any other HTTP code, or any non-HTTP
        // error such as the singleOrError failure, selects the init registration error texts.
        // Every branch reports ErrorOrigin.SERVER_SIDE.
        if (throwable instanceof HttpException) {
            final HttpException httpException = (HttpException) throwable;
            if (httpException.code() == 401) {
                showSignInError(throwable, localizer.getString(StringResources.signinProfileException_badRequest_title), localizer.getString(StringResources.signinProfileException_badRequest), ErrorOrigin.SERVER_SIDE);
            } else {
                showSignInError(throwable, getString(StringResources.sign_in_profile_exception_init_registration_error),
                        localizer.getString(StringResources.signinProfileException_initRegistrationError), ErrorOrigin.SERVER_SIDE);
            }
        } else {
            // Here the message is looked up by resource name through getStringByName, not by id as
            // in the HTTP branch above.
            showSignInError(throwable, getString(StringResources.sign_in_profile_exception_init_registration_error),
                    localizer.getStringByName("signinProfileException_initRegistrationError"), ErrorOrigin.SERVER_SIDE);
        }
    }

    private void showPasswordError(String errorMessage, boolean isErrorEnabled) {
        // Only invalid emissions are tracked; a valid emission does nothing here.
        if (!isErrorEnabled) {
            eventHandler.trackError(getSourceScreen(), ErrorOrigin.INVALID_FORM_INPUT, errorMessage);
        }
    }

    /**
     * Report [throwable] & display error to user as an error dialog fragment.
     */
    private void showSignInError(Throwable throwable, String title, String message, ErrorOrigin errorOrigin) {
        //display an error dialog
        ErrorDialogFragment errorDialog = ErrorDialogFragment.newInstance(title, message,
                getString(StringResources.cc_enabled_in_settings_ok));
        // The dialog is shown through the parent fragment manager under a fixed tag.
        errorDialog.show(getParentFragmentManager(), "Bad sign in request");

        // The handled exception is recorded with the user-facing message, then the same message is
        // tracked against the source screen.
        errorReporter.recordHandledException(new ErrorMetricsData(throwable, "Facebook Sign In", message));
        eventHandler.trackError(getSourceScreen(), errorOrigin, message);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The typed password is kept in the state bundle under "editTextPassword" so it survives
        // recreation.
        if (passwordEditText.getText() != null) {
            outState.putString("editTextPassword", passwordEditText.getText().toString());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after super, so the saved value replaces whatever text the framework restored into
        // the field.
        if ((savedInstanceState != null) && (savedInstanceState.getString("editTextPassword") != null)) {
            ViewInstrumentation.setTextCharSequence(passwordEditText, savedInstanceState.getString("editTextPassword"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localizer = ApplicationComponentAccess.getAppComponent(requireContext()).getStringProvider();
    }

    @Override
    public void onClick(View v) {
        ViewInstrumentation.onViewClick(v);

        int id = v.getId();
        // Forgot password: a target fragment gets result code 402, while a listening activity gets
        // 4.
        if (id == ViewIds.forgot_password_button) {
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), 402, requireActivity().getIntent());
            } else {
                if (getActivity() instanceof SignupResultListener) {
                    ((SignupResultListener) getActivity()).onResult(4);
                }
            }
        } else if (id == ViewIds.link_profile_button) {
            // getProfileManagers emits managers; each is flat-mapped to a link call. singleOrError
            // turns zero or several emissions into an error that reaches handleSignInError. The
            // work runs on io and the result is handled on the main thread. It is added to
            // disposables so that onStop cancels it.
            disposables.add(InstanceHelper.getSingleManager(requireContext())
                    .getProfileManagers().flatMap(this::linkProfile)
                    .singleOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSignInSuccess, this::handleSignInError));
        }
    }
}
