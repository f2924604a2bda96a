/*
 * Runs the last step of a Facebook-based sign-up. The form shows the email from the arguments and
 * a password field, and the submit button follows the booleans emitted by the password validation
 * stream. A click goes through a relay and a debounce. A ProfileManager is then fetched off the
 * main thread and asked to create the profile with the form text, the Facebook token and the
 * bookmark-migration argument. On success the result goes to the target fragment if one is set,
 * otherwise to a host activity implementing SignupResultListener. View-scoped subscriptions end in
 * onDestroyView, while the sign-up call and the terms binder last until onDestroy.
 */
package app.signup;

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

import androidx.appcompat.R;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.profile.ProfileAccount;

import com.privoza.delta.activity.GenericWebActivity;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.commonuilib.erroraware.ErrorAware;
import com.privoza.delta.commonuilib.erroraware.modules.error.ui.PopupViewInteractor;
import com.privoza.delta.eventhandler.PasswordSetupScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.network3.InstanceHelper;
import app.network3.ProfileCallback;
import app.network3.ProfileManager;

import config.mapping.ConfigRepository;

import app.lifecycle2.BaseFragment;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import com.jakewharton.rxrelay2.PublishRelay;

import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;

import app.metrics.ErrorOrigin;

import app.analytics3.AnalyticsTracker;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.ui.instrumentation.ViewInstrumentation;

import app.component.AppComponentKt;

import logging.Logger2;

/**
 * Implements OnClickListener for the sign-up button, and PrivacyLinkListener so the terms binder
 * can open links in a web activity.
 */
public class PasswordSetupFragment extends BaseFragment implements View.OnClickListener, SignUpTermsBinder.PrivacyLinkListener {

    /**
     * Assigned in onAttach; used only to track invalid password input.
     */
    PasswordSetupScreenEventHandler eventHandler;
    StringProvider stringProvider;
    /**
     * Only passed to SignUpTermsBinder in this class.
     */
    ConfigRepository accountRepository;

    /**
     * Used as the lookup tag in onConfigurationChanged.
     */
    public static final String FRAGMENT_TAG = "cr.t0";

    private static final String ARG_SOURCE_SCREEN = "SourceScreen";
    private static final String ARG_EMAIL = "EMAIL";
    private static final String ARG_FACEBOOK_TOKEN = "FACEBOOK_TOKEN";
    /**
     * Not set by newInstance; used only as a saved-state key for the typed password.
     */
    private static final String ARG_PASSWORD = "PASSWORD";
    private static final String ARG_MIGRATE_FAV_BOOKMARK_TO_PROFILE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE";

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView headingView;
    private TextView subheadingView;
    private TextInputEditText emailEditText;
    private TextInputLayout passwordLayout;
    private TextInputEditText passwordEditText;
    private TextView signUpButton;
    private TextView optInTextView;
    private ScrollView scrollView;

