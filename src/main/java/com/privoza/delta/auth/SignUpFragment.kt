/*
 * Shows the profile sign up form and runs it: fields are validated as the user types, submit goes
 * to SignUpViewModel, and a Facebook button signs in through the shared SignInViewModel. Order
 * matters: onCreate reads the arguments and analytics components, onViewCreated registers
 * observers and binds views, onStart builds the form validity streams that onStop clears, and
 * onDestroy disposes the bag. Outcomes from both view models arrive as LiveData events tied to the
 * view lifecycle; error events hide the loading layout, record metrics and show a dialog. The
 * email-exists dialog and the Facebook SDK both answer through onActivityResult, which routes
 * each.
 */
package com.privoza.delta.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.auth.inject.SignInFragmentComponent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.RoundableButton
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.commonuilib.formatter.ClickableStringFactory
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.navigation.DeltaNavigator
import com.privoza.delta.navigation.getDeltaNavigator
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import com.privoza.delta.onboarding.redesign.POSITIVE_BUTTON_CLICK
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.instrumentation.ViewInstrumentation
import app.util6.removeFragmentByTag
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import logging.Logger
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Request code that marks the email-exists dialog, so onActivityResult can tell its positive
 * button apart.
 */
const val EMAIL_ALREADY_EXISTS_ERROR_DIALOG = 409
/**
 * Request code given to the generic error dialog; onActivityResult takes no action for it.
 */
const val GENERIC_ERROR_DIALOG = 400
private const val ARG_SHOW_SIGN_IN_FLOW_BUTTON = "ARG_SHOW_SIGN_IN_FLOW_BUTTON"
private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
private const val ARG_PROFILE_ACTIVATION_METHOD = "ARG_PROFILE_ACTIVATION_METHOD"
/**
 * Milliseconds the name fields wait after the last keystroke before emitting a validity value.
 */
private const val INPUT_DEBOUNCE = 800L

/**
 * Sign up screen: first name, last name, email and password, plus optional Facebook sign in. Like
 * [SignInFragment], it takes its dependencies through the constructor, so the system can only
 * recreate it through a FragmentFactory that supplies them. The host activity moves on when
 * [SignUpViewModel.onSuccessfullySignedUpEvent] fires; this screen opens the sign in screen itself
 * when [SignUpViewModel.onSignInRequestedEvent] fires.
 */
