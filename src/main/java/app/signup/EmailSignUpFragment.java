/*
 * Runs the email sign-up form and an optional Facebook sign-up path, then reports the outcome
 * either to a target fragment or to a host activity that implements SignupResultListener. onCreate
 * injects dependencies and builds the legal-disclaimer view model. onViewCreated binds the views
 * and merges four field-validation streams to enable the register button. A register click loads a
 * ProfileManager, reads the form and calls signUp. That call's listener either reports success or
 * shows SignUpErrorDialogFragment, and the dialog's 409 path comes back through onActivityResult.
 * Facebook results arrive through facebookListener and facebookCallback, and both end in the same
 * error dialog and result paths as the email flow.
 */
package app.signup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.facebook.BaseFacebookLoginListener;
import app.facebook.BaseFacebookSignUpCallback;
import app.facebook.FacebookAccountLinker;
import app.facebook.FacebookLoginListener;
import app.facebook.FacebookSignUpCallback;
import app.facebook.FacebookSignUpManager;

import com.privoza.delta.profile.ProfileAccount;

import com.privoza.delta.activity.GenericWebActivity;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle;
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository;
import com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel.LegalDisclaimerLinkClickableSpanViewModel;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;
import com.privoza.delta.eventhandler.RegErrorDialogScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponentAccess;
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import facebook.FacebookData;

import com.privoza.delta.network.ProfileManagerProvider;
import com.privoza.delta.network.ProfileManager;
import app.profile.SignUpListener;

import loglevel.LogLevel;

import app.metrics.ErrorOrigin;
import app.metrics.ScreenType2;

import com.trello.rxlifecycle3.components.support.RxFragment;

import app.coroutine.RxSchedulerProvider;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util6.TextFieldUtils;

import retrofit2.HttpException;

import app.resources15.DimenIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;
import app.resources15.LayoutIds;
import app.resources15.ColorResources;

import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import telemetry.TelemetryProvider;
import app.analytics3.AnalyticsTracker;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import app.component.AppComponentKt;
import strings.StringResolver;
import config.mapping.ConfigRepository;

/**
 * The PrivacyLinkListener side is wired by passing this fragment to SignUpTermsBinder in
 * onViewCreated, so onLinkClick fires for links in the opt-in text.
 */
public class EmailSignUpFragment extends RxFragment implements View.OnClickListener, SignUpTermsBinder.PrivacyLinkListener {
	/**
	 * Filled by injection in onCreate and set to null when the Facebook feature flag is off or in
	 * onDestroy, so every use first checks it for null.
	 */
	FacebookSignUpManager facebookManager;
	EmailSignUpScreenEventHandler signUpEventHandler;
	EmailSignInScreenEventHandler signInEventHandler;
	ErrorMetricsEvent errorReporter;
	FeatureFlagReader featureToggle;
	TelemetryProvider logger;
	/**
	 * Despite its name this is a ConfigRepository; it supplies config to the disclaimer repository
	 * and is handed to SignUpTermsBinder.
	 */
	ConfigRepository profileManager;
	StringProvider stringProvider;
	/**
	 * Used as the target request code when the password setup fragment is shown for a Facebook
	 * account.
	 */
	private static final int REQ_CODE_FACEBOOK_LOGIN = 101;
	/**
	 * Request code given to SignUpErrorDialogFragment as its target request; onActivityResult
	 * matches it together with the REGISTERED result code.
	 */
	private static final int REQ_CODE_EMAIL_SIGNUP = 200;
	/**
	 * Sent as a result code by the error dialog's 409 positive button and forwarded on by
	 * onActivityResult.
	 */
	private static final int REQ_CODE_EMAIL_SIGNUP_REGISTERED = 201;
	/**
	 * Result code passed to the target fragment after a successful email sign-up.
	 */
	private static final int REQ_CODE_EMAIL_SIGNUP_RESULT_SUCCESS = 202;
	private static final String MIGRATE_FAV_BOOKMARK_TO_PROFILE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE";

	/**
	 * Picks which metrics calls showSignUpError makes; SIGN_IN gets its own case and anything else
	 * falls to the sign-up branch.
	 */
	private enum AuthAction {
		SIGN_IN,
		SIGN_UP
	}

	/**
	 * Argument keys written by newInstance; getSourceScreen and onCreate read them, so the
	 * fragment must be built with newInstance or getArguments() is null.
	 */
	private static final String SOURCE_SCREEN_ARG_KEY = "SourceScreen";
	/**
	 * Sent as the opt-in flag to signUp and to the completion analytics; it starts true.
	 */
	private boolean optIn = true;
	/**
	 * Default shared preferences, loaded in onCreate; the "disableSignUpForm" flag read from them
	 * locks the form in onViewCreated and in updateRegisterButton.
	 */
	private SharedPreferences preferences;

