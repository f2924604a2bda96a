/*
 * Drives a screen where the user enters an email address and submits it to request a password
 * reset. Views are bound and view-model observers registered in onViewCreated, and the email
 * validation stream is subscribed in onStart, so it runs after binding and enables the submit
 * button while the input is valid. Clicking the button shows the loading overlay and hands the
 * text to ResetPasswordViewModel, whose success, reset-limit and unknown-error events hide the
 * overlay and show a non-cancelable dialog. Only the success dialog registers this fragment as its
 * dismiss listener, so closing it navigates back through the host looked up in onAttach.
 */
package onboarding2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.account.AuthService
import app.coroutine.RxSchedulerProvider
import app.onboarding2.OnboardingDialogFragment
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.RoundableButton
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.inject.ApplicationComponentAccess
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import navigation.FragmentHost
import navigation.NavigatorLookup

/**
 * Provides a reset password sub-step
 */
class ResetPasswordFragment : Fragment(), BaseDialogFragment.OnDismissListener {

    private lateinit var toolbar: Toolbar
    private lateinit var titleView: TextView
    private lateinit var resetMessageView: TextView
    private lateinit var emailEditText: TextInputEditText
    private lateinit var emailTextInputLayout: TextInputLayout
    private lateinit var resetPasswordButton: RoundableButton
    private lateinit var scrollView: NestedScrollView
    private lateinit var loadingLayout: LinearLayout

    /**
     * Navigator found from the attaching context; set in onAttach and nulled in onDetach, so
     * navigateBack does nothing while the fragment is detached.
     */
    private var backHandler: FragmentHost? = null
    /**
     * Filled by the app component in onCreate, which runs before onViewCreated hands it to the
     * view-model factory.
     */
    @Inject lateinit var profileRepository: AuthService

    /**
     * Holds the validation subscription; cleared in onStop so it can be refilled on the next
     * onStart, and disposed for good in onDestroy.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private lateinit var resetPasswordRedesignViewModel: ResetPasswordViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        backHandler = NavigatorLookup.navigatorOf(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_reset_password_redesign, container, false)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        backHandler = null
    }

    /**
     * Reached only for the success dialog, because showDialog registers this listener only when
     * successCallback is true.
     */
    override fun onDismiss(dialog: DialogInterface) {
        navigateBack()
    }

    override fun onStart() {
        super.onStart()
        observeEmailValidation()
    }

    override fun onStop() {
        // Clearing rather than disposing keeps the container usable, since onStart adds a fresh
        // validation subscription each time the fragment is started.
        disposables.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before creating the view model or binding views when the activity or its
        // application context is missing.
        if (activity?.applicationContext == null) return
        // Scoped to this fragment, so the same view model and any request it is running survive a
        // configuration change such as a rotation.
        resetPasswordRedesignViewModel = ViewModelProvider(
            this, ResetPasswordViewModel.Factory(profileRepository, RxSchedulerProvider.instance))
            .get(ResetPasswordViewModel::class.java)

        bindViews()
        observeViewModel()
    }

    private fun observeEmailValidation() {
        // Each emission is the current validity of the input, shown with the given error text; the
        // button is enabled only while it is true, and stream errors are only logged.
        disposables.add(FormInputUtils
                .obsFormEmail(emailTextInputLayout,
                        emailEditText,
                        ResourceStrings.getString(StringResources.onboarding_step_resetPasswordInvalidEmailErrorText),
                        null,
                        true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        { isEmailValid -> resetPasswordButton.isEnabled = isEmailValid },
                        { throwable -> timber.log.Timber.e(throwable, "There was an error validating the reset form") }
                ))
    }

    private fun observeViewModel() {
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and never touch stale bound views; each event hides the loading overlay before showing
        // its dialog.
        resetPasswordRedesignViewModel.successEvent.observe(viewLifecycleOwner, object : Observer<Unit> {
            override fun onChanged(unit: Unit) {
                hideLoading()
                showDialog(
                        ResourceStrings.getString(StringResources.onboarding_step_resetPasswordSuccessDialogTitleText),
                        ResourceStrings.getString(StringResources.onboarding_step_resetPasswordSuccessDialogBodyText),
                        successCallback = true)
            }
        })

        resetPasswordRedesignViewModel.unknownErrorEvent.observe(viewLifecycleOwner, object : Observer<Unit> {
            override fun onChanged(unit: Unit) {
                hideLoading()
                // With successCallback false the user stays on this screen after closing the
                // dialog and can correct the email and retry.
                showDialog(
                        ResourceStrings.getString(StringResources.onboarding_step_resetPasswordUnknownErrorDialogTitleText),
                        ResourceStrings.getString(StringResources.onboarding_step_resetPasswordUnknownErrorDialogBodyText),
                        successCallback = false)
            }
        })

        resetPasswordRedesignViewModel.resetLimitEvent.observe(viewLifecycleOwner, object : Observer<Unit> {
            override fun onChanged(unit: Unit) {
                hideLoading()
                showDialog(
                        ResourceStrings.getString(StringResources.onboarding_step_resetPasswordResetLimitErrorDialogTitleText),
                        ResourceStrings.getString(StringResources.onboarding_step_resetPasswordResetLimitErrorDialogBodyText),
                        successCallback = false)
            }
        })
    }