class SignUpFragment(
    private val signInViewModel: SignInViewModel,
    private val createProfileViewModel: SignUpViewModel,
    private val signInFragmentComponentBuilder: SignInFragmentComponent.Builder,
    private val googleSignInInteractor: GoogleSignInInteractor
) : Fragment() {

    companion object {
        private const val ARG_SOURCE_SCREEN = "SourceScreen"
        private const val ARG_MIGRATE_PROFILE_DATA_TO_OPERATOR_PROFILE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE"
        private const val ONBOARDING_DIALOG_TAG = "ONBOARDING_DIALOG_TAG"
        /**
         * Tag under which the sign in fragment is pushed on the host navigator.
         */
        private const val SIGN_IN_FRAGMENT_TAG = "SignInFragment"

        /**
         * The arguments the fragment factory's instance is given; onCreate and the sign in text
         * read them back.
         */
        fun createArgs(
            analyticsSourceScreen: String?,
            migrateFavoritesAndBookmarks: String? = null,
            showSignInFlowButton: Boolean = true,
            activationCode: String? = "",
            profileActivationInfo: ProfileActivationMethod? = ProfileActivationMethod.UNKNOWN
        ): Bundle = bundleOf(
            ARG_SOURCE_SCREEN to analyticsSourceScreen,
            ARG_MIGRATE_PROFILE_DATA_TO_OPERATOR_PROFILE to migrateFavoritesAndBookmarks,
            ARG_SHOW_SIGN_IN_FLOW_BUTTON to showSignInFlowButton,
            ARG_ACTIVATION_CODE to activationCode,
            ARG_PROFILE_ACTIVATION_METHOD to profileActivationInfo?.toString()
        )
    }

    /**
     * Holds the terms-of-use request and the form validity streams. onStop clears it so it can be
     * reused by the next onStart; onDestroy disposes it, after which RxJava disposes anything
     * added at once.
     */
    private val disposeBag = CompositeDisposable()

    /**
     * Read from the arguments in onCreate and reused for every analytics event and passed on to
     * the sign in screen.
     */
    private lateinit var sourceScreen: String

    private lateinit var activationCode: String

    /**
     * Parsed back from the string form that createArgs stores, with an empty string when the
     * argument is absent.
     */
    private lateinit var profileActivationMethod: ProfileActivationMethod

    private lateinit var profileEventHandler: ProfileEventHandler

    private lateinit var errorMetricsEvent: ErrorMetricsEvent

    private lateinit var stringProvider: StringProvider

    // views

    private val facebookCallbackManager = CallbackManager.Factory.create()

    /**
     * The view fields below are assigned only in bindViews; being lateinit, reading one before
     * that throws.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var textViewTitle: TextView
    private lateinit var scrollView: NestedScrollView
    private lateinit var loadingLayout: LinearLayout
    private lateinit var facebookSignUpButton: LinearLayout
    private lateinit var textViewSignUpWithFacebook: TextView
    private lateinit var textInputLayoutFirstName: TextInputLayout
    private lateinit var editTextFirstName: TextInputEditText
    private lateinit var textInputLayoutLastName: TextInputLayout
    private lateinit var editTextLastName: TextInputEditText
    private lateinit var textInputLayoutEmail: TextInputLayout
    private lateinit var editTextEmail: TextInputEditText
    private lateinit var textInputLayoutPassword: TextInputLayout
    private lateinit var editTextPassword: TextInputEditText
    private lateinit var textViewTermsOfUse: TextView
    private lateinit var textViewSignIn: TextView
    private lateinit var buttonSignUp: RoundableButton
    // views

    private var fragmentHost: DeltaNavigator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host navigator is kept only between attach and detach; it opens the sign in screen.
        fragmentHost = context.getDeltaNavigator()
    }

    /**
     * With the navigator cleared, navigateToSignIn does nothing through its safe call while
     * detached.
     */
    override fun onDetach() {
        super.onDetach()
        fragmentHost = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Dependencies not passed in the constructor come from components on the context.
        stringProvider = requireContext().commonComponent.stringProvider

        requireContext().analyticsComponent.run {
            profileEventHandler = ProfileEventHandler(userProfileMetricsEvent)
            this@SignUpFragment.errorMetricsEvent = errorMetricsEvent
        }

        // A missing or null argument becomes an empty string, so the lateinit fields are always set.
        sourceScreen = arguments?.getString(ARG_SOURCE_SCREEN) ?: ""

        activationCode = arguments?.getString(ARG_ACTIVATION_CODE) ?: ""

        profileActivationMethod = ProfileActivationMethod.fromString(arguments?.getString(ARG_PROFILE_ACTIVATION_METHOD) ?: "")

        // Runs in every onCreate, so a recreated fragment reports sign up started again.
        profileEventHandler.onProfileSignUpStarted(requireContext(), sourceScreen, activationCode, profileActivationMethod)
    }

    /**
     * Inflated without attaching, since the fragment manager adds the returned view to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All view setup and observers need a host activity; without one the views stay unbound.
        if (activity != null) {
            // The Facebook button signs in through the shared sign in view model, which reports
            // with this screen's source and activation code.
            signInViewModel.sourceScreen = sourceScreen
            signInViewModel.activationCode = activationCode
            observeViewModel()
            bindViews()
            // Without an initialized SDK no login callback is registered, so a Facebook result
            // would have nothing to reach.
            if (FacebookSdk.isInitialized()) {
                subscribeFacebookSignIn()
            }
        }
    }

    private fun bindViews() {
        // Does nothing if the view is already gone; each setup call runs right after the view it
        // reads is found.
        view?.let {

            toolbar = it.findViewById(R.id.toolbar)
            setupToolbar()

            scrollView = it.findViewById(R.id.form_scroll_view)
            loadingLayout = it.findViewById(R.id.loading_layout)

            textViewTitle = it.findViewById(R.id.toolbar_text_view)
            // Screen texts come from StringProvider rather than from the layout.
            ViewInstrumentation.setTextCharSequence(textViewTitle, stringProvider.getString(R.string.onboarding_step_createYourProfileHeaderText))

            facebookSignUpButton = it.findViewById(R.id.linearlayout_facebook_button)
            setupFacebookButton()
            textViewSignUpWithFacebook = it.findViewById(R.id.textview_facebook_sign_in_button)
            ViewInstrumentation.setTextCharSequence(textViewSignUpWithFacebook, stringProvider.getString(R.string.onboarding_step_signUpSignInContinueWithFacebookButtonText))

            textInputLayoutFirstName = it.findViewById(R.id.first_name_text_input_layout)
            editTextFirstName = it.findViewById(R.id.first_name_edit_text)
            setupHintFocusListener(textInputLayoutFirstName, editTextFirstName, R.string.onboarding_step_createYourProfileFirstNamePlaceholderText)

            textInputLayoutLastName = it.findViewById(R.id.last_name_text_input_layout)
            editTextLastName = it.findViewById(R.id.last_name_edit_text)
            setupHintFocusListener(textInputLayoutLastName, editTextLastName, R.string.onboarding_step_createYourProfileLastNamePlaceholderText)

            textInputLayoutEmail = it.findViewById(R.id.email_text_input_layout)
            editTextEmail = it.findViewById(R.id.email_edit_text)
            setupHintFocusListener(textInputLayoutEmail, editTextEmail, R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText)

            textInputLayoutPassword = it.findViewById(R.id.password_text_input_layout)
            editTextPassword = it.findViewById(R.id.password_edit_text)
            setupHintFocusListener(textInputLayoutPassword, editTextPassword, R.string.onboarding_step_createYourProfilePasswordPlaceholderText)

            textViewTermsOfUse = it.findViewById(R.id.terms_of_use_text_view)
            // Starts an asynchronous request whose result fills or hides the terms view later.
            requestTermsOfUseAndPrivacyPolicyText()

            textViewSignIn = it.findViewById(R.id.textview_sign_in)
            setupSignInText(textViewSignIn)

            buttonSignUp = it.findViewById(R.id.email_signup_register_button)
            ViewInstrumentation.setTextCharSequence(buttonSignUp, stringProvider.getString(R.string.onboarding_step_createYourProfileCreateProfileButtonText))
            // setupSignUpButton leaves the button disabled until the validity stream enables it.
            setupSignUpButton()

            // Applied last so it overrides the state set above; the validation stream then never
            // enables the button again.
            if (createProfileViewModel.isSignUpFormDisabled) {
                setFormEnabled(false)
            }
        }
    }

    private fun observeViewModel() {
        // Every observer uses viewLifecycleOwner, so it is removed with the view and registered
        // again on the next onViewCreated.
        createProfileViewModel.trackSuccessfulSignUpEvent.observe(viewLifecycleOwner) {
            trackSuccessfulSignUp()
        }

        createProfileViewModel.onGenericErrorEvent.observe(viewLifecycleOwner) {
            // Error handlers hide the loading layout first, because submit and Facebook login
            // leave it showing.
            hideLoading()
            val title = stringProvider.getString(R.string.onboarding_step_createYourProfileUnableToCreateProfileErrorDialogTitleText)
            val body = stringProvider.getString(R.string.onboarding_step_createYourProfileUnableToCreateProfileErrorDialogBodyText)
            val dismissText = stringProvider.getString(R.string.onboarding_step_createYourProfileUnableToCreateProfileErrorDialogDismissText)
            reportSignUpError(body)
            // The request code makes this fragment the target, but onActivityResult acts only on
            // the email-exists code.
            showDialog(title, body, dismissText, requestCode = GENERIC_ERROR_DIALOG)
        }

        createProfileViewModel.emailAlreadyExistsEvent.observe(viewLifecycleOwner) {
            hideLoading()
            val title = stringProvider.getString(R.string.onboarding_step_createYourProfileExistingProfileErrorDialogTitleText)
            val body = stringProvider.getString(R.string.onboarding_step_createYourProfileExistingProfileErrorDialogBodyText)
            val goToSignInText = stringProvider.getString(R.string.onboarding_step_createYourProfileExistingProfileErrorDialogGoToSignInText)
            val dismissText = stringProvider.getString(R.string.onboarding_step_createYourProfileExistingProfileErrorDialogDismissText)
            reportSignUpError(body)
            // The positive button comes back through onActivityResult and asks for the sign in
            // screen; the negative one only closes the dialog.
            showDialog(title, body, goToSignInText, dismissText, EMAIL_ALREADY_EXISTS_ERROR_DIALOG)
        }

        createProfileViewModel.onSignInRequestedEvent.observe(viewLifecycleOwner) {
            navigateToSignIn()
        }

        signInViewModel.onFacebookPermissionRefusedEvent.observe(viewLifecycleOwner) {
            hideLoading()
            val title = stringProvider.getString(R.string.onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogTitleText)
            val message = stringProvider.getString(R.string.profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message)
            // The event carries no error, so a new Throwable is recorded with the site and the
            // message shown. Facebook failures are reported as sign in errors because they come
            // from the sign in view model.
            errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable = Throwable(), siteLocation = "Facebook Sign In", userMessage = message))
            profileEventHandler.onProfileSignInError(sourceScreen, ErrorType.SERVER_SIDE, message, activationCode, profileActivationMethod)
            showDialog(title, message, getString(android.R.string.ok).uppercase(Locale.ROOT))
        }

        signInViewModel.onGenericErrorEvent.observe(viewLifecycleOwner) {
            hideLoading()
            val title = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
            val body = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
            errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable = Throwable(), siteLocation = "Facebook Sign In", userMessage = body))
            profileEventHandler.onProfileSignInError(sourceScreen, ErrorType.SERVER_SIDE, body, activationCode, profileActivationMethod)
            showDialog(title, body, getString(android.R.string.ok).uppercase(Locale.ROOT))
        }

        signInViewModel.onTrackSuccessfulFacebookSignInEvent.observe(viewLifecycleOwner) {
            // Only reports the Facebook sign in, labelled "facebook"; this screen does not observe
            // onSuccessfullySignedInEvent.
            profileEventHandler.onProfileSignedIn(activity?.application, sourceScreen, "facebook", activationCode, profileActivationMethod)
        }
    }

    // region: Views logic ------------------------------------------------------------

    /**
     * The hint is upper case while the field is focused or holds text, and in its normal casing
     * when the field is empty and loses focus.
     */
    private fun setupHintFocusListener(inputLayout: TextInputLayout, editText: TextInputEditText, @StringRes hintRes: Int) {
        // The normal-case hint is set up front so it shows before the first focus change.
        inputLayout.hint = stringProvider.getString(hintRes)
        editText.setOnFocusChangeListener { view, hasFocus ->
            var hintText: String = stringProvider.getString(hintRes)

            if (hasFocus) {
                // Scrolls down by the focused view's height plus its bottom padding, e.g. a 48 px
                // field with 8 px padding scrolls 56 px.
                scrollView.smoothScrollBy(0, view.height + view.paddingBottom)
            }

            // isNotBlank means a field holding only spaces gets the normal-case hint back when it
            // loses focus.
            if (hasFocus || editText.text.toString().isNotBlank()) {
                hintText = hintText.uppercase(Locale.ROOT)
            }
            inputLayout.hint = hintText
        }
    }

    private fun subscribeFacebookSignIn() {
        // Registered on facebookCallbackManager, which onActivityResult feeds with the SDK's
        // result.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The loading layout stays visible until a ViewModel event hides it again; a new
                // Facebook user is sent to Facebook sign up by the host activity.
                showLoading()
                signInViewModel.signInWithFacebook(result.accessToken)
            }

            override fun onCancel() {
                hideLoading()
            }

            // An SDK error gets the same title and body as the sign in view model's generic error.
            override fun onError(error: FacebookException) {
                Logger.logException(error)
                hideLoading()
                val title = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
                val message = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
                errorMetricsEvent.recordHandledException(
                    ErrorMetricsData(throwable = error, siteLocation = "Facebook Sign In", userMessage = message)
                )
                profileEventHandler.onProfileSignInError(sourceScreen, ErrorType.SERVER_SIDE, message, activationCode, profileActivationMethod)
                showDialog(title, message, getString(android.R.string.ok).uppercase(Locale.ROOT))

                if (error is FacebookAuthorizationException &&
                    AccessToken.getCurrentAccessToken() != null
                ) {
                    // Logs out of the Facebook SDK, clearing its current access token.
                    LoginManager.getInstance().logOut()
                }
            }
        })
    }

    private fun setupFacebookButton() {
        // When Facebook sign in is disabled the button is hidden and gets no click listener.
        if (signInViewModel.isFacebookSignInEnabled()) {
            facebookSignUpButton.setOnClickListener { onFacebookClick(it) }
        } else {
            facebookSignUpButton.visibility = View.GONE
        }
    }

    private fun onFacebookClick(clickedView: View?) {
        ViewInstrumentation.onViewClick(clickedView)
        hideSoftKeyBoard(context, view)
        // Loading shows before the SDK login starts; onCancel, an error dialog or a view model
        // event hides it.
        showLoading()
        // Passing this fragment makes the SDK's login screen return its result to this fragment's
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, signInViewModel.getRequiredPermissionsToSignInWithFacebook())
    }

    private fun setupSignUpButton() {
        buttonSignUp.setOnClickListener { onSignUpClick(it) }
        // Disabled at first; observeFormValidity enables it only once all four fields report
        // valid.
        buttonSignUp.isEnabled = false
        // Only the new top and bottom of the scroll view are passed on.
        scrollView.addOnLayoutChangeListener { _, _, _, _, _, _, top, _, bottom -> onScrollLayoutChanged(top, bottom) }
    }

    private fun onSignUpClick(clickedView: View?) {
        ViewInstrumentation.onViewClick(clickedView)
        hideSoftKeyBoard(context, view)
        // Loading stays visible until a sign up view model event hides it or the host moves on.
        showLoading()
        // Field values are read at submit time, not as they change.
        createProfileViewModel.signUp(
            editTextEmail.text.toString(),
            editTextPassword.text.toString(),
            editTextFirstName.text.toString(),
            editTextLastName.text.toString(),
            arguments?.getString(ARG_MIGRATE_PROFILE_DATA_TO_OPERATOR_PROFILE)
        )
    }

    /**
     * bottom minus top is the new laid-out height, e.g. top 0 and bottom 800 give 800. When
     * scrollView.height is greater the button animates to a rectangle, when smaller to rounded,
     * and when equal nothing changes.
     */
    private fun onScrollLayoutChanged(top: Int, bottom: Int) {
        val height = bottom - top
        if (scrollView.height < height) {
            buttonSignUp.animateToRectangle()
        } else if (scrollView.height > height) {
            buttonSignUp.animateToRounded()
        }
    }

    private fun setupSignInText(signInTextView: TextView) {
        // Bundle.getBoolean gives false for an absent key, so only an explicit true shows the
        // text.
        val showSignInFlow = arguments?.getBoolean(ARG_SHOW_SIGN_IN_FLOW_BUTTON)
        // Missing arguments also give null here, which hides the sign in text.
        if (showSignInFlow == true) {
            val clickableStringFactory = ClickableStringFactory()
            val fullString = stringProvider.getString(R.string.onboarding_step_createYourProfileDisclaimerText)
            val boldClickableString = stringProvider.getString(R.string.onboarding_step_createYourProfileBoldTappableText)
            ViewInstrumentation.setTextCharSequence(
                signInTextView,
                clickableStringFactory.create(
                    fullString,
                    boldClickableString,
                    requireContext().getColor(R.color.sign_in_span_selectable_text_color)
                ) {
                    // The tap goes through the view model, whose onSignInRequestedEvent observer
                    // opens the sign in screen.
                    createProfileViewModel.requestSignIn()
                }
            )

            // Without LinkMovementMethod the clickable span would not receive taps.
            signInTextView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            signInTextView.visibility = View.GONE
        }
    }

    private fun setupToolbar() {
        toolbar.setNavigationOnClickListener { onToolbarNavigationClick(it) }
    }

    private fun onToolbarNavigationClick(clickedView: View?) {
        ViewInstrumentation.onViewClick(clickedView)
        hideSoftKeyBoard(context, view)
        // Pops the top back stack entry of the parent fragment manager.
        parentFragmentManager.popBackStack()
    }

    /**
     * Disabling also dims the text of the four fields.
     */
    private fun setFormEnabled(isEnabled: Boolean) {
        textInputLayoutFirstName.isEnabled = isEnabled
        textInputLayoutLastName.isEnabled = isEnabled
        textInputLayoutEmail.isEnabled = isEnabled
        textInputLayoutPassword.isEnabled = isEnabled
        buttonSignUp.isEnabled = isEnabled

        if (!isEnabled) {
            // Only the text colors are changed here; whiteOp25 is applied to all four fields.
            val dimmedColor = ContextCompat.getColor(requireContext(), R.color.whiteOp25)
            editTextFirstName.setTextColor(dimmedColor)
            editTextLastName.setTextColor(dimmedColor)
            editTextEmail.setTextColor(dimmedColor)
            editTextPassword.setTextColor(dimmedColor)
        }
    }
    // endregion

    // region: Helpers ------------------------------------------------------------------

    private fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    private fun reportSignUpError(body: String) {
        // Recorded under the site "Profile Sign Up" and reported as a SERVER_SIDE sign up error
        // with the message shown to the user.
        errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable = Throwable(), siteLocation = "Profile Sign Up", userMessage = body))
        profileEventHandler.onProfileSignUpError(sourceScreen, profileActivationMethod, activationCode, ErrorType.SERVER_SIDE, body)
    }

    /**
     * A request code makes this fragment the dialog's target, so its buttons come back through
     * onActivityResult.
     */
    private fun showDialog(title: String, body: String, positiveButtonText: String, negativeButtonText: String? = null, requestCode: Int? = null) {
        parentFragmentManager.let {
            // A dialog already shown under the tag is removed first, so this code shows at most
            // one error dialog at a time.
            removeFragmentByTag(it, ONBOARDING_DIALOG_TAG)
            OnboardingDialogFragment.newInstance(
                OnboardingDialogFragment.getBundle(
                    title = title,
                    message = body,
                    positiveButtonText = positiveButtonText,
                    isCancelable = false,
                    negativeButtonText = negativeButtonText,
                    requestCode = requestCode
                )
            ).apply {
                // Not cancelable, both through the bundle and on the instance, so the dialog
                // closes only through its buttons.
                isCancelable = false
                requestCode?.let { code -> setTargetFragment(this@SignUpFragment, code) }
                show(it, ONBOARDING_DIALOG_TAG)
            }
        }
    }

    private fun trackSuccessfulSignUp() {
        // Reported with profile type GENERAL for the email sign up path.
        profileEventHandler.onProfileSignUpCompleted(activity?.application, sourceScreen, ProfileType.GENERAL, profileActivationMethod, activationCode)
    }

    /**
     * Opens the sign in screen built from this fragment's own sign in component, with the same
     * source, activation code and activation method.
     */
    private fun navigateToSignIn() {
        fragmentHost?.pushFragment(
            SIGN_IN_FRAGMENT_TAG,
            R.anim.slide_in_up,
            R.anim.static_anim,
            popExitAnim = R.anim.slide_out_down
        ) {
            // The sign in fragment gets the same source, migrate value, activation code and
            // activation method that this screen received.
            signInFragmentComponentBuilder.build().getFragment().withArguments(
                analyticsSourceScreen = sourceScreen,
                migrateFavoritesAndBookmarks = arguments?.getString(ARG_MIGRATE_PROFILE_DATA_TO_OPERATOR_PROFILE),
                activationCode = activationCode,
                profileActivationInfo = profileActivationMethod
            )
        }
    }

    /**
     * Requests the terms of use and privacy policy links; on failure the terms block is hidden.
     */
    private fun requestTermsOfUseAndPrivacyPolicyText() {
        // Observed on the main thread because both branches change textViewTermsOfUse.
        disposeBag.add(
            createProfileViewModel.termsOfUseAndPrivacyPolicyUrls
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ urls ->
                    setupTermsOfUseAndPrivacyPolicyText(urls)
                }, {
                    Timber.w(it, "Could not load terms of use text.")
                    textViewTermsOfUse.visibility = View.GONE
                })
        )
    }

    private fun setupTermsOfUseAndPrivacyPolicyText(urls: List<String>) {
        // If the fragment is no longer attached when the urls arrive, context is null and nothing
        // changes.
        context?.also { context ->
            val termsOfUseText = LegalDisclaimerTextFactory().createTermsOfUseText(context, urls) {
                startActivity(GenericWebActivity.createIntent(context, it))
            }
            // A blank text hides the view instead of showing an empty block.
            if (termsOfUseText.isNotBlank()) {
                textViewTermsOfUse.text = termsOfUseText
                textViewTermsOfUse.movementMethod = LinkMovementMethod.getInstance()
                textViewTermsOfUse.visibility = View.VISIBLE
            } else {
                textViewTermsOfUse.visibility = View.GONE
            }
        }
    }

    /**
     * The button is enabled only while all four fields last reported valid, and never while the
     * sign up form is disabled.
     */
    private fun observeFormValidity() {
        // combineLatest emits only after each of the four streams has emitted at least once, so
        // the button stays disabled until every field has produced a value.
        disposeBag.add(
            Observable.combineLatest(
                createFirstNameValidation(),
                createLastNameValidation(),
                createEmailValidation(),
                createPasswordValidation(),
                Function4<Boolean, Boolean, Boolean, Boolean, Boolean>(this::combineValidity)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Checked at each emission, so a form disabled after the stream starts is
                        // never enabled again.
                        if (!createProfileViewModel.isSignUpFormDisabled) {
                            buttonSignUp.isEnabled = it
                        }
                    },
                    {
                        // An error ends the stream; the button keeps its last state until the next
                        // onStart builds a new one.
                        Logger.log("Failed validating inputs.")
                    }
                )
        )
    }

    /**
     * For example, true, true, false, true gives false, since one invalid field blocks sign up.
     */
    private fun combineValidity(firstName: Boolean, lastName: Boolean, email: Boolean, password: Boolean): Boolean =
        firstName && lastName && email && password

    /**
     * The two name checks share createNameValidation and differ only in their field, layout and
     * error message.
     */
    private fun createFirstNameValidation(): Observable<Boolean> =
        createNameValidation(editTextFirstName, textInputLayoutFirstName, R.string.error_message_validation_first_name)

    private fun createLastNameValidation(): Observable<Boolean> =
        createNameValidation(editTextLastName, textInputLayoutLastName, R.string.error_message_validation_last_name)

    /**
     * Any non-empty name passes. The debounce turns a burst of keystrokes into one value
     * INPUT_DEBOUNCE ms after the last key.
     */
    private fun createNameValidation(editText: TextInputEditText, inputLayout: TextInputLayout, @StringRes errorRes: Int): Observable<Boolean> =
        FormInputUtils.getTextWatcherObservable(editText)
            .debounce(INPUT_DEBOUNCE, TimeUnit.MILLISECONDS)
            .map { it.isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateNameError(inputLayout, it, errorRes) }

    /**
     * The error state is changed only when it differs from what is shown.
     */
    private fun updateNameError(inputLayout: TextInputLayout, isValid: Boolean, @StringRes errorRes: Int) {
        // A valid name clears an error that is shown; an invalid one sets the message only if no
        // error is shown yet.
        if (isValid) {
            if (inputLayout.isErrorEnabled) {
                inputLayout.isErrorEnabled = false
                inputLayout.error = null
            }
        } else if (!inputLayout.isErrorEnabled) {
            inputLayout.isErrorEnabled = true
            inputLayout.error = getString(errorRes)
        }
    }

    /**
     * FormInputUtils builds the email stream with its error message; the callback receives each
     * validity value.
     */
    private fun createEmailValidation(): Observable<Boolean> =
        FormInputUtils.obsFormEmail(
            textInputLayoutEmail,
            editTextEmail,
            getString(R.string.error_message_validation_email),
            {
                // Tracked only for a valid, non-empty value.
                if (it && editTextEmail.text.toString().isNotEmpty()) {
                    AnalyticsHelper.trackUserSignUpEmail(sourceScreen, "general")
                }
            },
            true
        )

    /**
     * Built the same way as the email stream, with the password field and its error message.
     */
    private fun createPasswordValidation(): Observable<Boolean> =
        FormInputUtils.obsFormPassword(
            textInputLayoutPassword,
            editTextPassword,
            getString(R.string.error_message_validation_password),
            {
                if (it && editTextPassword.text.toString().isNotEmpty()) {
                    // Like the email field, only a valid, non-empty password is tracked.
                    AnalyticsHelper.trackUserSignUpPassword(sourceScreen, "general")
                }
            },
            true
        )

    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()
        // The validity streams are rebuilt on every start because onStop clears them.
        observeFormValidity()
    }

    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        // clear, not dispose, so the same bag takes the streams added by the next onStart.
        disposeBag.clear()
        super.onStop()
    }

    override fun onDestroy() {
        // Disposes for good; nothing added afterwards stays subscribed.
        disposeBag.dispose()
        super.onDestroy()
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The email-exists dialog's positive button asks for the sign in screen.
        if (requestCode == EMAIL_ALREADY_EXISTS_ERROR_DIALOG && resultCode == POSITIVE_BUTTON_CLICK) {
            createProfileViewModel.requestSignIn()
        }
        // The Facebook SDK delivers its login result through this activity result.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
