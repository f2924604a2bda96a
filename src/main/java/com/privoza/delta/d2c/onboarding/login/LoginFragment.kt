/*
 * Runs the email-and-password sign-in screen of onboarding and hands the outcome to the hosting
 * activity. onCreate injects dependencies and builds the login and legal-disclaimer view models.
 * onViewCreated then sets up the toolbar and labels, pipes debounced text from both input fields
 * into LoginViewModel, and binds its validity streams back to error hints and the sign-in button.
 * Tapping sign-in passes the raw field text to loginViewModel.login. The resulting
 * profileLoginStatus LiveData drives the spinner, an error dialog, or the host's signIn callback.
 * The host must implement LoginListener, held in mListener only between onAttach and onDetach.
 */
package com.privoza.delta.d2c.onboarding.login

import android.annotation.SuppressLint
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
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.authentication.activity.GenericWebActivity
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository
import com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel.LegalDisclaimerLinkClickableSpanViewModel
import com.privoza.delta.commonuilib.extension.loadImageWithFallback
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.d2c.util.OnboardingImagesHelper
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileLoginStatus
import com.privoza.delta.datamanager.repository.onboarding.model.LoginSource
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.squareup.picasso.Picasso
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements View.OnClickListener so that one onClick serves both the sign-in and forgot-password
 * text views; RxFragment supplies the bindToLifecycle transformer used in initListeners.
 */
class LoginFragment : RxFragment(), View.OnClickListener {
    /**
     * Assigned in onCreate, so it is ready before onViewCreated subscribes to it or passes it to
     * initListeners.
     */
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Filled by d2cComponent.inject in onCreate; reading any injected field before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginScreenEventHandler: LoginScreenEventHandler
    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    /**
     * Only its click LiveData is used here; each emitted URL opens GenericWebActivity.
     */
    private lateinit var legalDisclaimerLinkClickableSpanViewModel: LegalDisclaimerLinkClickableSpanViewModel


    companion object {
        /**
         * Argument keys: the source screen is read back by the source property, the email by
         * checkAndFillPassedValues.
         */
        const val EXTRA_SOURCE_SCREEN = "SourceScreen"
        const val FILLED_EMAIL = "FilledEmail"
        const val TAG_LOGIN_FRAGMENT = "LoginFragment-D2C"

        @JvmStatic
        fun newInstance(source: String, filledEmail: String = ""): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putString(EXTRA_SOURCE_SCREEN, source)
            args.putString(FILLED_EMAIL, filledEmail)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the view-model factories below, because they read
        // d2CScreenRepository and dcgConfigRepository.
        requireContext().d2cComponent.inject(this)

        // Without this the fragment would not receive the toolbar home/up item in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        // Scoped to this fragment, so the same LoginViewModel survives configuration changes; the
        // factory is used only when no instance exists yet.
        loginViewModel = ViewModelProvider(
            this,
            LoginViewModel.Factory(
                d2CScreenRepository,
                AppSchedulerProvider,
                CommonStringsProvider
            )
        )
            .get(LoginViewModel::class.java)
        // The link style is computed from the current context with the same white, bold,
        // non-underlined look as the sign-up span.
        legalDisclaimerLinkClickableSpanViewModel = ViewModelProvider(
            this,
            LegalDisclaimerLinkClickableSpanViewModel.Factory(
                AppSchedulerProvider,
                ConfigLegalDisclaimerRepository(
                    config = dcgConfigRepository.config
                ),
                CommonStringsProvider,
                getClickableSpanTextStyle(requireContext())
            )
        )
            .get(LegalDisclaimerLinkClickableSpanViewModel::class.java)
    }