	private TextInputEditText passwordEdit;
	private TextInputLayout passwordLayout;
	private TextInputEditText emailEdit;
	private TextInputLayout emailLayout;
	private TextInputEditText lastNameEdit;
	private TextInputLayout lastNameLayout;
	private TextInputEditText firstNameEdit;
	private TextInputLayout firstNameLayout;
	private TextView registerButton;
	private Toolbar toolbar;
	private TextView toolbarTextView;

	private ScrollView scrollView;
	private TextView cantCreateErrorView;
	private TextView facebookSignUpButton;

	/**
	 * Read from the arguments in onCreate and passed through to signUp.
	 */
	private String migrateFavBookmark;

	//values that are read into memory when SignUp button gets clicked
	private String email;
	private String firstName;
	private String lastName;
	private String password;

	/**
	 * Empty extras map sent with the verbose log entry in onCreate.
	 */
	private Map logExtras = Collections.emptyMap();
	private TextView optInTextView;
	/**
	 * Created in onViewCreated and released in onDestroy.
	 */
	private SignUpTermsBinder optInHelper;
	private LegalDisclaimerLinkClickableSpanViewModel legalDisclaimerViewModel;

	/**
	 * Handed to the sign-up component builder in onCreate. Each error case below builds a title
	 * and description and passes them to showSignUpError as a SIGN_UP action with no throwable.
	 */
	private FacebookSignUpCallback facebookCallback = new BaseFacebookSignUpCallback() {

		@Override
		public void onPasswordSetupRequired(String accessToken, FacebookData facebookData) {

			// Passes the Facebook account's email and access token to the password setup screen,
			// along with the same source screen and migrate argument this fragment received.
			PasswordSetupFragment passwordSetupFragment = PasswordSetupFragment.newInstance(getSourceScreen(), facebookData.getEmail(), accessToken, getArguments().getString(MIGRATE_FAV_BOOKMARK_TO_PROFILE));
			// The new fragment reports to this fragment's own target, not to this fragment, so its
			// result goes straight to the original caller.
			passwordSetupFragment.setTargetFragment(getTargetFragment(), REQ_CODE_FACEBOOK_LOGIN);
			getActivity().getSupportFragmentManager().q()
					.t(ViewIds.fragment_container, passwordSetupFragment, PasswordSetupFragment.FRAGMENT_TAG)
					.g(null)
					.i();
		}

		@Override
		public void onPermissionsNotGranted() {

			// Each title and description lookup passes either a text key with an Android string
			// resource as the second argument, or a resource id alone.
			final String errorTitle = stringProvider.getString("profile_facebookUnableToSignUp", getString(StringResources.facebook_sign_up_error_title));
			final String errorDescription = stringProvider.getString(StringResources.profile_facebook_signupProfileException_permissionsNotGrantedOrRemoved_message);

			showSignUpError(null, errorTitle, errorDescription, ErrorOrigin.SERVER_SIDE, AuthAction.SIGN_UP);
		}

		@Override
		public void onFacebookUserAlreadyExists() {

			final String errorTitle = stringProvider.getString("profile_facebookUnableToSignUp", getString(StringResources.facebook_sign_up_error_title));
			final String errorDescription = stringProvider.getString("profile_facebook_signupProfileException_facebookUserAlreadyExisted_message", getString(StringResources.facebook_sign_up_facebook_user_already_existed));

			showSignUpError(null, errorTitle, errorDescription, ErrorOrigin.SERVER_SIDE, AuthAction.SIGN_UP);
		}

		@Override
		public void onSignInError(Throwable t) {

			// Sign-in failures use the HTTP-aware titles in handleSignInError rather than a fixed
			// message.
			handleSignInError(t);
		}

		@Override
		public void onEmailNotAllowed() {

			final String errorTitle = stringProvider.getString(StringResources.profile_facebookUnableToSignUp);
			final String errorDescription = stringProvider.getString(StringResources.profile_facebook_signupProfileException_emailNotAllowed_message);

			showSignUpError(null, errorTitle, errorDescription, ErrorOrigin.SERVER_SIDE, AuthAction.SIGN_UP);
		}

		@Override
		public void onRequestFailed() {

			final String errorTitle = stringProvider.getString("profile_facebookUnableToSignUp", getString(StringResources.facebook_sign_up_error_title));
			final String errorDescription = stringProvider.getString(StringResources.profile_facebook_signupProfileException_requestFailed_message);

			showSignUpError(null, errorTitle, errorDescription, ErrorOrigin.SERVER_SIDE, AuthAction.SIGN_UP);
		}

	};

