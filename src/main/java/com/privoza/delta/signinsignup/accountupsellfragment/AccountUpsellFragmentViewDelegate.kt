/*
 * Binds the account-upsell screen's views to the sign-in view models each time the policy is
 * applied. apply looks up views in the fragment's existing view, fills labels from the string
 * provider and wires the email, Google and Facebook buttons. The email button checks the address
 * locally before passing it to the activity view model. The social buttons show the loading
 * overlay and then start an outside sign-in flow. Streams from the view models drive the overlay,
 * the benefits block and an error snackbar, and every subscription goes into one
 * CompositeDisposable that apply returns for the caller to dispose.
 */
package com.privoza.delta.signinsignup.accountupsellfragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.commonuilib.view.ErrorEditText
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel
import com.facebook.login.LoginManager
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class AccountUpsellFragmentViewDelegate @Inject constructor(
        private val fragment: Fragment,
        private val signInViewModel: SignInViewModel,
        private val signInSignUpActivityViewModel: SignInSignUpActivityViewModel,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val accountUpsellFragmentViewModel: AccountUpsellFragmentViewModel,
        private val googleSignInInteractor: GoogleSignInInteractor) : Policy {

    /**
     * Assigned only in apply and read later by handleEmailStatus and showErrorMessage, so neither
     * may run before apply.
     */
    private lateinit var loadingLayout: View
    private lateinit var emailEditText: ErrorEditText
    private lateinit var coordinatorLayout: CoordinatorLayout

    /**
     * requireView throws if the fragment has no view yet, so this must be called after the view is
     * created.
     */
    override fun apply(): Disposable {
        val fragmentView = fragment.requireView()
        loadingLayout = fragmentView.findViewById(R.id.loading_layout)
        emailEditText = fragmentView.findViewById(R.id.edittext_email)
        coordinatorLayout = fragmentView.findViewById(R.id.coordinator_layout)
        val toolbar = fragmentView.findViewById<Toolbar>(R.id.toolbar)
        val emailErrorLabel = fragmentView.findViewById<TextView>(R.id.email_error_label)
        val continueButton = fragmentView.findViewById<TextView>(R.id.textviewUpsellContinueButton)
        val googleSignInButton = fragmentView.findViewById<View>(R.id.google_sign_in_button)
        val facebookSignInButton = fragmentView.findViewById<View>(R.id.fb_sign_in_button)

        // The back arrow hands off to the activity's back handling instead of navigating itself.
        toolbar.setNavigationOnClickListener { fragment.requireActivity().onBackPressed() }

        val toolbarTextView = fragmentView.findViewById<TextView>(R.id.toolbar_text_view)
        // Each label is looked up by a string key, with a bundled resource id passed alongside it.
        toolbarTextView.text = stringProvider.getString("account_upsell_title", R.string.account_upsell_title)

        val orContinueLabel = fragmentView.findViewById<TextView>(R.id.or_continue_label)
        orContinueLabel.text = stringProvider.getString("account_upsell_continue_with_social", R.string.account_upsell_social_divider)

        val accountBenefitsContainer = fragmentView.findViewById<View>(R.id.account_benefits_container)

        val benefitText1 = fragmentView.findViewById<TextView>(R.id.benefit_text1)
        benefitText1.text = stringProvider.getString("account_upsell_benefit1", R.string.profile_my_account_incentive_text_1)

        val benefitText2 = fragmentView.findViewById<TextView>(R.id.benefit_text2)
        benefitText2.text = stringProvider.getString("account_upsell_benefit2", R.string.profile_my_account_incentive_text_2)

        val benefitText3 = fragmentView.findViewById<TextView>(R.id.benefit_text3)
        benefitText3.text = stringProvider.getString("account_upsell_benefit3", R.string.profile_my_account_incentive_text_3)

        val disposable = CompositeDisposable()

        // Because this runs before any listener is set, the sign-out call comes before any Google
        // sign-in that starts from this screen.
        googleSignInInteractor.signOut()
        // This is registered before the Facebook button gets its listener, so it is already in
        // place when a click can start the login.
        accountUpsellFragmentViewModel.setupFacebookLoginCallback()

        val emailErrorMessage = stringProvider.getString("account_upsell_email_error", R.string.profile_invalid_email_error)
        // This is subscribed below with an empty subscriber, and the subscription is kept in the
        // composite so it ends with the others.
        val emailValidObservable = FormInputUtils.obsFormEmail(emailErrorLabel, emailEditText, emailErrorMessage, null)

        continueButton.text = stringProvider.getString("account_upsell_continue_button", R.string.account_upsell_email_button)
        continueButton.setOnClickListener {
            if (FormInputUtils.isEmailValid(emailEditText.text?.toString())) {
                emailEditText.setErrorState(false)
                emailErrorLabel.visibility = View.GONE
                signInSignUpActivityViewModel.continueWithEmail(emailEditText.text.toString())
            } else {
                emailEditText.setErrorState(true)
                emailErrorLabel.visibility = View.VISIBLE
                emailErrorLabel.text = emailErrorMessage
            }
        }
        disposable.add(emailValidObservable.subscribe())

        googleSignInButton.setOnClickListener {
            hideSoftKeyBoard(fragment.requireContext(), fragmentView)
            accountUpsellFragmentViewModel.toggleLoading(AccountUpsellFragmentViewModel.State.Loading(true))
            val signInIntent = googleSignInInteractor.getGoogleSignInIntent()
            // The result comes back through the fragment's activity-result callback under this
            // request code.
            fragment.startActivityForResult(signInIntent, 9001)
        }

        facebookSignInButton.setOnClickListener {
            hideSoftKeyBoard(fragment.requireContext(), fragmentView)
            accountUpsellFragmentViewModel.toggleLoading(AccountUpsellFragmentViewModel.State.Loading(true))
            LoginManager.getInstance().logInWithReadPermissions(fragment, signInViewModel.getRequiredPermissionsToSignInWithFacebook())
        }

        // blockingFirst blocks the calling thread until editEmailClicked emits. A true value
        // focuses the field once and is then reset, so a later apply does not refocus it.
        if (signInSignUpActivityViewModel.editEmailClicked.blockingFirst()) {
            focusAndShowKeyboard(emailEditText)
            signInSignUpActivityViewModel.resetEditEmailClicked()
        }

        // handleEmailStatus turns Loading, Success and Error into overlay changes and, on Error, a
        // snackbar.
        disposable.add(signInSignUpActivityViewModel.emailStatusState.subscribe { handleEmailStatus(it) })
        // Visibility is only changed on the UI scheduler, because emissions may arrive on another
        // thread.
        disposable.add(signInSignUpActivityViewModel.shouldShowBenefitsUpsell
                .observeOn(schedulerProvider.ui())
                .subscribe { accountBenefitsContainer.visibility = if (it) View.VISIBLE else View.GONE })

        // Both this stream and the email-status handler write the overlay's visibility, so
        // whichever emits last decides it.
        disposable.add(accountUpsellFragmentViewModel.loading.subscribe { loadingLayout.visibility = if (it) View.VISIBLE else View.GONE })

        return disposable
    }

    private fun handleEmailStatus(emailStatus: Status<Boolean>) {
        when (emailStatus) {
            is Status.Loading -> loadingLayout.visibility = View.VISIBLE
            is Status.Success -> loadingLayout.visibility = View.GONE
            is Status.Error -> {
                loadingLayout.visibility = View.GONE
                // The error's own content is not used, and a generic message is always shown.
                showErrorMessage(stringProvider.getString("msg_error_generic"))
            }
        }
    }

    private fun focusAndShowKeyboard(editText: EditText) {
        editText.requestFocus()
        // The field is focused first because showSoftInput acts on the view that is taking input.
        // SHOW_IMPLICIT lets the system decline to show the keyboard.
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Anchored to the coordinator layout found in apply, so it is only usable after apply has run.
     */
    private fun showErrorMessage(errorMessage: String) = Snackbar.make(coordinatorLayout, errorMessage, Snackbar.LENGTH_SHORT).show()
}