    /**
     * Sets the requested orientation on the host activity, not on the fragment, so it applies to
     * the whole activity; nothing happens if the fragment is detached.
     */
    private fun setOrientation() {
        getActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host is not an AppCompatActivity.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        val actionBar: ActionBar? = activity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Observers are registered before the listeners, so a status already held by the view
        // model is rendered at once.
        subscribeToLiveData()
        requireView().findViewById<TextView>(R.id.signinTitleTextView).text =
            CommonStringsProvider.getString(R.string.iap_emailEntry_existingUser_signIn_header)

        requireView().findViewById<TextInputLayout>(R.id.text_input_layout_password).hint =
            CommonStringsProvider.getString(R.string.iap_emailEntry_passwordField)

        requireView().findViewById<TextInputLayout>(R.id.text_input_layout_email).hint =
            CommonStringsProvider.getString(R.string.iap_emailEntry_emailField)

        requireView().findViewById<TextView>(R.id.sign_in_profile_text_view).text =
            CommonStringsProvider.getString(R.string.iap_emailEntry_existingUser_signIn)

        requireView().findViewById<TextView>(R.id.forgot_password_account_sign_in_text_view).text =
            CommonStringsProvider.getString(R.string.iap_emailEntry_forgotPassword)

        val emailEditText =
            requireView().findViewById<TextInputEditText>(R.id.email_id_sign_in_text_input_edit_text)

        val passwordEditText =
            requireView().findViewById<TextInputEditText>(R.id.sign_in_password_text_input_edit_text)


        // The sign-in text view acts as the login button; its enabled state follows
        // observeFormValid.
        initListeners(
            emailEditText,
            passwordEditText,
            loginViewModel,
            requireView().findViewById<TextView>(R.id.sign_in_profile_text_view)
        )

        requireView().findViewById<TextView>(R.id.sign_in_profile_text_view)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.forgot_password_account_sign_in_text_view)
            .setOnClickListener(this)

        signUpOptionTextSetup()