    private String emailArgument;
    private String facebookToken;
    /**
     * Never reassigned in this class, so createProfile and the signup analytics event always
     * receive true.
     */
    private boolean validated = true;
    /**
     * Carries clicked views from onClick to the debounced chain built in observeSignUpClicks.
     */
    private PublishRelay<View> createProfileClicks = PublishRelay.create();
    /**
     * All four start as already-disposed instances, so dispose() is harmless before they are first
     * assigned.
     */
    private Disposable createProfileSubscription = Disposables.disposed();
    private Disposable signInSubscription = Disposables.disposed();
    private Disposable signUpSubscription = Disposables.disposed();
    private Disposable profileManagerSubscription = Disposables.disposed();
    private SignUpTermsBinder presenter;
    private String migrateFavBookmarkArgument;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PasswordSetupFragment.
     */
    public static PasswordSetupFragment newInstance(String sourceScreen, String email, String facebookToken, String migrateFavBookmark) {
        // Any argument may be null; a null source screen later skips the signup-complete analytics
        // call.
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE_SCREEN, sourceScreen);
        args.putString(ARG_EMAIL, email);
        args.putString(ARG_FACEBOOK_TOKEN, facebookToken);
        args.putString(ARG_MIGRATE_FAV_BOOKMARK_TO_PROFILE, migrateFavBookmark);
        PasswordSetupFragment fragment = new PasswordSetupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(final View view) {
        toolbar = view.findViewById(ViewIds.toolbar);
        toolbarTitle = view.findViewById(ViewIds.toolbar_text_view);
        headingView = view.findViewById(ViewIds.heading_textview);
        subheadingView = view.findViewById(ViewIds.subheading_textview);
        emailEditText = view.findViewById(ViewIds.email_edit_text);
        passwordLayout = view.findViewById(ViewIds.password_text_input_layout);
        passwordEditText = view.findViewById(ViewIds.password_edit_text);
        signUpButton = view.findViewById(ViewIds.sign_up_button);
        optInTextView = view.findViewById(ViewIds.signup_opt_in_text_view);
        scrollView = view.findViewById(ViewIds.sign_in_scroll_view);
    }

    /**
     * Assumes the fragment was built through newInstance; without arguments getArguments() returns
     * null and this call throws.
     */
    private String getSourceScreen() {
        return getArguments().getString(ARG_SOURCE_SCREEN);
    }

    private void bindFacebookHeading() {
        ViewInstrumentation.setTextCharSequence(headingView, stringProvider.getString(StringResources.profile_facebookLoginHeader));
        ViewInstrumentation.setTextCharSequence(subheadingView, stringProvider.getString(StringResources.profile_facebookLoginCopy));
    }

    /**
     * Valid input does nothing; invalid input tracks the source screen, INVALID_FORM_INPUT and the
     * message.
     */
    private void reportInvalidInput(final String errorMessage, final boolean isValid) {
        if (!isValid) {
            eventHandler.trackError(getSourceScreen(), ErrorOrigin.INVALID_FORM_INPUT, errorMessage);
        }
    }

    private static void logValidationError(Throwable error) {
        Logger2.Companion.error(error, "There was an error validating the sign up form");
    }

