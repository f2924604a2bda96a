/*
 * Lets a user whose email already has a profile sign in from the IAP flow. onAttach takes the
 * parent as the SignInListener and also requires it to be an EmailListener, onCreate injects the
 * repository, and onViewCreated fills in the titles and prefills the email from the parent.
 * Continue runs signIn, which sends the email and password fields to loginUser off the main thread
 * and handles each status on it. Success tells the parent, and an error or an entitlement error
 * shows its message on the password field.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.util.disposeWhenStateLeaves
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.inject.d2cComponent
import com.privoza.delta.d2c.onboarding.EmailListener
import com.privoza.delta.d2c.onboarding.SignInListener
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileLoginStatus
import com.google.android.material.textfield.TextInputEditText
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * IAP step shown when the entered email already has a profile: the user signs in to it with the
 * profile's password.
 */
class ExistingEmailFragment : RxFragment(), View.OnClickListener {

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    /**
     * Set in onAttach; after the check there, the same object serves both as the SignInListener
     * and as the EmailListener.
     */
    lateinit var listener: SignInListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent supplies the email through EmailListener and is told of the sign-in.
        listener = requireNotNull(FragmentUtils.getParent(this, SignInListener::class.java)) {
            "$context must implement SignInListener"
        }

        // The cast to EmailListener in onViewCreated relies on this check; without it, that cast
        // would throw ClassCastException later, when the view is built.
        require(listener is EmailListener) {
            "$context must implement EmailListener"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireContext().d2cComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_existing_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tv_email_existing_title).text =
            CommonStringsProvider.getString(R.string.iap_emailEntry_existingUser_header)
        view.findViewById<TextView>(R.id.tv_email_existing_subject).text =
            CommonStringsProvider.getString(R.string.iap_emailEntry_existingUser_message)
        // orEmpty turns a null email from the parent into an empty field.
        view.findViewById<TextInputEditText>(R.id.existingEmailTextInput)
            .setText((listener as EmailListener).getCurrentEmail().orEmpty())

        val btnContinue = view.findViewById<TextView>(R.id.btnContinue)
        btnContinue.text = CommonStringsProvider.getString(R.string.iap_emailEntry_existingUser_signIn)
        // The button is not disabled anywhere here, so empty fields still reach loginUser.
        btnContinue.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btnContinue) {
            signIn()
        }
    }

    private fun signIn() {
        // The email is read back from the field when the button is tapped, so any edit to the
        // prefilled value is what gets sent.
        val email = requireView().findViewById<TextInputEditText>(R.id.existingEmailTextInput).text.toString()
        val passwordField = requireView().findViewById<TextInputEditText>(R.id.etExistingEmailPassword)

        // The work runs on the io scheduler and results come back on the main thread, which the
        // view updates below need; Loading is ignored, and a stream error is only logged and
        // leaves the fields unchanged.
        val disposable = d2CScreenRepository.loginUser(email, passwordField.text.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status ->
                when (status) {
                    is ProfileLoginStatus.Loading -> {
                        // do nothing
                    }
                    is ProfileLoginStatus.Success -> listener.onUserSignedIn()
                    is ProfileLoginStatus.Error -> passwordField.error = status.errorMessage
                    is ProfileLoginStatus.EntitlementError -> passwordField.error = status.errorMessage
                }
            }, { error -> Timber.e(error, "Error signing in the existing profile") })
        lifecycle.addObserver(disposable.disposeWhenStateLeaves(Lifecycle.State.CREATED))
    }

    companion object {
        @JvmStatic
        fun newInstance(): ExistingEmailFragment = ExistingEmailFragment()
    }
}
