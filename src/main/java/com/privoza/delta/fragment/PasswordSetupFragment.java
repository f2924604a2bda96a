/*
 * Runs the password step of account sign-up. The email and a Facebook token arrive as fragment
 * arguments, and the user enters a password to create the profile. newInstance packs the arguments
 * and onCreate reads them back. onViewCreated binds the views, fills in the email and lets a
 * password-validation stream enable the sign-up button. Taps go through a relay that keeps only
 * the sign-up button and debounces them. The pipeline then fetches a ProfileManager off the main
 * thread and calls registerUser. Its callback either hands a result to the target fragment or
 * hosting activity, or shows an error dialog. View-scoped subscriptions end in onDestroyView, and
 * the registration call ends only in onDestroy.
 */
package com.privoza.delta.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.activity.GenericWebActivity;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.inject.AnalyticsComponentKt;
import com.privoza.delta.analytics.model.ErrorType;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.PasswordSetupScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileManagerProvider;
import com.privoza.delta.network.RegisterCallback;
import com.privoza.delta.profile.ProfileAccount;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxrelay2.PublishRelay;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Listens to clicks on its own sign-up button and to link clicks from ShowPrivacyPolicyAndTerms,
 * which calls back into onOpenBrowser.
 */
@SuppressWarnings("CheckResult")
public class PasswordSetupFragment extends RxFragment implements
        View.OnClickListener, ShowPrivacyPolicyAndTerms.OnPrivacyAndTermsClickListener {

    /**
     * onConfigurationChanged looks the fragment up by this tag, so the view rebuild only happens
     * if the fragment was added under it.
     */
    public static final String TAG = PasswordSetupFragment.class.getName();

    /**
     * Debounce window in milliseconds. A tap is forwarded only once 400 ms pass with no further
     * tap, so a burst of taps starts one registration, taken from the last tap.
     */
    private final static int TIME_OUT_CLICKED = 400;

    /**
     * Bundle keys for the arguments and for saved state; PASSWORD is used only in saved state.
     */
    private static final String SOURCE_SCREEN = "SourceScreen";
    private static final String PASSWORD = "PASSWORD";
    private static final String EMAIL = "EMAIL";
    private static final String FACEBOOK_TOKEN = "FACEBOOK_TOKEN";
    /**
     * Never changed in the shown code, so registration and analytics always receive true.
     */
    private boolean isMarketingOptedIn = true;

    /**
     * Read from the arguments in onCreate and passed unchanged to registerUser.
     */
    private String mMigrateFavBookmarkToProfile;
    private String email;
    /**
     * Sent to registerUser along with the typed email and password.
     */
    private String facebookToken;

    private Toolbar mToolbar;
    private TextView mToolbarText;
    private TextView headingText;
    private TextView subHeadingText;

    private TextInputEditText mEmailEditText;
    private TextInputLayout mPasswordTextInputLayout;
    private TextInputEditText mPasswordEditText;
    private TextView mSignUpButton;

    /**
     * Created once per fragment instance, so the same relay is reused when the view is rebuilt and
     * subscribeCreateProfileClickedRelay subscribes again.
     */
    private PublishRelay<View> createProfileClickedRelay = PublishRelay.create();

    /**
     * These start as already-disposed placeholders, so the dispose() calls in the lifecycle
     * methods are harmless before any subscription exists.
     */
    private Disposable createProfileClickedDisposable = Disposables.disposed();
    private Disposable formPasswordDisposable = Disposables.disposed();
    private Disposable disposableRegisterUser = Disposables.disposed();
    private Disposable profileManagerDisposable = Disposables.disposed();


    private ShowPrivacyPolicyAndTerms showPrivacyPolicyAndTerms;

    private TextView signUpOptInText;

    /**
     * Created in onAttach, before onCreate and onViewCreated, and used by the password validation
     * to report invalid input.
     */
    @NonNull PasswordSetupScreenEventHandler passwordSetupScreenEventHandler;
    private ScrollView mSignInScrollView;

    /**
     * Filled by the injection in onCreate, which must run before onViewCreated uses stringProvider
     * and dcgConfigRepository.
     */
    @Inject
    DcgConfigRepository dcgConfigRepository;

    @Inject
    StringProvider stringProvider;

    /**
     * sourceScreen may be null, in which case the sign-up success event is not tracked.
     */
    public static PasswordSetupFragment newInstance(@Nullable String sourceScreen, String email, String facebookToken, String migrateFavBookmarkToProfile) {
        Bundle args = new Bundle();
        args.putString(SOURCE_SCREEN, sourceScreen);
        args.putString(EMAIL, email);
        args.putString(FACEBOOK_TOKEN, facebookToken);
        args.putString("MIGRATE_FAV_BOOKMARK_TO_PROFILE", migrateFavBookmarkToProfile);
        PasswordSetupFragment passwordSetupFragment = new PasswordSetupFragment();
        passwordSetupFragment.setArguments(args);
        return passwordSetupFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        passwordSetupScreenEventHandler = new PasswordSetupScreenEventHandler(AnalyticsComponentKt.getAnalyticsComponent(context).getUserProfileMetricsEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        // Assumes arguments exist, so the fragment must be built through newInstance.
        mMigrateFavBookmarkToProfile = getArguments().getString("MIGRATE_FAV_BOOKMARK_TO_PROFILE");
        email = getArguments().getString(EMAIL);
        facebookToken = getArguments().getString(FACEBOOK_TOKEN);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_setup, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because every following call dereferences the bound view fields.
        bindViews(view);
        setupToolbar(view);
        initViewLabels();
        // Prefilled from the arguments. onViewStateRestored runs afterwards and replaces this with
        // the saved text when there is any.
        mEmailEditText.setText(email);
        showSoftKeyboard(view);
        scrollToFormOnFocusChange();
        mSignUpButton.setOnClickListener(this);
        // Stays disabled until the validation stream below emits true.
        mSignUpButton.setEnabled(false);
        /*
            Subscribe to events
         */
        subscribeCreateProfileClickedRelay();

        /*
            Set up the privacy policy and terms text
         */
        showPrivacyPolicyAndTerms = new ShowPrivacyPolicyAndTerms(dcgConfigRepository, stringProvider, getActivity(), signUpOptInText, this);

        // Each validity value sets the button's enabled state directly. An error is logged and
        // ends the stream, leaving the button in its last state.
        formPasswordDisposable = obsForPassword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mSignUpButton::setEnabled,
                        throwable -> Timber.e(throwable, "There was an error validating the sign up form")
                );
    }

    private void bindViews(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarText = view.findViewById(R.id.toolbar_text_view);
        headingText = view.findViewById(R.id.heading_textview);
        subHeadingText = view.findViewById(R.id.subheading_textview);
        mEmailEditText = view.findViewById(R.id.email_edit_text);
        mPasswordTextInputLayout = view.findViewById(R.id.password_text_input_layout);
        mPasswordEditText = view.findViewById(R.id.password_edit_text);
        mSignUpButton = view.findViewById(R.id.sign_up_button);
        signUpOptInText = view.findViewById(R.id.signup_opt_in_text_view);
        mSignInScrollView = view.findViewById(R.id.sign_in_scroll_view);
    }

    @Override
    public void onClick(View v) {
        // Every click is pushed into the relay; filtering by view id and debouncing happen in the
        // relay pipeline.
        createProfileClickedRelay.accept(v);
    }

    /**
     * Detaches and re-attaches this fragment on configuration changes so its views are rebuilt.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // Only a fragment that is added and visible is rebuilt. Detaching and attaching in one
        // transaction destroys and recreates its view, so onDestroyView and then onViewCreated run
        // again and resubscribe the streams.
        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.detach(fragment);
            fragmentTransaction.attach(fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // A null Editable is stored as null, which onViewStateRestored then skips.
            String email = mEmailEditText.getText() != null ? mEmailEditText.getText().toString() : null;
            String password = mPasswordEditText.getText() != null ? mPasswordEditText.getText().toString() : null;

            outState.putString(EMAIL, email);
            outState.putString(PASSWORD, password);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Each field is set only when a value was saved for it and its view is bound.
        if (savedInstanceState != null) {
            String email = savedInstanceState.getString(EMAIL);
            String password = savedInstanceState.getString(PASSWORD);

            if (email != null && mEmailEditText != null) {
                mEmailEditText.setText(email);
            }

            if (password != null && mPasswordEditText != null) {
                mPasswordEditText.setText(password);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view-scoped streams end here. A registration already in flight keeps running
        // across a view rebuild and is disposed in onDestroy.
        createProfileClickedDisposable.dispose();
        profileManagerDisposable.dispose();
        formPasswordDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        // The helper is torn down before the reference is dropped, because tearDownPrivacyPolicy
        // reads the field.
        tearDownPrivacyPolicy();
        showPrivacyPolicyAndTerms = null;
        disposableRegisterUser.dispose();
        super.onDestroy();
    }

    private void subscribeCreateProfileClickedRelay() {
        // Disposing the previous subscription first means that calling this again after a view
        // rebuild leaves only one subscription on the relay.
        createProfileClickedDisposable.dispose();
        // For example, taps at 0 ms and 300 ms give one emission at about 700 ms. A tap on any
        // other view is dropped by the filter.
        createProfileClickedDisposable = createProfileClickedRelay
                .filter(view -> view.getId() == R.id.sign_up_button)
                .debounce(TIME_OUT_CLICKED, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        view -> {
                            // Kept apart from the relay subscription; both are disposed in
                            // onDestroyView.
                            profileManagerDisposable = ProfileManagerProvider.getProfileManager(requireContext())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            this::registerUser,
                                            e -> Timber.e(e, "An error occurred while getting the ProfileManager"));

                        },
                        e -> Timber.e(e, "an error from createProfileClickedRelay")
                );
    }

    private void setupToolbar(View view) {
        mToolbarText.setText(stringProvider.getString(R.string.profile_facebookLoginTitle));
        mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(view1 -> {
            // The back arrow defers to the activity's own back handling.
            getActivity().onBackPressed();
        });
    }

    private void initViewLabels() {
        headingText.setText(stringProvider.getString(R.string.profile_facebookLoginHeader));
        subHeadingText.setText(stringProvider.getString(R.string.profile_facebookLoginCopy));
    }

    private void showSoftKeyboard(View view) {
        // Asks for the keyboard only when the root view already holds focus; otherwise nothing is
        // shown.
        if (view.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void scrollToFormOnFocusChange() {
        mEmailEditText.setOnFocusChangeListener(onFocusChangeListener());
        mPasswordEditText.setOnFocusChangeListener(onFocusChangeListener());
    }

    private View.OnFocusChangeListener onFocusChangeListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus scrolls; losing focus does nothing.
                if (hasFocus) {
                    // Scroll target is the field's top edge within the scroll view.
                    Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
                    // Converts the rectangle from the field's coordinates into the scroll view's
                    // coordinates, so r.top becomes the field's offset inside the scroll content.
                    mSignInScrollView.offsetDescendantRectToMyCoords(v, r);
                    mSignInScrollView.smoothScrollTo(0, r.top);
                }
            }
        };
    }

    /**
     * Observable emitting whether the password input is valid. Invalid input is reported as a sign up error.
     */
    private Observable<Boolean> obsForPassword() {
        // The same message is given to the form utility and sent with the analytics error.
        final String onErrorStr = getString(R.string.error_message_validation_password);

        // Only an invalid result is reported, tagged with the source screen and
        // INVALID_FORM_INPUT.
        FormInputUtils.OnFormInputPasswordListener onFormInputPasswordListener = isValid -> {
            if (!isValid) {
                passwordSetupScreenEventHandler
                        .onProfileSignUpError(getSourceScreen(),
                                ErrorType.INVALID_FORM_INPUT,
                                onErrorStr);
            }
        };
        return FormInputUtils.obsFormPassword(
                mPasswordTextInputLayout,
                mPasswordEditText,
                onErrorStr,
                onFormInputPasswordListener);
    }

    /**
     * The email and password are read when this runs, after the debounce and the ProfileManager
     * fetch, not when the button was tapped.
     */
    private void registerUser(ProfileManager profileManager) {
        disposableRegisterUser = profileManager.registerUser(
                mEmailEditText.getText().toString(),
                mPasswordEditText.getText().toString(),
                facebookToken,
                isMarketingOptedIn,
                mMigrateFavBookmarkToProfile,
                new RegisterCallback() {
                    @Override
                    public void onRegistered(@NonNull ProfileAccount account) {
                        // Logs the profile id that the manager holds once registration succeeds.
                        Timber.tag("foxUserProfileID").d("user profile id: " + profileManager.getProfileId() + " After sign in");
                        final Activity activity = getActivity();

                        // Success is tracked only when a source screen was passed in, with the
                        // opt-in flag and the "general" label.
                        if (getSourceScreen() != null) {
                            AnalyticsHelper.trackUserSignUpSuccessfully(getContext(),
                                    getSourceScreen(),
                                    "general",
                                    isMarketingOptedIn);
                        }
                        // A target fragment takes precedence and gets the activity's intent with
                        // result code 202. Otherwise an activity implementing SignUpListener is
                        // told with code 5. If neither applies, no result is delivered.
                        final Fragment targetFragment = getTargetFragment();
                        if (targetFragment != null) {
                            targetFragment.onActivityResult(getTargetRequestCode(), 202, activity.getIntent());
                        } else if (activity instanceof SignUpListener) {
                            ((SignUpListener) activity).onSignUpResult(5);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Both error callbacks show the same dialog, chosen only by the error
                        // code.
                        showOnErrorDialog(errorCode);
                    }

                    @Override
                    public void onError(int errorCode, String dialogTitle, String message) {
                        showOnErrorDialog(errorCode);
                    }
                });
    }

    private void showOnErrorDialog(int errorCode) {
        // The dialog takes the source screen and error code. Request code 200 routes its result
        // back to this fragment as the target.
        EmailSignUpFragment.RegErrorDialog dlg = EmailSignUpFragment.RegErrorDialog.newInstance(getSourceScreen(), errorCode);
        dlg.setTargetFragment(this, 200);
        dlg.show(getFragmentManager(), "dialog");
    }

    @Nullable
    private String getSourceScreen() {
        // Read from the arguments on each call; null when none was passed.
        return getArguments().getString(SOURCE_SCREEN);
    }

    /*
      Opens the given link in a web activity.
     */
    @Override
    public void onOpenBrowser(String linkUrlString) {
        // Guards against running while detached, when there is no activity to build the intent
        // from.
        if (getActivity() != null) {
            startActivity(
                    GenericWebActivity.createIntent(
                            getActivity(),
                            linkUrlString));
        }
    }

    private void tearDownPrivacyPolicy() {
        // The field is null if the view was never created or after onDestroy has cleared it.
        if (showPrivacyPolicyAndTerms != null) {
            showPrivacyPolicyAndTerms.tearDown();
        }
    }
}
