/*
 * A two-mode screen that either logs an existing profile in with a password or creates a new
 * profile from an email and password, chosen by a flag in its arguments. The factory methods pack
 * the inputs into arguments. onCreate unpacks them into fields, injects dependencies and builds
 * view models. onViewCreated wires the views and registers LiveData observers, and their emitted
 * states drive the progress button, error dialogs and calls into the parent listener. In sign-up
 * mode the email is checked locally for format, then on the server for an existing profile, and
 * that result together with password validity decides whether Continue is enabled.
 */
package app.plans.selection

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.account.AuthService
import app.lifecycle2.BaseFragment
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.authentication.activity.GenericWebActivity
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.disposeWhenStateLeaves
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository
import com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel.LegalDisclaimerLinkClickableSpanViewModel
import com.privoza.delta.commonuilib.erroraware.ErrorAware
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler
import app.callbacks4.IndexCallbacks
import app.callbacks4.Refreshable
import com.privoza.delta.d2c.onboarding.SignUpListener
import app.callbacks4.SimpleCallbacks
import app.callbacks4.TextSupplier
import app.callbacks4.Trigger
import config.mapping.ConfigRepository
import app.databinding.EmailPasswordBinding
import emailcheck.EmailCheckResult
import screen.ErrorScreen
import eventhandler.SignUpOptionScreenEventHandler
import app.component2.getAppComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.result.Status2
import logging.Logger2
import loglevel.LogLevel
import app.metrics.ErrorOrigin
import app.metrics.ScreenType2
import app.error2.ErrorMessageProvider
import app.error2.DalreRo
import profile.ProfileAccountInteractor
import app.di5.Supplier
import app.content2.D2CScreenRepository
import app.content2.LoginState
import app.content2.ProfileLoginResult
import app.content2.TermsResult
import res.R
import retrofit2.HttpException
import app.coroutine.RxSchedulerProvider
import subscription2.SubscriptionStatusProvider
import telemetry.TelemetryProvider
import app.textwatch.TextViewUtils
import app.analytics3.AnalyticsTracker
import account.state.UserState
import app.util6.DebounceUtils
import app.util6.SpannedLinkOpener
import util.cast
import app.auth.D2cHelpViewModel
import app.auth.LaunchViewModel
import app.auth.ProfileExistsViewModel
import app.auth.SignUpViewModel

/**
 * Acts as its own View.OnClickListener, so Continue and the forgot-password link share one onClick
 * that dispatches on view id.
 */
