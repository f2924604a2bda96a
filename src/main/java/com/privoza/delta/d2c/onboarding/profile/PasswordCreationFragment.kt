/*
 * Runs a single password screen in one of two modes: sign-up, where the user also types an email,
 * or login, where the email arrives as an argument and its field is hidden. onAttach finds a
 * parent that implements a set of listener interfaces. onCreate reads the argument bundle and
 * builds the view models, and onViewCreated registers LiveData observers and RxBinding text
 * streams. In sign-up mode, SignUpViewModel.checkEmailExists sets emailValidated and
 * emailAlreadyExist, and together with password validity these decide whether Continue is enabled.
 * Continue either registers a profile or logs in; a successful login then asks UserStateViewModel
 * for the user state, which routes the parent to the subscription or the next purchase step.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.CheckResult
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.authentication.activity.GenericWebActivity
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import app.util6.DebounceUtils
import com.privoza.delta.common.util.disposeWhenStateLeaves
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository
import com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel.LegalDisclaimerLinkClickableSpanViewModel
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.d2c.onboarding.EmailListener
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.d2c.onboarding.OnPasswordCreationListener
import com.privoza.delta.d2c.onboarding.SignInListener
import com.privoza.delta.d2c.onboarding.SignUpListener
import com.privoza.delta.d2c.onboarding.SubscriptionListener
import com.privoza.delta.d2c.onboarding.viewmodel.HelpLinkViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.PasswordViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.SignUpViewModel
import com.privoza.delta.d2c.onboarding.viewmodel.UserStateViewModel
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.HelpLinkState
import com.privoza.delta.datamanager.ProfileLoginStatus
import com.privoza.delta.datamanager.RegisterProfileStatus
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.dalrero.DalreRo
import com.privoza.delta.network.dalrero.DalreRoHelper
import com.privoza.delta.profile.ProfileAccountInteractor
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import javax.inject.Inject

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privoza.delta.commonuilib.view.LoaderImageView

import retrofit2.HttpException

import timber.log.Timber

/**
 * Handles its own clicks through View.OnClickListener: onClick receives taps on Continue in both
 * modes and on the forgot-password link in login mode.
 */
class PasswordCreationFragment : RxFragment(), View.OnClickListener {

    /**
     * Each view property is a getter that calls findViewById on every read, so it works only while
     * the fragment's view exists; requireView throws outside that window.
     */
    private val signup_options_title_text_view: TextView get() = requireView().findViewById(R.id.signup_options_title_text_view)
    private val signUpEmailInputLayout: TextInputLayout get() = requireView().findViewById(R.id.signUpEmailInputLayout)
    private val emailTextField: TextInputEditText get() = requireView().findViewById(R.id.emailTextField)
    private val emailSignupErrorText: TextView get() = requireView().findViewById(R.id.emailSignupErrorText)
    private val signupPasswordCreation: TextInputLayout get() = requireView().findViewById(R.id.signupPasswordCreation)
    private val passwordTextField: TextInputEditText get() = requireView().findViewById(R.id.passwordTextField)
    private val passwordSignupErrorText: TextView get() = requireView().findViewById(R.id.passwordSignupErrorText)
    private val tvForgotPassword: TextView get() = requireView().findViewById(R.id.tvForgotPassword)
    private val passwordTerms: TextView get() = requireView().findViewById(R.id.passwordTerms)
    private val btnContinue: TextView get() = requireView().findViewById(R.id.btnContinue)
    private val loading_spinner: LoaderImageView get() = requireView().findViewById(R.id.loading_spinner)

    /**
     * True only after a Success result that matches the current email text. Every email text
     * change and every Error result set it back to false.
     */
    private var emailValidated: Boolean = false
    /**
     * Holds the email text sent with the last checkEmailExists call. A Success result is applied
     * only when the field still holds this text.
     */
    private var requestedEmail = ""

    /**
     * Starts as an already-disposed Disposable, so onDestroyView can always call dispose on it. It
     * is replaced by the password stream in onViewCreated.
     */
    private var viewDisposable: Disposable = Disposables.disposed()

    /**
     * Analytics source passed to every tracking call; it is an empty string when the argument is
     * absent.
     */
    private lateinit var source: String

    private lateinit var helpLinkViewModel: HelpLinkViewModel

    private lateinit var legalDisclaimerLinkClickableSpanViewModel: LegalDisclaimerLinkClickableSpanViewModel

    /**
     * The values below are filled from the argument bundle in onCreate. In login mode, email is
     * the address sent to loginUser, because the field on screen is hidden.
     */
    private var email: String = ""
    private var gender: String? = ""
    private var birthday: String? = ""
    private var firstName: String = ""
    private var lastName: String = ""
    private var newsLetter: Boolean = true
    private var migrateFavBookmarkToProfile: String? = ""

    /**
     * Set by handleEmailExistence; while true in sign-up mode, Continue stays disabled.
     */
    private var emailAlreadyExist: Boolean = false