    private void setSubmitEnabled(final Boolean isValid) {
        signUpButton.setEnabled(isValid);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built from the app component's event tracker, so it exists before onCreate and before
        // any validation output arrives.
        eventHandler = new PasswordSetupScreenEventHandler(AppComponentKt.getAppComponent(context).eventTracker());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injector receives this fragment before any argument is read; stringProvider and
        // accountRepository are read later but never assigned in this class.
        ApplicationComponentAccess.getAppComponent(requireContext()).injectPasswordSetupFragment(this);
        // Arguments are read once here and kept across view recreation.
        migrateFavBookmarkArgument = getArguments().getString(ARG_MIGRATE_FAV_BOOKMARK_TO_PROFILE);
        emailArgument = getArguments().getString(ARG_EMAIL);
        facebookToken = getArguments().getString(ARG_FACEBOOK_TOKEN);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_password_setup, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupToolbar(view);
        // The Facebook heading is shown whatever the value of facebookToken.
        bindFacebookHeading();
        // Prefills the email from the arguments; onViewStateRestored, which runs later, replaces
        // it with saved text when any exists.
        ViewInstrumentation.setTextCharSequence(emailEditText, emailArgument);
        showKeyboardIfFocused(view);
        attachFocusListeners();
        signUpButton.setOnClickListener(this);
        // Stays disabled until the validation stream emits true, so an untouched form cannot be
        // submitted.
        signUpButton.setEnabled(false);
        // Subscribed before the user can click, so no click sent to the relay is lost.
        observeSignUpClicks();
        presenter = new SignUpTermsBinder(accountRepository, stringProvider, getActivity(),
                optInTextView, this);
        // Validation runs on the io scheduler and results return to the main thread because
        // setSubmitEnabled changes the button; the subscription is held in signInSubscription and
        // disposed in onDestroyView.
        signInSubscription = observePasswordValidation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setSubmitEnabled,
                        PasswordSetupFragment::logValidationError);
    }

    private View.OnFocusChangeListener createFocusScrollListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                if (hasFocus) {
                    // Starts as the field's bounds in its own coordinates; after the offset, top
                    // is the field's position inside the scroll view's content. For example, a 40
                    // px field at content y 600 yields (0, 600, w, 640), and the scroll moves to
                    // 600.
                    Rect localVisibleRect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    scrollView.offsetDescendantRectToMyCoords(view, localVisibleRect);
                    // Scrolls to the focused field's top edge within the scroll view.
                    scrollView.smoothScrollTo(0, localVisibleRect.top);
                }
            }
        };
    }

    private void setupToolbar(final View view) {
        ViewInstrumentation.setTextCharSequence(toolbarTitle, stringProvider.getString(StringResources.profile_facebookLoginTitle));
        // Uses the appcompat back arrow; a tap forwards to the activity's back handling through
        // onBackClicked.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    private void showKeyboardIfFocused(final View view) {
        if (view.hasFocus()) {
            // Asks for the keyboard only when the root view already holds focus at creation time.
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void attachFocusListeners() {
        // Each field gets its own listener instance, and both scroll the same way.
        emailEditText.setOnFocusChangeListener(createFocusScrollListener());
        passwordEditText.setOnFocusChangeListener(createFocusScrollListener());
    }

    private void onBackClicked(View v) {
        ViewInstrumentation.onViewClick(v);
        getActivity().onBackPressed();
    }

    private void observeSignUpClicks() {
        // Disposes any earlier chain so repeated calls never stack two subscribers on the relay.
        createProfileSubscription.dispose();
        // Only sign-up button clicks pass, and debounce emits the last one after 400 ms of quiet.
        // Taps at 0 ms and 150 ms give a single onCreateProfileClicked at about 550 ms. The
        // debounce delivers on RxJava's computation scheduler, not the main thread.
        createProfileSubscription = createProfileClicks
                .filter(PasswordSetupFragment::isSignUpButton)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribe(this::onCreateProfileClicked,
                        PasswordSetupFragment::logCreateProfileError);
    }

    private static boolean isSignUpButton(final View view) {
        return view.getId() == ViewIds.sign_up_button;
    }

    private static void logCreateProfileError(Throwable error) {
        Logger2.Companion.error(error, "an error from createProfileClickedRelay");
    }

    private void onCreateProfileClicked(final View v) {
        // Kept apart from the click subscription; both are disposed in onDestroyView.
        profileManagerSubscription = InstanceHelper.getSingleManager(requireContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileManager -> signUp((ProfileManager) profileManager),
                        error -> logProfileManagerError((Throwable) error));
    }

    private static void logProfileManagerError(Throwable error) {
        Logger2.Companion.error(error, "An error occurred while getting the ProfileManager");
    }

    private void signUp(ProfileManager profileManager) {
        // Built per sign-up attempt and tied to this fragment's lifecycle, so popups follow its
        // state.
        final PopupViewInteractor popupViewInteractor = ErrorAware.Companion.withPopup(requireContext(), getLifecycle()).build();
        // onError and onFailure report to the user; onStatus is ignored.
        signUpSubscription = profileManager.createProfile(emailEditText.getText().toString(),
                passwordEditText.getText().toString(),
                facebookToken,
                validated,
                migrateFavBookmarkArgument,
                new ProfileCallback() {
                    @Override
                    public void onFailure(int code, String title, String message) {
                        // Only the message is used; the code and title are dropped when the
                        // failure is wrapped in an Exception.
                        popupViewInteractor.handleErrorAsync(new Exception(message));
                    }

                    @Override
                    public void onStatus(int code) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        popupViewInteractor.handleErrorAsync(throwable);
                    }

                    @Override
                    public void onSuccess(ProfileAccount profileAccount) {
                        Logger2.Companion.tag("appUserProfileID").log("user profile id: " + profileManager.getProfileId() + " After sign in");
                        // Captured once and used for the intent passed to the target fragment.
                        final Activity activity = getActivity();
                        // Analytics fire only when the source-screen argument was non-null.
                        if (getSourceScreen() != null) {
                            AnalyticsTracker.trackProfileSignupComplete(getContext(), getSourceScreen(),
                                    "general", validated);
                        }
                        // With a target fragment, it receives its request code, 202 and the
                        // activity's intent. Otherwise a host implementing SignupResultListener
                        // receives 5. If neither is present, nothing happens.
                        final Fragment targetFragment = getTargetFragment();
                        if (targetFragment != null) {
                            targetFragment.onActivityResult(getTargetRequestCode(), 202, activity.getIntent());
                        } else if (activity instanceof SignupResultListener) {
                            ((SignupResultListener)activity).onResult(5);
                        }
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Removes a visible fragment shown under this tag when the configuration changes.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        final Fragment existing = manager.m0(FRAGMENT_TAG);
        // Acts only when a fragment under FRAGMENT_TAG exists, is added and is visible; otherwise
        // nothing further happens.
        if (existing != null && existing.isAdded() && existing.isVisible()) {
            FragmentTransaction fragmentTransaction = manager.q();
            fragmentTransaction.n(existing);
            fragmentTransaction.h(existing);
            fragmentTransaction.i();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both fields are stored under the keys that onViewStateRestored reads back.
        if (outState != null) {
            // A null Editable is saved as null, and the restore step then skips that field.
            String email = (emailEditText.getText() != null) ? emailEditText.getText().toString() : null;
            String password = (passwordEditText.getText() != null) ? passwordEditText.getText().toString() : null;

            outState.putString(ARG_EMAIL, email);
            outState.putString(ARG_PASSWORD, password);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onViewCreated, so saved text overrides the email argument set there.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            String email = savedInstanceState.getString(ARG_EMAIL);
            String password = savedInstanceState.getString(ARG_PASSWORD);
            // Guards keep a saved null or an unbound view from being touched.
            if (email != null && emailEditText != null) {
                ViewInstrumentation.setTextCharSequence(emailEditText, email);
            }
            if (password != null && passwordEditText != null) {
                ViewInstrumentation.setTextCharSequence(passwordEditText, password);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The click is only forwarded, so the filter and debounce in observeSignUpClicks decide
        // whether a sign-up starts.
        ViewInstrumentation.onViewClick(v);
        createProfileClicks.accept(v);
    }

    private Observable<Boolean> observePasswordValidation() {
        // One message string is passed both to obsFormPassword and to the invalid-input tracker.
        final String errorMsg = getString(StringResources.error_message_validation_password);
        return FormInputUtils.obsFormPassword(passwordLayout, passwordEditText, errorMsg, isValid -> reportInvalidInput(errorMsg, isValid));
    }

    @Override
    public void onDestroyView() {
        // signUpSubscription is not disposed here; onDestroy disposes it.
        super.onDestroyView();
        createProfileSubscription.dispose();
        profileManagerSubscription.dispose();
        signInSubscription.dispose();
    }

    @Override
    public void onDestroy() {
        // The binder is disposed and the reference cleared before the final disposal and the super
        // call.
        disposePresenter();
        this.presenter = null;
        signUpSubscription.dispose();
        super.onDestroy();
    }

    @Override
    public void onLinkClick(String url) {
        // The link callback may arrive when no activity is attached, in which case it is ignored.
        if (getActivity() != null) {
            startActivity(GenericWebActivity.createIntent(PasswordSetupFragment.this.getActivity(), url));
        }
    }

    private void disposePresenter() {
        // presenter is null until onViewCreated runs and again after onDestroy.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