	/**
	 * Also handed to the component builder in onCreate; it covers the token, signed-in and
	 * account-link steps of a Facebook login.
	 */
	private FacebookLoginListener facebookListener = new BaseFacebookLoginListener() {
		@Override
		public void onAccessTokenReceived(com.facebook.AccessToken facebookToken) {

			if (facebookToken.getPermissions().contains("email")) {
				facebookCallback.onPermissionsNotGranted();
			} else {
				// The sign-up observable is bound to this fragment's lifecycle, works on the io
				// scheduler and delivers on the main thread before subscribeSignUp starts it.
				final io.reactivex.Observable tokenDispenser = facebookManager.createSignUpObservable(facebookToken, ProfileManagerProvider.getProfileManager(getContext()))
						.compose(bindToLifecycle())
						.subscribeOn(io.reactivex.schedulers.Schedulers.io())
						.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
				facebookManager.subscribeSignUp(tokenDispenser, ProfileManagerProvider.getProfileManager(getContext()));
			}
		}

		@Override
		public void onSignedIn(ProfileManager profileManager) {

			// A Facebook sign-in ends in the same path as any other sign-in success.
			onSignInSuccess(profileManager);
		}

		@Override
		public void onAccountLinkRequired(String accessToken, FacebookData facebookData) {

			// Account linking uses the parent fragment manager and the same source screen.
			new FacebookAccountLinker().link(accessToken, facebookData, getSourceScreen(), getParentFragmentManager());
		}

	};

	/**
	 * While "disableSignUpForm" is true the validation result is ignored, so the button keeps the
	 * disabled state set in onViewCreated.
	 */
	private void updateRegisterButton(Boolean isEnabled) {
		if (preferences.getBoolean("disableSignUpForm", false) == false) {
			registerButton.setEnabled(isEnabled);
		}
	}

	/**
	 * Error handler for the combined validation stream; by RxJava rules that stream ends after an
	 * error, so the button stops tracking the fields.
	 */
	private static void logValidationError(Throwable t) {
		timber.log.Timber.e(t, "There was an error validating the sign up form");
	}

	/**
	 * Does nothing when the URL is null or the fragment is not attached.
	 */
	private void openWebPage(String url) {
		final FragmentActivity activity = getActivity();
		if (activity != null && url != null) {
			startActivity(GenericWebActivity.createIntent(activity, url));
		}
	}

	/**
	 * Stores both values as arguments so they are restored with the fragment instead of being held
	 * in fields.
	 */
	public static EmailSignUpFragment newInstance(String sourceScreen, String migrateFavBookmark) {

		Bundle args = new Bundle();
		args.putString(SOURCE_SCREEN_ARG_KEY, sourceScreen);
		args.putString(MIGRATE_FAV_BOOKMARK_TO_PROFILE, migrateFavBookmark);

		final EmailSignUpFragment emailSignUpFragment = new EmailSignUpFragment();
		emailSignUpFragment.setArguments(args);

		return emailSignUpFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(LayoutIds.fragment_email_sign_up, container, false);
	}

	private io.reactivex.Observable<Boolean> emailFieldObservable() {

		final String emailInvalidMessage = getString(StringResources.error_message_validation_email);
		// FormInputUtils validates the field against the layout, shows the invalid-email message
		// and calls onEmailValidated with each result.
		return FormInputUtils.obsFormEmail(emailLayout, emailEdit, emailInvalidMessage, this::onEmailValidated);
	}

	/**
	 * Emits whether the first name is non-empty at most once per 800 ms pause in typing, then
	 * shows or clears the field error on the main thread.
	 */
	private io.reactivex.Observable<Boolean> firstNameObservable() {
		return FormInputUtils
				.getTextWatcherObservable(firstNameEdit)
				.debounce(800, TimeUnit.MILLISECONDS)//No need to output values faster than once every 800ms
				.map(EmailSignUpFragment::isFirstNameFilled)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.doOnNext(this::updateFirstNameError);
	}

	/**
	 * Same pipeline as firstNameObservable, using the last name field, its check and its error
	 * message.
	 */
	private io.reactivex.Observable<Boolean> lastNameObservable() {
		return FormInputUtils
				.getTextWatcherObservable(lastNameEdit)
				.debounce(800, TimeUnit.MILLISECONDS)//No need to output values faster than once every 800ms
				.map(EmailSignUpFragment::isLastNameFilled)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.doOnNext(this::updateLastNameError);
	}

	/**
	 * Works like emailFieldObservable, with the password message and onPasswordValidated.
	 */
	private io.reactivex.Observable<Boolean> passwordObservable() {

		final String pwInvalidMessage = getString(StringResources.error_message_validation_password);
		return FormInputUtils.obsFormPassword(passwordLayout, passwordEdit, pwInvalidMessage, this::onPasswordValidated);
	}

