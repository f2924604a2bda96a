/*
 * Runs the sign-up screen for email and Facebook accounts. It checks four form fields as the user
 * types, registers the user through a ProfileManager, and reports the outcome in one of two ways:
 * to a target fragment through onActivityResult, or to a host activity that implements
 * SignUpListener. onCreate must inject the dependencies before onViewCreated reads the config,
 * strings, feature flags and Facebook manager. A failed registration opens the nested
 * RegErrorDialog, which targets this fragment with ERROR_DIALOG, so a choice to sign in instead
 * comes back through onActivityResult and is passed on. Facebook outcomes arrive through the two
 * listener fields and end in handleSuccessfulSignIn or showErrorDialog.
 */
package com.privoza.delta.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.activity.GenericWebActivity;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.inject.AnalyticsComponentKt;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.model.ErrorType;
import com.privoza.delta.analytics.model.ProfileActivationMethod;
import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.AppSchedulerProvider;
import com.privoza.delta.common.util.EditTextUtilsKt;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle;
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository;
import com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel.LegalDisclaimerLinkClickableSpanViewModel;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;
import com.privoza.delta.eventhandler.RegErrorDialogScreenEventHandler;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookLoginApiErrorListenerWrapper;
import com.privoza.delta.facebook.FacebookLoginHelper;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;
import com.privoza.delta.facebook.FacebookManagerListenerWrapper;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileManagerProvider;
import com.privoza.delta.network.RegisterCallback;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.privoza.delta.profile.ProfileAccount;
import com.facebook.AccessToken;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Extends RxFragment so that bindToLifecycle() ends the validation and Facebook status streams
 * with this fragment's lifecycle. It implements OnPrivacyAndTermsClickListener so that
 * ShowPrivacyPolicyAndTerms can call back into onOpenBrowser.
 */
public class EmailSignUpFragment extends RxFragment implements View.OnClickListener, ShowPrivacyPolicyAndTerms.OnPrivacyAndTermsClickListener {
    /**
     * Used as the fragment manager tag that onConfigurationChanged looks up to find this screen
     * again.
     */
    public static final String TAG = "EmailSignUpFragment";

    /**
     * Argument key that newInstance writes and getSourceScreen reads; every analytics call in this
     * class passes that value along.
     */
    private static final String SOURCE_SCREEN = "SourceScreen";

    /**
     * Result code passed to the target fragment when the user chooses to sign in instead of
     * signing up, for example from the email-taken dialog.
     */
    public static final int RESULT_SIGN_IN = 201;
    /**
     * Result code passed to the target fragment after onRegistered succeeds.
     */
    public static final int RESULT_SIGNED_UP = 202;
    /**
     * Request code that RegErrorDialog targets, so onActivityResult can tell its results apart
     * from Facebook results.
     */
    static final int ERROR_DIALOG = 200;
    /**
     * HTTP status 400, matched in RegErrorDialog to show the invalid-email message.
     */
    private static final int BAD_REQUEST_CODE = 400;
    /**
     * HTTP status 409, matched in RegErrorDialog to show the account-exists message with a sign-in
     * option.
     */
    private static final int EMAIL_TAKEN_CODE = 409;

    public static final String PRIVACY_POLICY = "privacypolicy";
    public static final String TERMS = "terms";

    @Inject
    DcgConfigRepository dcgConfigRepository;

    @Inject
    StringProvider stringProvider;

    @Inject
    FacebookManager mFacebookManager;

    @Inject
    EmailSignUpScreenEventHandler emailSignUpScreenEventHandler;

    @Inject
    EmailSignInScreenEventHandler emailSignInScreenEventHandler;

    @Inject
    ErrorMetricsEvent errorMetricsEvent;

    @Inject
    TelemetryProvider telemetryProvider;

    @Inject
    FeatureFlagReader featureFlagReader;

    private Toolbar mToolbar;
    private TextView mToolbarText;
    private ScrollView mScrollView;

    private TextView mBtnFacebookSignUp;
    private TextInputLayout mFirstNameTextInputLayout;
    private TextInputEditText mFirstNameEditText;
    private TextInputLayout mLastNameTextInputLayout;
    private TextInputEditText mLastNameEditText;
    private TextInputLayout mEmailTextInputLayout;
    private TextInputEditText mEmailEditText;
    private TextInputLayout mPasswordTextInputLayout;
    private TextInputEditText mPasswordEditText;
    private TextView mEmailSignUpTextView;
    private TextView mSignUpOptInText;
    private ShowPrivacyPolicyAndTerms showPrivacyPolicyAndTerms;
    private String mMigrateFavBookmarkToProfile;
    private SharedPreferences preferences;
    private TextView profileCantCreateError;
    private LegalDisclaimerLinkClickableSpanViewModel legalDisclaimerLinkClickableSpanViewModel;

    /**
     * Sent with both registration and the sign-up analytics; no code in this class changes it from
     * true.
     */
    private boolean isMarketingOptedIn = true;