class EmailPasswordFragment :
    BaseFragment(),
    View.OnClickListener {

    companion object Factory {
        private const val ARGS_SOURCE = "ARGS_SOURCE"
        private const val ARGS_EMAIL = "ARGS_EMAIL"
        private const val ARGS_GENDER = "ARGS_GENDER"
        private const val ARGS_BIRTHDAY = "ARGS_BIRTHDAY"
        private const val ARGS_FIRSTNAME = "ARGS_FIRSTNAME"
        private const val ARGS_LASTNAME = "ARGS_LASTNAME"
        private const val ARGS_NEWSLETTER = "ARGS_NEWSLETTER"
        private const val ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE = "ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE"
        private const val ARGS_LOGIN_USER = "ARGS_LOGIN_USER"
        /**
         * Written only to the saved-instance Bundle, never to arguments, so a restored instance
         * can skip one start-tracking event.
         */
        private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"

        /**
         * Shared by the 401 login dialog and every dialog shown by showScreenError.
         */
        private const val PASSWORD_CREATION_ERROR_DIALOG_FRAGMENT_TAG = "PASSWORD_CREATION_ERROR_DIALOG_FRAGMENT"

        /**
         * Login mode: ARGS_LOGIN_USER is true and only source and email are stored, so onCreate
         * reads every other field as empty or missing.
         */
        fun newInstance(source: String, email: String): EmailPasswordFragment {
            val fragment = EmailPasswordFragment()
            val bundle = Bundle()
            bundle.putString(ARGS_SOURCE, source)
            bundle.putString(ARGS_EMAIL, email)
            bundle.putBoolean(ARGS_LOGIN_USER, true)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sign-up mode: ARGS_LOGIN_USER is never written, so onCreate reads loginUser as false.
         * Null strings stored here come back as "" through orEmpty.
         */
        fun newInstanceWithDetails(
            source: String,
            email: String,
            gender: String?,
            birthday: String?,
            firstName: String?,
            lastName: String?,
            newsLetter: Boolean,
            migrateFavBookmarkToProfile: String?,
        ): EmailPasswordFragment {
            val bundle = Bundle().apply {
                putString(ARGS_SOURCE, source)
                putString(ARGS_EMAIL, email)
                putString(ARGS_GENDER, gender)
                putString(ARGS_BIRTHDAY, birthday)
                putString(ARGS_FIRSTNAME, firstName)
                putString(ARGS_LASTNAME, lastName)
                putBoolean(ARGS_NEWSLETTER, newsLetter)
                putString(ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE, migrateFavBookmarkToProfile)
            }
            val emailPasswordFragment = EmailPasswordFragment().apply {
                arguments = bundle
            }

            return emailPasswordFragment
        }
    }

    private lateinit var binding: EmailPasswordBinding
    /**
     * Parent callbacks found through FragmentUtils.getParent. onAttach checks it against several
     * interfaces, and the rest of the class casts it to them with unchecked `as`.
     */
    private lateinit var listener: SimpleCallbacks

    private lateinit var userStateViewModel: LaunchViewModel
    private lateinit var helpLinkViewModel: D2cHelpViewModel
    private lateinit var passwordViewModel: SignUpViewModel
    private lateinit var legalDisclaimerLinkClickableSpanViewModel: LegalDisclaimerLinkClickableSpanViewModel

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository
    /**
     * Used only for isValidEmail, checkProfileExists and its result LiveData. Login, sign-up and
     * password validation go through passwordViewModel.
     */
    private lateinit var signUpViewModel: ProfileExistsViewModel

    @Inject
    lateinit var dalreRoHelper: ErrorMessageProvider

    /**
     * Holds the last dialog from showScreenError so the next call can dismiss it before showing
     * another.
     */
    private var errorDialog: ErrorDialogFragment? = null

    @Inject
    lateinit var profileAccountInteractor: ProfileAccountInteractor

    @Inject
    lateinit var sessionRepository: AuthService

    @Inject
    lateinit var userStateInteractor: SubscriptionStatusProvider

    @Inject
    lateinit var dcgConfigRepository: ConfigRepository

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    @Inject
    lateinit var foxRecaptcha: Supplier<*>

    @Inject
    lateinit var dispatcher: Supplier<CoroutineDispatchers>

    @Inject
    lateinit var commonResources: StringProvider

    @Inject
    lateinit var signUpOptionScreenEventHandler: SignUpOptionScreenEventHandler

    @Inject
    lateinit var passwordCreationScreenEventHandler: PasswordCreationScreenEventHandler

    private var loginUser = false
    /**
     * Set true once an existence result for the current text has been applied, and set false on
     * every email text change and on a check error. updateContinueButtonState requires it for
     * sign-up, and the focus and retry paths skip a new check while it is true.
     */
    private var emailCheckInProgress = false
    /**
     * The exists flag from the last applied check. It is stored before updateContinueButtonState
     * reads it.
     */
    private var emailExists = false
    /**
     * The text sent with the last checkProfileExists call. observeSignUpState compares it to the
     * field so that results for older text are dropped.
     */
    private var requestedEmail = ""
    /**
     * Starts as an already-disposed instance, so the field always holds a non-null Disposable. It
     * is replaced by the password watcher in onViewCreated.
     */
    private var disposable: Disposable = Disposables.disposed()
    private var email: String = ""
    private var gender: String = ""
    private var birthday: String = ""
    private var firstName: String = ""
    private var lastName: String = ""
    private var newsLetter: Boolean = true
    private var migrateFavBookmarkToProfile: String = ""
    private lateinit var source: String
    /**
     * True unless this instance was restored from saved state. See trackForegroundEntry.
     */
    private var trackForeground: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getParent returning null fails attachment straight away rather than at the first
        // callback.
        listener = FragmentUtils.getParent(this, SimpleCallbacks::class.java) ?: throw IllegalArgumentException("$context must implement OnPasswordCreationListener")
        // Each `is X || throw` line fails attachment when the parent lacks that interface, so the
        // matching `as X` casts elsewhere in the class succeed.
        listener is IndexCallbacks || throw IllegalArgumentException("$context must implement IapStepListener")
        listener is TextSupplier || throw IllegalArgumentException("$context must implement EmailListener")
        listener is SignUpListener || throw IllegalArgumentException("$context must implement EmailListener")
        listener is Refreshable || throw IllegalArgumentException("$context must implement SubscriptionListener")
        listener is PlanSelectionAnalyticsListener || throw IllegalArgumentException("$context must implement PlanSelectionAnalyticsListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any @Inject field is read below, including dispatcher and
        // d2CScreenRepository.
        requireContext().getAppComponent().inject(this)
        source = arguments?.getString(ARGS_SOURCE).orEmpty()
        email = arguments?.getString(ARGS_EMAIL).orEmpty()
        gender = arguments?.getString(ARGS_GENDER).orEmpty()
        birthday = arguments?.getString(ARGS_BIRTHDAY).orEmpty()
        firstName = arguments?.getString(ARGS_FIRSTNAME).orEmpty()
        lastName = arguments?.getString(ARGS_LASTNAME).orEmpty()
        // Bundle.getBoolean returns false for a missing key, so the `?: true` applies only when
        // arguments itself is null.
        newsLetter = arguments?.getBoolean(ARGS_NEWSLETTER) ?: true
        migrateFavBookmarkToProfile = arguments?.getString(ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE).orEmpty()
        migrateFavBookmarkToProfile = arguments?.getString(ARGS_MIGRATE_FAV_BOOKMARK_TO_PROFILE).orEmpty()
        // Missing in the newInstanceWithDetails path, so that path reads false here.
        loginUser = arguments?.getBoolean(ARGS_LOGIN_USER) ?: false

        // Submission tracking runs only in sign-up mode, inside lifecycleScope, so it is cancelled
        // if the fragment is destroyed first.
        if (!loginUser) {
            val main = dispatcher.get().defaultDispatcher
            lifecycleScope.launch(main) {
                passwordCreationScreenEventHandler.trackSubmission(source, listener as PlanSelectionAnalyticsListener)
            }
        }

        // The same RxSchedulerProvider object is handed to every view model factory below.
        val scheduler = RxSchedulerProvider
        val helpFactory = D2cHelpViewModel.Factory(d2CScreenRepository, scheduler)
        // ViewModelProvider(this, …) scopes each view model to this fragment, so a recreated
        // fragment gets the existing instance back and the factory is used only the first time.
        helpLinkViewModel = ViewModelProvider(this, helpFactory).get(D2cHelpViewModel::class.java)

        val passwordFactory = SignUpViewModel.SignUpViewModelFactory(d2CScreenRepository, ResourceStrings, scheduler, foxRecaptcha)
        passwordViewModel = ViewModelProvider(this, passwordFactory).get(SignUpViewModel::class.java)

        // requireContext() above has already thrown if there is no context, so this branch runs
        // whenever execution reaches it. observeUserState and the Loading branch in
        // observePasswordState rely on this lateinit field being set.
        if (context != null) {
            val userStateFactory = LaunchViewModel.LaunchViewModelFactory(userStateInteractor, profileAccountInteractor, scheduler)
            userStateViewModel = ViewModelProvider(this, userStateFactory).get(LaunchViewModel::class.java)
        }

        val configRepository = ConfigLegalDisclaimerRepository(dcgConfigRepository.getConfigSingle())
        val linkTextStyle = createLinkTextStyle(requireContext())
        val legalDisclaimerViewModelFactory = LegalDisclaimerLinkClickableSpanViewModel.Factory(
            scheduler,
            configRepository,
            ResourceStrings,
            linkTextStyle
        )

        legalDisclaimerLinkClickableSpanViewModel =
            ViewModelProvider(this, legalDisclaimerViewModelFactory)
                .get(LegalDisclaimerLinkClickableSpanViewModel::class.java)

        // No saved state (first creation) gives true. After a restore it gives false, because
        // onSaveInstanceState always writes false.
        trackForeground = savedInstanceState?.getBoolean(ARGS_ENABLE_TRACK_FOREGROUND, true) ?: true

        val viewModelFactory = ProfileExistsViewModel.Factory(d2CScreenRepository, scheduler)
        signUpViewModel = ViewModelProvider(this, viewModelFactory).get(ProfileExistsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToParent false, so the container only supplies layout params and the
        // fragment manager attaches the root.
        binding = EmailPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every observer uses viewLifecycleOwner, so each one stops when the view is destroyed and
        // is registered again for a new view.
        observeViewModels()
        // Kept so onDestroyView can dispose it. The email watcher is disposed through a lifecycle
        // observer instead.
        disposable = observePasswordField()
        if (!loginUser) {
            binding.tvScreenTitle.text = ResourceStrings.getString(R.string.sign_up_create_account_title)
            binding.inputContainerPassword.hint = ResourceStrings.getString(R.string.iap_emailEntry_passwordField)
            binding.editTextEmail.hint = ResourceStrings.getString(R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText)

            binding.editTextEmail.setOnFocusChangeListener { _, isFocused ->
                if (isFocused) {
                    signUpOptionScreenEventHandler.trackEmailInput(source, listener as PlanSelectionAnalyticsListener)
                }
                val enteredEmail = binding.editTextEmail.text!!.toString()
                if (signUpViewModel.isValidEmail(enteredEmail) &&
                    enteredEmail.isNotEmpty() &&
                    !emailCheckInProgress
                ) {
                    requestedEmail = binding.editTextEmail.text.toString()
                    signUpViewModel.checkProfileExists(binding.editTextEmail.text.toString())
                }
            }
            // Format validation and its error UI exist only in sign-up mode. Login mode hides the
            // email field.
            setupEmailValidation(signUpViewModel)
        } else {
            binding.tvScreenTitle.text = ResourceStrings.getString(R.string.iap_emailEntry_passwordHeader)
            binding.inputContainerPassword.hint = ResourceStrings.getString(R.string.iap_emailEntry_passwordField)
            // In login mode the email comes only from arguments and cannot be edited.
            binding.inputContainerEmail.visibility = View.GONE
            binding.tvForgotPassword.text = ResourceStrings.getString(R.string.iap_emailEntry_forgotPassword)
            binding.tvForgotPassword.visibility = View.VISIBLE
            binding.tvForgotPassword.setOnClickListener(this)
        }
        // Prefills the field with the argument email. If it is valid, a check starts at once,
        // before any focus change. Only sign-up mode registers observeSignUpState, so only that
        // mode acts on the result.
        binding.editTextEmail.setText(email)
        if (signUpViewModel.isValidEmail(email) &&
            email.isNotEmpty()
        ) {
            requestedEmail = binding.editTextEmail.text.toString()
            signUpViewModel.checkProfileExists(binding.editTextEmail.text.toString())
        }

        binding.btnContinue.text = ResourceStrings.getString(R.string.global_continue)
        // Called first without URLs, so the terms text has no clickable spans until
        // observeHelpLinks delivers TermsSuccess.
        setTermsAndPrivacyText()
        binding.btnContinue.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes only the password watcher subscription.
        disposable.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the restored instance sees false and skips one start event.
        outState.putBoolean(ARGS_ENABLE_TRACK_FOREGROUND, false)
        super.onSaveInstanceState(outState)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnContinue -> onContinueClicked()
            R.id.tvForgotPassword -> {
                passwordCreationScreenEventHandler.trackPageView(source)
                // The parent handles the forgot-password navigation. This view is only visible and
                // clickable in login mode.
                listener.onForgotPassword()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from another screen tracks a start again unless the
        // instance was just restored.
        trackForegroundEntry()
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard for this fragment's window whenever the fragment stops.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Skips the start event once when the state was restored, e.g. when returning from a dialog.
     */
    private fun trackForegroundEntry() {
        if (this.trackForeground) {
            AnalyticsTracker.trackCreatePasswordStart(context, source)
        } else {
            // Resetting here means only the first onStart after a restore is skipped, and every
            // later one tracks again.
            this.trackForeground = true
        }
    }

    /**
     * White bold link style passed to the legal disclaimer view model factory.
     */
    private fun createLinkTextStyle(context: Context) =
        LinkTextStyle(
            false,
            ContextCompat.getColor(context, R.color.white),
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        )

    private fun onContinueClicked() {
        // Only the password is read here. submitCredentials picks the email source by mode.
        submitCredentials(binding.inputPassword.text.toString())
    }

    /**
     * When exists is true, the message gets a clickable span over the link text. For example, if
     * the link text starts at index 20 and is 7 characters long, the span covers 20 until 27.
     * Tapping it passes the current email to SignUpListener.onSuccess.
     */
    private fun showEmailError(exists: Boolean) {
        if (exists) {
            val string = getString(R.string.signup_options_error)
            val signIn = getString(R.string.signup_options_error_link)
            val startIndex = string.indexOf(signIn)
            val endIndex = signIn.length + startIndex
            val builder = SpannableStringBuilder(string)
            builder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        (listener as SignUpListener).onSuccess(binding.editTextEmail.text.toString())
                    }
                },
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvErrorMessage.text = SpannableString.valueOf(builder)
            binding.tvErrorMessage.visibility = View.VISIBLE
            // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            binding.tvErrorMessage.movementMethod = LinkMovementMethod.getInstance()
            // A one-space error puts the container into its error state, while the readable text
            // stays in tvErrorMessage.
            binding.inputContainerEmail.error = " "
            signUpOptionScreenEventHandler.displayError(source, listener.cast<PlanSelectionAnalyticsListener>(), ErrorOrigin.CLIENT_SIDE, string)
        } else {
            // When no profile exists, the error is cleared and the email is handed to the parent
            // through submitEmail.
            binding.inputContainerEmail.error = null
            binding.tvErrorMessage.visibility = View.INVISIBLE
            submitEmail(binding.editTextEmail.text.toString())
        }
        emailExists = exists
        // Called last so the button reflects the emailExists value just stored.
        updateContinueButtonState()
    }

    private fun setTermsAndPrivacyText(termsAndCondition: String? = null, privacyPolicy: String? = null) {

        // Matches the message's horizontal padding to the password field so both line up. Top and
        // bottom padding are kept.
        binding.tvMessage.setPadding(
            binding.inputPassword.paddingLeft,
            binding.tvMessage.paddingTop,
            binding.inputPassword.paddingRight,
            binding.tvMessage.paddingBottom
        )

        val termsAndConditionString = ResourceStrings.getString(R.string.iap_emailEntry_termsAndOptinText_android)
        val spannableString = SpannableString(termsAndConditionString)
        val linkColor = ResourcesCompat.getColor(resources, R.color.white, null)
        val termsBold = ResourceStrings.getString(R.string.iap_emailEntry_termsAndOptinTermsBold)
        // A span is added only when a URL was supplied. A tap hands that URL to listener.onError.
        termsAndCondition?.let {
            val termsColor = ForegroundColorSpan(linkColor)
            val clickableTermsBold = object : ClickableSpan() {
                override fun onClick(v: View) = listener.onError(it)
            }
            val startIndex = termsAndConditionString.indexOf(termsBold)
            val endIndex = startIndex + termsBold.length
            // indexOf returns -1 when the bold text is absent from the full string, so no span is
            // added. For example, with the bold text at index 30 and 5 characters long, both spans
            // cover 30 until 35.
            if (startIndex >= 0) {
                spannableString.setSpan(clickableTermsBold, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(termsColor, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        val privacyBold = ResourceStrings.getString(R.string.iap_emailEntry_termsAndOptinPrivacyBold)
        privacyPolicy?.let {
            val privacyColor = ForegroundColorSpan(linkColor)
            val clickableTermsBold = object : ClickableSpan() {
                override fun onClick(v: View) = listener.onError(it)
            }
            // Same lookup as the terms span, done on the same full string, so both spans can sit
            // in one SpannableString.
            val startIndex = termsAndConditionString.indexOf(privacyBold)
            val endIndex = startIndex + privacyBold.length
            if (startIndex >= 0) {
                spannableString.setSpan(clickableTermsBold, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(privacyColor, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.tvMessage.text = spannableString
        // Needed so the ClickableSpans react to taps.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Passes the email to the parent through SignUpListener.onFailure and records the submit view.
     * It is called only from showEmailError when no profile exists.
     */
    private fun submitEmail(email: String) {
        (listener as SignUpListener).onFailure(email)
        signUpOptionScreenEventHandler.trackSubmitView(source, listener as PlanSelectionAnalyticsListener)
    }

    private fun submitCredentials(password: String) {
        // Login uses the email from arguments because the input is hidden. Sign-up reads the
        // current field text and adds the names, newsletter flag and bookmark value from
        // arguments.
        when (loginUser) {
            true -> passwordViewModel.login(email, password)
            else -> passwordViewModel.signUp(
                binding.editTextEmail.text.toString(),
                password,
                firstName,
                lastName,
                newsLetter,
                migrateFavBookmarkToProfile,
            )
        }
    }

    private fun observeViewModels() {
        observeHelpLinks()
        observeProfileCreation()
        observeUserState()
        observePasswordState()
        observeLegalDisclaimer()

        if (!loginUser) {
            // The profile-exists result matters only when creating a profile.
            observeSignUpState()
        }
    }

    private fun observePasswordState() {
        passwordViewModel.loginStatus.observe(
            viewLifecycleOwner,
            Observer<LoginState> {
                // Idle shows the spinner. GenericError hides it and reports the error. Loading
                // refreshes the parent, tracks activation and starts loading the user state, whose
                // outcome is handled in handleUserState.
                if (it is LoginState.Idle) {
                    toggleProgress(true)
                } else if (it is LoginState.GenericError) {
                    toggleProgress(false)
                    val error = it.error
                    // Only an HTTP 401 shows a dialog with the server message. Every other failure
                    // shows a fixed toast and tracks that same fixed text.
                    if (error is HttpException && error.code() == 401) {
                        // The dialog is skipped when no fragment manager is available, but the
                        // error is still tracked.
                        fragmentManager?.let { fragmentManager ->
                            val errorDialog = ErrorDialogFragment.newInstance(null, it.errorMessage, getString(android.R.string.ok), true)
                            errorDialog.show(fragmentManager, PASSWORD_CREATION_ERROR_DIALOG_FRAGMENT_TAG)
                        }
                        passwordCreationScreenEventHandler.trackErrorEvent(source, listener as PlanSelectionAnalyticsListener, ErrorOrigin.SERVER_SIDE, it.errorMessage)
                    } else {
                        Toast.makeText(context, "Error logging into profile", Toast.LENGTH_SHORT).show()
                        passwordCreationScreenEventHandler.trackErrorEvent(source, listener as PlanSelectionAnalyticsListener, ErrorOrigin.SERVER_SIDE, "Error logging into profile")
                    }
                    Logger2.e(it.error, it.errorMessage)
                } else if (it is LoginState.Loading) {
                    (listener as Trigger).onRefresh()
                    passwordCreationScreenEventHandler.trackProfileActivation(context, source, "general", "", ScreenType2.UNKNOWN)
                    // The result arrives in observeUserState and goes on to handleUserState.
                    userStateViewModel.loadUserState()
                }
            }
        )
    }

    private fun observeProfileCreation() {
        // Created on each view creation and bound to the fragment lifecycle. Its positive action
        // calls onContinueClicked again with the current password text.
        val popupErrorAwareInteractor = ErrorAware.withPopup(requireContext(), lifecycle)
            .setScreen(ErrorScreen.Signup)
            .setPositiveActionListener {
                onContinueClicked()
            }.build()

        passwordViewModel.registerStatus.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is ProfileLoginResult.LoginPending -> {
                        toggleProgress(true)
                        // The three registration branches each log a status: the pending value's
                        // toString, the error detail, or the server status string.
                        trackRegistrationResult(it.toString())
                    }
                    is ProfileLoginResult.LoginError -> {
                        toggleProgress(false)
                        popupErrorAwareInteractor.handleErrorAsync(it.error)
                        passwordCreationScreenEventHandler.trackFailure(source, listener as PlanSelectionAnalyticsListener, ErrorOrigin.SERVER_SIDE, "Error creating profile")
                        trackRegistrationResult("${it.detail} - Error creating profile")
                    }
                    is ProfileLoginResult.LoginSuccess -> {
                        toggleProgress(false)
                        // On success the parent is notified through SimpleCallbacks.onStop before
                        // completion is tracked.
                        listener.onStop()
                        trackSignUpSuccess()
                        trackRegistrationResult(it.profileLogin.status)
                    }
                }
            }
        )
    }

    private fun trackSignUpSuccess() {
        AnalyticsTracker.trackProfileSignupPasswordComplete(context, source)
        // The completion event carries the newsletter flag read from arguments.
        AnalyticsTracker.trackProfileSignupComplete(context, source, "general", newsLetter)
        passwordCreationScreenEventHandler.trackGeneralEvent(source, listener as PlanSelectionAnalyticsListener)
    }

    private fun trackRegistrationResult(status: String) {
        // Every call uses the same category, event type and name. Only registration_status
        // changes.
        telemetryProvider.logEvent(
            LogLevel.VERBOSE,
            "registeration_screen",
            "Registration Result",
            mapOf("category" to "iap_purchase", "event_type" to "Registration Result", "eventName" to "Registration Result", "registration_status" to status)
        )
    }

    private fun observeUserState() {
        userStateViewModel.userState.observe(
            viewLifecycleOwner,
            Observer { result ->
                when {
                    // Logs the result's runtime class, or an error when the result is null.
                    result != null -> {
                        Logger2.d("Received user state result of type ${result.javaClass}")
                    }
                    else -> Logger2.e("Received user state result but was null")
                }
                // Any other Status2 value, including null, falls through with no action.
                when (result) {
                    is Status2.SuccessStatus<*> ->
                        handleUserState(result.value as UserState)
                    is Status2.ErrorStatus -> {
                        Logger2.e(result.error, "Error get subscription data")
                        toggleProgress(false)
                        // Uses code "A011-2" with the server's response code. The retry action
                        // reloads the user state.
                        val error = dalreRoHelper.createDalreRo("A011-2", result.errorResponseCode)
                        showScreenError(error, { }, { userStateViewModel.loadUserState() })
                    }
                }
            }
        )
    }

    private fun observeSignUpState() {
        signUpViewModel.result.observe(
            viewLifecycleOwner,
            Observer { result ->
                when (result) {
                    is Status2.LoadingStatus -> {
                        // Both calls run on every loading emission, so the button is re-evaluated
                        // while the check is running.
                        toggleProgress(true)
                        updateContinueButtonState()
                    }
                    is Status2.SuccessStatus<*> -> {
                        // A result for text that has since changed does not apply to the field.
                        if (binding.editTextEmail.text.toString() != requestedEmail) {
                            toggleProgress(false)
                            return@Observer
                        }
                        // Marks the current text as checked, so the focus and retry paths skip
                        // another check and updateContinueButtonState can enable sign-up.
                        emailCheckInProgress = true
                        Logger2.d("email exists = ${(result.value as EmailCheckResult).exists}")
                        showEmailError((result.value as EmailCheckResult).exists)
                        toggleProgress(false)
                    }
                    is Status2.ErrorStatus -> {
                        // Cleared so the retry action's check is allowed to run again.
                        emailCheckInProgress = false
                        toggleProgress(false)
                        updateContinueButtonState()
                        // Code "P008" carries the HTTP status when the error is an HttpException,
                        // and is built without one otherwise.
                        val error = when (result.error is HttpException) {
                            true -> dalreRoHelper.createDalreRo("P008", (result.error as HttpException).code())
                            false -> dalreRoHelper.createDalreRo("P008")
                        }
                        // Dismissing goes back a screen. Retry checks the current text again under
                        // the same conditions as the focus listener.
                        showScreenError(
                            dalreRo = error,
                            onDismissAction = {
                                requireActivity().onBackPressed()
                            },
                            onRetryAction = {
                                if (signUpViewModel.isValidEmail(binding.editTextEmail.text!!.toString()) &&
                                    binding.editTextEmail.text!!.isNotEmpty() &&
                                    !emailCheckInProgress
                                ) {
                                    requestedEmail = binding.editTextEmail.text.toString()
                                    signUpViewModel.checkProfileExists(binding.editTextEmail.text.toString())
                                }
                            }
                        )
                    }
                }
            }
        )
    }

    private fun observeHelpLinks() {
        helpLinkViewModel.helpLinkState.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is TermsResult.TermsIdle -> {
                        // TermsIdle shows the spinner. An error only logs, so the terms text stays
                        // without links.
                        toggleProgress(true)
                    }
                    is TermsResult.TermsError -> {
                        toggleProgress(false)
                        Logger2.i("error loading help links: ${it.error}")
                    }
                    is TermsResult.TermsSuccess -> {
                        toggleProgress(false)
                        // Rebuilds the terms text, this time with clickable spans for both URLs.
                        setTermsAndPrivacyText(it.termsAndConditionUrl, it.privacyPolicyUrl)
                    }
                }
            }
        )
    }

    private fun observeLegalDisclaimer() {
        legalDisclaimerLinkClickableSpanViewModel.spannableStringClickEventLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Each click event is passed to SpannedLinkOpener. When it yields a web URL, the
                // URL opens in GenericWebActivity.
                SpannedLinkOpener.openLink(it, activity) { webUrl, activityContext ->
                    startActivity(GenericWebActivity.createIntent(activityContext, webUrl))
                }
            }
        )
    }

    private fun updateContinueButtonState() {
        val password = binding.inputPassword.text.toString()
        val passwordValid = passwordViewModel.isValidPassword(password)
        val email = binding.editTextEmail.text.toString()
        val emailNotEmpty = email.isNotEmpty()
        val emailValid = signUpViewModel.isValidEmail(email)
        val emailButtonValid = ((loginUser) or emailNotEmpty) && password.isNotEmpty()
        // The infix `or` and `and` evaluate both sides. Login mode makes this true regardless of
        // the email state.
        val signup = loginUser or (emailCheckInProgress and !emailExists and emailValid)
        val enable = passwordValid and signup
        binding.btnContinue.isEnabled = enable
        binding.btnContinue.isEnabled = enable
        binding.btnContinue.visibility = if (emailButtonValid) View.VISIBLE else View.GONE
    }

    private fun observePasswordField(): Disposable {
        // The emitted text, named validEmail, is the password field's content. Empty text keeps
        // the error icon hidden, so only a non-empty invalid password shows it.
        val isPasswordFieldValid = TextViewUtils.forTextView(binding.inputPassword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validEmail ->
                val isValidPassword = validEmail.isEmpty() || passwordViewModel.isValidPassword(validEmail)
                binding.ivPasswordError.visibility = if (isValidPassword) View.INVISIBLE else View.VISIBLE
                // Every password change re-evaluates the Continue button.
                updateContinueButtonState()
            }

        return isPasswordFieldValid
    }

    private fun setupEmailValidation(signUpViewModel: ProfileExistsViewModel) {

        // The format error is reported through a debouncer built with 800 ms on lifecycleScope,
        // rather than by a direct displayError call on each keystroke.
        val debouncer: (String) -> Unit = DebounceUtils.debounce(800L, lifecycleScope) { errorMessage ->
            signUpOptionScreenEventHandler.displayError(source, listener as PlanSelectionAnalyticsListener, ErrorOrigin.INVALID_FORM_INPUT, errorMessage)
        }
        val isValidEmail = TextViewUtils.forTextView(binding.editTextEmail)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { editTextInput: CharSequence ->
                    val isValidEmail = signUpViewModel.isValidEmail(editTextInput.toString())
                    // Every change to the email text invalidates the previous existence check, so
                    // Continue stays disabled until a new result is applied.
                    emailCheckInProgress = false
                    // Empty text shows no format error. Only non-empty invalid text does.
                    if (isValidEmail.not() && editTextInput.isNotEmpty()) {
                        val emailErrorText = ResourceStrings.getString(R.string.iap_emailEntry_emailFormatInvalid)
                        binding.tvErrorMessage.text = emailErrorText
                        binding.tvErrorMessage.visibility = View.VISIBLE
                        binding.tvErrorMessage.visibility = View.VISIBLE
                        binding.inputContainerEmail.error = " "
                        debouncer(emailErrorText)
                    } else {
                        binding.tvErrorMessage.visibility = View.INVISIBLE
                        binding.inputContainerEmail.error = null
                    }
                    // Runs after every email change, whether the text is valid or not.
                    updateContinueButtonState()
                },
                { e -> Logger2.d("error on rx text changes $e ") }
            )
        // Disposed when the view lifecycle leaves CREATED, that is, when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycle.addObserver(isValidEmail.disposeWhenStateLeaves(Lifecycle.State.CREATED))
    }

    /**
     * Shared by every observer, so whichever state arrives last decides whether the spinner shows.
     */
    private fun toggleProgress(show: Boolean) {
        if (show) {
            binding.progressButton.startProgress()
        } else {
            binding.progressButton.hideSpinner()
        }
    }

    private fun showScreenError(dalreRo: DalreRo, onDismissAction: () -> Unit, onRetryAction: () -> Unit) {
        val activity = activity
        // Nothing is shown, tracked or logged once the activity is finishing.
        if (CommonUtils.checkIfActivityIsFinishing(activity)) {
            return
        }
        // Only one of these dialogs is kept open at a time.
        errorDialog?.dismiss()
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            val errorDialog = ErrorDialogFragment.newInstance(dalreRo, onDismissAction, onRetryAction)
            errorDialog.show(fragmentManager, PASSWORD_CREATION_ERROR_DIALOG_FRAGMENT_TAG)
            // Not cancelable, so the user has to choose dismiss or retry, and one of the supplied
            // actions always runs.
            errorDialog.isCancelable = false
            this.errorDialog = errorDialog
        }
        // Tracking and logging happen even when no fragment manager was available to show the
        // dialog.
        passwordCreationScreenEventHandler.trackFailure(source, listener as PlanSelectionAnalyticsListener, ErrorOrigin.SERVER_SIDE, dalreRo.message)
        Logger2.e(dalreRo.description)
    }

    private fun handleUserState(userState: UserState) {
        Logger2.d("Received user state result: $userState")
        when (userState) {
            is UserState.LoggedOut -> {
                // A logged-out state after login is treated as an error, using code "A011-2" with
                // response code 0. Retry reloads the user state.
                Logger2.i("Anonymous profile found getting subscription data")
                toggleProgress(false)
                val error = dalreRoHelper.createDalreRo("A011-2", 0)
                showScreenError(error, { }, { userStateViewModel.loadUserState() })
            }
            is UserState.SubscribedUser -> {
                toggleProgress(false)
                // With a subscription the parent is refreshed. Without one it is told to dismiss
                // through IndexCallbacks.
                if (userState.hasSubscription) {
                    (listener as Refreshable).refresh()
                } else {
                    (listener as IndexCallbacks).onDismiss()
                }
            }
        }
    }
}