        setOrientation()
        // Runs after initListeners, so setText on the email field flows through the same debounced
        // textChanges stream into emailSubject.
        checkAndFillPassedValues(view)
    }

    private fun checkAndFillPassedValues(view: View) {
        val filledEmail = arguments?.getString(FILLED_EMAIL, "")
        // Both null (no arguments) and an empty string skip prefilling.
        if (!filledEmail.isNullOrEmpty()) {
            val emailEditText =
                view.findViewById<TextInputEditText>(R.id.email_id_sign_in_text_input_edit_text)
            val passwordEditText =
                view.findViewById<TextInputEditText>(R.id.sign_in_password_text_input_edit_text)
            emailEditText.setText(filledEmail)
            // With the email known, focus moves straight to the password field.
            passwordEditText.requestFocus()
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Showing the keyboard is posted 200 ms later on the main looper, after the focus
            // change above has been queued.
            Handler(Looper.getMainLooper()).postDelayed({
                imm.showSoftInput(passwordEditText, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
    }

    /**
     * Builds "<label> <subtext>" and makes only the subtext tappable. For example, a 10-character
     * label and a 7-character subtext give an 18-character string with the link spanning 11 to 18.
     * indexOf marks the first occurrence of the subtext.
     */
    private fun signUpOptionTextSetup() {
        val noAccountText = CommonStringsProvider.getString(R.string.iap_signInNoAccount_label)
        val signUpText = CommonStringsProvider.getString(R.string.iap_signInNoAccount_subtext)
        val plainText = "$noAccountText $signUpText"
        val startIndexOfLink = plainText.indexOf(signUpText)
        val endIndexOfLink = startIndexOfLink + signUpText.length
        val spanableText = SpannableString(plainText)
        addClickablePart(spanableText, startIndexOfLink, endIndexOfLink)
        // LinkMovementMethod is what routes taps on the text view to the ClickableSpan.
        requireView().findViewById<TextView>(R.id.sign_up_option_sign_in_screen)
            .setText(spanableText)
        requireView().findViewById<TextView>(R.id.sign_up_option_sign_in_screen).movementMethod =
            LinkMovementMethod.getInstance()
    }

    private fun subscribeToLiveData() {
        // Only Loading, Error and Success are handled; any other status leaves the screen
        // unchanged.
        loginViewModel.profileLoginStatus.observe(viewLifecycleOwner, { profileLoginStatus ->
            when {
                profileLoginStatus is ProfileLoginStatus.Loading -> {
                    showProgressIndicator(true)
                }
                profileLoginStatus is ProfileLoginStatus.Error -> {
                    showProgressIndicator(false)
                    val message = profileLoginStatus.errorMessage
                    // An empty server message falls back to the parameterless dialog with its
                    // default detail text.
                    if (message.isEmpty()) {
                        showErrorDialog()
                    } else {
                        showErrorDialog(
                            getString(R.string.d2csign_in_profile_exception_init_registration_error),
                            message
                        )
                    }
                }

                profileLoginStatus is ProfileLoginStatus.Success -> {
                    showProgressIndicator(false)
                    // Reports the sign-in with a fixed "general" type, an empty field and an
                    // UNKNOWN activation method, then lets the host navigate.
                    loginScreenEventHandler.onProfileSignedIn(
                        context,
                        source, "general",
                        "", ProfileActivationMethod.UNKNOWN
                    )
                    // After onDetach mListener is null, and the safe call then skips navigation.
                    mListener?.signIn(LoginSource.AccountLogin)
                }
            }
        })
        // Null emissions are ignored; only non-null statuses reach handleDalvoLioStatus.
        loginViewModel.loadDalvoLioStatus()
            .observe(viewLifecycleOwner) { dalvoLioStatus ->
                if (dalvoLioStatus != null) {
                    handleDalvoLioStatus(dalvoLioStatus)
                }
            }

        // safeLet runs the block only when both the URL and the activity are non-null.
        legalDisclaimerLinkClickableSpanViewModel.spannableStringClickEventLiveData
            .observe(viewLifecycleOwner) { url ->
                safeLet(url, activity) { webUrl, context ->
                    startActivity(GenericWebActivity.createIntent(context, webUrl))
                }
            }
    }

    /**
     * A Success status loads the background image, with a bundled fallback resource; an Error is
     * only logged; other statuses do nothing.
     */
    private fun handleDalvoLioStatus(dalvoLioStatus: DalvoLioStatus) {
        if (dalvoLioStatus is DalvoLioStatus.Success) {
            requireView().findViewById<ImageView>(R.id.imageview_background).loadImageWithFallback(
                imageUrl = OnboardingImagesHelper.getOnboardingScreenBackgroundImageUrl(
                    requireContext().resources,
                    dalvoLioStatus.dalvoLio
                ),
                fallbackResId = OnboardingImagesHelper.getOnboardingScreenFallbackBackgroundImage(
                    requireContext().resources
                )
            )
        } else if (dalvoLioStatus is DalvoLioStatus.Error) {
            Timber.e(dalvoLioStatus.throwable, "Error getting IAP config")
        }
    }

    /**
     * True starts the spinner animation, false hides it; callers pair them around a login request.
     */
    private fun showProgressIndicator(shouldShow: Boolean) {
        if (shouldShow)
            requireView().findViewById<LoaderImageView>(R.id.loading_spinner).startProgress()
        else
            requireView().findViewById<LoaderImageView>(R.id.loading_spinner).hideSpinner()
    }

    /**
     * The returned disposables are discarded on purpose; bindToLifecycle ends each stream instead,
     * hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    private fun initListeners(
        emailId: TextInputEditText,
        password: TextInputEditText,
        loginViewModel: LoginViewModel,
        loginButton: View
    ) {
        // textChanges emits the current text on subscribe and then on every edit. The 800 ms
        // debounce passes only the value present once typing pauses. observeOn brings it back to
        // the main thread, because debounce emits on another scheduler.
        emailId.textChanges()
            .debounce(800, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnNext {
                // The view model's combined email checks read this subject, so it is updated
                // before the error hint is evaluated.
                loginViewModel.emailSubject.onNext(it.toString())
            }.subscribe {
                // if email is not valid at this point then show the error message
                val isValid = loginViewModel.isValidEmail(it.toString())
                // An empty field never shows the email error, so the initial empty emission stays
                // silent.
                handleInputError(
                    isValid,
                    requireView().findViewById<TextInputEditText>(R.id.email_id_sign_in_text_input_edit_text),
                    requireView().findViewById<TextInputLayout>(R.id.text_input_layout_email),
                    getString(R.string.email_requirement_statement)
                )
            }

        // Password text only feeds passwordSubject; its error hint is driven by
        // observePasswordLengthValid below.
        password.textChanges().compose(bindToLifecycle()).debounce(800, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                loginViewModel.passwordSubject.onNext(it.toString())
            }.subscribe()

        // mark the input fields as activated once a value has been entered
        loginViewModel.observeEmailNotEmpty().compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isValid -> emailId.isActivated = isValid }

        loginViewModel.observePasswordNotEmpty().compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isValid -> password.isActivated = isValid }

        // Uses the same once-per-transition error handling as the email field.
        loginViewModel.observePasswordLengthValid().compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleInputError(
                    it,
                    requireView().findViewById<TextInputEditText>(R.id.sign_in_password_text_input_edit_text),
                    requireView().findViewById<TextInputLayout>(R.id.text_input_layout_password),
                    getString(R.string.password_requirement_statement)
                )
            }

        // Keeps the sign-in view disabled until the view model reports the whole form as valid.
        loginViewModel.observeFormValid().compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loginButton.isEnabled = it
            }
    }

    /**
     * The span's click asks the host to open sign-up. Its draw state (no underline, white, bold)
     * is applied only while a context is attached. Flags 0 set no special span behaviour.
     */
    private fun addClickablePart(spanableText: SpannableString, start: Int, end: Int) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                mListener?.signUp()
            }

            override fun updateDrawState(ds: TextPaint) {
                context?.let {ctx ->
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(ctx, R.color.white)
                    ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
            }
        }
        spanableText.setSpan(clickableSpan, start, end, 0)
    }

    /**
     * An error is shown only when the value is invalid and the field is non-empty, and only if
     * none is showing yet. For example, after typing "ab" as an email, the error is set and one
     * FORM error is reported; typing "abc" while still invalid changes nothing. Once the input is
     * valid or the field is cleared, the second branch removes the error.
     */
    private fun handleInputError(
        isValidValue: Boolean,
        textInputEditText: TextInputEditText,
        textInputLayout: TextInputLayout,
        statement: String
    ) {
        when {
            // show error if the value is invalid but user has already entered something
            !isValidValue && !TextUtils.isEmpty(textInputEditText.text) -> {
                if (!textInputLayout.isErrorEnabled) {
                    textInputLayout.isErrorEnabled = true
                    textInputLayout.error = statement
                    loginScreenEventHandler.onProfileSignInError(source,"FORM",statement)
                }
            }
            // clear any error if input is valid or no error
            textInputLayout.isErrorEnabled -> {
                textInputLayout.isErrorEnabled = false
                textInputLayout.error = null
            }
        }
    }

    /**
     * Matches the values addClickablePart applies, so disclaimer links and the sign-up link look
     * alike.
     */
    private fun getClickableSpanTextStyle(
        context: Context,
    ): LinkTextStyle {
        return LinkTextStyle(
            false,
            ContextCompat.getColor(
                context,
                R.color.white
            ),
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        )
    }

    /**
     * Login reads the fields' current text directly, not the debounced subject values, so text
     * typed within the last 800 ms is included.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.sign_in_profile_text_view -> loginViewModel.login(
                requireView().findViewById<TextInputEditText>(R.id.email_id_sign_in_text_input_edit_text).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.sign_in_password_text_input_edit_text).text.toString()
            )

            // Like the other host callbacks, it is dropped while no listener is attached.
            R.id.forgot_password_account_sign_in_text_view -> mListener?.resetPassword()
        }
    }

    /**
     * Used when the server gives no message: generic title and generic detail text.
     */
    private fun showErrorDialog() {
        showErrorDialog(
            getString(R.string.d2csign_in_profile_exception_init_registration_error),
            CommonStringsProvider.getString(R.string.signinProfileException_initRegistrationError)
        )
    }

    /**
     * Every dialog records a handled-exception metric with a freshly made Throwable and the shown
     * text, then reports a SERVER_SIDE sign-in error. If there is no fragment manager, the dialog
     * is skipped but both metrics are still sent.
     */
    private fun showErrorDialog(title: String, detailText: String) {
        errorMetricsEvent.recordHandledException(
            ErrorMetricsData(
                throwable = Throwable(),
                siteLocation = "Profile Sign In",
                userMessage = detailText
            )
        )
        val manager = fragmentManager

        manager?.let { fragment ->
            ErrorDialogFragment.newInstance(
                title,
                detailText,
                getString(R.string.cc_enabled_in_settings_ok)
            )
                .show(fragment, "Bad sign in request")
        }
        loginScreenEventHandler.onProfileSignInError(source,"SERVER_SIDE",detailText)
    }

    /**
     * Read from the arguments on every access; null when there are no arguments or no source was
     * given.
     */
    private val source: String?
        get() = arguments?.getString(EXTRA_SOURCE_SCREEN)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar up arrow pops this fragment immediately and consumes the event.
            item.itemId == android.R.id.home -> {
                activity?.supportFragmentManager?.popBackStackImmediate()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without LoginListener fails fast with a RuntimeException.
        if (context is LoginListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement LoginListener")
        }
    }

    override fun onStop() {
        super.onStop()

        // Hides any keyboard bound to this fragment's window whenever the fragment stops.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Set in onAttach and cleared in onDetach, so every use goes through a safe call.
     */
    private var mListener: LoginListener? = null

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Navigation contract the host implements: password reset, switch to sign-up, and completion
     * of sign-in with its LoginSource.
     */
    interface LoginListener {
        fun resetPassword()
        fun signUp()
        fun signIn(loginSource: LoginSource)
    }
}
