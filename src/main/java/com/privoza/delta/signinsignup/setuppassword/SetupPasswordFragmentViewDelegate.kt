/*
 * Wires the set-password screen's views to SetupPasswordViewModel: apply() looks up the views,
 * subscribes to the error, loading and password-validity streams, and sets click handlers. The
 * create-account button picks a Facebook, Google or plain email sign-up from the fragment
 * arguments, which are read lazily into email, token, accountType and isSigningUp. Each shown
 * error displays a Snackbar, records an error metric and reports a profile sign-up error, and only
 * the generic path also signs out of Google. All subscriptions go into one CompositeDisposable
 * returned to the caller, which must dispose it to stop updates to the views.
 */
package com.privoza.delta.signinsignup.setuppassword

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class SetupPasswordFragmentViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val signInSignUpActivityViewModel: SignInSignUpActivityViewModel,
    private val setupPasswordViewModel: SetupPasswordViewModel,
    private val googleSignInInteractor: GoogleSignInInteractor,
    private val profileEventHandler: ProfileEventHandler,
    private val errorMetricsEvent: ErrorMetricsEvent,
    private val stringProvider: StringProvider,
    private val pageSource: PageSource
) : Policy {

    /**
     * A missing arguments bundle or key yields an empty string; an empty email sends the button to
     * the plain sign-up path.
     */
    private val email: String by lazy { fragment.arguments?.getString("ARG_EMAIL").orEmpty() }
    private val token: String by lazy { fragment.arguments?.getString("ARG_TOKEN").orEmpty() }
    private val accountType: String by lazy { fragment.arguments?.getString("ARG_ACCOUNT_TYPE").orEmpty() }
    /**
     * Falls back to false when there are no arguments, as Bundle.getBoolean does for a missing
     * key.
     */
    private val isSigningUp: Boolean by lazy { fragment.arguments?.getBoolean("ARG_FB_IS_SIGNING_UP") ?: false }

    /**
     * requireView throws if the fragment has no view, so this must run only while the view exists.
     */
    override fun apply(): Disposable {
        val view = fragment.requireView()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val emailInputEditText = view.findViewById<EditText>(R.id.email_input)
        val passwordInputLayout = view.findViewById<TextInputLayout>(R.id.password_input)
        val passwordInputEditText = view.findViewById<TextInputEditText>(R.id.password_edit_text)
        val createAccountButton = view.findViewById<TextView>(R.id.create_account_button)
        val loadingLayout = view.findViewById<LinearLayout>(R.id.loading_layout)
        return CompositeDisposable().apply {
            // EmailAlreadyExists gets its own message, and every other error type goes to the
            // generic handler.
            add(setupPasswordViewModel.onError
                    .subscribe { error ->
                        when (error) {
                            is SetupPasswordViewModel.ErrorType.EmailAlreadyExists -> handleEmailAlreadyExists()
                            else -> handleGenericError()
                        }
                    })
            add(setupPasswordViewModel.loading
                    .subscribe { isLoading ->
                        loadingLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
                    })
            emailInputEditText.setText(signInSignUpActivityViewModel.currentEmail())
            val activity = fragment.requireActivity()
            toolbar.setNavigationOnClickListener { activity.onBackPressed() }
            // The edit-email event is posted before navigating back, so it is already set when the
            // back press is handled.
            emailInputEditText.setOnClickListener {
                signInSignUpActivityViewModel.postEditEmailClicked()
                activity.onBackPressed()
            }
            createAccountButton.setOnClickListener {
                val password = passwordInputEditText.text?.toString().orEmpty()
                if (email.isNotEmpty()) {
                    if (accountType != "GOOGLE") {
                        setupPasswordViewModel.handleFacebookSignUp(
                            email,
                            token,
                            password, isSigningUp
                        )
                    } else {
                        setupPasswordViewModel.handleGoogleSignUp(
                            email, token, password
                        )
                    }
                } else {
                    // Without an email argument the typed email is used, and the returned
                    // Disposable joins this composite so it is disposed with the rest.
                    val currentEmail = emailInputEditText.text.toString()
                    add(setupPasswordViewModel.signUp(currentEmail, passwordInputEditText.text?.toString().orEmpty()))
                }
                // Runs after every branch, so the keyboard closes on each tap.
                hideSoftKeyBoard(fragment.requireContext(), view)
            }
            // Keeps the button enabled only while the password stream reports valid; the string is
            // passed as the validation error message.
            add(FormInputUtils.obsFormPassword(
                    passwordInputLayout,
                    passwordInputEditText,
                    view.context.getString(R.string.error_message_validation_password))
                    .subscribe { isValid -> createAccountButton.isEnabled = isValid }
            )
        }
    }

    private fun handleGenericError() {
        // Looks up the text by key and passes a resource as the second argument; the email-exists
        // lookup passes none.
        val message = stringProvider.getString("onboarding_step_createYourProfileUnableToCreateProfileErrorDialogBodyText", R.string.onboarding_sign_up_create_profile_error_body)
        // The new Throwable only carries the metric, so its stack trace points here rather than at
        // the failure.
        errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable = Throwable(), siteLocation = "Profile Sign Up", userMessage = message))
        showErrorMessage(message)
        // Only the generic path signs out of Google; an existing-email error keeps the Google
        // session.
        googleSignInInteractor.signOut()
    }

    private fun handleEmailAlreadyExists() {
        val message = stringProvider.getString("onboarding_step_createYourProfileExistingProfileErrorDialogBodyText")
        errorMetricsEvent.recordHandledException(ErrorMetricsData(throwable = Throwable(), siteLocation = "Profile Sign Up", userMessage = message))
        showErrorMessage(message)
    }

    private fun showErrorMessage(message: String) {
        // The coordinator is looked up when the error arrives, so the view must still exist at
        // that point.
        val coordinatorLayout = fragment.requireView().findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
        // Every shown error is reported as SERVER_SIDE with MOBILE_APP activation, whatever its
        // cause.
        profileEventHandler.onProfileSignUpError(
                source = pageSource.sourceName,
                activationMethod = ProfileActivationMethod.MOBILE_APP,
                activationCode = setupPasswordViewModel.getActivationCode(),
                errorType = ErrorType.SERVER_SIDE,
                errorMessage = message
        )
    }
}