    /**
     * Chooses login over sign-up everywhere in the class. Only the two-argument newInstance stores
     * true for it.
     */
    private var loginUser: Boolean = false

    /**
     * Last dialog shown by showDalreRo; it is dismissed before a new one is shown, so these
     * dialogs do not stack.
     */
    private var errorDialogFragment: ErrorDialogFragment? = null

    /**
     * When false, the next onStart skips the screen-viewed event once; see
     * trackPasswordScreenViewed.
     */
    private var enableTrackForeground: Boolean = true

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var profileAccountInteractor: ProfileAccountInteractor

    @Inject
    lateinit var userStateInteractor: UserStateInteractor

    @Inject
    lateinit var dalreRoHelper: DalreRoHelper

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    private lateinit var passwordViewModel: PasswordViewModel
    private lateinit var signUpViewModel: SignUpViewModel
    private lateinit var userStateViewModel: UserStateViewModel

    @Inject
    lateinit var signUpOptionScreenEventHandler: SignUpOptionScreenEventHandler

    @Inject
    lateinit var passwordCreationScreenEventHandler: PasswordCreationScreenEventHandler

    /**
     * Assigned in onAttach, which Android calls before onCreate, so onCreate can already use it
     * for analytics. The casts to the other listener interfaces throughout this class depend on
     * the checks in onAttach.
     */
    private lateinit var listener: OnPasswordCreationListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first, because the event handler used a few lines below is an
        // injected field.
        requireContext().d2cComponent.inject(this)

        // A missing string argument becomes "". For example, sign-up newInstance with gender =
        // null stores null, getString returns null, and gender becomes "".
        source = arguments?.getString(ARGS_SOURCE) ?: ""
        email = arguments?.getString(ARGS_EMAIL) ?: ""
        gender = arguments?.getString(ARGS_GENDER) ?: ""
        birthday = arguments?.getString(ARGS_BIRTHDAY) ?: ""
        firstName = arguments?.getString(ARGS_FIRSTNAME) ?: ""
        lastName = arguments?.getString(ARGS_LASTNAME) ?: ""
        // getBoolean returns false for a missing key, so the true fallback applies only when there
        // is no bundle at all. The login newInstance stores no newsletter flag, so newsLetter
        // becomes false in that mode.
        newsLetter = arguments?.getBoolean(ARGS_NEWSLETTER) ?: true
        migrateFavBookmarkToProfile = arguments?.getString(ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE) ?: ""
        migrateFavBookmarkToProfile = arguments?.getString(ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE) ?: ""
        loginUser = arguments?.getBoolean(ARGS_LOGIN_USER) ?: false
        if (!loginUser) {
            // The password-started event is sent only in sign-up mode.
            passwordCreationScreenEventHandler.trackProfileSignUpPasswordStarted(
                source,
                listener as PlanSelectionAnalyticsListener
            )
        }

        // Each view model is scoped to this fragment through ViewModelProvider(this, ...), so the
        // same instance is returned after a configuration change and its LiveData keeps its last
        // value.
        helpLinkViewModel = ViewModelProvider(
            this,
            HelpLinkViewModel.Factory(d2CScreenRepository, AppSchedulerProvider)
        ).get(HelpLinkViewModel::class.java)

        passwordViewModel = ViewModelProvider(
            this, PasswordViewModel.Factory(
                d2CScreenRepository,
                CommonStringsProvider,
                AppSchedulerProvider
            )
        ).get(PasswordViewModel::class.java)
        if (context != null) {
            val launchScreenModelFactory =
                UserStateViewModel.LaunchScreenModelFactory(
                    userStateInteractor, profileAccountInteractor,
                    AppSchedulerProvider
                )
            // userStateViewModel is assigned only inside this branch; subscribeForSubscription
            // reads it in onViewCreated.
            userStateViewModel =
                ViewModelProvider(this, launchScreenModelFactory).get(UserStateViewModel::class.java)
        }
        // The legal disclaimer view model gets the loaded configuration and the white bold link
        // style from getClickableSpanTextStyle.
        val configLegalDisclaimerRepository = ConfigLegalDisclaimerRepository(dcgConfigRepository.config)
        val factory = LegalDisclaimerLinkClickableSpanViewModel.Factory(
            AppSchedulerProvider,
            configLegalDisclaimerRepository,
            CommonStringsProvider,
            getClickableSpanTextStyle(requireContext())
        )
        legalDisclaimerLinkClickableSpanViewModel =
            ViewModelProvider(this, factory).get(LegalDisclaimerLinkClickableSpanViewModel::class.java)

        // onSaveInstanceState always writes false, so a restored fragment skips one screen-viewed
        // event. Without saved state the value is true.
        enableTrackForeground = savedInstanceState?.getBoolean(ARGS_ENABLE_TRACK_FOREGROUND, true) ?: true