    /**
     * Empty attribute map passed with the screen telemetry in onCreate.
     */
    private Map attributes = Collections.emptyMap();
    /**
     * Filled by getEditTextValue just before registerUser sends them, so they hold the form values
     * at the moment of the tap.
     */
    private String firstName, lastName, email, password;

    /**
     * Create the fragment through this method so that getArguments() is non-null. onCreate,
     * getSourceScreen and the Facebook password path all read it without a null check.
     */
    public static EmailSignUpFragment newInstance(final String sourceScreen, final String migrateFavBookmarkToProfile) {
        Bundle bundle = new Bundle();
        bundle.putString(SOURCE_SCREEN, sourceScreen);
        bundle.putString("MIGRATE_FAV_BOOKMARK_TO_PROFILE", migrateFavBookmarkToProfile);
        EmailSignUpFragment fragment = new EmailSignUpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns each Facebook failure into a titled error dialog. Several titles fall back to a local
     * resource when the provider has no value for the key.
     */
    private FacebookLoginApiErrorListener facebookLoginApiErrorListener = new FacebookLoginApiErrorListenerWrapper() {
        @Override
        public void onPasswordSetUpRequired(String mayBeEmail, FacebookData facebookData) {
            // Passes the same migration flag as this fragment so the password-setup step keeps the
            // bookmark choice.
            Fragment passwordSetupFragment = PasswordSetupFragment.newInstance(getSourceScreen(), facebookData.getEmail(), mayBeEmail, getArguments().getString("MIGRATE_FAV_BOOKMARK_TO_PROFILE"));
            // Hands this fragment's own target, with request code 101, to the password-setup
            // fragment so its result can skip this screen.
            passwordSetupFragment.setTargetFragment(getTargetFragment(), 101);
            // Replaces the container and adds the transaction to the back stack, so pressing back
            // returns to this sign-up form.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, passwordSetupFragment, PasswordSetupFragment.TAG)
                    .addToBackStack(null)
                    .commit();
        }

        @Override
        public void onEmailNotAllowed() {
            String title = stringProvider.getString(R.string.profile_facebookUnableToSignUp);
            String message = stringProvider.getString(R.string.profile_facebook_signupProfileException_emailNotAllowed_message);

            // A null throwable makes showErrorDialog record a new empty Throwable for the metrics.
            showErrorDialog(null, title, message, ErrorType.SERVER_SIDE, AuthType.SIGN_UP);
        }

        @Override
        public void onRequestFailed() {
            String title = stringProvider.getString("profile_facebookUnableToSignUp", getString(R.string.facebook_sign_up_error_title));
            String message = stringProvider.getString(R.string.profile_facebook_signupProfileException_requestFailed_message);

            showErrorDialog(null, title, message, ErrorType.SERVER_SIDE, AuthType.SIGN_UP);
        }

        @Override
        public void onPermissionNotGrantedOrRemoved() {
            String title = stringProvider.getString("profile_facebookUnableToSignUp", getString(R.string.facebook_sign_up_error_title));
            String message = stringProvider.getString(R.string.profile_facebook_signupProfileException_permissionsNotGrantedOrRemoved_message);

            showErrorDialog(null, title, message, ErrorType.SERVER_SIDE, AuthType.SIGN_UP);
        }

        @Override
        public void onFacebookUserAlreadyExisted() {
            String title = stringProvider.getString("profile_facebookUnableToSignUp", getString(R.string.facebook_sign_up_error_title));
            String message = stringProvider.getString("profile_facebook_signupProfileException_facebookUserAlreadyExisted_message", getString(R.string.facebook_sign_up_facebook_user_already_existed));

            showErrorDialog(null, title, message, ErrorType.SERVER_SIDE, AuthType.SIGN_UP);
        }

        @Override
        public void onLogInError(Throwable throwable) {
            // Login errors get the sign-in wording, not the sign-up wording, because
            // handleSignInError chooses the title from the HTTP status.
            handleSignInError(throwable);
        }
    };

    /**
     * Gets Facebook login results from the manager that is built with it in onCreate.
     */
    private FacebookManagerListener facebookManagerListener = new FacebookManagerListenerWrapper() {
        @Override
        public void onFacebookLoginSuccess(AccessToken token) {
            Set<String> declinedPermissions = token.getDeclinedPermissions();
            // If the user declined the email permission, the account cannot be checked by email,
            // so the flow stops and the permission error dialog is shown.
            if (declinedPermissions.contains("email")) {
                facebookLoginApiErrorListener.onPermissionNotGrantedOrRemoved();
            } else {
                // The status check runs on the io scheduler and delivers on the main thread.
                // bindToLifecycle drops the result if this fragment is destroyed first.
                Observable<Integer> observableResult = mFacebookManager.obsCheckProfileStatus(token, ProfileManagerProvider.getProfileManager(getContext()));

                Observable<Integer> obsNext = observableResult.compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                // The manager receives the prepared stream and decides the next step itself,
                // reaching this class only through the listener callbacks.
                mFacebookManager.performCheckEmailExisting(obsNext, ProfileManagerProvider.getProfileManager(getContext()));
            }
        }

        @Override
        public void onProfileNotLinked(String email, FacebookData facebookData) {
            // An account not yet linked to Facebook is handed to the shared helper, which opens
            // the link-profile screen in the parent fragment manager.
            FacebookLoginHelper helper = new FacebookLoginHelper();
            helper.openLinkProfileFragment(email, facebookData, getSourceScreen(), getParentFragmentManager());
        }

        @Override
        public void onLoginSuccess(ProfileManager profileManager) {
            handleSuccessfulSignIn(profileManager);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two listener fields are set by field initializers, which run before onCreate. They
        // are therefore non-null when handed to the component ahead of injection.
        ApplicationComponentKt.getAppComponent(requireContext()).getEmailSignUpComponent()
                .facebookManagerListener(facebookManagerListener)
                .facebookLoginApiErrorListener(facebookLoginApiErrorListener)
                .build()
                .inject(this);
        // Kept in a field because registerUser sends it with each registration request.
        mMigrateFavBookmarkToProfile = getArguments().getString("MIGRATE_FAV_BOOKMARK_TO_PROFILE");

        setHasOptionsMenu(true);
        // The disableSignUpForm flag checked in onViewCreated is read from the default shared
        // preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The factory joins the app scheduler, the legal disclaimer config and the link style.
        // ViewModelProvider scopes the view model to this fragment, so it outlives view
        // re-creation.
        LegalDisclaimerLinkClickableSpanViewModel.Factory viewModelFactory = new LegalDisclaimerLinkClickableSpanViewModel.Factory(
                AppSchedulerProvider.INSTANCE,
                new ConfigLegalDisclaimerRepository(dcgConfigRepository.getConfig()),
                stringProvider, getClickableSpanTextStyle(requireContext()));
        legalDisclaimerLinkClickableSpanViewModel =
                new ViewModelProvider(this, viewModelFactory).get(LegalDisclaimerLinkClickableSpanViewModel.class);

        // Records one screen view each time the fragment is created, at verbose level, with the
        // empty attribute map.
        telemetryProvider.recordScreen(com.valroto.android.velsavio.telemetry.enums.Enum.VelsaVioVerbosity.VERBOSE, "Profile Sign Up", attributes);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears any items already in the menu, so this screen shows only the toolbar's up
        // navigation.
        menu.clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_sign_up, container, false);
    }

    /**
     * The order matters here: views must be bound before the toolbar, the validation streams and
     * the Facebook setup use them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind views
        bindViews(view);

        // Set up toolbar
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar becomes the activity's action bar so the up arrow appears. This cast needs
        // the host to be an AppCompatActivity.
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Two exit paths. With a target fragment, this screen pops itself off the back stack and
        // hides the keyboard. Without one, it reports result 0 to a SignUpListener host and
        // finishes the activity.
        mToolbar.setNavigationOnClickListener(v -> {
            if (getTargetFragment() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
                // Hide soft keyboard
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Uses the root view's window token, which stays valid while the pop is pending,
                // to close the keyboard the form opened.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } else {
                if (getActivity() instanceof SignUpListener) {
                    ((SignUpListener) getActivity()).onSignUpResult(0);
                }
                getActivity().finish();
            }
        });

        mToolbarText.setText(stringProvider.getString(R.string.create_account_header));

        // When the form is locked by the preference, focus and the keyboard are skipped so no
        // input is invited.
        if (!preferences.getBoolean("disableSignUpForm", false)) {
            // Give focus to the first name text input and open the keyboard.
            mFirstNameEditText.requestFocus();
            showSoftKeyboard(mFirstNameEditText);
        }

        // Both buttons share this fragment's onClick, which dispatches on the view id.
        mEmailSignUpTextView.setOnClickListener(this);
        // Initially the email sign up text view is disabled and will be enabled if the entire sign up form is filled in and valid
        mEmailSignUpTextView.setEnabled(false);

        // Set up the privacy policy and terms links
        showPrivacyPolicyAndTerms = new ShowPrivacyPolicyAndTerms(dcgConfigRepository, stringProvider, getActivity(), mSignUpOptInText, this);

        // Observe form inputs to get notified when enable requirements are met
        Observable.combineLatest(
                obsFormFirstName(),
                obsFormLastName(),
                obsFormEmail(),
                obsFormPassword(),

                (isFirstNameValid, isLastNameValid, isEmailValid, isPasswordValid) -> {
                    // combineLatest emits nothing until each of the four sources has emitted at
                    // least once, so the button stays disabled until every field has been checked.
                    // After that, any later field change reevaluates all four.
                    return isFirstNameValid && isLastNameValid && isEmailValid && isPasswordValid;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(isFormValid -> {
                    // The preference is checked again here so that a locked form's button can
                    // never be switched on by validation.
                    if (!preferences.getBoolean("disableSignUpForm", false)) {
                        mEmailSignUpTextView.setEnabled(isFormValid);
                    }
                }, error -> {
                    // On a stream error the subscription ends and the button keeps its last
                    // enabled state.
                    Timber.e(error, "There was an error validating the sign up form");
                });

        // With Facebook off, the manager reference is dropped. onActivityResult, onClick and
        // onDestroy each check it for null before use.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FACEBOOK_FEATURE)) {
            mFacebookManager = null;
            hideViewRelatedToFacebook(view);
        } else {
            mBtnFacebookSignUp.setOnClickListener(this);
        }

        // Locks and greys the fields after validation is wired; the subscriber above is kept from
        // re-enabling the button by the same flag.
        if (preferences.getBoolean("disableSignUpForm", false)) {
            disableEnableSignUpForm(false);
        }

        // Must run after the view exists, because it observes with getViewLifecycleOwner().
        subscribeToLegalDisclaimers();
    }

    /**
     * Every view field is read from this layout; all later UI code expects these to be non-null
     * after onViewCreated.
     */
    private void bindViews(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mScrollView = view.findViewById(R.id.form_scroll_view);
        mToolbarText = view.findViewById(R.id.toolbar_text_view);
        mBtnFacebookSignUp = view.findViewById(R.id.facebook_sign_up_button);
        mFirstNameTextInputLayout = view.findViewById(R.id.first_name_text_input_layout);
        mFirstNameEditText = view.findViewById(R.id.first_name_edit_text);
        mLastNameTextInputLayout = view.findViewById(R.id.last_name_text_input_layout);
        mLastNameEditText = view.findViewById(R.id.last_name_edit_text);
        mEmailTextInputLayout = view.findViewById(R.id.email_text_input_layout);
        mEmailEditText = view.findViewById(R.id.email_edit_text);
        mPasswordTextInputLayout = view.findViewById(R.id.password_text_input_layout);
        mPasswordEditText = view.findViewById(R.id.password_edit_text);
        mSignUpOptInText = view.findViewById(R.id.signup_opt_in_text_view);
        mEmailSignUpTextView = view.findViewById(R.id.email_signup_register_button);
        profileCantCreateError = view.findViewById(R.id.profile_cant_create_error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Facebook manager first, so its login flow gets the Facebook
        // activity result whatever the request code.
        if (mFacebookManager != null) {
            mFacebookManager.onActivityResult(requestCode, resultCode, data);
        }
        // RegErrorDialog calls back with requestCode ERROR_DIALOG (200). Only resultCode
        // RESULT_SIGN_IN (201) is acted on; other results are ignored.
        if (requestCode == EmailSignUpFragment.ERROR_DIALOG) {
            if (resultCode == EmailSignUpFragment.RESULT_SIGN_IN) {
                // Inform target fragment of sign in result
                if (getTargetFragment() != null) {
                    Intent intent = null;
                    if (getActivity() != null) {
                        intent = getActivity().getIntent();
                    }
                    // Example: the user taps OK on the email-taken dialog. This method gets (200,
                    // 201) and passes RESULT_SIGN_IN to its own target with that target's request
                    // code. Without a target, a SignUpListener host gets result 3.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), EmailSignUpFragment.RESULT_SIGN_IN, intent);
                } else if (getActivity() instanceof SignUpListener) {
                    ((SignUpListener) getActivity()).onSignUpResult(3);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The privacy helper holds the activity and the opt-in text view, so it is torn down and
        // released first.
        tearDownPrivacyPolicy();
        showPrivacyPolicyAndTerms = null;

        super.onDestroy();
        // Null when the Facebook feature is off or teardown has already run.
        if(mFacebookManager != null){
            mFacebookManager.tearDown();
        }
        mFacebookManager = null;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        // In multi-window mode the top padding shrinks to 1 dp, converted to pixels. Otherwise it
        // returns to the create_profile_top dimension, and the bottom padding is kept either way.
        if (getActivity().isInMultiWindowMode()) {
            mScrollView.setPadding(0, convertDpToPx(1), 0, mScrollView.getPaddingBottom());
        } else {
            int numberOfPixelsToPad = (int) getResources().getDimension(R.dimen.create_profile_top);
            mScrollView.setPadding(0, numberOfPixelsToPad, 0, mScrollView.getPaddingBottom());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only in OnboardingActivity: detaching and reattaching the fragment found by TAG makes it
        // inflate its layout again for the new configuration.
        if (getActivity() instanceof OnboardingActivity) {
            Fragment emailSignUpFragment = getActivity().getSupportFragmentManager().findFragmentByTag(EmailSignUpFragment.TAG);
            // Skips fragments that are not added or not visible, since re-attaching them would
            // show a hidden screen.
            if (emailSignUpFragment != null && emailSignUpFragment.isAdded() && emailSignUpFragment.isVisible()) {
                if (emailSignUpFragment instanceof EmailSignUpFragment) {
                    // Re-create the views by detaching the fragment and then attaching it again
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .detach(emailSignUpFragment)
                            .attach(emailSignUpFragment)
                            .commit();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.email_signup_register_button) {
            allowUserRegistration();
        } else if (id == R.id.facebook_sign_up_button) {
            // The Facebook button gets this listener only when the feature is on, and the null
            // check also covers a click that arrives after onDestroy.
            if (mFacebookManager != null) {
                mFacebookManager.logIn(this);
            }
        }
    }

    private void subscribeToLegalDisclaimers() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and added again on re-creation.
        legalDisclaimerLinkClickableSpanViewModel.getSpannableStringClickEventLiveData().observe(getViewLifecycleOwner(), legalDisclaimerType -> {

            FragmentActivity activity = getActivity();
            // A null type or a detached fragment means the tap is dropped and no web page opens.
            if (activity != null && legalDisclaimerType != null) {
                Intent i = GenericWebActivity.createIntent(activity, legalDisclaimerType);
                startActivity(i);
            }
        });
    }

    /**
     * Styles the disclaimer links in bold default typeface with the whiteOp50 colour.
     */
    private LinkTextStyle getClickableSpanTextStyle(Context context) {
        return new LinkTextStyle(false, ContextCompat.getColor(context, R.color.whiteOp50), Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    /**
     * Hides the Facebook button with its dividers, "or" label and guideline, and shows the toolbar
     * divider so the header still has a separator.
     */
    private void hideViewRelatedToFacebook(View view) {
        mBtnFacebookSignUp.setVisibility(View.GONE);
        view.findViewById(R.id.divider_bar).setVisibility(View.GONE);
        view.findViewById(R.id.divider_bar2).setVisibility(View.GONE);
        view.findViewById(R.id.label_or).setVisibility(View.GONE);
        view.findViewById(R.id.guideline_bar).setVisibility(View.GONE);
        view.findViewById(R.id.toolbar_divider).setVisibility(View.VISIBLE);
    }

    /**
     * Disables or enables the sign up form fields.
     *
     * @param enabled if false disables the form inputs, otherwise enables it
     */
    private void disableEnableSignUpForm(boolean enabled) {
        mFirstNameTextInputLayout.setEnabled(enabled);
        mLastNameTextInputLayout.setEnabled(enabled);
        mEmailTextInputLayout.setEnabled(enabled);
        mPasswordTextInputLayout.setEnabled(enabled);
        mEmailSignUpTextView.setEnabled(enabled);
        // Disabling also greys the field text. Enabling hides the profile-cannot-be-created
        // message if the layout has one.
        if (!enabled) {
            setGreyColorToForm();
        } else {
            if (profileCantCreateError != null) {
                profileCantCreateError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the activity as the colour context, so it must run while the fragment is attached.
     */
    private void setGreyColorToForm() {
        // set form text fields to grey when view is disabled
        mFirstNameEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.whiteOp25));
        mLastNameEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.whiteOp25));
        mEmailEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.whiteOp25));
        mPasswordEditText.setTextColor(ContextCompat.getColor(getActivity(), R.color.whiteOp25));
    }

    /**
     * Read through the quiet helper so the registration call gets the field values in a single
     * step.
     */
    private void getEditTextValue() {
        email = EditTextUtilsKt.getEditTextValueQuietly(mEmailEditText);
        password = EditTextUtilsKt.getEditTextValueQuietly(mPasswordEditText);
        firstName = EditTextUtilsKt.getEditTextValueQuietly(mFirstNameEditText);
        lastName = EditTextUtilsKt.getEditTextValueQuietly(mLastNameEditText);
    }

    /**
     * Reads the form, then calls ProfileManager.registerUser with the stored migration flag and
     * the marketing choice. One callback handles success and both error forms.
     */
    private void registerUser(ProfileManager profileManager) {

        getEditTextValue();

        profileManager.registerUser(email, password, firstName, lastName, isMarketingOptedIn, mMigrateFavBookmarkToProfile, new RegisterCallback() {
            @Override
            public void onRegistered(@NotNull ProfileAccount profileAccount) {
                // Logs the profile id that the manager holds after registration.
                Timber.tag("foxUserProfileID").d("user profile id: " + profileManager.getProfileId() + " After sign in");

                Activity activity = getActivity();

                AnalyticsHelper.trackUserSignUpSuccessfully(getContext(), getSourceScreen(), "general", isMarketingOptedIn);
                emailSignUpScreenEventHandler.onProfileSignUpComplete(getSourceScreen());
                // Sign up successful
                // Inform target fragment of result
                Fragment targetFragment = getTargetFragment();
                if (targetFragment != null) {
                    // The target gets RESULT_SIGNED_UP (202) with the activity's intent, or null
                    // if the fragment has already left its activity. Without a target, a
                    // SignUpListener host gets result 5.
                    targetFragment.onActivityResult(getTargetRequestCode(), RESULT_SIGNED_UP, activity != null ? activity.getIntent() : null);
                } else if (activity instanceof SignUpListener) {
                    ((SignUpListener) activity).onSignUpResult(5);
                }
            }

            @Override
            public void onError(int statusCode) {
                // Show error messages to the user with an error dialog
                RegErrorDialog dialog = RegErrorDialog.newInstance(getSourceScreen(), statusCode);
                // The dialog targets this fragment with ERROR_DIALOG, which is how a sign-in
                // choice made in it gets back to onActivityResult.
                dialog.setTargetFragment(EmailSignUpFragment.this, ERROR_DIALOG);
                dialog.show(getParentFragmentManager(), "dialog");
            }

            @Override
            public void onError(int statusCode, @NotNull String title, @NotNull String message) {
                // The title and message arguments are not used; the dialog chooses its text from
                // statusCode alone.
                onError(statusCode);
            }
        });
    }

    /**
     * Reports a Facebook sign-in. Nothing happens if the fragment is no longer attached to an
     * activity.
     */
    private void handleSuccessfulSignIn(ProfileManager profileManager) {

        Activity activity = getActivity();
        if (activity != null) {
            Timber.tag("foxUserProfileID").d("user profile id: " + profileManager.getProfileId() + " After sign in");

            // Track the successful sign in
            emailSignInScreenEventHandler.onProfileSignedIn(getContext(), getSourceScreen(), "general", "", ProfileActivationMethod.UNKNOWN);

            // Inform target fragment of result
            Fragment targetFragment = getTargetFragment();
            // The target gets Activity.RESULT_OK with the activity intent. Without a target, a
            // SignUpListener host gets result 1.
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, activity.getIntent());
            } else if (activity instanceof SignUpListener) {
                ((SignUpListener) activity).onSignUpResult(1);
            }
        }
    }

    /**
     * Chooses dialog text by error type. Example: an HttpException with code 401 uses the
     * bad-request strings. A 500, or a non-HTTP error such as a timeout, uses the
     * registration-error strings.
     */
    private void handleSignInError(Throwable throwable) {
        Timber.e(throwable, "An error occurred while trying to login");
        String title;
        String message;
        if (throwable instanceof HttpException) {
            HttpException badRequestException = (HttpException) throwable;
            if (badRequestException.code() == 401) {
                title = stringProvider.getString(R.string.signinProfileException_badRequest_title);
                message = stringProvider.getString(R.string.signinProfileException_badRequest);
            } else {
                title = getString(R.string.sign_in_profile_exception_init_registration_error);
                message = stringProvider.getString(R.string.signinProfileException_initRegistrationError);
            }
        } else {
            // The message comes from a string key here, not a resource id, so the text is looked
            // up by the provider's key.
            title = getString(R.string.sign_in_profile_exception_init_registration_error);
            message = stringProvider.getString("signinProfileException_initRegistrationError");
        }

        showErrorDialog(throwable, title, message, ErrorType.SERVER_SIDE, AuthType.SIGN_IN);
    }

    /**
     * Shows the dialog first, then records analytics and error metrics under labels chosen by
     * AuthType.
     */
    private void showErrorDialog(@Nullable Throwable throwable, @NonNull String title,
                                 @NonNull String message, @NonNull ErrorType errorType, @NonNull AuthType type) {
        ErrorDialogFragment.newInstance(
                title, message, getString(R.string.cc_enabled_in_settings_ok))
                .show(getParentFragmentManager(), "Bad sign in request");

        // ErrorMetricsData always receives a throwable: a new empty one stands in when the caller
        // had none.
        if (throwable == null) {
            throwable = new Throwable();
        }


        switch (type) {
            case SIGN_IN:
                emailSignUpScreenEventHandler.onProfileSignInError(getSourceScreen(), errorType, message);
                errorMetricsEvent.recordHandledException(new ErrorMetricsData(throwable, "Facebook Sign In", message));
                break;
            // SIGN_UP and any other value share this branch, so the sign-up event and the Facebook
            // Sign Up metrics label are recorded.
            case SIGN_UP:
            default:
                emailSignUpScreenEventHandler.onProfileSignUpError(getSourceScreen(), errorType, message);
                errorMetricsEvent.recordHandledException(new ErrorMetricsData(throwable, "Facebook Sign Up", message));
                break;
        }
    }

    public void showSoftKeyboard(View view) {
        // The keyboard is requested only if the view actually took focus; a view that cannot take
        // focus gets no keyboard.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private Observable<Boolean> obsFormFirstName() {
        // Waits 800 ms after the last change before emitting, then maps the text to whether it is
        // non-empty. Example: typing "Al" and then deleting both letters emits false once, 800 ms
        // after the last key.
        return FormInputUtils.getTextWatcherObservable(mFirstNameEditText)
                .debounce(800L, TimeUnit.MILLISECONDS)
                .map(text -> (text != null && text.length() > 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(isValid -> {
                    // The error is set only when it changes state, so repeated emissions of the
                    // same result do not reset the error text.
                    if (!isValid) {
                        if (!mFirstNameTextInputLayout.isErrorEnabled()) {
                            String errorMessage = getString(R.string.error_message_validation_first_name);
                            mFirstNameTextInputLayout.setErrorEnabled(true);
                            mFirstNameTextInputLayout.setError(errorMessage);
                        }
                    } else {
                        if (mFirstNameTextInputLayout.isErrorEnabled()) {
                            mFirstNameTextInputLayout.setErrorEnabled(false);
                            mFirstNameTextInputLayout.setError(null);
                        }
                    }
                });
    }

    /**
     * Works the same way as obsFormFirstName, but for the last name field and its own error
     * message.
     */
    private Observable<Boolean> obsFormLastName() {
        return FormInputUtils.getTextWatcherObservable(mLastNameEditText)
                .debounce(800L, TimeUnit.MILLISECONDS)
                .map(text -> (text != null && text.length() > 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(isValid -> {
                    if (!isValid) {
                        if (!mLastNameTextInputLayout.isErrorEnabled()) {
                            String errorMessage = getString(R.string.error_message_validation_last_name);
                            mLastNameTextInputLayout.setErrorEnabled(true);
                            mLastNameTextInputLayout.setError(errorMessage);
                        }
                    } else {
                        if (mLastNameTextInputLayout.isErrorEnabled()) {
                            mLastNameTextInputLayout.setErrorEnabled(false);
                            mLastNameTextInputLayout.setError(null);
                        }
                    }
                });
    }

    private Observable<Boolean> obsFormEmail() {
        String emailError = getString(R.string.error_message_validation_email);
        // On focus, an analytics event for the email field is sent only if the field already has
        // text.
        FormInputUtils.OnFormInputEmailListener emailListener = hasFocus -> {
            if (hasFocus) {
                // Track field get focus
                String email = getTextAsStringFromTextView(mEmailEditText);
                if (!TextUtils.isEmpty(email)) {
                    AnalyticsHelper.trackUserSignUpEmail(getSourceScreen(), "general");
                }
            }
        };
        // Email format checking and error display are left to FormInputUtils; this method only
        // supplies the layout, field, message and focus listener.
        return FormInputUtils.obsFormEmail(mEmailTextInputLayout, mEmailEditText, emailError, emailListener);
    }

    /**
     * Works like obsFormEmail, but the password field's rules and error come from
     * FormInputUtils.obsFormPassword.
     */
    private Observable<Boolean> obsFormPassword() {
        String passwordError = getString(R.string.error_message_validation_password);
        FormInputUtils.OnFormInputPasswordListener passwordListener = hasFocus -> {
            if (hasFocus) {
                // Track field get focus
                String password = getTextAsStringFromTextView(mPasswordEditText);
                if (!TextUtils.isEmpty(password)) {
                    AnalyticsHelper.trackUserSignUpPassword(getSourceScreen(), "general");
                }
            }
        };
        return FormInputUtils.obsFormPassword(mPasswordTextInputLayout, mPasswordEditText, passwordError, passwordListener);
    }

    /**
     * Gets the ProfileManager off the main thread and registers on the main thread. The cast needs
     * the host to be an RxAppCompatActivity; the stream ends when that activity is destroyed.
     */
    private void allowUserRegistration() {
        ProfileManagerProvider.getProfileManager(getActivity())
                .compose(RxLifecycle.bindUntilEvent(((RxAppCompatActivity) getActivity()).lifecycle(), ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileManager -> registerUser(profileManager),
                        error -> Timber.e(error, "An error occurred while getting the ProfileManager"));
    }

    /**
     * Converts using the horizontal dpi over the 160 dpi baseline. Example: xdpi 320 gives a
     * factor of 2.0, so 1 dp becomes 2 px after rounding.
     */
    private int convertDpToPx(int dp) {
        float conversion = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round((float) dp * conversion);
    }

    /**
     * Called by ShowPrivacyPolicyAndTerms when a link in the opt-in text is tapped; the URL opens
     * in GenericWebActivity only while the fragment is attached.
     */
    @Override
    public void onOpenBrowser(String url) {
        if (getActivity() != null) {
            Intent intent = GenericWebActivity.createIntent(getActivity(), url);
            startActivity(intent);
        }
    }

    /**
     * Null before onViewCreated has run, or after onDestroy has released the helper.
     */
    private void tearDownPrivacyPolicy() {
        if (showPrivacyPolicyAndTerms != null) {
            showPrivacyPolicyAndTerms.tearDown();
        }
    }

    /**
     * Returns null instead of failing when the view has no text, and the focus listeners treat
     * that as empty.
     */
    @Nullable
    private String getTextAsStringFromTextView(@NonNull TextView view) {
        final CharSequence text = view.getText();
        return text != null ? text.toString() : null;
    }

    /**
     * Reads the argument set by newInstance; the value may be null if the caller passed null.
     */
    private String getSourceScreen() {
        return getArguments().getString(SOURCE_SCREEN);
    }

    /**
     * Dialog shown when the registration fails, with a title and message chosen by the error code.
     */
    public static class RegErrorDialog extends AppCompatDialogFragment {
        /**
         * Argument keys written by newInstance and read back in onCreateDialog.
         */
        public static final String ARG_SOURCE = "source";
        public static final String ARG_ERROR_CODE = "errorCode";
        /**
         * Set by hand in onAttach, because the dialog may be recreated without going through the
         * outer fragment's injection.
         */
        @Inject
        ErrorMetricsEvent errorMetricsEvent;
        /**
         * Assigned in onAttach, so it is non-null only from attach onward; onCreateDialog runs
         * after attach.
         */
        @NonNull
        private RegErrorDialogScreenEventHandler regErrorDialogScreenEventHandler;

        /**
         * The status code is stored in the arguments so the dialog can rebuild the same message
         * after being recreated.
         */
        public static RegErrorDialog newInstance(final @Nullable String source, final int errorCode) {

            Bundle bundle = new Bundle();
            bundle.putString(ARG_SOURCE, source);
            bundle.putInt(ARG_ERROR_CODE, errorCode);
            RegErrorDialog errorDialog = new RegErrorDialog();
            errorDialog.setArguments(bundle);
            return errorDialog;
        }

        @Override
        public void onAttach(@NonNull final Context context) {
            super.onAttach(context);
            // The handler and the error metrics are taken in onAttach because a context is needed to
            // reach the analytics component.
            this.regErrorDialogScreenEventHandler = new RegErrorDialogScreenEventHandler(AnalyticsComponentKt.getAnalyticsComponent(context).getUserProfileMetricsEvent());
            // Takes both handler and metrics from the analytics component of the attaching
            // context.
            EmailSignUpFragment_RegErrorDialog_MembersInjector.injectErrorMetricsEvent(this, AnalyticsComponentKt.getAnalyticsComponent(context).getErrorMetricsEvent());
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Gets the string provider from the app component, because this dialog has no injected
            // one.
            StringProvider stringProvider = ApplicationComponentKt.getAppComponent(requireContext()).getStringProvider();
            String source = getArguments().getString(ARG_SOURCE);
            int errorCode = getArguments().getInt(ARG_ERROR_CODE);

            // Builds with the light AppCompat alert theme, regardless of the app theme.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
            String message;

            // Example: statusCode 409 shows the account-exists title with OK and Cancel buttons.
            // 400 shows the invalid-email message. Any other code, including 401 or 500, falls to
            // the generic registration error.
            switch (errorCode) {
                // A 400 shows only an OK button that dismisses the dialog.
                case BAD_REQUEST_CODE:
                    builder.setTitle(R.string.register_exception_bad_request_title);
                    //Email not valid
                    message = stringProvider.getString(R.string.profile_signupExceptionInvalidEmail);
                    builder.setPositiveButton(android.R.string.ok, null);
                    break;
                case EMAIL_TAKEN_CODE:
                    // Email is already taken
                    builder.setTitle(R.string.register_exception_exists_title);
                    message = stringProvider.getString(R.string.createProfileException_accountExistsConflict);
                    // OK sends RESULT_SIGN_IN to the target with ERROR_DIALOG as its request code,
                    // so EmailSignUpFragment.onActivityResult passes the sign-in request on.
                    builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        Intent intent = getActivity().getIntent();
                        // Simulate tapping Sign In option
                        getTargetFragment().onActivityResult(getTargetRequestCode(), EmailSignUpFragment.RESULT_SIGN_IN, intent);
                    });
                    builder.setNegativeButton(android.R.string.cancel, null);
                    break;
                // Unmatched codes use the generic error text with a single dismissing button.
                default:
                    builder.setTitle(R.string.register_exception_reg_err_title);
                    message = stringProvider.getString(R.string.createProfileException_initRegistrationError);
                    builder.setPositiveButton(android.R.string.ok, null);
                    break;
            }
            // Metrics and analytics are recorded each time onCreateDialog runs, which includes
            // re-creation of the dialog after a configuration change.
            errorMetricsEvent.recordHandledException(new ErrorMetricsData(new Throwable(), "Profile Sign Up", message));
            regErrorDialogScreenEventHandler.onProfileSignUpError(source, ErrorType.SERVER_SIDE, message);
            builder.setMessage(message);
            return builder.create();
        }
    }

    /**
     * Chooses which analytics event and metrics label showErrorDialog records.
     */
    private enum AuthType {
        SIGN_IN,
        SIGN_UP
    }
}