	private void signUpWithProfile(final ProfileManager profileManager) {

		// Copies the fields into memory first, so signUp gets the values present when the profile
		// manager arrived.
		readFormValues();
		profileManager.signUp(email, password, firstName, lastName, optIn, migrateFavBookmark, new SignUpListener() {
			@Override
			public void onError(Throwable t) {

				// A thrown error gets the generic registration-error dialog and SIGN_UP metrics
				// through showSignUpError.
				timber.log.Timber.e(t, "An error occurred while trying to sign up");
				showSignUpError(t, getString(StringResources.register_exception_reg_err_title), stringProvider.getString(StringResources.createProfileException_initRegistrationError), ErrorOrigin.SERVER_SIDE, AuthAction.SIGN_UP);
			}

			@Override
			public void onSignUpError(int code, String displayMessage, String type) {

				// The display message and type are ignored; only the numeric code picks the dialog
				// text.
				onSignUpErrorCode(code);
			}

			@Override
			public void onSignUpErrorCode(int code) {

				final SignUpErrorDialogFragment signUpErrorDialogFragment = SignUpErrorDialogFragment.newInstance(getSourceScreen(), code);
				// The target must be this fragment: the dialog casts it to EmailSignUpFragment for
				// errorReporter, and its 409 button calls back into onActivityResult here.
				signUpErrorDialogFragment.setTargetFragment(EmailSignUpFragment.this, REQ_CODE_EMAIL_SIGNUP);
				signUpErrorDialogFragment.show(getParentFragmentManager(), "dialog");
			}

			@Override
			public void onSignUpSuccess(ProfileAccount account) {
				// Logs the profile id under a fixed tag, then records sign-up completion analytics
				// with the opt-in flag.
				timber.log.Timber.tag("acmeUserProfileID").v("user profile id: "+profileManager.getProfileId()+" After sign in");
				final Activity activity = getActivity();
				AnalyticsTracker.trackProfileSignupComplete(getContext(), getSourceScreen(), "general", optIn);

				final Fragment targetFragment = getTargetFragment();
				// A target fragment gets result 202 with the activity's intent; otherwise a
				// listening host gets 5; with neither, nothing is reported.
				if (targetFragment != null) {
					targetFragment.onActivityResult(getTargetRequestCode(), REQ_CODE_EMAIL_SIGNUP_RESULT_SUCCESS, activity.getIntent());
				} else if (activity instanceof SignupResultListener) {
					((SignupResultListener) activity).onResult(5);
				}
			}
		});
	}