        signUpViewModel = ViewModelProvider(this, SignUpViewModel.Factory(d2CScreenRepository, AppSchedulerProvider)).get(
            SignUpViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent found by FragmentUtils.getParent must implement every interface checked
        // below; otherwise attaching throws IllegalArgumentException.
        val parentListener = FragmentUtils.getParent(this, OnPasswordCreationListener::class.java)
        listener = parentListener
            ?: throw java.lang.IllegalArgumentException("$context must implement OnPasswordCreationListener")

        if (listener !is IapStepListener) {
            throw java.lang.IllegalArgumentException("$context must implement IapStepListener")
        }

        if (listener !is EmailListener) {
            throw java.lang.IllegalArgumentException("$context must implement EmailListener")
        }

        if (listener !is SignUpListener) {
            throw java.lang.IllegalArgumentException("$context must implement SignUpListener")
        }

        if (listener !is SubscriptionListener) {
            throw java.lang.IllegalArgumentException("$context must implement SubscriptionListener")
        }

        if (listener !is PlanSelectionAnalyticsListener) {
            throw java.lang.IllegalArgumentException("$context must implement PlanSelectionAnalyticsListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_password_creation, container, false)
    }

    /**
     * The observers are registered before any field text is set, so results triggered below
     * already have a receiver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribe()
        // The password stream's Disposable is kept so onDestroyView can end it. textChanges emits
        // the current text as soon as it is subscribed.
        viewDisposable = startPasswordValidation()
        if (!loginUser) {
            signup_options_title_text_view.text =
                CommonStringsProvider.getString(R.string.sign_up_create_account_title)
            signupPasswordCreation.hint =
                CommonStringsProvider.getString(R.string.iap_emailEntry_passwordField)
            emailTextField.hint =
                CommonStringsProvider.getString(
                    R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText
                )
            // Runs on both focus gain and focus loss. A server check starts only for a non-empty,
            // well-formed email that has not yet been validated, so refocusing a checked address
            // sends no new request.
            emailTextField.setOnFocusChangeListener { _, _ ->
                val emailText = emailTextField.text!!.toString()
                val emailValid =
                    signUpViewModel.isEmailValid(emailText) && emailText.isNotEmpty()
                if (!emailValidated && emailValid) {
                    requestedEmail = emailTextField.text.toString()
                    signUpViewModel.checkEmailExists(emailTextField.text.toString())
                }
            }
            // The email validation stream exists only in sign-up mode, because login mode hides
            // the email field.
            setupEmailValidationListener(signUpViewModel)
        } else {
            signup_options_title_text_view.text =
                CommonStringsProvider.getString(R.string.iap_emailEntry_passwordHeader)
            signupPasswordCreation.hint =
                CommonStringsProvider.getString(R.string.iap_emailEntry_passwordField)
            // In login mode the email layout is hidden and the forgot-password link is shown and
            // routed to onClick.
            signUpEmailInputLayout.visibility = View.GONE
            tvForgotPassword.text =
                CommonStringsProvider.getString(R.string.iap_emailEntry_forgotPassword)
            tvForgotPassword.visibility = View.VISIBLE
            tvForgotPassword.setOnClickListener(this)
        }
        // The field is filled in both modes. In sign-up mode this also feeds the email text
        // stream, which resets emailValidated.
        emailTextField.setText(email)
        val emailValid: Boolean =
            signUpViewModel.isEmailValid(email) && email.isNotEmpty()
        // This check runs in login mode too, but the emailStatusExist observer is registered only
        // in sign-up mode, so in login mode its result is not handled here.
        if (emailValid) {
            requestedEmail = emailTextField.text.toString()
            signUpViewModel.checkEmailExists(emailTextField.text.toString())
        }
        btnContinue.text = CommonStringsProvider.getString(R.string.global_continue)
        // Called without URLs, so the terms sentence first appears without links.
        // subscribeToHelpLink calls it again with URLs on Success.
        initTermsText()
        btnContinue.setOnClickListener(this)
    }

    private fun setupEmailValidationListener(signUpViewModel: SignUpViewModel) {
        // eventDebouncer is built from THROTTLING_MILLISECONDS and lifecycleScope. Its lambda
        // receives the value passed to invoke, here the format-error message, and reports it as
        // INVALID_FORM_INPUT.
        val eventDebouncer = DebounceUtils.debounce(
            THROTTLING_MILLISECONDS,
            lifecycleScope
        ) {
            val invalidFormInput = ErrorType.INVALID_FORM_INPUT
            signUpOptionScreenEventHandler.onProfileSignUpError(
                source,
                listener as PlanSelectionAnalyticsListener,
                invalidFormInput,
                it as String?
            )
        }
        val errorTypeEvent = emailTextField.textChanges()
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ text ->
                val emailValid = signUpViewModel.isEmailValid(text.toString())
                // Any edit makes an earlier existence result stale, so Continue is disabled until
                // a new check succeeds for the new text.
                emailValidated = false
                if (!emailValid) {
                    if (text.isNotEmpty()) {
                        val emailFormatInvalid =
                            CommonStringsProvider.getString(R.string.iap_emailEntry_emailFormatInvalid)
                        emailSignupErrorText.text = emailFormatInvalid
                        emailSignupErrorText.visibility = View.VISIBLE
                        // A single space puts the TextInputLayout into its error state while the
                        // visible message sits in emailSignupErrorText.
                        signUpEmailInputLayout.error = SINGLE_WHITESPACE

                        // Every invalid non-empty keystroke hands the message to the debouncer
                        // rather than reporting analytics directly.
                        eventDebouncer.invoke(emailFormatInvalid)
                    } else {
                        // An empty field shows no error; INVISIBLE keeps the space reserved so the
                        // layout does not shift.
                        emailSignupErrorText.visibility = View.INVISIBLE
                        signUpEmailInputLayout.error = null
                    }
                } else {
                    emailSignupErrorText.visibility = View.INVISIBLE
                    signUpEmailInputLayout.error = null
                }
                // Runs after every email change, whether valid or not, so visibility and the
                // enabled state follow the text at once.
                updateContinueButtonStatus()
            },
                {
                    Timber.d("error on rx text changes $it ")
                })
        // The subscription is disposed once the view lifecycle is no longer at least CREATED, that
        // is, when the fragment's view is destroyed.
        errorTypeEvent.disposeWhenStateLeaves(Lifecycle.State.CREATED).also { viewLifecycleOwner.lifecycle.addObserver(it) }
    }

    /**
     * Continue is shown when the password and, unless logging in, the email are non-empty.
     * It is enabled when the password is valid and, unless logging in, the email is valid,
     * has been checked and is not already registered.
     */
    private fun updateContinueButtonStatus() {
        val passwordField = passwordTextField.text.toString()
        val emailField = emailTextField.text.toString()

        val emailValid: Boolean = signUpViewModel.isEmailValid(emailField)
        val passwordValid: Boolean = passwordViewModel.isPasswordValid(passwordField)

        // In login mode the email text is ignored; Continue shows as soon as the password field is
        // non-empty.
        val showContinueButton = (loginUser || emailField.isNotEmpty()) && passwordField.isNotEmpty()

        // && binds tighter than ||. In sign-up mode, emailValidated, not already registered and
        // valid format must all hold along with passwordValid. In login mode only passwordValid
        // counts.
        val enabled = (loginUser || emailValidated && !emailAlreadyExist && emailValid) && passwordValid

        btnContinue.isEnabled = enabled
        btnContinue.visibility = if (showContinueButton) View.VISIBLE else View.GONE
    }

    /**
     * Handles the outcome of an existence check that matches the current text. It updates the
     * error UI, reports analytics, then stores the flag and recomputes Continue.
     */
    private fun handleEmailExistence(emailExists: Boolean) {
        if (emailExists) {
            val wholeText = getString(R.string.signup_options_error)
            val phraseToTextView = getString(R.string.signup_options_error_link)

            emailSignupErrorText.apply {
                // Requires the link phrase to occur inside the whole error string, since the span
                // range comes from indexOf.
                val start = wholeText.indexOf(phraseToTextView)
                val end = start  + phraseToTextView.length
                val spannableString = SpannableStringBuilder(wholeText).apply {
                    setSpan(object : ClickableSpan() {
                        // Tapping the linked phrase passes the email currently in the field to the
                        // parent through SignUpListener.onEmailUserExist.
                        override fun onClick(widget: View) {
                            (listener as SignUpListener).onEmailUserExist(
                                emailTextField.text.toString()
                            )
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                text = SpannableString.valueOf(spannableString)
                visibility = View.VISIBLE
                // Without LinkMovementMethod, the TextView does not send taps to ClickableSpan.
                movementMethod = LinkMovementMethod.getInstance()
            }

            signUpEmailInputLayout.error = SINGLE_WHITESPACE
            // An already-registered email is reported as a CLIENT_SIDE error, with the full error
            // sentence as the message.
            signUpOptionScreenEventHandler.onProfileSignUpError(
                source,
                listener as PlanSelectionAnalyticsListener,
                ErrorType.CLIENT_SIDE,
                wholeText
            )

        } else {
            signUpEmailInputLayout.error = null
            emailSignupErrorText.visibility = View.INVISIBLE
            val email = emailTextField.text.toString()
            // A free email is handed to the parent at once, and the email-completed event is
            // tracked.
            onEmailDoesNotExist(email)
        }

        // Stored after the UI work so that updateContinueButtonStatus sees the new value.
        emailAlreadyExist = emailExists
        updateContinueButtonStatus()
    }

    private fun onEmailDoesNotExist(email: String) {
        (listener as SignUpListener).onValidEmail(email)
        signUpOptionScreenEventHandler.trackEventProfileSignUpEmailCompleted(
            source,
            listener as PlanSelectionAnalyticsListener
        )
    }

    /**
     * Only registered in sign-up mode, from subscribe(). Success results are ignored when the
     * field text differs from requestedEmail.
     */
    private fun subscribeToEmailStatusCheck() {
        return signUpViewModel.emailStatusExist.observe(
            viewLifecycleOwner,
            { proStatus ->
                when (proStatus) {

                    is Status.Loading -> {
                        // While a check is in flight, emailValidated is already false from the
                        // text stream, so this recompute keeps Continue disabled.
                        showProgressIndicator(show = true)
                        updateContinueButtonStatus()
                    }

                    is Status.Success -> {
                        // A result for text that has since changed does not apply to the field.
                        if (emailTextField.text.toString() != requestedEmail) {
                            showProgressIndicator(show = false)
                            return@observe
                        }
                        // Set before handleEmailExistence, because that method's final
                        // updateContinueButtonStatus reads it.
                        emailValidated = true
                        Timber.d("email exists = ${proStatus.model.found}")
                        handleEmailExistence(proStatus.model.found)
                        showProgressIndicator(show = false)
                    }
                    is Status.Error -> {
                        emailValidated = false

                        showProgressIndicator(show = false)
                        updateContinueButtonStatus()
                        // An HttpException adds its HTTP status code to the "P008" lookup in
                        // dalreRoHelper; any other error uses "P008" alone.
                        val errorCode = proStatus.error
                        val dalreRo =
                            if (errorCode is HttpException) dalreRoHelper.getDalreRo(
                                "P008",
                                errorCode.code()
                            )
                            else
                                dalreRoHelper.getDalreRo("P008")

                        // Dismiss leaves the screen through a back press. Retry repeats the
                        // focus-listener check with the current text, and only if it has not been
                        // validated yet.
                        showDalreRo(dalreRo,
                            onDismissAction = {
                                requireActivity().onBackPressed()
                            },
                            onRetryAction =
                            {
                                val emailText = emailTextField.text!!.toString()
                                val emailValid =
                                    signUpViewModel.isEmailValid(emailText) && emailText.isNotEmpty()
                                if (!emailValidated && emailValid) {
                                    requestedEmail = emailTextField.text.toString()
                                    signUpViewModel.checkEmailExists(emailTextField.text.toString())
                                }
                            })


                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This disposes only the password validation subscription. The email subscription is tied
        // to the view lifecycle instead.
        viewDisposable.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The next start after a state restore does not report the screen as viewed again
        outState.putBoolean(ARGS_ENABLE_TRACK_FOREGROUND, false)
        super.onSaveInstanceState(outState)
    }

    /**
     * Observes the help-link state. On Success the terms sentence is rebuilt with clickable terms
     * and privacy links.
     */
    private fun subscribeToHelpLink() {
        helpLinkViewModel.helpLinkStatus.observe(
            viewLifecycleOwner,
            { proHelpLinkStatus ->
                when (proHelpLinkStatus) {
                    is HelpLinkState.Loading -> {
                        // showProgressIndicator is not counted, so a hide from any one stream also
                        // hides a spinner that another stream started.
                        showProgressIndicator(show = true)
                    }

                    is HelpLinkState.Error -> {
                        showProgressIndicator(show = false)
                        Timber.e("error loading help links: ${proHelpLinkStatus.error}")
                    }

                    is HelpLinkState.Success -> {
                        showProgressIndicator(show = false)
                        initTermsText(
                            proHelpLinkStatus.termsAndConditionUrl,
                            proHelpLinkStatus.privacyPolicyUrl
                        )
                    }
                }
            })
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed with the view and added
     * again on the next onViewCreated.
     */
    private fun subscribe() {
        subscribeToHelpLink()
        subscribeForRegisterProfile()
        subscribeForSubscription()
        subscribeForProfileLogin()
        subscribeToLegalDisclaimers()
        if (!loginUser) {
            subscribeToEmailStatusCheck()
        }
    }

    /**
     * Result of registerUser. Success tells the parent the account exists and then tracks
     * completion; Error shows a fixed toast and reports that same text as a SERVER_SIDE error.
     */
    private fun subscribeForRegisterProfile() {
        return passwordViewModel.registerProfileStatus.observe(
            viewLifecycleOwner,
            { proStatus ->
                when (proStatus) {
                    is RegisterProfileStatus.Loading -> {
                        showProgressIndicator(show = true)
                    }

                    is RegisterProfileStatus.Error -> {
                        showProgressIndicator(show = false)
                        val error = "Error creating profile"
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
                        passwordCreationScreenEventHandler.trackProfileSignUpError(
                            source,
                            listener as PlanSelectionAnalyticsListener,
                            ErrorType.SERVER_SIDE, error
                        )
                    }

                    is RegisterProfileStatus.Success -> {
                        showProgressIndicator(show = false)
                        listener.onAccountCreated()
                        trackSignUpCompleted()
                    }
                }
            }
        )
    }

    /**
     * Sends the account-created analytics, passing "general" and the newsletter choice read from
     * the arguments.
     */
    private fun trackSignUpCompleted() {
        AnalyticsHelper.trackOnboardPurchaseAccountCreateFormPasswordCompleted(context, source)
        AnalyticsHelper.trackUserSignUpSuccessfully(context, source, "general", newsLetter)
        passwordCreationScreenEventHandler.trackProfileSignUpCompleted(source,
            listener as PlanSelectionAnalyticsListener)
    }

    /**
     * Reached after processUserState, which runs after a successful login or from a retry. Loading
     * does nothing here, so the spinner from the login request stays up until Success or Error.
     */
    private fun subscribeForSubscription() {
        return userStateViewModel.userState.observe(
            viewLifecycleOwner
        ) { status ->
            if (status != null) {
                Timber.d("Received user state result of type ${status.javaClass}")
            } else {
                Timber.w("Received user state result but was null")
            }

            // A null status matches none of the branches and is only logged above.
            when (status) {
                is Status.Loading -> {
                }
                is Status.Error -> {
                    Timber.e(status.error, "Error get subscription data")
                    showProgressIndicator(show = false)
                    // "A011-2" and the response code are passed to dalreRoHelper. Retry calls
                    // processUserState again; dismiss does nothing.
                    showDalreRo(
                        dalreRoHelper.getDalreRo(
                            "A011-2",
                            status.errorResponseCode
                        ), onDismissAction = {
                            // No Actions
                        }, onRetryAction = {
                            userStateViewModel.processUserState()
                        })
                }
                is Status.Success -> {
                    onUserState(status.model)
                }
            }
        }
    }

    /**
     * An anonymous user is treated as a failure, with "A011-2" and a code of 0. A FoxUser hides
     * the spinner and routes the parent by hasSubscription. Any other state leaves the spinner as
     * it is.
     */
    private fun onUserState(userState: UserState) {
        Timber.d("Received user state result: $userState")
        if (userState is UserState.AnonymousUser) {
            Timber.e("Anonymous profile found getting subscription data")
            showProgressIndicator(show = false)
            showDalreRo(
                dalreRoHelper.getDalreRo("A011-2", 0),
                onDismissAction = {
                    // No Actions
                }, onRetryAction = {
                    userStateViewModel.processUserState()
                })
        } else if (userState is UserState.FoxUser) {
            showProgressIndicator(show = false)
            if (userState.hasSubscription) {
                (listener as SubscriptionListener).onSubscriptionFound()
            } else {
                (listener as IapStepListener).onContinueClicked()
            }
        }
    }

    /**
     * Result of loginUser. A 401 shows the server's errorMessage in a plain ErrorDialogFragment;
     * any other error shows a fixed toast. Both are reported as SERVER_SIDE sign-in errors.
     */
    private fun subscribeForProfileLogin() {
        return passwordViewModel.loginStatus.observe(
            viewLifecycleOwner,
            { proStatus ->
                when (proStatus) {
                    is ProfileLoginStatus.Loading -> {
                        showProgressIndicator(show = true)
                    }

                    is ProfileLoginStatus.Error -> {
                        showProgressIndicator(show = false)
                        val error = proStatus.error
                        if (error is HttpException && error.code() == 401) {
                            fragmentManager?.apply {
                                ErrorDialogFragment.newInstance(
                                    null,
                                    proStatus.errorMessage,
                                    getString(android.R.string.ok),
                                    true
                                ).show(this, ERROR_DIALOG_FRAGMENT_TAG)
                            }
                            passwordCreationScreenEventHandler.trackProfileSignInError(
                                source, listener as PlanSelectionAnalyticsListener,
                                ErrorType.SERVER_SIDE, proStatus.errorMessage
                            )
                        } else {
                            val text = "Error logging into profile"
                            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                            passwordCreationScreenEventHandler.trackProfileSignInError(
                                source, listener as PlanSelectionAnalyticsListener,
                                ErrorType.SERVER_SIDE, text
                            )
                        }
                        Timber.e(proStatus.error, proStatus.errorMessage)
                    }

                    is ProfileLoginStatus.Success -> {
                        (listener as SignInListener).onUserSignedIn()
                        passwordCreationScreenEventHandler.onProfileSignedIn(
                            this.context,
                            source,
                            "general",
                            "",
                            ProfileActivationMethod.UNKNOWN
                        )
                        userStateViewModel.processUserState()
                    }
                    else -> Unit
                }
            })
    }

    /**
     * A tap on a legal disclaimer span emits its URL. safeLet is given the URL and the activity,
     * and its block opens GenericWebActivity with them.
     */
    private fun subscribeToLegalDisclaimers() {
        legalDisclaimerLinkClickableSpanViewModel.spannableStringClickEventLiveData.observe(
            viewLifecycleOwner,
            { webUrl ->
                safeLet(
                    webUrl,
                    activity
                ) { url, activityContext ->
                    startActivity(
                        GenericWebActivity.createIntent(
                            activityContext, url
                        )
                    )
                }
            }
        )
    }

    /**
     * Builds the link style (white text, bold default typeface) that onCreate passes to the legal
     * disclaimer view model factory.
     */
    private fun getClickableSpanTextStyle(context: Context): LinkTextStyle {
        val textColor = ContextCompat.getColor(context, R.color.white)
        val style = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // The value is passed as isUnderlineText despite its name. False means link text has no
        // underline.
        val shouldHideUnderline = false
        return LinkTextStyle(isUnderlineText = shouldHideUnderline, color = textColor, typeface = style)
    }

    /**
     * startProgress and hideSpinner act on the single shared LoaderImageView that every observer
     * drives.
     */
    private fun showProgressIndicator(show: Boolean) {
        if (show) {
            loading_spinner.startProgress()
        } else {
            loading_spinner.hideSpinner()
        }
    }

    @CheckResult
    private fun startPasswordValidation(): Disposable {
        return passwordTextField.textChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // An empty password shows no error; only non-empty text that fails isPasswordValid
                // does.
                val showError = it.isNotEmpty()
                        && !passwordViewModel.isPasswordValid(it)
                passwordSignupErrorText.visibility = if (showError) View.VISIBLE else View.INVISIBLE
                updateContinueButtonStatus()
            }
    }

    /**
     * Each call builds a new SpannableString, so links from an earlier call are replaced. A phrase
     * is linked and coloured only when its URL is non-null and the phrase occurs in the sentence.
     */
    private fun initTermsText(termsAndConditionUrl: String? = null, privacyUrl: String? = null) {
        // The terms text gets the password field's left and right padding, so both line up
        // horizontally.
        passwordTerms.setPadding(
            passwordTextField.paddingLeft,
            passwordTerms.paddingTop,
            passwordTextField.paddingRight,
            passwordTerms.paddingBottom
        )

        val text = CommonStringsProvider
        val termsSignUp = text.getString(R.string.iap_emailEntry_termsAndOptinText_android)
        val spanTermSignUp = SpannableString(termsSignUp)
        val colorText = ResourcesCompat.getColor(resources, R.color.white, null)

        val boldTermsText = text.getString(R.string.iap_emailEntry_termsAndOptinTermsBold)
        if (termsAndConditionUrl != null) {
            // Worked example: if the bold terms phrase starts at index 20 and is 5 characters
            // long, the click and colour spans both cover 20 to 25, end exclusive.
            val indexNormalTextStartInOverallString = termsSignUp.indexOf(boldTermsText)
            val indexNormalTextEndInOverallString = indexNormalTextStartInOverallString + boldTermsText.length
            if (indexNormalTextStartInOverallString >= 0) {
                spanTermSignUp.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Link taps go to OnPasswordCreationListener.webLinkSelected rather than
                        // opening a page here.
                        listener.webLinkSelected(termsAndConditionUrl)
                    }
                },
                    indexNormalTextStartInOverallString, indexNormalTextEndInOverallString,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTermSignUp.setSpan(
                    ForegroundColorSpan(colorText),
                    indexNormalTextStartInOverallString,
                    indexNormalTextEndInOverallString,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        val boldPrivacyText = text.getString(R.string.iap_emailEntry_termsAndOptinPrivacyBold)
        if (privacyUrl != null) {
            // The privacy phrase is handled the same way as the terms phrase, and its spans are
            // added to the same SpannableString.
            val indexNormalTextStartInOverallString = termsSignUp.indexOf(boldPrivacyText)
            val indexNormalTextEndInOverallString = indexNormalTextStartInOverallString + boldPrivacyText.length
            if (indexNormalTextStartInOverallString >= 0) {
                spanTermSignUp.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener.webLinkSelected(privacyUrl)
                    }
                },
                    indexNormalTextStartInOverallString, indexNormalTextEndInOverallString,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanTermSignUp.setSpan(
                    ForegroundColorSpan(colorText),
                    indexNormalTextStartInOverallString,
                    indexNormalTextEndInOverallString,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        passwordTerms.text = spanTermSignUp
        // Needed so the ClickableSpans set above receive taps.
        passwordTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start; trackPasswordScreenViewed decides whether to send the event.
        trackPasswordScreenViewed()
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard from the fragment's window whenever the fragment stops.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnContinue -> {
                // Only reached when Continue is enabled, which updateContinueButtonStatus
                // controls. The name onPasswordValid reflects that condition.
                onPasswordValid(passwordTextField.text.toString())
            }

            R.id.tvForgotPassword -> {
                // The forgot-password link is wired only in login mode, so this branch runs only
                // there.
                passwordCreationScreenEventHandler.trackForgotPassword(source)
                listener.onForgotPassword()
            }
        }
    }

    /**
     * Sign-up sends the current email field text along with the name, newsletter and
     * bookmark-migration arguments. Login sends the email from the arguments, because that field
     * is hidden.
     */
    private fun onPasswordValid(password: String) {
        if (!loginUser)
            passwordViewModel.registerUser(
                emailTextField.text.toString(),
                password,
                firstName,
                lastName,
                newsLetter,
                migrateFavBookmarkToProfile
            )
        else {
            passwordViewModel.loginUser(email, password)
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, built from the DalreRo with dismiss and retry
     * actions. It is skipped entirely while the activity is finishing.
     */
    private fun showDalreRo(
        dalreRo: DalreRo,
        onDismissAction: () -> Unit,
        onRetryAction: () -> Unit
    ) {
        if (!CommonUtils.checkIfActivityIsFinishing(activity)) {
            // Closes the previous dialog first, so at most one stays open.
            errorDialogFragment?.dismiss()
            fragmentManager?.let { fragmentManager ->
                val errorDialogFragment = ErrorDialogFragment.newInstance(
                    dalreRo,
                    onDismissAction,
                    onRetryAction
                )

                errorDialogFragment.show(
                    fragmentManager,
                    ERROR_DIALOG_FRAGMENT_TAG
                )
                // With isCancelable false, back presses and outside taps do not close the dialog,
                // so the user must choose dismiss or retry.
                errorDialogFragment.isCancelable = false
                this.errorDialogFragment = errorDialogFragment
            }
            // Reported as SERVER_SIDE for every caller, including email-check and user-state
            // failures, even when there is no fragmentManager to show the dialog.
            passwordCreationScreenEventHandler.trackProfileSignUpError(
                source,
                listener as PlanSelectionAnalyticsListener,
                ErrorType.SERVER_SIDE, dalreRo.errorDetail
            )

            Timber.w(dalreRo.dialogBody)
        }
    }

    /**
     * Example: after a rotation, the saved false makes the first onStart skip the event and reset
     * the flag to true, so the next onStart tracks it again.
     */
    private fun trackPasswordScreenViewed() {
        if (enableTrackForeground) {
            AnalyticsHelper.trackOnboardPurchaseAccountCreateFormPasswordStarted(context, source)
        } else {
            enableTrackForeground = true
        }
    }

    /**
     * The bundle keys below are written by newInstance and read in onCreate;
     * ARGS_ENABLE_TRACK_FOREGROUND is used only for saved state.
     */
    companion object {
        private const val ARGS_SOURCE = "ARGS_SOURCE"
        private const val ARGS_EMAIL = "ARGS_EMAIL"
        private const val ARGS_GENDER = "ARGS_GENDER"
        private const val ARGS_BIRTHDAY = "ARGS_BIRTHDAY"
        private const val ARGS_FIRSTNAME = "ARGS_FIRSTNAME"
        private const val ARGS_LASTNAME = "ARGS_LASTNAME"
        private const val ARGS_NEWSLETTER = "ARGS_NEWSLETTER"
        private const val ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE = "ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE"
        private const val ARGS_LOGIN_USER = "ARGS_LOGIN_USER"
        private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"
        private const val ERROR_DIALOG_FRAGMENT_TAG = "PASSWORD_CREATION_ERROR_DIALOG_FRAGMENT"
        /**
         * Used as the TextInputLayout error value to turn on error styling without showing text
         * there.
         */
        private const val SINGLE_WHITESPACE = " "
        /**
         * Duration in milliseconds passed to DebounceUtils.debounce for the email format-error
         * event.
         */
        private const val THROTTLING_MILLISECONDS = 800L

        /**
         * Login mode: only source, email and ARGS_LOGIN_USER = true are stored, so the name fields
         * are empty and newsLetter reads as false.
         */
        @JvmStatic
        fun newInstance(source: String, email: String): PasswordCreationFragment {
            return PasswordCreationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_SOURCE, source)
                    putString(ARGS_EMAIL, email)
                    putBoolean(ARGS_LOGIN_USER, true)
                }
            }
        }

        /**
         * Sign-up mode: ARGS_LOGIN_USER is not stored, so it reads as false. Null optional strings
         * are stored as null and become "" in onCreate.
         */
        @JvmStatic
        fun newInstance(
            source: String, email: String, gender: String? = null, birthdate: String? = null,
            firstName: String? = "", lastName: String? = "", newsLetter: Boolean,
            migrateFavBookmarkToProfile: String? = null
        ): PasswordCreationFragment {
            return PasswordCreationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGS_SOURCE, source)
                    putString(ARGS_EMAIL, email)
                    putString(ARGS_GENDER, gender)
                    putString(ARGS_BIRTHDAY, birthdate)
                    putString(ARGS_FIRSTNAME, firstName)
                    putString(ARGS_LASTNAME, lastName)
                    putBoolean(ARGS_NEWSLETTER, newsLetter)
                    putString(ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE, migrateFavBookmarkToProfile)
                }
            }
        }
    }
}
