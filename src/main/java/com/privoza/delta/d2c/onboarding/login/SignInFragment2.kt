/*
 * Runs an email-and-password sign-in screen. RxJava text-change streams push the typed email and
 * password into LoginViewModel, and the view model's validation streams drive field errors and
 * whether the sign-in button is enabled. LiveData login states then switch the spinner, open error
 * or device-limit dialogs, or tell the host activity to navigate. The host activity must implement
 * LoginListener, which receives the navigation, forgot-password and create-account callbacks.
 * Injection in onCreate must come before the view models are built, and both must exist before
 * onViewCreated subscribes to them. A successful ParamDeleteSessionSuccess fragment result retries
 * sign-in with the values last pushed into the view model.
 */
package com.privoza.delta.d2c.onboarding.login

import com.jakewharton.rxbinding3.widget.textChanges
import account.state.LoginSource
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.segment.CompositeProfileMetricsReporter
import app.lifecycle2.BaseFragment
import app.content.BackgroundImages
import com.privoza.delta.authentication.activity.GenericWebActivity
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository
import com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel.LegalDisclaimerLinkClickableSpanViewModel
import com.privoza.delta.commonuilib.extension.loadImageWithFallback
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.component2.getAppComponent
import config.ConfigRepository
import app.content2.D2CScreenRepository
import app.content2.LoginState
import app.databinding.LoginBinding
import devices.DeviceLimitReachedData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import app.ui.instrumentation.ViewInstrumentation
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.util6.SpannedLinkOpener
import logging.AppLogger
import app.metrics.ScreenType2
import resources.ColorIds
import app.resources9.StringIds
import app.resources9.ViewIds
import app.coroutine.RxSchedulerProvider
import usecase.GetDeviceFamilyNameUseCase

/**
 * The fragment is itself the click listener for both the sign-in and forgot-password views, and
 * onClick tells them apart by view id.
 */
class SignInFragment2 : BaseFragment(), View.OnClickListener {

    /**
     * Built in onCreate through ViewModelProvider with this fragment as owner, so it survives
     * configuration changes; any access before onCreate throws.
     */
    private lateinit var loginViewModel: LoginViewModel
    private lateinit var legalDisclaimerLinkClickableSpanViewModel: LegalDisclaimerLinkClickableSpanViewModel

    @Inject
    lateinit var dcgConfigRepository: ConfigRepository

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var loginScreenEventHandler: LoginScreenEventHandler

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    @Inject
    lateinit var analyticsTracker: CompositeProfileMetricsReporter

    @Inject
    lateinit var parser: JsonConverter

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Builds the dialog shown when a LoginState.DeviceLimitReached state arrives.
     */
    @Inject
    lateinit var deviceLimitDialogFragmentProvider: ScreenFactory

    @Inject
    lateinit var getDeviceFamilyNameUseCase: GetDeviceFamilyNameUseCase

    /**
     * Assigned in onCreateView; prefillEmail finds its fields with findViewById instead, while
     * every other view access goes through this binding.
     */
    lateinit var binding: LoginBinding

    /**
     * Set in onAttach and nulled in onDetach; every call goes through ?., so events that arrive
     * after detach are dropped silently.
     */
    private var listener: LoginListener? = null
    /**
     * Sent with the general tracking event each time the password field's focus changes.
     */
    private var screenName = "Welcome Sign In"

