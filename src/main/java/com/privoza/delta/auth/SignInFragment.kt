/*
 * Runs a sign-in screen where the user signs in with email and password or through Facebook, and
 * which offers links to password reset and sign-up. Arguments set by withArguments are read into
 * fields in onCreate, and onViewCreated passes the source screen and activation code to the view
 * model, subscribes to its events and binds the views. Each submit shows a loading overlay and
 * calls the view model. The view model's events then hide the overlay and show a snackbar or
 * dialog, or they record a completion metric. Form validation is subscribed in onStart and cleared
 * in onStop through disposeBag, and it enables or disables the sign-in button.
 */
package com.privoza.delta.auth

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.RoundableButton
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.commonuilib.formatter.ClickableStringFactory
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.navigation.DeltaNavigator
import com.privoza.delta.navigation.getDeltaNavigator
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import app.ui.instrumentation.ViewInstrumentation
import app.util6.removeFragmentByTag
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import logging.Logger
import java.util.Locale

/**
 * The constructor takes the view model, metrics event and Google interactor, so the system can
 * only recreate this fragment through a FragmentFactory that supplies them.
 */
class SignInFragment(
    private val signInViewModel: SignInViewModel,
    private val userProfileMetricsEvent: UserProfileMetricsEvent,
    private val googleSignInInteractor: GoogleSignInInteractor
) : Fragment() {

    /**
     * The argument keys are shared by withArguments, which writes them, and the read helpers,
     * which read them back. ONBOARDING_DIALOG_TAG lets showErrorDialog find and remove an earlier
     * dialog before it shows a new one.
     */
    companion object {
        private const val ARG_SOURCE_SCREEN = "SourceScreen"
        private const val ARG_MIGRATE_PROFILE_DATA_TO_OPERATOR_PROFILE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE"
        private const val ARG_ENABLE_FACEBOOK_SIGN_IN = "ENABLE_FACEBOOK_SIGN_IN"
        private const val ARG_ENABLE_SIGN_UP_FLOW_BUTTON = "ARG_ENABLE_SIGN_UP_FLOW_BUTTON"
        private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
        private const val ARG_PROFILE_ACTIVATION_METHOD = "ARG_PROFILE_ACTIVATION_METHOD"
        private const val ONBOARDING_DIALOG_TAG = "ONBOARDING_DIALOG_TAG"
    }

    /**
     * Holds the form-validity subscription. onStop clears it so onStart can add a new one without
     * duplicates, and onDestroy disposes it for good.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * This field and the next two are set once in onCreate from the arguments. They default to an
     * empty string or the parsed method when the arguments are missing.
     */
    private lateinit var sourceScreen: String

    private lateinit var activationCode: String

    private lateinit var profileActivationMethod: ProfileActivationMethod

    /**
     * Built in onCreate around the injected userProfileMetricsEvent. Every start, error,
     * forgot-password and form-input metric goes through it.
     */
    private lateinit var profileEventHandler: ProfileEventHandler

    private lateinit var errorMetricsEvent: ErrorMetricsEvent

    private lateinit var stringProvider: StringProvider

    // views

    private val facebookCallbackManager = CallbackManager.Factory.create()

    /**
     * Every view reference is assigned only in bindViews. Any handler that touches one before
     * onViewCreated has run with a non-null activity throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var textViewTitle: TextView
    private lateinit var textInputLayoutEmail: TextInputLayout
    private lateinit var editTextEmail: TextInputEditText
    private lateinit var textInputLayoutPassword: TextInputLayout
    private lateinit var editTextPassword: TextInputEditText
    private lateinit var scrollView: NestedScrollView
    private lateinit var loadingLayout: LinearLayout
    private lateinit var thirdPartySignInLayout: ConstraintLayout
    private lateinit var facebookLoginButton: LinearLayout
    private lateinit var googleLoginButton: LinearLayout
    private lateinit var textViewSignInWithFacebook: TextView
    private lateinit var textViewSignInWithGoogle: TextView
    private lateinit var textViewLabelOr: TextView
    private lateinit var textViewForgotPassword: TextView
    private lateinit var buttonSignIn: RoundableButton
    private lateinit var textViewSignUp: TextView
    // views

    private var fragmentHost: DeltaNavigator? = null

    /**
     * Replaces the whole arguments bundle and returns this fragment for chaining, so it must be
     * called before the fragment is added. A null activationCode is stored as null and later read
     * back as an empty string. The activation method is stored as its toString text and parsed
     * back by readProfileActivationMethodArg.
     */
    fun withArguments(
        analyticsSourceScreen: String?,
        migrateFavoritesAndBookmarks: String? = null,
        enableFacebookSignIn: Boolean = true,
        enableSignUpButton: Boolean = true,
        activationCode: String? = "",
        profileActivationInfo: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ) = apply {
        arguments = bundleOf(
            ARG_SOURCE_SCREEN to analyticsSourceScreen,
            ARG_MIGRATE_PROFILE_DATA_TO_OPERATOR_PROFILE to migrateFavoritesAndBookmarks,
            ARG_ENABLE_FACEBOOK_SIGN_IN to enableFacebookSignIn,
            ARG_ENABLE_SIGN_UP_FLOW_BUTTON to enableSignUpButton,
            ARG_ACTIVATION_CODE to activationCode,
            ARG_PROFILE_ACTIVATION_METHOD to profileActivationInfo.toString()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Taken from the attaching context and dropped again in onDetach, so it is non-null only
        // while the fragment is attached.
        fragmentHost = context.getDeltaNavigator()
    }

    override fun onDetach() {
        super.onDetach()
        fragmentHost = null
    }

    /**
     * The order matters: stringProvider and the analytics objects must exist before the arguments
     * are read and before onProfileSignInStarted at the end uses profileEventHandler. Every
     * creation, including recreation after a configuration change, reports one sign-in start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        stringProvider = requireContext().commonComponent.stringProvider

        // Inside run, an unqualified errorMetricsEvent resolves to the component's property first.
        // The this@SignInFragment label on the left is what directs the assignment to the
        // fragment's own field.
        requireContext().analyticsComponent.run {
            profileEventHandler = ProfileEventHandler(userProfileMetricsEvent)
            this@SignInFragment.errorMetricsEvent = errorMetricsEvent
        }

        sourceScreen = readSourceScreenArg()

        activationCode = readActivationCodeArg()

        profileActivationMethod = readProfileActivationMethodArg()

        profileEventHandler.onProfileSignInStarted(sourceScreen, activationCode, profileActivationMethod)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_in, container, false)
    }

    /**
     * The view model gets the source screen and activation code before any sign-in call can
     * happen. Observers and view binding run only while an activity is present.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            signInViewModel.sourceScreen = sourceScreen
            signInViewModel.activationCode = activationCode
            observeViewModel()
            bindViews()
            // The Facebook result callback is registered only when the SDK is initialized. Without
            // it, Facebook login results forwarded in onActivityResult reach no callback here.
            if (FacebookSdk.isInitialized()) {
                subscribeFacebookSignIn()
            }
        }
    }

    /**
     * The order inside the block matters. setupToolbar and setupFacebookButton each follow the
     * assignment of their view. setupSignInButton comes last because its layout listener reads
     * scrollView and buttonSignIn, and both are assigned above it.
     */
    private fun bindViews() {
        view?.let {

            toolbar = it.findViewById(R.id.toolbar)
            setupToolbar()

            scrollView = it.findViewById(R.id.scrollview_sign_in)
            loadingLayout = it.findViewById(R.id.loading_layout)
            thirdPartySignInLayout = it.findViewById(R.id.constraintlayout_third_party_sign_in)
            facebookLoginButton = it.findViewById(R.id.linearlayout_facebook_button)
            setupFacebookButton()
            googleLoginButton = it.findViewById(R.id.linearlayout_google_button)

            textViewTitle = it.findViewById(R.id.textview_toolbar_title)
            ViewInstrumentation.setTextCharSequence(textViewTitle, stringProvider.getString(R.string.onboarding_step_signInHeaderText))

            textViewSignInWithFacebook = it.findViewById(R.id.textview_facebook_sign_in_button)
            ViewInstrumentation.setTextCharSequence(textViewSignInWithFacebook, stringProvider.getString(R.string.onboarding_step_signUpSignInContinueWithFacebookButtonText))

            textViewSignInWithGoogle = it.findViewById(R.id.textview_google_sign_in_button)
            // Uses the StringProvider overload that takes a key name together with a resource id,
            // unlike the other labels, which pass only a resource id.
            ViewInstrumentation.setTextCharSequence(
                textViewSignInWithGoogle,
                stringProvider.getString(
                    "onboarding_step_signUpSignInContinueWithGoogleButtonText",
                    R.string.sign_in_with_google_text
                )
            )

            textViewLabelOr = it.findViewById(R.id.textview_label_or)
            ViewInstrumentation.setTextCharSequence(textViewLabelOr, stringProvider.getString(R.string.onboarding_step_signInOrText
            ))

            textInputLayoutEmail = it.findViewById(R.id.textinputlayout_email)
            textInputLayoutEmail.hint = stringProvider.getString(R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText)
            editTextEmail = it.findViewById(R.id.edittext_email)
            setupEmailFocusListener()

            textInputLayoutPassword = it.findViewById(R.id.textinputlayout_password)
            textInputLayoutPassword.hint = stringProvider.getString(R.string.onboarding_step_createYourProfilePasswordPlaceholderText)
            editTextPassword = it.findViewById(R.id.edittext_password)
            setupPasswordFocusListener()

            textViewForgotPassword = it.findViewById(R.id.textview_forgot_password)
            ViewInstrumentation.setTextCharSequence(textViewForgotPassword, stringProvider.getString(R.string.onboarding_step_signInForgotPasswordText
            ))
            setupForgotPasswordLink()

            textViewSignUp = it.findViewById(R.id.textview_sign_up)
            setupSignUpText(textViewSignUp)

            buttonSignIn = it.findViewById(R.id.button_sign_in)
            ViewInstrumentation.setTextCharSequence(buttonSignIn, stringProvider.getString(R.string.onboarding_step_signInButtonText))
            setupSignInButton()
        }
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they are removed when the view is
     * destroyed and registered again for each new view. Every error handler hides the loading
     * overlay first.
     */
    private fun observeViewModel() {
        // Invalid credentials show a short snackbar whose bottom margin is raised by the sign-in
        // button's height, so it appears above the button. The cast assumes the snackbar was
        // placed under a CoordinatorLayout.
        signInViewModel.onInvalidCredentialsErrorEvent.observe(viewLifecycleOwner) {
            hideLoading()
            val localizedMessage = stringProvider.getString(R.string.onboarding_step_signInInvalidEmailErrorDialogTitleText)
            // This error report carries the activation code and method, while the dialog paths
            // report through showErrorDialog without them.
            profileEventHandler.onProfileSignInError(sourceScreen, ErrorType.SERVER_SIDE, localizedMessage, activationCode, profileActivationMethod)
            view?.let {
                val snackBar = Snackbar.make(it, localizedMessage, Snackbar.LENGTH_SHORT)
                val snackBarView = snackBar.view
                val layoutParams = snackBar.view.layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    buttonSignIn.height
                )
                snackBarView.layoutParams = layoutParams
                snackBar.show()
            }
        }

        // A refused Facebook permission records a handled exception, using a new Throwable as the
        // carrier for the user message. It then shows a dialog, and showErrorDialog also reports
        // the sign-in error.
        signInViewModel.onFacebookPermissionRefusedEvent.observe(viewLifecycleOwner) {
            hideLoading()
            val title = stringProvider.getString(R.string.onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogTitleText)
            val message = stringProvider.getString(R.string.profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message)
            errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable = Throwable(), siteLocation = "Profile Sign In", userMessage = message))
            showErrorDialog(title, message, ErrorType.SERVER_SIDE)
        }

        signInViewModel.onGenericErrorEvent.observe(viewLifecycleOwner) {
            hideLoading()
            val title = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
            val body = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
            errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable = Throwable(), siteLocation = "Profile Sign In", userMessage = body))
            showErrorDialog(title, body, ErrorType.SERVER_SIDE)
        }

        // Both success events only record the completion metric. Email sign-in reports GENERAL and
        // Facebook sign-in reports FACEBOOK.
        signInViewModel.onTrackSuccessfulSignInEvent.observe(viewLifecycleOwner) {
            launchProfileFlow()
        }

        signInViewModel.onTrackSuccessfulFacebookSignInEvent.observe(viewLifecycleOwner) {
            launchProfileFlow(ProfileType.FACEBOOK)
        }
    }

    // region: Views logic ------------------------------------------------------------

    private fun setupEmailFocusListener() {
        editTextEmail.setOnFocusChangeListener { view, hasFocus ->
            onEmailFocusChanged(view, hasFocus)
        }
    }

    /**
     * The hint is reset to the placeholder on every focus change. It is upper-cased with
     * Locale.ROOT, so the result does not depend on the device language, whenever the field is
     * focused or holds non-blank text. For a placeholder "Email", focusing gives "EMAIL", and
     * leaving the field blank brings back "Email".
     */
    private fun onEmailFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
        var hintText: String = stringProvider.getString(R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText)

        if (hasFocus) {
            // Only a gain of focus scrolls. Losing focus changes only the hint.
            scrollEditTextIntoView(view.width, view.height, view.paddingBottom)
        }

        if (hasFocus || editTextEmail.text.toString().isNotBlank()) {
            hintText = hintText.uppercase(Locale.ROOT)
        }
        textInputLayoutEmail.hint = hintText
    }

    private fun setupPasswordFocusListener() {
        editTextPassword.setOnFocusChangeListener { view, hasFocus ->
            onPasswordFocusChanged(view, hasFocus)
        }
    }

    /**
     * Mirrors onEmailFocusChanged for the password field, with its own placeholder and the same
     * upper-casing and scroll rules.
     */
    private fun onPasswordFocusChanged(
        view: View,
        hasFocus: Boolean
    ) {
        var hintText: String = stringProvider.getString(R.string.onboarding_step_createYourProfilePasswordPlaceholderText)

        if (hasFocus) {
            scrollEditTextIntoView(view.width, view.height, view.paddingBottom)
        }

        if (hasFocus || editTextPassword.text.toString().isNotBlank()) {
            hintText = hintText.uppercase(Locale.ROOT)
        }
        textInputLayoutPassword.hint = hintText
    }

    private fun subscribeFacebookSignIn() {
        // Results arrive through facebookCallbackManager, which onActivityResult feeds. On success
        // the token goes to the view model, and the outcome comes back through the view model's
        // Facebook events, so the overlay stays visible until then.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                showLoading()
                signInViewModel.signInWithFacebook(result.accessToken)
            }

            // A cancelled login only hides the overlay. No error is reported.
            override fun onCancel() {
                hideLoading()
            }

            override fun onError(error: FacebookException) {
                Logger.logException(error)
                hideLoading()
                val title = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
                val message = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
                errorMetricsEvent.recordHandledException(
                    ErrorMetricsData(throwable = Throwable(), siteLocation = "Facebook Sign In", userMessage = message)
                )
                showErrorDialog(title, message, ErrorType.SERVER_SIDE)

                // After an authorization failure while a cached token exists, logging out clears
                // that session, so the next attempt starts without the rejected token.
                if (error is FacebookAuthorizationException &&
                    AccessToken.getCurrentAccessToken() != null
                ) {
                    // Clear the cached Facebook session after an authorization failure
                    LoginManager.getInstance().logOut()
                }
            }
        })
    }

    /**
     * getBoolean yields false when the key is missing, and the safe call yields null when there
     * are no arguments. The button appears only when the view model allows Facebook and the
     * argument is exactly true; in every other case it is hidden.
     */
    private fun setupFacebookButton() {
        val enableFacebookSignIn = arguments?.getBoolean(ARG_ENABLE_FACEBOOK_SIGN_IN)

        if (signInViewModel.isFacebookSignInEnabled() && enableFacebookSignIn == true) {
            facebookLoginButton.setOnClickListener { onFacebookClick(it) }
        } else {
            facebookLoginButton.visibility = View.GONE
        }
    }

    /**
     * Passing this fragment to logInWithReadPermissions makes the login result come back to this
     * fragment's onActivityResult. The permissions list comes from the view model.
     */
    private fun onFacebookClick(clickedView: View?) {
        ViewInstrumentation.onViewClick(clickedView)
        hideSoftKeyBoard(context, view)
        showLoading()
        LoginManager.getInstance().logInWithReadPermissions(this, signInViewModel.getRequiredPermissionsToSignInWithFacebook())
    }

    private fun setupSignInButton() {
        buttonSignIn.setOnClickListener { onSignInClick(it) }
        // In View.OnLayoutChangeListener the seventh and ninth parameters are oldTop and
        // oldBottom. The values passed on are therefore the previous bounds, while
        // scrollView.height gives the new height.
        scrollView.addOnLayoutChangeListener { _, _, _, _, _, _, top, _, bottom -> onScrollLayoutChanged(top, bottom) }
    }

    /**
     * The raw field text is sent without trimming. The result comes back only through the view
     * model events observed above.
     */
    private fun onSignInClick(clickedView: View?) {
        ViewInstrumentation.onViewClick(clickedView)
        hideSoftKeyBoard(context, view)
        showLoading()
        signInViewModel.signIn(
            editTextEmail.text.toString(),
            editTextPassword.text.toString()
        )
    }

    /**
     * Compares the new height with the previous one. For example, if the keyboard shrinks the view
     * from 1200 to 800, then 800 < 1200 and the button becomes a rectangle. When it grows back to
     * 1200, 1200 > 800 and the button is rounded again. Equal heights change nothing.
     */
    private fun onScrollLayoutChanged(top: Int, bottom: Int) {
        val height = bottom - top
        if (scrollView.height < height) {
            buttonSignIn.animateToRectangle()
        } else if (scrollView.height > height) {
            buttonSignIn.animateToRounded()
        }
    }

    /**
     * Shown only when the argument is exactly true; a missing value or missing arguments hide it.
     * Only the bold part of the text is clickable, and it calls requestSignUp.
     */
    private fun setupSignUpText(signUpTextView: TextView) {
        val enableSignUpFlow = arguments?.getBoolean(ARG_ENABLE_SIGN_UP_FLOW_BUTTON)
        if (enableSignUpFlow == true) {
            val clickableStringFactory = ClickableStringFactory()
            val fullString = stringProvider.getString(R.string.onboarding_step_signInDontHaveProfileText)
            val boldClickableString = stringProvider.getString(R.string.onboarding_step_signInSignUpBoldTappableText)
            ViewInstrumentation.setTextCharSequence(
                signUpTextView,
                clickableStringFactory.create(
                    fullString,
                    boldClickableString,
                    requireContext().getColor(R.color.sign_in_span_selectable_text_color)
                ) {
                    signInViewModel.requestSignUp()
                }
            )

            // LinkMovementMethod is required for the clickable span to receive touches. Without it
            // the text would render but ignore taps.
            signUpTextView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            signUpTextView.visibility = View.GONE
        }
    }

    private fun setupForgotPasswordLink() {
        textViewForgotPassword.setOnClickListener { onForgotPasswordClick(it) }
    }

    /**
     * Records the forgot-password event, then adds the reset screen on top of this fragment in the
     * activity's container. It uses add, not replace, so this fragment stays underneath, and the
     * back stack entry lets Back remove the reset screen. The animations slide in up on enter,
     * keep this fragment static, use none on pop-enter and slide out down on pop-exit.
     */
    private fun onForgotPasswordClick(clickedView: View?) {
        ViewInstrumentation.onViewClick(clickedView)
        profileEventHandler.onProfileSignInForgotPassword(sourceScreen, activationCode, profileActivationMethod)
        activity?.supportFragmentManager?.beginTransaction()?.run {
            setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.static_anim,
                0,
                R.anim.slide_out_down
            )
            add(R.id.fragment_container, ResetPasswordFragmentRedesign())
            addToBackStack("ResetPasswordFragmentRedesign")
            commit()
        }
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { onToolbarNavigationClick(it) }
    }

    /**
     * Pops the parent fragment manager's back stack, which leaves this screen when it was added
     * with a back stack entry.
     */
    private fun onToolbarNavigationClick(clickedView: View?) {
        ViewInstrumentation.onViewClick(clickedView)
        hideSoftKeyBoard(context, view)
        parentFragmentManager.popBackStack()
    }
    // endregion

    // region: Helpers ------------------------------------------------------------------

    private fun hideLoading() {
        // The overlay is shown by each submit and hidden by each error or cancel path. Both
        // success observers leave it unchanged.
        loadingLayout.visibility = View.GONE
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    /**
     * Reports the error, then removes any dialog with the same tag, so at most one error dialog is
     * shown. The new dialog is non-cancelable both in its bundle and as a property, so only its
     * upper-cased OK button dismisses it.
     */
    private fun showErrorDialog(title: String, body: String, errorType: ErrorType) {
        profileEventHandler.onProfileSignInError(sourceScreen, errorType, body)
        parentFragmentManager.let {
            removeFragmentByTag(it, ONBOARDING_DIALOG_TAG)
            val dismissText = getString(android.R.string.ok).uppercase(Locale.ROOT)
            OnboardingDialogFragment.newInstance(
                OnboardingDialogFragment.getBundle(
                    title = title,
                    message = body,
                    positiveButtonText = dismissText,
                    isCancelable = false
                )
            ).apply {
                isCancelable = false
                show(it, ONBOARDING_DIALOG_TAG)
            }
        }
    }

    /**
     * Email logins report ProfileType.GENERAL; the Facebook path passes FACEBOOK.
     */
    private fun launchProfileFlow(socialRegistration: ProfileType = ProfileType.GENERAL) {
        // The page source is derived from the sourceScreen argument, and the activation code is
        // attached to the completion metric.
        userProfileMetricsEvent.trackEventProfileSignInCompleted(UserProfileMetricsData(PageSource.getPageSource(sourceScreen), socialRegistration, activationCode = activationCode))
    }

    /**
     * The Rect starts at 0,0, so its bottom equals viewHeight, and the width does not affect the
     * result. With a height of 56 and bottom padding of 8, the view scrolls 64 pixels down from
     * its current position.
     */
    private fun scrollEditTextIntoView(viewWidth: Int, viewHeight: Int, viewPaddingBottom: Int) {
        val viewRect = Rect(
            0, 0,
            viewWidth,
            viewHeight
        )

        scrollView.smoothScrollBy(0, viewRect.bottom + viewPaddingBottom)
    }

    private fun readSourceScreenArg(): String {
        // Returns an empty string when there are no arguments or the stored value is null.
        return arguments?.getString(ARG_SOURCE_SCREEN) ?: ""
    }

    private fun readActivationCodeArg(): String {
        return arguments?.getString(ARG_ACTIVATION_CODE) ?: ""
    }

    private fun readProfileActivationMethodArg(): ProfileActivationMethod {
        // A missing label is passed as an empty string, and fromString decides what that maps to.
        return ProfileActivationMethod.fromString(arguments?.getString(ARG_PROFILE_ACTIVATION_METHOD) ?: "")
    }

    /**
     * combineLatest emits only after both sources have emitted at least once, and then again on
     * each change of either one. The button is enabled only while both are true. On error the
     * failure is logged, the subscription ends and the button keeps its last state.
     */
    private fun observeFormValidity() {
        disposeBag.add(
            Observable.combineLatest(
                createEmailValidation(),
                createPasswordValidation(),
                BiFunction<Boolean, Boolean, Boolean>(this::combineValidity)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        buttonSignIn.isEnabled = it
                    },
                    {
                        Logger.log("Failed validating inputs.")
                    }
                )
        )
    }

    private fun combineValidity(email: Boolean, password: Boolean): Boolean = email && password

    /**
     * FormInputUtils calls the callback with a flag. When the flag is true and the field is not
     * empty, the email-entered metric is reported, possibly more than once as focus or validity
     * changes.
     */
    private fun createEmailValidation(): Observable<Boolean> =
        FormInputUtils.obsFormEmail(
            textInputLayoutEmail,
            editTextEmail,
            getString(R.string.error_message_validation_email),
            {
                if (it && editTextEmail.text.toString().isNotEmpty()) {
                    profileEventHandler.onProfileSignInEmail(sourceScreen)
                }
            },
            true
        )

    /**
     * Same pattern as createEmailValidation, reporting the password-entered metric.
     */
    private fun createPasswordValidation(): Observable<Boolean> =
        FormInputUtils.obsFormPassword(
            textInputLayoutPassword,
            editTextPassword,
            getString(R.string.error_message_validation_password),
            {
                if (it && editTextPassword.text.toString().isNotEmpty()) {
                    profileEventHandler.onProfileSignInPassword(sourceScreen)
                }
            },
            true
        )

    /**
     * Each start adds a new validation subscription. This works only because onStop clears the
     * bag, which keeps it usable for the next start.
     */
    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()
        observeFormValidity()
    }

    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        disposeBag.clear()
        super.onStop()
    }

    override fun onDestroy() {
        // After dispose, the bag disposes anything added later straight away, so it is disposed
        // only when the fragment is destroyed.
        disposeBag.dispose()
        super.onDestroy()
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the login activity result to the callback manager, which dispatches it to the
        // FacebookCallback registered in subscribeFacebookSignIn.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