	/**
	 * Sets the same whiteOp25 color on all four inputs; used only when the form is disabled.
	 */
	private void tintFieldsWhite() {
		this.firstNameEdit.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.whiteOp25));
		this.lastNameEdit.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.whiteOp25));
		this.emailEdit.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.whiteOp25));
		this.passwordEdit.setTextColor(ContextCompat.getColor(getActivity(), ColorResources.whiteOp25));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//If this fragment is shown during onboarding, detach and re-attach it so that it gets recreated.
		if(getActivity() instanceof OnboardingActivity) {
			final Fragment f = getActivity().getSupportFragmentManager().m0("EmailSignUpFragment");
			// The transaction is skipped unless the tagged fragment exists, is added, is visible
			// and is an EmailSignUpFragment.
			if(f != null && f.isAdded() && f.isVisible() && f instanceof EmailSignUpFragment) {
				getActivity().getSupportFragmentManager().q().n(f).h(f).i();
			}
		}
	}

	/**
	 * Shows a one-button error dialog, then reports the same description to the event handler and
	 * the error metrics.
	 */
	private void showSignUpError(Throwable throwable, String errorTitle, String errorDescription, ErrorOrigin errorOrigin, AuthAction authAction) {

		ErrorDialogFragment.newInstance(errorTitle, errorDescription, getString(StringResources.cc_enabled_in_settings_ok)).show(getParentFragmentManager(), "Bad sign in request");
		// The metrics data always needs a throwable, so the Facebook callbacks that pass null get
		// a fresh one.
		if (throwable == null) {
			throwable = new Throwable();
		}

		switch (authAction) {
			// Sign-in errors call reportSignUpError labelled "Facebook Sign In"; every other
			// action calls reportSignUpFailure labelled "Facebook Sign Up".
			case SIGN_IN:
				signUpEventHandler.reportSignUpError(getSourceScreen(), errorOrigin, errorDescription);
				errorReporter.recordHandledException(new ErrorMetricsData(throwable, "Facebook Sign In", errorDescription));
				break;
			default:
				signUpEventHandler.reportSignUpFailure(getSourceScreen(), errorOrigin, errorDescription);
				errorReporter.recordHandledException(new ErrorMetricsData(throwable, "Facebook Sign Up", errorDescription));
				break;
		}

	}

	private void observeLinkClicks() {
		// Each URL emitted by the view model is opened through openWebPage, tied to the view's
		// lifecycle owner.
		legalDisclaimerViewModel.getSpannableStringClickEventLiveData().i(getViewLifecycleOwner(), url -> {
			openWebPage(url);
		});
	}

	/**
	 * Builds the link style from the whiteOp50 color and a bold default typeface.
	 */
	private LinkTextStyle createLinkStyle(Context context) {
		return new LinkTextStyle(
				false,
				ContextCompat.getColor(context, ColorResources.whiteOp50),
				Typeface.create(Typeface.DEFAULT,
						Typeface.BOLD));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Facebook listener and callback are field initializers, so they exist before this
		// builder receives them; all injected fields are null until inject returns.
		ApplicationComponentAccess
				.getAppComponent(requireContext())
				.emailSignUpComponentBuilder()
				.facebookLoginListener(facebookListener)
				.facebookSignUpCallback(facebookCallback)
				.build()
				.inject(this);

		migrateFavBookmark = getArguments().getString(MIGRATE_FAV_BOOKMARK_TO_PROFILE);
		setHasOptionsMenu(true);
		// Preferences must load here because onViewCreated and updateRegisterButton read them.
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

		final LegalDisclaimerLinkClickableSpanViewModel.Factory factory = new LegalDisclaimerLinkClickableSpanViewModel.Factory(
				RxSchedulerProvider.instance,
				new ConfigLegalDisclaimerRepository(profileManager.getConfig()),
				stringProvider,
				createLinkStyle(requireContext()));
		// Scoped to this fragment through ViewModelProvider, so the same view model is returned
		// after a configuration change.
		legalDisclaimerViewModel = new ViewModelProvider(this,factory).get(LegalDisclaimerLinkClickableSpanViewModel.class);
		logger.log(LogLevel.VERBOSE, "Profile Sign Up", logExtras);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		// Clears the menu so items added by the host do not show on this screen.
		menu.clear();
	}

	@Override
	public void onDestroy() {

		// Releases the opt-in helper before super.onDestroy. Nulling facebookManager afterwards
		// makes later onClick and onActivityResult calls skip it.
		releaseOptInHelper();
		optInHelper = null;
		super.onDestroy();
		if (facebookManager != null) {
			facebookManager.release();
		}
		facebookManager = null;
	}

	@Override
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
		super.onMultiWindowModeChanged(isInMultiWindowMode);
		// Multi-window mode gets a 1 dp top padding; otherwise the top padding comes from the
		// create_profile_top dimension. The bottom padding is kept in both cases.
		if (getActivity().isInMultiWindowMode()) {
			scrollView.setPadding(0, dpToPx(1), 0, scrollView.getPaddingBottom());
		} else {
			int paddingTop = (int) getResources().getDimension(DimenIds.create_profile_top);
			scrollView.setPadding(0, paddingTop, 0, scrollView.getPaddingBottom());
		}
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Must run first; every step below uses the view fields it assigns.
		bindViews(view);

		((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
		((AppCompatActivity) getActivity()).getSupportActionBar().u(true);
		// The root view is captured so the navigation handler can hide the keyboard with its
		// window token.
		toolbar.setNavigationOnClickListener(view2 -> onNavigationClick(view, view2));

		app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(toolbarTextView, stringProvider.getString(StringResources.create_account_header));

		// The first name field gets focus and the keyboard only when the form is not locked.
		if (!preferences.getBoolean("disableSignUpForm", false)) {
			firstNameEdit.requestFocus();
			showKeyboard(firstNameEdit);
		}

		registerButton.setOnClickListener(this);
		// The button starts disabled and is enabled only by the combined validation stream.
		registerButton.setEnabled(false);

		optInHelper = new SignUpTermsBinder(profileManager, stringProvider, getActivity(), optInTextView, this);

		// combineLatest emits only after each of the four streams has emitted once, then
		// re-evaluates all four on any change. The result drives the button on the main thread
		// until the lifecycle ends the subscription.
		io.reactivex.Observable.combineLatest(
				firstNameObservable(),
				lastNameObservable(),
				emailFieldObservable(),
				passwordObservable(),
				EmailSignUpFragment::allFieldsValid)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(this::updateRegisterButton,
						EmailSignUpFragment::logValidationError);

		// With the flag off, the manager is dropped and the Facebook button, dividers, "or" label
		// and guideline are hidden while the toolbar divider is shown.
		if (!featureToggle.isFeatureEnabled(FeatureFlagKey.ENABLE_FACEBOOK_FEATURE)) {
			facebookManager = null;
			hideFacebookViews(view);
		} else {
			facebookSignUpButton.setOnClickListener(this);
		}

		// Runs after the validation subscription, and updateRegisterButton checks the same flag,
		// so a late validation result cannot enable the button again.
		if (preferences.getBoolean("disableSignUpForm", false)) {
			setFormEnabled(false);
		}

		// Depends on legalDisclaimerViewModel, which onCreate creates.
		observeLinkClicks();
	}

	/**
	 * Only the length is checked, so a name of a single space counts as filled.
	 */
	private static Boolean isFirstNameFilled(String firstName) {
		return firstName != null && firstName.length() > 0;
	}

	private static Boolean isLastNameFilled(String lastName) {
		return lastName != null && lastName.length() > 0;
	}

	/**
	 * True only when all four fields are valid; for example, a valid email and password with an
	 * empty last name gives false.
	 */
	private static Boolean allFieldsValid(Boolean firstNameValid, Boolean lastNameValid, Boolean emailValid, Boolean passwordValid) {
		return firstNameValid
				&& lastNameValid
				&& emailValid
				&& passwordValid;
	}

	private void releaseOptInHelper() {
		if (optInHelper != null) {
			optInHelper.release();
		}
	}

	private void hideFacebookViews(View v) {

		this.facebookSignUpButton.setVisibility(View.GONE);
		v.findViewById(ViewIds.divider_bar).setVisibility(View.GONE);
		v.findViewById(ViewIds.divider_bar2).setVisibility(View.GONE);
		v.findViewById(ViewIds.label_or).setVisibility(View.GONE);
		v.findViewById(ViewIds.guideline_bar).setVisibility(View.GONE);
		// Shows the toolbar divider instead, in place of the hidden Facebook separator views.
		v.findViewById(ViewIds.toolbar_divider).setVisibility(View.VISIBLE);
	}

	private void bindViews(final View v) {
		this.toolbar = v.findViewById(ViewIds.toolbar);
		this.scrollView = v.findViewById(ViewIds.form_scroll_view);
		this.toolbarTextView = v.findViewById(ViewIds.toolbar_text_view);
		this.facebookSignUpButton = v.findViewById(ViewIds.facebook_sign_up_button);
		this.firstNameLayout = v.findViewById(ViewIds.first_name_text_input_layout);
		this.firstNameEdit = v.findViewById(ViewIds.first_name_edit_text);
		this.lastNameLayout = v.findViewById(ViewIds.last_name_text_input_layout);
		this.lastNameEdit = v.findViewById(ViewIds.last_name_edit_text);
		this.emailLayout = v.findViewById(ViewIds.email_text_input_layout);
		this.emailEdit = v.findViewById(ViewIds.email_edit_text);
		this.passwordLayout = v.findViewById(ViewIds.password_text_input_layout);
		this.passwordEdit = v.findViewById(ViewIds.password_edit_text);
		this.optInTextView = v.findViewById(ViewIds.signup_opt_in_text_view);
		this.registerButton = v.findViewById(ViewIds.email_signup_register_button);
		this.cantCreateErrorView = v.findViewById(ViewIds.profile_cant_create_error);
	}

	/**
	 * Changes the layout only when the error state flips, so repeated emissions of the same value
	 * leave the field untouched.
	 */
	private void updateFirstNameError(Boolean isFirstNameValid) {
		if (isFirstNameValid) {
			if (firstNameLayout.M()) {//Error is showing
				firstNameLayout.setErrorEnabled(false);
				firstNameLayout.setError(null);
			}
		} else {
			if (!firstNameLayout.M()) {//Error wasn't showing
				final String errorMessage = getString(StringResources.error_message_validation_first_name);
				firstNameLayout.setErrorEnabled(true);
				firstNameLayout.setError(errorMessage);
			}
		}
	}

	/**
	 * Mirrors updateFirstNameError for the last name field and its message.
	 */
	private void updateLastNameError(Boolean isLastNameValid) {
		if (isLastNameValid) {
			if (lastNameLayout.M()) {//Error is showing
				lastNameLayout.setErrorEnabled(false);
				lastNameLayout.setError(null);
			}
		} else {
			if (!lastNameLayout.M()) {//Error wasn't showing
				final String errorMessage = getString(StringResources.error_message_validation_last_name);
				lastNameLayout.setErrorEnabled(true);
				lastNameLayout.setError(errorMessage);
			}
		}
	}

	private int dpToPx(int dp) {

		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Scales by the screen's xdpi over DENSITY_DEFAULT (160); with an xdpi of 320, 1 dp gives
		// Math.round(1 * 2.0) = 2 px.
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}

	/**
	 * Disabling also tints the text; enabling also hides the "can't create" error view when the
	 * layout has one.
	 */
	private void setFormEnabled(final boolean isEnabled) {

		firstNameLayout.setEnabled(isEnabled);
		lastNameLayout.setEnabled(isEnabled);
		emailLayout.setEnabled(isEnabled);
		passwordLayout.setEnabled(isEnabled);
		registerButton.setEnabled(isEnabled);

		if (isEnabled == false) {
			tintFieldsWhite();
		} else if (cantCreateErrorView != null) {
			cantCreateErrorView.setVisibility(View.GONE);
		}
	}

	private void onNavigationClick(View rootView, View view) {
		app.ui.instrumentation.ViewInstrumentation.onViewClick(view);
		// With a target fragment, the fragment manager is called and the keyboard is hidden.
		// Without one, a listening host gets result 0 and the activity finishes.
		if (getTargetFragment() != null) {
			getActivity().getSupportFragmentManager().i1();
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		} else {
			if (getActivity() instanceof SignupResultListener) {
				((SignupResultListener) getActivity()).onResult(0);
			}
			getActivity().finish();
		}
	}

	private static void logProfileManagerError(Throwable t) {
		timber.log.Timber.e(t, "An error occurred while getting the ProfileManager");
	}

	/**
	 * Called by signUpWithEmail's subscription once a ProfileManager is loaded.
	 */
	private void onProfileLoaded(ProfileManager profileManager) {

		signUpWithProfile(profileManager);
	}

	public void showKeyboard(View view) {

		// The keyboard is requested only when the view actually takes focus.
		if (view.requestFocus()) {
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Every result goes to the Facebook manager first so it can finish a Facebook login,
		// before the error-dialog case is checked.
		if (facebookManager != null) {
			facebookManager.onActivityResult(requestCode, resultCode, data);
		}

		// This pair is sent only by SignUpErrorDialogFragment's 409 positive button.
		if (requestCode == REQ_CODE_EMAIL_SIGNUP && resultCode == REQ_CODE_EMAIL_SIGNUP_REGISTERED) {

			// Passes the REGISTERED code on to the target fragment with the activity's intent
			// (null if detached); otherwise a listening host gets 3.
			if (getTargetFragment() != null) {
				final Intent data2 = getActivity() != null ? getActivity().getIntent() : null;
				getTargetFragment().onActivityResult(getTargetRequestCode(), REQ_CODE_EMAIL_SIGNUP_REGISTERED, data2);
			} else if (getActivity() instanceof SignupResultListener) {
				((SignupResultListener) getActivity()).onResult(3);
			}
		}
	}

	private String getSourceScreen() {

		return getArguments().getString(SOURCE_SCREEN_ARG_KEY);
	}

	/**
	 * TextFieldUtils reads each field's current text into the fields that signUpWithProfile sends.
	 */
	private void readFormValues() {

		this.email = TextFieldUtils.getText(emailEdit);
		this.password = TextFieldUtils.getText(passwordEdit);
		this.firstName = TextFieldUtils.getText(firstNameEdit);
		this.lastName = TextFieldUtils.getText(lastNameEdit);
	}

	/**
	 * Called with each email validation result; the analytics event fires only for a valid,
	 * non-empty email.
	 */
	private void onEmailValidated(boolean isValid) {

		if (isValid && !TextUtils.isEmpty(textOf(emailEdit))) {
			AnalyticsTracker.trackProfileSignupEmail(getSourceScreen(), "general");
		}
	}

	/**
	 * Called with each password validation result; the analytics event fires only for a valid,
	 * non-empty password.
	 */
	private void onPasswordValidated(boolean isValid) {

		if (isValid && !TextUtils.isEmpty(textOf(passwordEdit))) {
			AnalyticsTracker.trackProfileSignupPassword(getSourceScreen(), "general");
		}
	}

	private void signUpWithEmail() {

		// Tracks the start before loading anything. The host must be an RxAppCompatActivity
		// because the cast binds the load to its DESTROY event; results arrive on the main thread.
		signUpEventHandler.trackSignUpStart(getSourceScreen());
		// Load the profile manager until the hosting activity is destroyed, then sign up with it
		ProfileManagerProvider.getProfileManager(getActivity())
				.compose(com.trello.rxlifecycle3.RxLifecycle.bindUntilEvent(((com.trello.rxlifecycle3.components.support.RxAppCompatActivity) getActivity()).lifecycle(), com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::onProfileLoaded, EmailSignUpFragment::logProfileManagerError);
	}

	/**
	 * Returns null when the view has no text; TextUtils.isEmpty treats that null as empty.
	 */
	private String textOf(TextView view) {
		final CharSequence text = view.getText();
		return text != null ? text.toString() : null;
	}

	private void handleSignInError(Throwable t) {

		timber.log.Timber.e(t, "An error occurred while trying to login");

		String title;
		String description;

		// A 401 HttpException gets the bad-request title and text; any other HTTP code, for
		// example 500, gets the registration-error pair.
		if (t instanceof HttpException) {
			final HttpException httpException = (HttpException) t;
			if (httpException.code() == 401) {
				title = stringProvider.getString(StringResources.signinProfileException_badRequest_title);
				description = stringProvider.getString(StringResources.signinProfileException_badRequest);
			} else {
				title = getString(StringResources.sign_in_profile_exception_init_registration_error);
				description = stringProvider.getString(StringResources.signinProfileException_initRegistrationError);
			}
		} else {
			// Non-HTTP errors reuse the registration-error title but fetch the description by its
			// text key.
			title = getString(StringResources.sign_in_profile_exception_init_registration_error);
			description = stringProvider.getStringByKey("signinProfileException_initRegistrationError");
		}

		// Reported as SIGN_IN, so showSignUpError uses the sign-in metrics label.
		showSignUpError(t, title, description, ErrorOrigin.SERVER_SIDE, AuthAction.SIGN_IN);
	}

	private void onSignInSuccess(ProfileManager currentProfileRepository) {

		final Activity activity = getActivity();
		// Does nothing once the fragment is detached, since the activity's intent is needed for
		// the result.
		if (activity != null) {
			timber.log.Timber.tag("acmeUserProfileID").v("user profile id: "+ currentProfileRepository.getProfileId()+" After sign in");
			signInEventHandler.trackProfileActivation(getContext(), getSourceScreen(), "general", "", ScreenType2.UNKNOWN);

			final Fragment targetFragment = getTargetFragment();
			if (targetFragment != null) {
				// A target fragment gets RESULT_OK; otherwise a listening host gets 1.
				targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, activity.getIntent());
			} else if (activity instanceof SignupResultListener) {
				((SignupResultListener) activity).onResult(1);
			}
		}
	}

	@Override
	public void onClick(View view) {

		app.ui.instrumentation.ViewInstrumentation.onViewClick(view);
		int id = view.getId();
		// The register button starts the email flow; the Facebook button starts a login only while
		// the manager is present.
		if (id == ViewIds.email_signup_register_button) {
			signUpWithEmail();
		} else if (id == ViewIds.facebook_sign_up_button) {
			if (facebookManager != null) {
				facebookManager.logIn(this);
			}
		}
	}

	/**
	 * Chooses its title and text from the HTTP-style error code stored in its arguments. It must
	 * be shown with an EmailSignUpFragment as its target.
	 */
	public static class SignUpErrorDialogFragment extends AppCompatDialogFragment {

		private RegErrorDialogScreenEventHandler eventHandler;
		ErrorMetricsEvent errorMetricsEvent;

		/**
		 * Sends the REGISTERED result code to the target, which forwards it from onActivityResult.
		 */
		private void onPositiveClick(DialogInterface dialog, int which) {
			app.ui.instrumentation.ViewInstrumentation.onDialogClick(dialog, which);
			getTargetFragment().onActivityResult(getTargetRequestCode(), REQ_CODE_EMAIL_SIGNUP_REGISTERED, getActivity().getIntent());
		}

		public static SignUpErrorDialogFragment newInstance(String sourceScreen, int errorCode) {

			Bundle args = new Bundle();
			args.putString("source", sourceScreen);
			args.putInt("errorCode", errorCode);
			SignUpErrorDialogFragment f = new SignUpErrorDialogFragment();
			f.setArguments(args);
			return f;
		}

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);

			// Built in onAttach, which runs before onCreateDialog uses it.
			eventHandler = new RegErrorDialogScreenEventHandler(AppComponentKt.getAppComponent(context).eventTracker());
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final StringResolver stringResolver = ApplicationComponentAccess.getAppComponent(requireContext()).stringResolver();
			String sourceScreen = getArguments().getString("source");
			int errorCode = getArguments().getInt("errorCode");

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), h.i_2.Theme_AppCompat_Light_Dialog_Alert);

			String errorMessage;
			switch (errorCode) {
				// Code 400 shows the invalid-email text and an OK button that only closes the
				// dialog.
				case 400:
					// Bad Email
					builder.l(StringResources.register_exception_bad_request_title);
					errorMessage = stringResolver.getString(StringResources.profile_signupExceptionInvalidEmail);
					builder.setPositiveButton(android.R.string.ok, null);
					break;
				// Code 409 is the only case whose OK button reports back, through onPositiveClick;
				// Cancel only closes the dialog.
				case 409:
					// Account Already Exists
					builder.l(StringResources.register_exception_exists_title);
					errorMessage = stringResolver.getString(StringResources.createProfileException_accountExistsConflict);
					builder.setPositiveButton(android.R.string.ok, this::onPositiveClick);
					builder.setNegativeButton(android.R.string.cancel, null);
					break;
				// Any other code, for example 500, gets the generic registration-error text.
				default:
					// Any other registration error
					builder.l(StringResources.register_exception_reg_err_title);
					errorMessage = stringResolver.getString(StringResources.createProfileException_initRegistrationError);
					builder.setPositiveButton(android.R.string.ok, null);
					break;
			}

			// Reuses the target fragment's injected error reporter; the dialog has no injection of
			// its own.
			errorMetricsEvent = ((EmailSignUpFragment) getTargetFragment()).errorReporter;
			// Each dialog creation records a handled exception and a tracked error with the chosen
			// message.
			errorMetricsEvent.recordHandledException(new ErrorMetricsData(new Throwable(), "Profile Sign Up", errorMessage));
			eventHandler.trackError(sourceScreen, ErrorOrigin.SERVER_SIDE, errorMessage);
			builder.e(errorMessage);

			return builder.create();
		}
	}

	/**
	 * Called by SignUpTermsBinder for links in the opt-in text; it opens the URL in
	 * GenericWebActivity only while the fragment is attached.
	 */
	@Override
	public void onLinkClick(String url) {
		if (getActivity() != null)
			startActivity(GenericWebActivity.createIntent(getActivity(),url));
	}
}
