/*
 * Drives the forgot-password screen once apply() is called after the fragment's view exists.
 * apply() looks up the views, observes the view model's reset events and background status against
 * the view lifecycle, installs the toolbar as the action bar, then sets the static texts and the
 * email listeners. Each email edit is validated to toggle the send button and the error message,
 * and a click asks the view model for a reset. Reset events switch the loading state and report
 * the outcome to the listener. The resetInFlight flag is shared between setLoading and the
 * text-change subscriber.
 */
package com.privoza.delta.d2c.onboarding.login

import com.jakewharton.rxbinding3.widget.textChanges
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.content.BackgroundImages
import com.privoza.delta.d2c.onboarding.ResetPasswordListener
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.commonuilib.extension.loadImageWithFallback
import com.privoza.delta.configuration.models.DalvoLioStatus
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.instrumentation.ViewInstrumentation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import logging.Logger
import app.content2.ActivationResult
import com.privoza.delta.datamanager.D2CScreenRepository

class ForgotPasswordViewDelegate(
    private val fragment: Fragment, val loginViewModel: LoginViewModel,
    private val listener: ResetPasswordListener, private val d2CScreenRepository: D2CScreenRepository
) : Policy, LifecycleObserver {

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var resetPasswordInstructions: TextView
    private lateinit var emailInputLayout: TextInputLayout
    private lateinit var sendPasswordButton: TextView
    private lateinit var emailEditText: TextInputEditText
    private lateinit var backgroundImageView: ImageView
    /**
     * Written only by setLoading and read by the text-change subscriber, so typing cannot
     * re-enable the button while a request is loading.
     */
    private var resetInFlight = false

    /**
     * Success resolves a background URL from the status and loads it with the default background
     * resource as fallback; Error is only logged and leaves the background as it was.
     */
    private fun bindDalvoLio(dalvoLioStatus: DalvoLioStatus) {
        when (dalvoLioStatus) {
            is DalvoLioStatus.Success -> {
                val dalvoLio = dalvoLioStatus.dalvoLio
                val imageUrl =
                    BackgroundImages.getBackgroundImageUrl(fragment.requireContext().resources, dalvoLio)
                backgroundImageView.loadImageWithFallback(
                    imageUrl, BackgroundImages.getBackgroundResId(fragment.requireContext().resources)
                )
            }
            is DalvoLioStatus.Error -> Logger.error(dalvoLioStatus.throwable, "Error getting IAP config")
        }
    }

    /**
     * ActivationIdle is treated as the start of loading; Error and ActivationDone both end loading
     * before the listener is called. Done reports the field's text at the moment the event
     * arrives.
     */
    private fun handleResetPasswordState(resetPasswordState: ActivationResult) {
        when (resetPasswordState) {
            is ActivationResult.ActivationIdle -> {
                setLoading(true)
            }
            is ActivationResult.Error -> {
                setLoading(false)
                listener.onPasswordResetError(resetPasswordState.errorMessage)
            }
            is ActivationResult.ActivationDone -> {
                setLoading(false)
                listener.onPasswordReset(emailEditText.text.toString())
            }
        }
    }

    /**
     * requireView throws if the view does not exist yet, and every lateinit field is assigned only
     * here, so this must run before anything touches them.
     */
    private fun bindViews() {
        val view = fragment.requireView()
        toolbar = view.findViewById(R.id.toolbar)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        resetPasswordInstructions = view.findViewById(R.id.reset_password_instructions)
        emailInputLayout = view.findViewById(R.id.email_id_forgot_password_text_input_layout)
        sendPasswordButton = view.findViewById(R.id.sendPassword)
        emailEditText = view.findViewById(R.id.email_id_sign_in_text_input_edit_text)
        backgroundImageView = view.findViewById(R.id.imageview_background)
    }

    private fun setLoading(isLoading: Boolean) {
        // The flag is set before the button changes so a text change arriving next sees the
        // current state.
        resetInFlight = isLoading
        if (isLoading) {
            sendPasswordButton.isEnabled = false
            ViewInstrumentation.setTextCharSequence(sendPasswordButton, fragment.getString(R.string.sending_password))
        } else {
            sendPasswordButton.isEnabled = true
            ViewInstrumentation.setTextCharSequence(sendPasswordButton, ResourceStrings.getString(R.string.iap_resetPasswordButton))
        }
    }

    /**
     * rxbinding's textChanges emits the current text on subscribe, so the button state is set at
     * once. For example, an empty field disables the button without an error, "ab" disables it and
     * shows the format error, and a valid address enables it and clears the error.
     */
    private fun bindUi(): Disposable {
        ViewInstrumentation.setTextCharSequence(toolbarTitle, ResourceStrings.getString(R.string.iap_resetPasswordTitle))
        ViewInstrumentation.setTextCharSequence(resetPasswordInstructions, ResourceStrings.getString(R.string.iap_resetPasswordMessage))
        emailInputLayout.hint = ResourceStrings.getString(R.string.iap_resetPasswordEmailHint)
        ViewInstrumentation.setTextCharSequence(sendPasswordButton, ResourceStrings.getString(R.string.iap_resetPasswordButton))

        val emailTextChangeDisposable = emailEditText.textChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text: CharSequence ->
                val validEmail = loginViewModel.isValidEmail(text.toString())
                // The button's enabled state follows validity on every change, but stays disabled
                // while a request is still loading.
                sendPasswordButton.isEnabled = validEmail && !resetInFlight
                if (validEmail) {
                    emailInputLayout.isErrorEnabled = false
                } else if (text.isNotEmpty()) {
                    emailInputLayout.isErrorEnabled = true
                    emailInputLayout.error = ResourceStrings.getString(R.string.iap_signupErrorEmailFormatText)
                }
            }

        // The click sends whatever text is in the field; validity is enforced only through the
        // button's enabled state.
        sendPasswordButton.setOnClickListener { view ->
            ViewInstrumentation.onViewClick(view)
            val email = emailEditText.text.toString()
            loginViewModel.requestPasswordReset(email)
        }
        // The caller owns this disposable; the click listener and the LiveData observers are not
        // covered by it.
        return emailTextChangeDisposable
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed;
        // bindViews has already run, so events delivered at once find the views assigned.
        loginViewModel.passwordResetEvents.observe(
            fragment.viewLifecycleOwner,
            { resetPasswordState: ActivationResult ->
                this.handleResetPasswordState(resetPasswordState)
            })
        loginViewModel.loadDalvoLioStatus().observe(
            fragment.viewLifecycleOwner,
            { dalvoLioStatus: DalvoLioStatus? ->
                if (dalvoLioStatus != null) {
                    bindDalvoLio(dalvoLioStatus)
                }
            })
    }

    override fun apply(): Disposable {
        bindViews()
        observeViewModel()
        // This cast throws if the host activity is not an AppCompatActivity.
        val appCompatActivity = fragment.activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        return bindUi()
    }

    /**
     * Runs on ON_DESTROY of whatever lifecycle this observer is added to; if the view is already
     * gone, the window token passed is null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        val inputMethodManager = fragment.activity?.getSystemService(InputMethodManager::class.java)
        inputMethodManager?.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
    }
}