    private fun navigateBack() {
        backHandler?.onBackPressed()
    }

    private fun bindViews() {
        view?.apply {
            toolbar = findViewById(ViewIds.toolbar)
            titleView = findViewById(ViewIds.toolbar_text)
            resetMessageView = findViewById(ViewIds.text_reset_message)
            emailTextInputLayout = findViewById(ViewIds.email_text_input_layout)
            emailEditText = findViewById(ViewIds.email_edit_text)
            resetPasswordButton = findViewById(ViewIds.reset_password_button)
            loadingLayout = findViewById(ViewIds.loading_layout)
            scrollView = findViewById(ViewIds.scrollview_sign_in)

            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The up arrow closes the keyboard first and then goes back through the activity, not
            // through backHandler.
            toolbar.setNavigationOnClickListener {
                hideSoftKeyBoard(activity, resetPasswordButton)
                activity?.onBackPressed()
            }

            titleView.text = ResourceStrings.getString(StringResources.onboarding_step_resetPasswordHeaderText)

            val resetMessage = ResourceStrings.getString(StringResources.onboarding_step_resetPasswordInfoText)
            // An empty info string leaves the layout's own text in place.
            if (resetMessage.isNotEmpty()) {
                resetMessageView.text = resetMessage
            }

            val emailHint = ResourceStrings.getString(StringResources.onboarding_step_createYourProfileEmailAddressPlaceholderText)
            emailTextInputLayout.apply {
                hint = emailHint
            }

            // On gaining focus the hint is switched to upper case; this listener never switches it
            // back when focus is lost.
            emailEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    emailTextInputLayout.apply {
                        hint = emailHint.uppercase()
                    }
                }
            }

            resetPasswordButton.text = ResourceStrings.getString(StringResources.onboarding_step_resetPasswordButtonText)
            // Treats the keyboard's Next action as a submit only while validation has enabled the
            // button; returning true consumes the action, while false, for example with an invalid
            // email, lets the default handling run.
            emailEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (resetPasswordButton.isEnabled) {
                        resetPasswordButton.performClick()
                        return@setOnEditorActionListener true
                    }
                }

                false
            }

            resetPasswordButton.setOnClickListener {
                // The overlay stays visible until one of the view-model events calls hideLoading.
                showLoading()
                hideSoftKeyBoard(this@ResetPasswordFragment.context, resetPasswordButton)
                resetPasswordRedesignViewModel.requestPasswordReset(emailEditText.text.toString())
            }

            // Squares the button while the layout shrinks (keyboard shown) and rounds it again when it grows
            scrollView.addOnLayoutChangeListener { v, _, top, _, bottom, _, oldTop, _, oldBottom ->
                val oldHeight = oldBottom - oldTop
                // Only the height change matters: an old height of 1200 that becomes 700 when the
                // keyboard opens squares the button, the reverse rounds it, and an unchanged
                // height does nothing.
                if (v.height < oldHeight) {
                    resetPasswordButton.animateToRectangle()
                } else if (v.height > oldHeight) {
                    resetPasswordButton.animateToRounded()
                }
            }
        }
    }

    private fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    private fun showDialog(title: String?, message: String, successCallback: Boolean) {
        // Without a fragment manager no dialog is shown; the caller has already hidden the
        // overlay, so the event then leaves no visible result.
        val fragmentManager = fragmentManager ?: return
        // All three dialogs use the success dismiss text for their button.
        val positiveText = ResourceStrings.getString(StringResources.onboarding_step_resetPasswordSuccessDialogDismissText)

        val args = OnboardingDialogFragment.buildArguments(title, message, positiveText, false)
        val dialog = OnboardingDialogFragment.createFragment(args)
        if (successCallback) {
            dialog.setOnDismiss(this)
        }
        // Non-cancelable, so back presses and outside touches do not dismiss it.
        dialog.isCancelable = false
        // The same fixed tag is used for every dialog this screen shows.
        dialog.show(fragmentManager, "ONBOARDING_DIALOG_TAG")
    }

    companion object
}
