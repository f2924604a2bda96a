/*
 * Drives a profile sign-in screen where the user enters an email and password or, when the
 * Facebook feature flag is on, signs in through Facebook. onCreate injects dependencies, passing
 * the two Facebook listener fields into the component, and builds the legal-disclaimer view model.
 * onViewCreated binds views, sets texts and listeners, and starts a combined validation stream
 * that enables the sign-in button. Sign-in work runs on an IO thread and returns on the main
 * thread to either a success path or an error dialog. Outcomes go to the target fragment through
 * onActivityResult when one is set, otherwise to a hosting activity that implements
 * SignUpListener.
 */
package com.privoza.delta.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.AccessToken;
import com.privoza.delta.analytics.AnalyticsHelper;
import app.lifecycle2.BaseFragment;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import app.coroutine.RxSchedulerProvider;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.ui.instrumentation.ViewInstrumentation;
import logging.Logger2;
import com.privoza.delta.analytics.model.ErrorType;
import com.privoza.delta.analytics.model.ProfileActivationMethod;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileManagerProvider;
import app.resources15.ColorResources;
import app.resources15.DimenIds;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookLoginApiErrorListenerWrapper;
import com.privoza.delta.facebook.FacebookLoginHelper;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;
import com.privoza.delta.facebook.FacebookManagerListenerWrapper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

import com.privoza.delta.activity.GenericWebActivity;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle;
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository;
import com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel.LegalDisclaimerLinkClickableSpanViewModel;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;

public class EmailSignInFragment extends BaseFragment implements View.OnClickListener {
    /**
     * onConfigurationChanged looks up this tag, and the lookup finds this fragment only if it was
     * added under the same tag; otherwise the view refresh there is skipped.
     */
    public static final String FRAGMENT_TAG = EmailSignInFragment.class.getName();

    @SuppressWarnings("WeakerAccess")
    @Inject
    TelemetryProvider telemetryProvider;
    @SuppressWarnings("WeakerAccess")
    @Inject
    ErrorMetricsEvent errorMetricsEvent;
    @SuppressWarnings("WeakerAccess")
    @Inject
    FeatureFlagReader featureFlagReader;
    @Inject
    StringProvider stringProvider;

    private Toolbar toolbar;
    private TextInputLayout emailInputLayout;
    private TextInputEditText emailEditText;
    private TextInputLayout passwordInputLayout;
    private TextInputEditText passwordEditText;
    private TextView forgotPasswordButton;
    private TextView signInFooter;
    private TextView signInButton;
    private ScrollView scrollView;
    private TextView facebookSignInButton;
    /**
     * Created in onCreate through a ViewModelProvider scoped to this fragment, so the same
     * instance outlives view recreation; observeSpannableClicks turns its click events into web
     * pages.
     */
    private LegalDisclaimerLinkClickableSpanViewModel legalDisclaimerViewModel;
    private TextView toolbarTextView;
    private TextView subheadingView;
    /**
     * Assigned in showKeyboard during onViewCreated. onNavigationBack checks it for null, while
     * the sign-in click uses it directly and so relies on onViewCreated having run.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Created once in onCreate and disposed in onDestroy, so it spans every view created in
     * between; the validation subscription and each sign-in request are added here.
     */
    private CompositeDisposable disposables;

    /**
     * Empty extras sent with the screen telemetry event recorded in onCreate.
     */
    private Map logExtras = Collections.emptyMap();

    @SuppressWarnings("WeakerAccess")
    @Inject
    FacebookManager mFacebookManager;
    @SuppressWarnings("WeakerAccess")
    @Inject
    DcgConfigRepository dcgConfigRepository;
    @SuppressWarnings("WeakerAccess")
    @Inject
    EmailSignInScreenEventHandler emailSignInScreenEventHandler;

