/*
 * Collects an email address during sign-up, checks its format as the user types, and on Continue
 * asks SignUpViewModel whether an account already exists for it. Typed text is debounced and
 * validated on the device, which toggles the inline error text and the Continue button. Tapping
 * Continue calls checkEmailExists, and the result comes back through the emailStatusExist LiveData
 * observed in subscribe. A found email shows a message with a tappable link that passes the email
 * to onEmailUserExist, a new email goes to onValidEmail, and a failed lookup opens an error dialog
 * offering back and retry. The parent found by FragmentUtils.getParent must implement
 * SignUpListener, EmailListener and PlanSelectionAnalyticsListener, and analytics events follow
 * each step.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.util.disposeWhenStateLeaves
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.d2c.onboarding.EmailListener
import com.privoza.delta.d2c.onboarding.SignUpListener
import com.privoza.delta.d2c.onboarding.viewmodel.SignUpViewModel
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.network.dalrero.DalreRo
import com.privoza.delta.network.dalrero.DalreRoHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import retrofit2.HttpException
import timber.log.Timber

private const val ARGS_SOURCE = "ARGS_SOURCE"
private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"
private const val TIMEOUT = 800L
private const val ERROR_DIALOG_FRAGMENT_TAG = "ERROR_DIALOG_FRAGMENT_TAG"

class SignUpOptionFragment : RxFragment(), View.OnClickListener {

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var signUpOptionScreenEventHandler: SignUpOptionScreenEventHandler

    @Inject
    lateinit var dalreRoHelper: DalreRoHelper

    /**
     * Holds the last error dialog shown, so showDalreRo can dismiss it before showing another and
     * never stacks two.
     */
    private var errorDialogFragment: ErrorDialogFragment? = null

    @Inject
    lateinit var eventMetricsEvent: ErrorMetricsEvent

    /**
     * Sign-up source read from the arguments, or an empty string when none was given; it is passed
     * with every analytics call.
     */
    private lateinit var source: String

    private lateinit var signUpViewModel: SignUpViewModel
    /**
     * Assigned in onAttach, which also checks that it implements EmailListener and
     * PlanSelectionAnalyticsListener, so the later casts to those types hold.
     */
    lateinit var listener: SignUpListener

    /**
     * True for a fresh instance and false after a restore from saved state, so the first onStart
     * after recreation skips the account-form screen event and then turns it back on.
     */
    private var enableTrackForeground: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // requireNotNull throws IllegalArgumentException when no parent implements SignUpListener;
        // the two require checks then fail here at attach time instead of at a cast later.
        listener = requireNotNull(FragmentUtils.getParent(this, SignUpListener::class.java)) {
            "$context must implement SignUpOptionFragment.Listener"
        }

        require(listener is EmailListener) {
            "$context must implement EmailListener"
        }

        require(listener is PlanSelectionAnalyticsListener) {
            "$context must implement PlanSelectionAnalyticsListener"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before the view model factory below reads d2CScreenRepository.
        requireContext().d2cComponent.inject(this)

        setHasOptionsMenu(true)

        source = arguments?.getString(ARGS_SOURCE).orEmpty()
        // onSaveInstanceState always stores false, so only a restored instance starts with
        // tracking suppressed; a fresh one has no bundle and falls back to true.
        enableTrackForeground = savedInstanceState?.getBoolean(ARGS_ENABLE_TRACK_FOREGROUND, true) ?: true

        signUpViewModel = ViewModelProvider(this,
            SignUpViewModel.Factory(d2CScreenRepository, AppSchedulerProvider))
            .get(SignUpViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sign_up_option, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribe()

        // Resizes the window for the soft keyboard so the field and the Continue button stay above
        // it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        requireView().findViewById<TextView>(R.id.btnContinue).setOnClickListener(this)

        // The error text gets the edit text's left and right padding but keeps its own top and
        // bottom padding, which lines the message up with the typed text.
        val paddingLeft: Int = requireView().findViewById<TextInputEditText>(R.id.emailSignupOptions).paddingLeft
        val paddingTop: Int = requireView().findViewById<TextView>(R.id.emailSignupErrorText).paddingTop
        val paddingRight: Int = requireView().findViewById<TextInputEditText>(R.id.emailSignupOptions).paddingRight
        val paddingBottom: Int = requireView().findViewById<TextView>(R.id.emailSignupErrorText).paddingBottom

        requireView().findViewById<TextView>(R.id.signup_options_title_text_view).text =
            CommonStringsProvider.getString(R.string.iap_emailEntry_newUser_header)

        requireView().findViewById<TextInputLayout>(R.id.signUpEmailInputLayout).hint =
            CommonStringsProvider.getString("iap_emailEntry_emailAddressField", R.string.signup_options_hint)

        requireView().findViewById<TextView>(R.id.btnContinue).text =
            CommonStringsProvider.getString(R.string.global_continue)

        requireView().findViewById<TextView>(R.id.emailSignupErrorText).setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom)

        // Sign-up start is reported to both analytics paths each time the view is created.
        AnalyticsHelper.trackUserSignUpStarted(context, source)
        signUpOptionScreenEventHandler.trackEventProfileSignUpStarted(source, listener as PlanSelectionAnalyticsListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Starts only the local format-check stream on the email field; the server lookup runs
        // only from Continue or from the retry action. It needs requireView, so it must run after
        // onViewCreated.
        signUpViewModel.checkProfileExist()

        // Prefilling with setText fires textChanges, so a prefilled email is validated after the
        // debounce the same way as typed input.
        val currentEmail = (listener as EmailListener).getCurrentEmail()
        currentEmail?.let {
            requireView().findViewById<TextInputEditText>(R.id.emailSignupOptions).setText(it, TextView.BufferType.EDITABLE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(ARGS_ENABLE_TRACK_FOREGROUND, false)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Called on every start; trackAccountFormStartedScreenViewed decides whether the event is
        // actually sent.
        trackAccountFormStartedScreenViewed()
    }

    private fun subscribe() {
        // Loading is ignored. Success passes the found flag on. Error builds a DalreRo for code
        // "P008", adding the HTTP status when the failure is an HttpException.
        signUpViewModel.emailStatusExist.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                is Status.Loading -> {
                    // do nothing
                }
                is Status.Success -> {
                    Timber.d("email exists = ${status.model.found}")
                    emailExist(status.model.found)
                }
                is Status.Error -> {
                    val error = if (status.error is HttpException) {
                        dalreRoHelper.getDalreRo("P008", (status.error as HttpException).code())
                    } else {
                        dalreRoHelper.getDalreRo("P008")
                    }
                    // Dismissing the dialog goes back from this screen; retry repeats the lookup
                    // with whatever text the field holds now.
                    showDalreRo(error, {
                        requireActivity().onBackPressed()
                    }, {
                        signUpViewModel.checkEmailExists(requireView().findViewById<TextInputEditText>(R.id.emailSignupOptions).text.toString())
                    })
                }
            }
        })
    }

    private fun SignUpViewModel.checkProfileExist() {
        val disposable = requireView().findViewById<TextInputEditText>(R.id.emailSignupOptions)
            .textChanges()
            .debounce(800, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ charSequence: CharSequence ->
                val isEmailValid = isEmailValid(charSequence.toString())

                // Three outcomes. Invalid non-empty text shows the format message and sets a
                // one-space layout error so the field shows its error state while the wording sits
                // in emailSignupErrorText; it is also reported as INVALID_FORM_INPUT. Empty text
                // clears the errors silently, and valid text clears them too.
                if (isEmailValid.not()) {
                    if (charSequence.isNotEmpty()) {
                        val errorMessage = CommonStringsProvider.getString(R.string.iap_emailEntry_emailFormatInvalid)
                        requireView().findViewById<TextView>(R.id.emailSignupErrorText).text = errorMessage
                        requireView().findViewById<TextView>(R.id.emailSignupErrorText).visibility = View.VISIBLE
                        requireView().findViewById<TextInputLayout>(R.id.signUpEmailInputLayout).error = " "

                        signUpOptionScreenEventHandler.onProfileSignUpError(
                            source,
                            listener as PlanSelectionAnalyticsListener,
                            ErrorType.INVALID_FORM_INPUT,
                            errorMessage)
                    } else {
                        requireView().findViewById<TextView>(R.id.emailSignupErrorText).visibility = View.INVISIBLE
                        requireView().findViewById<TextInputLayout>(R.id.signUpEmailInputLayout).error = null
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.emailSignupErrorText).visibility = View.INVISIBLE
                    requireView().findViewById<TextInputLayout>(R.id.signUpEmailInputLayout).error = null
                }

                // Continue is shown and enabled only while the format is valid, so empty input
                // also hides it.
                emailIsValid(isEmailValid)
            }, { error -> Timber.d("error on rx text changes $error ") })
        // The subscription is disposed once the view lifecycle drops below CREATED. It must run
        // after onViewCreated because it reads requireView().
        viewLifecycleOwner.lifecycle.addObserver(disposable.disposeWhenStateLeaves(Lifecycle.State.CREATED))
    }

    override fun onStop() {
        super.onStop()

        // Hides the soft keyboard for this fragment's window each time the fragment stops.
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun emailExist(emailExists: Boolean) {
        // The email is read when the lookup result arrives, and that value is what the link and
        // onValidEmail receive.
        val email = requireView().findViewById<TextInputEditText>(R.id.emailSignupOptions).text.toString()

        if (emailExists) {
            val errorMessage = getString(R.string.signup_options_error)
            val spannableString = SpannableString(errorMessage)
            // The link covers the range [start, start + length) of the link phrase inside the full
            // message; with the phrase at index 30 and 7 characters long, the span covers 30 to
            // 37.
            val startIndexOfLink = errorMessage.indexOf(getString(R.string.signup_options_error_link))
            val endIndexOfLink = (startIndexOfLink + (getString(R.string.signup_options_error_link)).length)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener.onEmailUserExist(email)
                }
            }
            spannableString.setSpan(clickableSpan, startIndexOfLink, endIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            requireView().findViewById<TextView>(R.id.emailSignupErrorText).text = spannableString
            requireView().findViewById<TextView>(R.id.emailSignupErrorText).visibility = View.VISIBLE
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            requireView().findViewById<TextView>(R.id.emailSignupErrorText).movementMethod =
                LinkMovementMethod.getInstance()
            requireView().findViewById<TextInputLayout>(R.id.signUpEmailInputLayout).error = " "

            // An existing account is reported as a CLIENT_SIDE error, using the full message text.
            signUpOptionScreenEventHandler.onProfileSignUpError(
                source,
                listener as PlanSelectionAnalyticsListener,
                ErrorType.CLIENT_SIDE,
                errorMessage)
        } else {
            requireView().findViewById<TextView>(R.id.emailSignupErrorText).visibility = View.INVISIBLE
            requireView().findViewById<TextInputLayout>(R.id.signUpEmailInputLayout).error = null

            onEmailDoesNotExist(email)
        }

        // Continue is hidden and disabled when the email already exists, and shown otherwise.
        emailIsValid(emailExists.not())
    }

    private fun onEmailDoesNotExist(email: String) {
        listener.onValidEmail(email)
        signUpOptionScreenEventHandler.trackEventProfileSignUpEmailCompleted(
            source, listener as PlanSelectionAnalyticsListener)
    }

    private fun emailIsValid(isValid: Boolean) {
        requireView().findViewById<TextView>(R.id.btnContinue).visibility = if (isValid) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        requireView().findViewById<TextView>(R.id.btnContinue).isEnabled = isValid
    }

    /**
     * Runs only while the activity exists and is not finishing. It records a handled exception
     * whose Throwable is created here, shows the dialog when a fragment manager is available, and
     * reports a SERVER_SIDE error even when no dialog could be shown.
     */
    private fun showDalreRo(dalreRo: DalreRo, onDismissListener: (() -> Unit), retryActionListener: (() -> Unit)) {
        if (activity != null && CommonUtils.checkIfActivityIsFinishing(activity).not()) {
            errorDialogFragment?.dismiss()

            eventMetricsEvent.recordHandledException(
                ErrorMetricsData(
                    Throwable(),
                    dalreRo.dialogBody,
                    "Profile Sign Up")
            )

            fragmentManager?.let {
                errorDialogFragment = ErrorDialogFragment.newInstance(dalreRo, onDismissListener, retryActionListener).apply {
                    show(it, ERROR_DIALOG_FRAGMENT_TAG)
                }
            }

            signUpOptionScreenEventHandler.onProfileSignUpError(
                source,
                listener as PlanSelectionAnalyticsListener,
                ErrorType.SERVER_SIDE,
                dalreRo.errorDetail)
        }
    }

    companion object {
        private const val ARGS_SOURCE = "ARGS_SOURCE"
        private const val ARGS_ENABLE_TRACK_FOREGROUND = "ARGS_ENABLE_TRACK_FOREGROUND"
        private const val ERROR_DIALOG_FRAGMENT_TAG = "ERROR_DIALOG_FRAGMENT_TAG"

        @JvmStatic
        fun newInstance(source: String) = SignUpOptionFragment().apply {
            val args = Bundle()
            args.putString(ARGS_SOURCE, source)
            arguments = args
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnContinue -> {
                // Continue starts the existence lookup for the current text; the outcome arrives
                // through the emailStatusExist observer.
                signUpViewModel.checkEmailExists(requireView().findViewById<TextInputEditText>(R.id.emailSignupOptions).text.toString())
            }
        }
    }

    private fun trackAccountFormStartedScreenViewed() {
        // Sends the event unless a restore suppressed it, and in that case only turns tracking
        // back on for the next start.
        if (enableTrackForeground) {
            AnalyticsHelper.trackOnboardPurchaseAccountCreateForm(context, source)
        } else {
            enableTrackForeground = true
        }
    }
}
