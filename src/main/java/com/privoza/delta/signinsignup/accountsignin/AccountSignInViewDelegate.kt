/*
 * Connects the sign-in form in the fragment's view to the shared activity view model and to the
 * sign-in view model when apply is called. apply looks up the views, prefills the email, and wires
 * the click listeners. It also subscribes to password errors, loading, password validity and
 * reset-password state. All subscriptions go into one CompositeDisposable that is returned, and
 * the caller disposes it to stop updates. apply needs the fragment's view to exist, because
 * requireView throws otherwise.
 */
package com.privoza.delta.signinsignup.accountsignin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.datamanager.ResetPasswordState
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.signinsignup.SignInSignUpActivityViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class AccountSignInViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val signInSignUpActivityViewModel: SignInSignUpActivityViewModel,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val accountSignInViewModel: AccountSignInViewModel
) : Policy {

    /**
     * Set in apply and read later by the subscribers and by handleResetPasswordState, so none of
     * those may run before apply.
     */
    private lateinit var loadingLayout: View

    override fun apply(): Disposable {
        val rootView = fragment.requireView()
        val toolBar = rootView.findViewById<Toolbar>(R.id.toolbar)
        val edtEmail = rootView.findViewById<EditText>(R.id.email_input)
        val passwordInputLayout = rootView.findViewById<TextInputLayout>(R.id.password_input)
        val edtPassword = rootView.findViewById<TextInputEditText>(R.id.password_edit_text)
        val btnSignIn = rootView.findViewById<TextView>(R.id.sign_in_button)
        val tvForgotPassword = rootView.findViewById<TextView>(R.id.forgot_password)
        loadingLayout = rootView.findViewById<View>(R.id.loading_layout)

        val disposables = CompositeDisposable()
        edtEmail.setText(signInSignUpActivityViewModel.currentEmail())
        val act = fragment.requireActivity()
        toolBar.setNavigationOnClickListener{ act.onBackPressed() }
        // The edit event is posted before onBackPressed, so it is already recorded when back
        // navigation runs.
        edtEmail.setOnClickListener{
            signInSignUpActivityViewModel.postEditEmailClicked()
            act.onBackPressed()
        }
        tvForgotPassword.setOnClickListener { signInSignUpActivityViewModel.resetPassword() }
        // Its emissions drive the enabled state of the sign-in button further down.
        val pwValidObs = FormInputUtils.obsFormPassword(passwordInputLayout,
            edtPassword,
            rootView.context.getString(R.string.account_sign_in_password_unvalidated),
            null
        )

        btnSignIn.setOnClickListener {
            // Sends the raw password text; results come back asynchronously through
            // currentPasswordError and loading, not from this call.
            accountSignInViewModel.signIn(edtPassword.text.toString())
        }

        // A password error also hides the loading overlay, so a failed sign-in ends the spinner
        // that the loading stream showed.
        disposables.add(accountSignInViewModel.currentPasswordError
            .subscribe {
                passwordInputLayout.error = it
                loadingLayout.visibility = View.GONE
            })

        // This stream only shows the overlay; it is hidden by password errors and by
        // reset-password Success or Error.
        disposables.add(accountSignInViewModel.loading.subscribe {
            loadingLayout.visibility = View.VISIBLE
        })

        disposables.add(pwValidObs.subscribe { canAttemptSignIn ->
            btnSignIn.isEnabled = canAttemptSignIn
        })

        // The subscription work runs on the io scheduler, and results are delivered on the ui
        // scheduler because the handler changes views and shows a dialog.
        disposables.add(signInSignUpActivityViewModel.resetPasswordState
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe { resetState ->
                handleResetPasswordState(resetState)
            })

        // One dispose call on this value cancels all four subscriptions; the click listeners stay
        // attached to the views.
        return disposables
    }

    private fun handleResetPasswordState(resetPasswordState: ResetPasswordState) {
        // Each branch sets the overlay's visibility first, so the spinner shown for Loading is
        // cleared on either Success or Error.
        when (resetPasswordState) {
            ResetPasswordState.Success ->  {
                loadingLayout.visibility = View.GONE
                signInSignUpActivityViewModel.navTo(SignInSignUpActivityViewModel.Screen.ForgotPassword)
            }
            ResetPasswordState.Loading ->  {
                loadingLayout.visibility = View.VISIBLE
            }
            is ResetPasswordState.Error ->  {
                loadingLayout.visibility = View.GONE
                showResetPasswordError(resetPasswordState)
            }
        }
    }

    private fun showResetPasswordError(error: ResetPasswordState.Error){
        // parentFragmentManager is the manager this fragment was added to, so the dialog is placed
        // beside this fragment rather than as its child.
        ErrorDialogFragment.newInstance(error.errorMessage,  stringProvider.getString(R.string.ok_button), false)
            .show(fragment.parentFragmentManager, "ErrorDialogFragment")
    }
}