    /**
     * Callbacks for the Facebook sign in flow.
     */
    private final FacebookLoginApiErrorListener facebookCallbacks = new FacebookLoginApiErrorListenerWrapper() {
        @Override
        public void onLogInError(Throwable throwable) {
            // Facebook login errors share the HTTP-code mapping used for email sign-in and differ
            // only in the provider label sent to metrics.
            handleSignInError(throwable, "Facebook Sign In");
        }

        @Override
        public void onRequestFailed() {
            // The request-failed, permission, email-not-allowed and already-existed callbacks
            // differ only in their message. Each passes a null throwable, which
            // showSignInErrorDialog replaces so the metrics record still gets one.
            String title = stringProvider.getString(StringResources.profile_facebookUnableToSignIn);
            String message = stringProvider.getString(StringResources.profile_facebook_signinProfileException_requestFailed_message);
            showSignInErrorDialog(null, title, message, ErrorType.SERVER_SIDE, "Facebook Sign In");
        }

        @Override
        public void onPermissionNotGrantedOrRemoved() {
            String title = stringProvider.getString(StringResources.profile_facebookUnableToSignIn);
            String message = stringProvider.getString(StringResources.profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message);
            showSignInErrorDialog(null, title, message, ErrorType.SERVER_SIDE, "Facebook Sign In");
        }

        @Override
        public void onEmailNotAllowed() {
            String title = stringProvider.getString(StringResources.profile_facebookUnableToSignIn);
            String message = stringProvider.getString(StringResources.profile_facebook_signinProfileException_emailNotAllowed_message);
            showSignInErrorDialog(null, title, message, ErrorType.SERVER_SIDE, "Facebook Sign In");
        }

        @Override
        public void onFacebookUserAlreadyExisted() {
            String title = stringProvider.getString(StringResources.profile_facebookUnableToSignIn);
            // Unlike the neighbouring messages, this one is fetched with a string key plus a
            // resource id rather than a resource id alone.
            String message = stringProvider.getString("profile_facebook_signinProfileException_facebookUserAlreadyExisted_message", StringResources.facebook_sign_in_facebook_user_already_existed);
            showSignInErrorDialog(null, title, message, ErrorType.SERVER_SIDE, "Facebook Sign In");
        }

        @Override
        public void onPasswordSetUpRequired(String facebookAuth, FacebookData facebookData) {
            // Gives the password step the same source screen, the Facebook email and auth value,
            // and the bookmark argument this fragment was created with. requireArguments throws if
            // no bundle was set, so the fragment must come from newInstance.
            Fragment clubbedPasswordStepsToCurrentFragment = PasswordSetupFragment.newInstance(
                    getSourceScreen(),
                    facebookData.getEmail(),
                    facebookAuth,
                    requireArguments().getString("MIGRATE_FAV_BOOKMARK_TO_PROFILE"));
            // Passes on this fragment's own target with request code 101, so the password step
            // reports to whoever launched sign-in rather than to this fragment; a missing target
            // is passed on as null.
            clubbedPasswordStepsToCurrentFragment.setTargetFragment(getTargetFragment(), 101);
            // Replaces the content of fragment_container and adds the change to the back stack, so
            // pressing back returns to this sign-in screen.
            requireActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.fragment_container, clubbedPasswordStepsToCurrentFragment, PasswordSetupFragment.TAG)
                    .addToBackStack(null)
                    .commit();
        }
    };

    private FacebookManagerListener socialLoginListener = new FacebookManagerListenerWrapper() {
        @Override
        public void onFacebookLoginSuccess(AccessToken accessToken) {
            // A login in which the user declined the email permission is handled as a permission
            // failure and never reaches the profile check.
            if (accessToken.getDeclinedPermissions().contains("email")) {
                facebookCallbacks.onPermissionNotGrantedOrRemoved();
            } else {
                // Builds, but does not subscribe to, the profile-status check: the work is set to
                // run on an IO thread and its results are delivered on the main thread.
                Observable facebookTransaction =
                        mFacebookManager.obsCheckProfileStatus(accessToken, ProfileManagerProvider.getProfileManager(requireContext()))
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                // The login observable is handed to the manager to subscribe; its result comes back
                // through the social login listener rather than through a return value.
                mFacebookManager.performCheckEmailExisting(facebookTransaction, ProfileManagerProvider.getProfileManager(requireContext()));
            }
        }

        @Override
        public void onLoginSuccess(ProfileManager profileManager) {
            // Facebook and email sign-in meet here, so both finish through the same logging and
            // result reporting.
            onProfileSignedIn(profileManager);
        }

        @Override
        public void onProfileNotLinked(String facebookAuth, FacebookData facebookData) {
            // When the Facebook account is not yet tied to a profile, the linking screen opens
            // through the parent fragment manager with this screen's source.
            new FacebookLoginHelper().openLinkProfileFragment(facebookAuth, facebookData, getSourceScreen(), getParentFragmentManager());
        }
    };


    /**
     * Stores the arguments under the keys later read by getSourceScreen and the password-setup
     * step; without this bundle requireArguments throws.
     */
    public static EmailSignInFragment newInstance(@NonNull String sourceScreen, @NonNull String bookmarkType) {
        Bundle arguments = new Bundle();
        arguments.putString("SourceScreen", sourceScreen);
        arguments.putString("MIGRATE_FAV_BOOKMARK_TO_PROFILE", bookmarkType);
        EmailSignInFragment fragment = new EmailSignInFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The framework recreates fragments through this constructor after process death or a
     * configuration change, which is why inputs travel in the arguments bundle instead of
     * constructor parameters.
     */
    public EmailSignInFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_email_sign_in, container, false);
    }

    @NonNull
    private LinkTextStyle createLinkTextStyle(Context context) {
        // Style given to the legal-disclaimer view model: the bold default typeface and the same
        // color resource that the sign-up footer span uses.
        return new LinkTextStyle(
                false,
                ContextCompat.getColor(context, ColorResources.whiteOp50),
                Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        );
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two listener fields are built when the fragment is constructed, so they already
        // exist when the component receives them here. Injection must finish before the injected
        // fields are read further down.
        ApplicationComponentAccess.getAppComponent(requireContext())
                .getEmailSignInComponent()
                .facebookManagerListener(socialLoginListener)
                .facebookLoginApiErrorListener(facebookCallbacks)
                .build()
                .inject(this);

        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);

        // The factory combines the shared scheduler provider, a repository over the current
        // configuration, the string provider and the link style from createLinkTextStyle.
        LegalDisclaimerLinkClickableSpanViewModel.Factory vmfactory = new LegalDisclaimerLinkClickableSpanViewModel.Factory(
                RxSchedulerProvider.INSTANCE,
                new ConfigLegalDisclaimerRepository(dcgConfigRepository.getConfig()),
                stringProvider,
                createLinkTextStyle(requireContext()));
        legalDisclaimerViewModel = new ViewModelProvider(this, vmfactory).get(LegalDisclaimerLinkClickableSpanViewModel.class);

        disposables = new CompositeDisposable();
        // Recorded in onCreate rather than onViewCreated, so the detach and attach in
        // onConfigurationChanged do not log the screen again.
        telemetryProvider.recordScreen(com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity.VERBOSE, "Profile Sign In", logExtras);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: bindViews must fill the view fields before headings, footer, listeners
        // and validation touch them.
        bindViews(view);
        setupHeadings();
        setupSignUpFooter();

        // The lambda keeps the root view so back navigation can hide the keyboard using its window
        // token.
        toolbar.setNavigationOnClickListener(view1 -> onNavigationBack(view, view1));
        // Also assigns inputMethodManager, which the sign-in click and back navigation use later,
        // so it must run before either can fire.
        showKeyboard(emailEditText);
        attachFocusListeners();
        forgotPasswordButton.setOnClickListener(this);
        signInFooter.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        // Starts disabled and stays so until the validation stream emits true for both fields.
        signInButton.setEnabled(false);
        observeFormValidity();
        // If facebook is not available, hide the button and skip the initialization of facebook signin helper
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FACEBOOK_FEATURE)) {
            hideFacebookButton(view);
            // Clearing the manager is how the rest of the class knows Facebook is off: clicks,
            // activity results and onDestroy all check it for null.
            mFacebookManager = null;
        } else {
            facebookSignInButton.setOnClickListener(this);
        }

        // Uses getViewLifecycleOwner, so it must run here after the view exists and not in
        // onCreate.
        observeSpannableClicks();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        // Detaching and re-attaching a visible fragment destroys and rebuilds its view, so
        // onCreateView and onViewCreated run again with layout resources for the new
        // configuration. onCreate does not run again, so the disposables and the view model carry
        // over.
        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.detach(fragment);
            transaction.attach(fragment);
            transaction.commit();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the text that onSaveInstanceState stored under these same keys; a missing
            // key yields null, which goes to the text setter unchanged.
            ViewInstrumentation.setTextCharSequence(emailEditText, savedInstanceState.getString("editTextEmail"));
            ViewInstrumentation.setTextCharSequence(passwordEditText, savedInstanceState.getString("editTextPassword"));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onViewStateRestored.
        outState.putString("editTextEmail", emailEditText.getText().toString());
        outState.putString("editTextPassword", passwordEditText.getText().toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs only when Facebook was enabled, since the manager is cleared otherwise; the
        // field is then cleared so later callbacks skip it.
        if (mFacebookManager != null) {
            mFacebookManager.tearDown();
        }
        mFacebookManager = null;
        // Once disposed, a CompositeDisposable disposes anything added to it afterwards right
        // away.
        disposables.dispose();
    }

    /**
     * Adjusts the top padding of the scroll view for multi-window mode.
     *
     * @param isInMultiWindowMode
     *          boolean indicating that the activity is in multiwindow mode
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        // Reads the mode from the activity instead of the parameter. In multi-window the top
        // padding shrinks to 1dp, otherwise it returns to the create_profile_top dimension. Left
        // and right padding are reset to 0 and the bottom padding is kept.
        if (requireActivity().isInMultiWindowMode()) {
            scrollView.setPadding(0, convertDpToPx(1), 0, scrollView.getPaddingBottom());
        } else {
            // getDimension returns pixels as a float and the cast truncates, so 47.9 becomes 47.
            int pixels = (int) getResources().getDimension(DimenIds.create_profile_top);
            scrollView.setPadding(0, pixels, 0, scrollView.getPaddingBottom());
        }
    }

    /**
     * Each call builds a new listener, so both fields get their own instance, and each scrolls the
     * same scroll view.
     */
    public View.OnFocusChangeListener createFocusListener() {
        return (view, hasFocus) -> scrollToFocusedField(view, hasFocus);
    }

    @Override
    public void onClick(View view) {
        ViewInstrumentation.onViewClick(view);

        int id = view.getId();
        // Forgot password sends result code 402 to a target fragment, or 4 to a SignUpListener
        // host; with neither, only the tracking calls run.
        if (id == ViewIds.forgot_password_button) {
            emailSignInScreenEventHandler.trackSignInScreenView(getSourceScreen());
            AnalyticsHelper.trackUserSignInForgotPw(getSourceScreen());
            if (getTargetFragment() != null) {
                // The target's onActivityResult is called directly rather than through the
                // framework, with the activity's own intent as the data.
                getTargetFragment().onActivityResult(getTargetRequestCode(), 402, requireActivity().getIntent());
            } else if (getActivity() instanceof SignUpListener) {
                ((SignUpListener) getActivity()).onSignUpResult(4);
            }
        } else if (id == ViewIds.sign_in_button) {
            // Uses the inputMethodManager that showKeyboard stored during onViewCreated.
            inputMethodManager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
            // The profile manager is turned into an observable and flat-mapped into the login
            // call. singleOrError fails when the login emits nothing or more than one value, so
            // either case ends in onSignInError. subscribeOn moves the work to an IO thread, and
            // observeOn returns the results to the main thread.
            disposables.add(
                    ProfileManagerProvider.getProfileManager(requireContext())
                            .toObservable()
                            .flatMap(this::createLoginFlow)
                            .compose(bindToLifecycle())
                            .singleOrError()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    this::onSignInCompleted,
                                    this::onSignInError
                            ));
        } else if (id == ViewIds.facebook_sign_in_button && mFacebookManager != null) {
            // Reached only with Facebook enabled. logIn receives this fragment, and its
            // onActivityResult hands the outcome back to the manager.
            mFacebookManager.logIn(this);
        }
    }

    private void onSignInCompleted(ProfileManager profileManager) {
        // Success of the email path, which shares onProfileSignedIn with the Facebook path.
        onProfileSignedIn(profileManager);
    }

    private void onSignInError(Throwable throwable) {
        // Email-path failures are labelled Profile Sign In in metrics.
        handleSignInError(throwable, "Profile Sign In");
    }

    private void handleSignInError(Throwable throwable, String authProvider) {
        // Maps a failure to dialog text. An HTTP 401 gets the bad-request title and message. Any
        // other HTTP code, for example 500, and any non-HTTP error get the init-registration-error
        // pair. Every case is reported as SERVER_SIDE.
        Logger2.appLogger.logError(throwable, "An error occurred while trying to login");

        String title;
        String message;
        if (throwable instanceof HttpException) {
            int errCode = ((HttpException) throwable).code();

            if (errCode == 401) {
                title = stringProvider.getString(StringResources.signinProfileException_badRequest_title);
                message = stringProvider.getString(StringResources.signinProfileException_badRequest);
            } else {
                // Titles for the non-401 cases come from the fragment's own resources, while the
                // messages go through the string provider.
                title = getString(StringResources.sign_in_profile_exception_init_registration_error);
                message = stringProvider.getString(StringResources.signinProfileException_initRegistrationError);
            }
        } else {
            title = getString(StringResources.sign_in_profile_exception_init_registration_error);
            // The non-HTTP message is fetched by key name instead of by resource id.
            message = stringProvider.getStringForKey("signinProfileException_initRegistrationError");
        }

        showSignInErrorDialog(throwable, title, message, ErrorType.SERVER_SIDE, authProvider);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the manager complete a Facebook login that returned through an activity
        // result; without the manager there is nothing to forward to.
        if (mFacebookManager != null) {
            mFacebookManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles the onClick for the navigator back button
     */
    private void onNavigationBack(View view, View view1) {
        ViewInstrumentation.onViewClick(view1);
        // With a target fragment it pops the activity's back stack and hides the keyboard. Without
        // one it reports 0 to a SignUpListener host and finishes the activity.
        if (getTargetFragment() != null) {
            requireActivity().getSupportFragmentManager().popBackStack();
            // Null only if showKeyboard has not run yet.
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } else {
            if (getActivity() instanceof SignUpListener) {
                ((SignUpListener) getActivity()).onSignUpResult(0);
            }
            requireActivity().finish();
        }
    }

    private void scrollToFocusedField(View v, boolean hasFocus) {
        if (hasFocus) {
            // The rect starts at 0,0, so rect.bottom is just the view's height. The scroll goes to
            // height plus bottom padding, for example 120px and 8px scroll to y=128, wherever the
            // field sits.
            Rect rect = new Rect(0, 0, v.getWidth(), v.getHeight());
            scrollView.smoothScrollTo(0, rect.bottom + v.getPaddingBottom());
        }
    }

    /**
     * Binds the given view into the local view objects
     *
     * @param view the returned view of the {@link BaseFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     */
    private void bindViews(View view) {
        // The setup code after this uses these fields without null checks, so the layout must
        // provide each id.
        toolbar = view.findViewById(ViewIds.toolbar);
        toolbarTextView = view.findViewById(ViewIds.toolbar_text_view);
        subheadingView = view.findViewById(ViewIds.signin_subheading);
        emailInputLayout = view.findViewById(ViewIds.email_text_input_layout);
        emailEditText = view.findViewById(ViewIds.email_edit_text);
        passwordInputLayout = view.findViewById(ViewIds.password_text_input_layout);
        passwordEditText = view.findViewById(ViewIds.password_edit_text);
        forgotPasswordButton = view.findViewById(ViewIds.forgot_password_button);
        signInFooter = view.findViewById(ViewIds.sign_in_footer);
        signInButton = view.findViewById(ViewIds.sign_in_button);
        scrollView = view.findViewById(ViewIds.sign_in_scroll_view);
        facebookSignInButton = view.findViewById(ViewIds.facebook_sign_in_button);
    }

    private void showKeyboard(View editText) {
        inputMethodManager = (InputMethodManager) requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is requested only when the field already has focus; the manager is stored
        // either way.
        if (editText.hasFocus()) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the given url in a web view
     *
     * @param url the url to redirect to
     */
    private void openWebPage(String url) {
        FragmentActivity activity = getActivity();
        // A null url or a fragment with no activity is ignored.
        if (activity != null && url != null) {
            Intent intent = GenericWebActivity.createIntent(activity, url);
            startActivity(intent);
        }
    }

    private void observeSpannableClicks() {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a rebuilt view does not stack duplicate link handlers.
        legalDisclaimerViewModel.getSpannableStringClickEventLiveData().observe(
                getViewLifecycleOwner(),
                this::openWebPage);
    }

    /**
     * Uses rxjx to observe fields and enable the sign in button when all fields have been filled validly
     */
    private void observeFormValidity() {
        // combineLatest waits until both validators have emitted once and then recomputes on each
        // change, so the button is enabled only while the latest values of both are true.
        disposables.add(
                Observable.combineLatest(
                        createEmailValidation(),
                        createPasswordValidation(),
                        EmailSignInFragment::isBothValid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(
                                this::setSignInEnabled,
                                EmailSignInFragment::logValidationError
                        )
        );
    }

    private static void logValidationError(Throwable throwable) {
        // A stream error ends the subscription, so the button keeps whatever state it last had.
        Logger2.appLogger.logError(throwable, "There was an error validating the sign in form");
    }

    private static Boolean isBothValid(Boolean isEmailValid, Boolean isPasswordValid) {
        // Both values are unboxed, so neither stream may emit null.
        return isEmailValid && isPasswordValid;
    }

    private int convertDpToPx(int dp) {
        // Scales by the horizontal dots per inch over 160; with xdpi 320, 1dp gives round(1 × 2) =
        // 2px.
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / 160f));
    }

    private void setSignInEnabled(Boolean isEnabled) {
        // Runs on the main thread because the validation stream observes there.
        signInButton.setEnabled(isEnabled);
    }

    private void setupHeadings() {
        // Each text is looked up by a key, with a resource id as the second argument.
        String profileSignInHeading = stringProvider.getString("profileSignIn_Heading", StringResources.sign_in_to_your_profile_title);
        String profileSignInSubHeading = stringProvider.getString("profileSignIn_subHeading", StringResources.sign_in_subtitle);
        String profileSignInForgotPassword = stringProvider.getString("profileSignIn_forgotPassword", StringResources.forgot_password);

        ViewInstrumentation.setTextCharSequence(toolbarTextView, profileSignInHeading);
        ViewInstrumentation.setTextCharSequence(subheadingView, profileSignInSubHeading);
        ViewInstrumentation.setTextCharSequence(forgotPasswordButton, profileSignInForgotPassword);
    }

    /**
     * Creates a spannable footer that goes to the sign up screen
     */
    private void setupSignUpFooter() {

        String signInFooterText = stringProvider.getString("profileSignIn_footer", StringResources.sign_in_footer);
        // The sign-up phrase comes from the fragment's resources while the footer goes through the
        // string provider. The span is added only when the footer contains the phrase exactly;
        // otherwise the footer is plain text.
        String footerStringToReplaceWithSpannable = getString(StringResources.sign_up_text);

        SpannableString spannableSignInFooterText = new SpannableString(signInFooterText);
        if (footerStringToReplaceWithSpannable != null && signInFooterText.contains(footerStringToReplaceWithSpannable)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Drawn without an underline, in the same color resource as the disclaimer
                    // links.
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(requireContext(), ColorResources.whiteOp50));
                }

                @Override
                public void onClick(View widget) {
                    ViewInstrumentation.onSpanClick(this, widget);
                    if (getTargetFragment() != null) {
                        // Sign-up sends result code 401 to a target fragment, or 2 to a
                        // SignUpListener host.
                        getTargetFragment().onActivityResult(getTargetRequestCode(), 401, requireActivity().getIntent());
                    } else if (getActivity() instanceof SignUpListener) {
                        ((SignUpListener) getActivity()).onSignUpResult(2);
                    }
                }
            };

            // Only the first occurrence becomes a link. For example, a 30-character footer whose
            // 7-character phrase starts at 23 gets a span from 23 to 30, with the end excluded.
            int spanStart = signInFooterText.indexOf(footerStringToReplaceWithSpannable);
            int spanEnd = spanStart + footerStringToReplaceWithSpannable.length();
            spannableSignInFooterText.setSpan(clickableSpan, spanStart, spanEnd, 0);
        }

        ViewInstrumentation.setTextCharSequence(signInFooter, spannableSignInFooterText);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span would
        // draw but not respond.
        signInFooter.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @NonNull
    private ObservableSource<ProfileManager> createLoginFlow(ProfileManager profileManager) {
        // The flatMap step in the sign-in chain; it only delegates, so the login request is the
        // whole flow.
        return createLoginRequest(profileManager);
    }

    /**
     * Creates the login request from the entered email and password.
     *
     * @return an observable of success or error
     */
    private Observable<ProfileManager> createLoginRequest(ProfileManager profileManager) {
        // Reads the fields' text when the profile manager emits, not at the moment the button was
        // tapped.
        return profileManager.loginUser(emailEditText.getText().toString(), passwordEditText.getText().toString());
    }

    private void onProfileSignedIn(ProfileManager profileManager) {
        Activity activity = getActivity();
        // A result that arrives after the fragment has left its activity is dropped without
        // logging or reporting.
        if (activity != null) {
            Logger2.appLogger.withTag("foxUserProfileID").info("user profile id: " + profileManager.getProfileId() + " After sign in");

            emailSignInScreenEventHandler.onProfileSignedIn(getContext(), getSourceScreen(), "general", "", ProfileActivationMethod.UNKNOWN);
            Fragment target = getTargetFragment();
            if (target != null) {
                // Success sends RESULT_OK to a target fragment, or 1 to a SignUpListener host;
                // with neither, only the logging and the event handler call run.
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, activity.getIntent());
            } else if (activity instanceof SignUpListener) {
                ((SignUpListener) activity).onSignUpResult(1);
            }
        }
    }

    private void attachFocusListeners() {
        emailEditText.setOnFocusChangeListener(createFocusListener());
        passwordEditText.setOnFocusChangeListener(createFocusListener());
    }

    private Observable<Boolean> createEmailValidation() {
        // The error string is resolved once here and shared by the input layout and the listener.
        String emailValidationError = getString(StringResources.error_message_validation_email);
        FormInputUtils.OnFormInputEmailListener emailListener = isValid -> onEmailValidated(emailValidationError, isValid);
        return FormInputUtils.obsFormEmail(
                emailInputLayout,
                emailEditText,
                emailValidationError,
                emailListener);
    }

    private void onEmailValidated(String errorMessage, boolean isValid) {
        // Valid and non-empty tracks the email step, and invalid reports an INVALID_FORM_INPUT
        // error with the message. Valid but empty does nothing.
        if (isValid && !TextUtils.isEmpty(emailEditText.getText().toString())) {
            AnalyticsHelper.trackUserSignInEmail(getSourceScreen());
        } else if (!isValid) {
            emailSignInScreenEventHandler.reportSignInError(getSourceScreen(), ErrorType.INVALID_FORM_INPUT, errorMessage);
        }
    }

    private Observable<Boolean> createPasswordValidation() {
        // The error string is resolved once and shared by the input layout and the listener, as
        // for the email field.
        String passwordValidationError = getString(StringResources.error_message_validation_password);
        FormInputUtils.OnFormInputPasswordListener passwordListener =
                isValid -> onPasswordValidated(passwordValidationError, isValid);
        return FormInputUtils.obsFormPassword(
                passwordInputLayout,
                passwordEditText,
                passwordValidationError,
                passwordListener);
    }

    private String getSourceScreen() {
        // requireArguments throws if no bundle was set; a bundle without this key gives null.
        return requireArguments().getString("SourceScreen");
    }

    private void onPasswordValidated(String errorMessage, boolean isValid) {
        // Follows the same three cases as onEmailValidated, for the password field.
        if (isValid && !TextUtils.isEmpty(passwordEditText.getText().toString())) {
            AnalyticsHelper.trackUserSignInPassword(getSourceScreen());
        } else if (!isValid) {
            emailSignInScreenEventHandler.reportSignInError(getSourceScreen(), ErrorType.INVALID_FORM_INPUT, errorMessage);
        }
    }

    private void hideFacebookButton(View view) {
        // Besides the button, the two divider bars, the label view and the guideline are hidden as
        // well.
        facebookSignInButton.setVisibility(View.GONE);
        view.findViewById(ViewIds.divider_bar).setVisibility(View.GONE);
        view.findViewById(ViewIds.divider_bar2).setVisibility(View.GONE);
        view.findViewById(ViewIds.label_or).setVisibility(View.GONE);
        view.findViewById(ViewIds.guideline_bar).setVisibility(View.GONE);
    }

    private void showSignInErrorDialog(Throwable throwable, String title, String message, ErrorType errorOrigin, String authProvider) {
        // The dialogs of this class all go through here and are shown in the parent fragment
        // manager under one fixed tag.
        ErrorDialogFragment.newInstance(title, message, getString(StringResources.cc_enabled_in_settings_ok))
                .show(getParentFragmentManager(), "Bad sign in request");
        if (throwable == null) {
            // A bare Throwable replaces null so the metrics data gets a non-null throwable.
            throwable = new Throwable();
        }
        errorMetricsEvent.recordHandledException(new ErrorMetricsData(throwable, authProvider, message));
        emailSignInScreenEventHandler.reportSignInError(getSourceScreen(), errorOrigin, message);
    }
}