    /**
     * Throws a RuntimeException when the host does not implement LoginListener, so a missing
     * callback surfaces at attach time rather than on the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement LoginListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the factories below, which read the injected repositories, parser,
        // formatter and use case.
        requireContext().getAppComponent().inject(this)
        // Enables options-menu callbacks so that the toolbar's up arrow reaches
        // onOptionsItemSelected.
        setHasOptionsMenu(true)

        val loginViewModelFactory = LoginViewModel.LoginViewModelFactory(
            d2CScreenRepository,
            RxSchedulerProvider,
            ResourceStrings, //NoSonar
            parser,
            dateFormatter,
            getDeviceFamilyNameUseCase
        )
        // The disclaimer links get the same white, bold, non-underlined style that
        // attachClickableSpan gives the create-account span.
        val legalDisclaimerLinkFactory = LegalDisclaimerLinkClickableSpanViewModel.Factory(
            RxSchedulerProvider,
            ConfigLegalDisclaimerRepository(dcgConfigRepository.getConfigSingle()),
            ResourceStrings, //NoSonar
            buildLinkTextStyle(requireContext()),
        )
        loginViewModel =
            ViewModelProvider(this, loginViewModelFactory).get(LoginViewModel::class.java)
        legalDisclaimerLinkClickableSpanViewModel = ViewModelProvider(
            this,
            legalDisclaimerLinkFactory
        ).get(LegalDisclaimerLinkClickableSpanViewModel::class.java)

        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // results arrive only while this fragment is at least started, and the listener is removed
        // when it is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "ParamDeleteSessionSuccess",
            this
        ) { _: String, bundle: Bundle ->
            onSessionDeleted(bundle)
        }
    }

    // Once a session was removed, the sign-in is retried with the entered credentials
    private fun onSessionDeleted(bundle: Bundle) {
        // If the key is missing, the lookup reads false and the generic error dialog is shown.
        val success =
            bundle.getBoolean("ParamDeleteSessionSuccessResult")
        if (success) {
            // Reads the debounced values held in the view model's subjects, not the current
            // contents of the edit texts.
            val email = loginViewModel.emailSubject.value.toString()
            val password = loginViewModel.passwordSubject.value.toString()
            loginViewModel.login(email, password)
        } else {
            val title = getString(StringIds.error_genericTitle)
            val errorBody = getString(StringIds.error_generic)
            showErrorDialog(title, errorBody)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes an AppCompatActivity host; any other host makes this cast throw.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        observeViewModel()

        ViewInstrumentation.setTextCharSequence(
            binding.titleText,
            ResourceStrings.getString(StringIds.iap_emailEntry_existingUser_signIn_header)
        )

        binding.textInputLayoutPassword.hint =
            ResourceStrings.getString(StringIds.iap_emailEntry_passwordField)
        binding.textInputLayoutEmail.hint =
            ResourceStrings.getString(StringIds.iap_emailEntry_emailField)

        ViewInstrumentation.setTextCharSequence(
            binding.signInProfileTextView,
            ResourceStrings.getString(StringIds.iap_emailEntry_existingUser_signIn)
        )

        ViewInstrumentation.setTextCharSequence(
            binding.forgotPasswordText,
            ResourceStrings.getString(StringIds.iap_emailEntry_forgotPassword)
        )

        val emailInputEditText = binding.emailIdSignInTextInputEditText
        val passwordInputEditText = binding.signInPasswordTextInputEditText
        bindViewModel(emailInputEditText, passwordInputEditText, loginViewModel, binding.signInProfileTextView)

        binding.signInProfileTextView.setOnClickListener(this)
        binding.forgotPasswordText.setOnClickListener(this)

        setupNoAccountText()
        lockPortraitOrientation()

        // Runs after bindViewModel, so the prefilled email passes through the email textChanges
        // stream into the view model and its validation after the debounce.
        prefillEmail(view)
    }

    private fun lockPortraitOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Hides the soft keyboard using the window token of this fragment's view each time the
     * fragment stops.
     */
    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        super.onStop()
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow pops the activity's back stack instead of finishing the activity.
        if (item.itemId == android.R.id.home) {
            activity?.supportFragmentManager?.popBackStack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bindViewModel(
        emailInputEditText: TextInputEditText,
        passwordInputEditText: TextInputEditText,
        loginViewModel: LoginViewModel,
        loginButton: View
    ) {
        // Every focus change, whether gaining or losing focus, reports the same general event.
        passwordInputEditText.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            loginScreenEventHandler.trackGeneralEvent(screenName)
        }

        val appContext = requireContext().applicationContext

        // textChanges emits the current text as soon as it is subscribed, then on each edit.
        // Debounce keeps only the last text after 800 ms of quiet, so typing five characters
        // quickly yields one emission. That value is pushed to emailSubject first and then
        // validated.
        emailInputEditText.textChanges()
            .compose(bindToLifecycle())
            .debounce(800L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { value: CharSequence -> loginViewModel.emailSubject.onNext(value) }
            .subscribe { text ->
                val valid: Boolean = loginViewModel.isValidEmail(text.toString())
                updateFieldError(
                    valid,
                    emailInputEditText,
                    binding.textInputLayoutEmail,
                    appContext.getString(StringIds.email_requirement_statement) //NoSonar
                )
            }

        // This stream only feeds passwordSubject; the password error comes from
        // observePasswordLengthValid below.
        passwordInputEditText.textChanges()
            .compose(bindToLifecycle())
            .debounce(800L, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { value -> loginViewModel.passwordSubject.onNext(value) }
            .subscribe()

        // The activated state mirrors whether the view model considers the email non-empty.
        loginViewModel.observeEmailNotEmpty()
            .compose(bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                emailInputEditText.isActivated = enabled
            }

        loginViewModel.observePasswordNotEmpty()
            .compose(bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { enabled -> passwordInputEditText.isActivated = enabled }

        loginViewModel.observePasswordLengthValid()
            .compose(bindToLifecycle())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { valid ->
                updateFieldError(
                    valid,
                    passwordInputEditText,
                    binding.textInputLayoutPassword,
                    getString(StringIds.password_requirement_statement) //NoSonar
                )
            }

        // The sign-in button stays enabled only while the last value from observeFormValid was
        // true.
        loginViewModel.observeFormValid()
            .compose(bindToLifecycle<Boolean>())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { valid -> loginButton.isEnabled = valid }
    }

    private fun observeViewModel() {
        // Idle starts the spinner. Loading stops it, reports profile activation and asks the
        // listener to navigate with LoginSource.Email. The two error states stop the spinner
        // before showing their dialog.
        loginViewModel.getLoginEvents().observe(viewLifecycleOwner) { loginState ->
            when (loginState) { //NoSonar
                is LoginState.Idle -> setLoadingVisible(true)
                is LoginState.Loading -> {
                    setLoadingVisible(false)
                    loginScreenEventHandler.trackProfileActivation(
                        context,
                        sourceScreenArg,
                        "general",
                        "",
                        ScreenType2.UNKNOWN
                    )
                    listener?.onNavigationEvent(LoginSource.Email)
                }
                is LoginState.GenericError -> {
                    setLoadingVisible(false)
                    val errorServerMessage = loginState.errorMessage

                    if (errorServerMessage.isEmpty()) {
                        //case show generic error dialog with message even if server message is empty
                        showRegistrationInitError()
                    } else {
                        //case there is a server error message to be displayed
                        val title = getString(StringIds.d2csign_in_profile_exception_init_registration_error)
                        val body = errorServerMessage //NoSonar
                        showErrorDialog(title, body)
                    }
                }
                is LoginState.DeviceLimitReached -> {
                    setLoadingVisible(false)

                    // Copies the credentials and device list from the state into the data that the
                    // dialog factory receives.
                    val data =  DeviceLimitReachedData(
                        email = loginState.email,
                        password = loginState.password,
                        devicesList = loginState.devicesList
                    )

                    showDeviceLimitDialog(data)
                }
            }
        }

        // A null status is ignored; Success loads the background image, and Error is only logged.
        loginViewModel.loadDalvoLioStatus().observe(viewLifecycleOwner) { dalvoLioStatus ->
            dalvoLioStatus?.let { applyDalvoLioStatus(dalvoLioStatus) }
        }

        // Each click on a disclaimer link emits its text here; SpannedLinkOpener is given a
        // callback that opens the resolved URL in GenericWebActivity.
        legalDisclaimerLinkClickableSpanViewModel.spannableStringClickEventLiveData.observe(viewLifecycleOwner) { disclaimerText ->
            SpannedLinkOpener.openLink(
                disclaimerText,
                activity
            ) { webUrl: String, activityContext: FragmentActivity ->
                startActivity(
                    GenericWebActivity.createIntent(
                        activityContext,
                        webUrl
                    )
                )
            }
        }
    }

    private fun showDeviceLimitDialog(
        data: DeviceLimitReachedData
    ) {
        val dialogFragment =
            deviceLimitDialogFragmentProvider.create(data)
        // Shown on the parent fragment manager under a fixed tag.
        dialogFragment.show(
            parentFragmentManager,
            "DeviceLimitReachedDialog"
        )
    }

    private fun showRegistrationInitError() {
        val title = getString(StringIds.d2csign_in_profile_exception_init_registration_error)
        val body = ResourceStrings.getString(StringIds.signinProfileException_initRegistrationError)
        showErrorDialog(title, body)
    }

    private fun showErrorDialog(title: String, body: String) {
        // Each dialog request records a handled exception with a new Throwable and the body as its
        // message, and reports a SERVER_SIDE error, even when no dialog can be shown.
        errorMetricsEvent.recordHandledException(ErrorMetricsData(Throwable(), "Profile Sign In", body))
        // Reads the fragment manager this fragment belongs to, which is null when the fragment is
        // not attached; in that case only the dialog is skipped.
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            InfoDialogFragment.newInstance(
                title,
                body,
                getString(StringIds.cc_enabled_in_settings_ok) //NoSonar
            ).show(fragmentManager, "Bad sign in request")
        }
        loginScreenEventHandler.reportError(
            sourceScreenArg,
            "SERVER_SIDE",
            body
        )
    }

    override fun onClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        // Sign-in reads the edit texts directly, so a click sends the current text even while a
        // debounced value is still pending.
        when (view.id) {
            ViewIds.sign_in_profile_text_view -> {
                loginViewModel.login(
                    binding.emailIdSignInTextInputEditText.text.toString(),
                    binding.signInPasswordTextInputEditText.text.toString()
                )
            }
            ViewIds.forgot_password_account_sign_in_text_view -> {
                listener?.onForgotPasswordClicked()
            }
        }
    }

    /**
     * true starts the spinner's progress, and false hides it.
     */
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            binding.loadingSpinner.startProgress()
        } else {
            binding.loadingSpinner.hideSpinner()
        }
    }

    private fun setupNoAccountText() {
        val noAccountText = ResourceStrings.getString(StringIds.iap_signInNoAccount_label)
        val createAccountText = ResourceStrings.getString(StringIds.iap_signInNoAccount_subtext)
        // For example, the label "No account?" and the subtext "Create one" give "No account?
        // Create one", and the span runs from 12 to 22. indexOf returns the first match, so if the
        // label also contains the subtext, the span covers that earlier occurrence.
        val combinedText = "$noAccountText $createAccountText"
        val createAccountStart = combinedText.indexOf(createAccountText)
        val createAccountEnd = createAccountStart + createAccountText.length
        val spannableString = SpannableString(combinedText)
        attachClickableSpan(spannableString, createAccountStart, createAccountEnd)
        ViewInstrumentation.setTextCharSequence(binding.signUpOptionText, spannableString)
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        binding.signUpOptionText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun attachClickableSpan(spannableString: SpannableString, start: Int, end: Int) {
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ViewInstrumentation.onSpanClick(this, widget)
                listener?.onCreateAccountClicked()
            }

            // Draws the span in white bold without an underline. When the fragment is detached,
            // context is null and the paint is left unchanged, because super is not called.
            override fun updateDrawState(ds: TextPaint) {
                context?.let { context ->
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(context, ColorIds.white)
                    ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                }
            }
        }, start, end, 0)
    }

    private fun prefillEmail(root: View) {
        // A missing argument and an empty string both skip prefilling.
        val filledEmail = arguments?.getString(/* key = */ FILLED_EMAIL, /* defaultValue = */ "")
        if (!filledEmail.isNullOrEmpty()) {
            val emailEditText: TextInputEditText =
                root.findViewById(ViewIds.email_id_sign_in_text_input_edit_text)
            val passwordEditText: TextInputEditText =
                root.findViewById(ViewIds.sign_in_password_text_input_edit_text)

            ViewInstrumentation.setTextCharSequence(emailEditText, filledEmail)

            // set focus on password field
            passwordEditText.requestFocus()

            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // showSoftInput is called on the main thread 200 ms after the focus request on the
            // password field; SHOW_IMPLICIT makes it an implicit request rather than a forced one.
            Handler(Looper.getMainLooper()).postDelayed({
                showKeyboard(imm, passwordEditText)
            }, SHOW_KEYBOARD_DELAY)
        }
    }

    private fun showKeyboard(imm: InputMethodManager, passwordEditText: TextInputEditText) {
        imm.showSoftInput(passwordEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Implemented by the host activity, which onAttach enforces.
     */
    interface LoginListener {
        fun onNavigationEvent(arg: LoginSource)
        fun onForgotPasswordClicked()
        fun onCreateAccountClicked()
    }

    /**
     * Used only for the disclaimer view model's link styling.
     */
    private fun buildLinkTextStyle(context: Context) =
        LinkTextStyle(
            showUnderLine = false,
            textColor = ContextCompat.getColor(context, ColorIds.white),
            typeface = Typeface.create(
                Typeface.DEFAULT,
                Typeface.BOLD
            )
        )

    /**
     * Null when there are no arguments or no SourceScreen key; it is passed unchanged to
     * profile-activation tracking and error reports.
     */
    private val sourceScreenArg: String?
        get() = arguments?.getString(SOURCE_SCREEN)

    /**
     * Success loads the URL that BackgroundImages picks for the dalvoLio value and passes
     * BackgroundImages' resource id as the fallback. Error only writes to the log.
     */
    private fun applyDalvoLioStatus(dalvoLioStatus: DalvoLioStatus) {
        when (dalvoLioStatus) {
            is DalvoLioStatus.Success -> {
                binding.imageviewBackground.loadImageWithFallback(
                    BackgroundImages.getBackgroundImageUrl(
                        requireContext().resources,
                        dalvoLioStatus.dalvoLio
                    ),
                    BackgroundImages.getBackgroundResId(requireContext().resources)
                )
            }
            is DalvoLioStatus.Error -> {
                AppLogger.error(dalvoLioStatus.throwable, "Error getting IAP config")
            }
        }
    }

    /**
     * Shows an error only for invalid, non-empty text, and reports a FORM error only on the switch
     * into the error state, because the report sits behind the isErrorEnabled check. For example,
     * two invalid non-empty emissions in a row report once. An empty field clears the error even
     * when the validation failed.
     */
    private fun updateFieldError(
        validation: Boolean,
        editText: TextInputEditText,
        inputLayout: TextInputLayout,
        errorMessage: String
    ) {
        if (!validation && !TextUtils.isEmpty(editText.text)) {
            if (!inputLayout.isErrorEnabled) {
                inputLayout.isErrorEnabled = true
                inputLayout.error = errorMessage
                loginScreenEventHandler.reportError(
                    sourceScreenArg,
                    "FORM",
                    errorMessage
                )
            }
        } else {
            if (inputLayout.isErrorEnabled) {
                inputLayout.isErrorEnabled = false
                inputLayout.error = null
            }
        }
    }

    companion object {
        /**
         * Milliseconds to wait before showing the keyboard on the password field.
         */
        private const val SHOW_KEYBOARD_DELAY: Long = 200
        private const val SOURCE_SCREEN = "SourceScreen"
        private const val FILLED_EMAIL = "FilledEmail"

        /**
         * Stores both values in the arguments bundle so they are restored when the fragment is
         * re-created; an empty filledEmail skips prefilling.
         */
        fun newInstance(sourceScreen: String, filledEmail: String): SignInFragment2 {
            val signInFragment = SignInFragment2()
            val bundle = Bundle()
            bundle.putString(SOURCE_SCREEN, sourceScreen)
            bundle.putString(FILLED_EMAIL, filledEmail)
            signInFragment.arguments = bundle
            return signInFragment
        }
    }
}
