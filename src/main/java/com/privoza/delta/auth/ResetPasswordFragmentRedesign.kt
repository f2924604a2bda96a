/*
 * Drives a reset-password screen: the user types an email, a validation stream enables the submit
 * button, and a tap passes the text to ResetPasswordRedesignViewModel.requestResetPassword while a
 * loading overlay covers the form. The view model answers through three observed events (success,
 * generic error and request limit). Each event hides the overlay and shows a non-cancelable
 * OnboardingDialogFragment. Only the success dialog registers this fragment as its dismiss
 * listener, so dismissing it navigates back through the DeltaNavigator held between onAttach and
 * onDetach. Injection in onCreate must come before onViewCreated builds the view model factory,
 * and the email subscription lives from onStart to onStop.
 */
package com.privoza.delta.auth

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
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.RoundableButton
import com.privoza.delta.commonuilib.dialog.BaseDialogFragment
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.appComponent
import com.privoza.delta.navigation.DeltaNavigator
import com.privoza.delta.navigation.getDeltaNavigator
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

@Suppress("TooManyFunctions")
class ResetPasswordFragmentRedesign : Fragment(), BaseDialogFragment.OnDismissListener {

    /**
     * Holds the email-validation subscription. It is cleared in onStop so a new one can be added
     * in the next onStart, and disposed for good in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Filled by appComponent.inject in onCreate and read only when the view model factory is built
     * in onViewCreated, which runs later in the lifecycle.
     */
    @Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * Non-null only while attached; calls through it use safe calls, so a dismiss arriving after
     * onDetach does nothing.
     */
    private var deltaNavigator: DeltaNavigator? = null
    /**
     * Assigned only inside the applicationContext block of onViewCreated; the button listener and
     * the observers that read it are set up in that same block.
     */
    private lateinit var resetPasswordRedesignViewModel: ResetPasswordRedesignViewModel

    /**
     * Looked up in setUpUi. observeEmailInputField reads these in onStart, which relies on
     * onViewCreated having already run.
     */
    private lateinit var emailTextInputLayout: TextInputLayout
    private lateinit var emailEditText: TextInputEditText
    private lateinit var resetPasswordButton: RoundableButton
    private lateinit var loadingLayout: LinearLayout
    private lateinit var scrollView: NestedScrollView
    private lateinit var toolbar: Toolbar
    private lateinit var titleView: TextView
    private lateinit var resetMessageView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede onViewCreated, where profileRepository is handed to the factory; reading
        // the lateinit before injection would throw.
        requireContext().appComponent.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        deltaNavigator = context.getDeltaNavigator()
    }

    override fun onDetach() {
        super.onDetach()
        deltaNavigator = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_password_redesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model and all UI wiring sit inside this null check, so if the application
        // context were null the lateinit fields would stay unset.
        activity?.applicationContext?.let {
            // Scoped to this fragment, so the same instance survives configuration changes while
            // the fragment lives; the factory supplies the repository and AppSchedulerProvider.
            resetPasswordRedesignViewModel = ViewModelProvider(
                this, ResetPasswordRedesignViewModel.Factory(
                    profileRepository,
                    AppSchedulerProvider
                )
            )
                .get(ResetPasswordRedesignViewModel::class.java)
            setUpUi()
            observeViewModel()
        }
    }

    private fun setUpUi() {
        view?.let {
            toolbar = it.findViewById(R.id.toolbar)

            titleView = it.findViewById(R.id.toolbar_text)
            resetMessageView = it.findViewById(R.id.text_reset_message)
            emailTextInputLayout = it.findViewById(R.id.email_text_input_layout)
            emailEditText = it.findViewById(R.id.email_edit_text)
            resetPasswordButton = it.findViewById<RoundableButton>(R.id.reset_password_button)
            loadingLayout = it.findViewById(R.id.loading_layout)
            scrollView = it.findViewById(R.id.scrollview_sign_in)

            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener {
                // Closes the keyboard before leaving so it does not stay open over the previous
                // screen.
                hideSoftKeyBoard(activity, resetPasswordButton)
                activity?.onBackPressed()
            }

            titleView.text = CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordHeaderText)
            // An empty info string leaves resetMessageView with the text the layout gives it
            // instead of blanking it.
            CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordInfoText)
                .takeUnless { text -> text.isEmpty() }
                ?.let { text -> resetMessageView.text = text }

            // apply sets the hint and returns the same string, which then reaches the focus
            // listener as it. On focus the hint becomes its Locale.ROOT upper-case form, so
            // "Email" becomes "EMAIL"; losing focus does not change it back.
            CommonStringsProvider.getString(R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText)
                .apply { emailTextInputLayout.hint = this }
                .also {
                    emailEditText.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            emailTextInputLayout.hint = it.uppercase(Locale.ROOT)
                        }
                    }
                }

            resetPasswordButton.text = CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordButtonText)

            // Next on the keyboard acts as submit only while validation has enabled the button.
            // Returning true consumes the action; false lets the default handling run.
            emailEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT && resetPasswordButton.isEnabled) {
                    resetPasswordButton.performClick()
                    true
                } else {
                    false
                }
            }

            resetPasswordButton.setOnClickListener {
                // The overlay goes up before the request, and each of the three observers takes it
                // down again with showContent.
                showLoading()
                hideSoftKeyBoard(context, resetPasswordButton)
                resetPasswordRedesignViewModel.requestResetPassword(emailEditText.text.toString())
            }

            // Shrinking the layout (keyboard shown) squares the button, growing it rounds it again
            scrollView.addOnLayoutChangeListener { _, _, _, _, _, _, oldTop, _, oldBottom ->
                val oldViewHeight = oldBottom - oldTop
                // Heights come from the old bounds. For example, oldTop 0 and oldBottom 1800 give
                // 1800: a new height of 1100 animates to a rectangle, 1900 to rounded, and an
                // equal height does nothing.
                when {
                    scrollView.height < oldViewHeight ->
                        resetPasswordButton.animateToRectangle()
                    scrollView.height > oldViewHeight ->
                        resetPasswordButton.animateToRounded()
                }
            }
        }
    }

    private fun observeViewModel() {
        // Each event closes the overlay and picks the dialog texts. Passing true for
        // successCallback is what ties this dialog's dismissal to navigation.
        resetPasswordRedesignViewModel.getOnSuccessfulResetPasswordEvent().observe(viewLifecycleOwner, Observer {
            showContent()
            showResetPasswordDialog(
                title = CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordSuccessDialogTitleText),
                message = CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordSuccessDialogBodyText),
                successCallback = true
            )
        })
        resetPasswordRedesignViewModel.getOnGenericErrorEvent().observe(viewLifecycleOwner, Observer {
            showContent()
            showResetPasswordDialog(
                title = CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordUnknownErrorDialogTitleText),
                message = CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordUnknownErrorDialogBodyText),
                successCallback = false
            )
        })
        // Limit errors get their own texts but act like the generic error, with no navigation on
        // dismiss.
        resetPasswordRedesignViewModel.onRequestPasswordLimitErrorEvent.observe(viewLifecycleOwner, Observer {
            showContent()
            showResetPasswordDialog(
                title = CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordResetLimitErrorDialogTitleText),
                message = CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordResetLimitErrorDialogBodyText),
                successCallback = false
            )
        })
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    private fun showContent() {
        loadingLayout.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Subscribing here and clearing in onStop means validation runs only while the fragment is
        // started, and each start adds a new subscription.
        observeEmailInputField()
    }

    override fun onStop() {
        // clear keeps the container usable for the next onStart, whereas a disposed
        // CompositeDisposable disposes anything added later at once.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun observeEmailInputField() {
        // Results are observed on the main thread because each emitted Boolean sets the button's
        // enabled state. Errors are only logged, which leaves the button as it was.
        compositeDisposable.add(
            FormInputUtils.obsFormEmail(
                emailTextInputLayout,
                emailEditText,
                CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordInvalidEmailErrorText),
                null,
                true
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    resetPasswordButton.isEnabled = it
                }) {
                    Timber.e(it, "There was an error validating the reset form")
                }
        )
    }

    private fun onSuccessfulPasswordRequest() {
        // Goes back through the navigator and not the activity, and does nothing once detached.
        deltaNavigator?.onBackPressed()
    }

    private fun showResetPasswordDialog(title: String, message: String, successCallback: Boolean) {
        // If there is no fragment manager, no dialog is shown. Cancelability is set in the bundle
        // and on the instance, so a back press or an outside touch does not dismiss it.
        fragmentManager?.let {
            OnboardingDialogFragment.newInstance(
                OnboardingDialogFragment.getBundle(
                    title = title,
                    message = message,
                    positiveButtonText = CommonStringsProvider.getString(R.string.onboarding_step_resetPasswordSuccessDialogDismissText),
                    isCancelable = false
                )
            ).apply {
                // Only success dialogs register this fragment, so after an error dialog is closed
                // the user stays on the form and can retry.
                if (successCallback) {
                    setOnDismiss(this@ResetPasswordFragmentRedesign)
                }
                isCancelable = false
            }.show(it, "ONBOARDING_DIALOG_TAG")
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reached only from dialogs that showResetPasswordDialog registered, which happens only on
        // success.
        onSuccessfulPasswordRequest()
    }

    companion object {

        const val TAG: String = "ResetPasswordFragmentRedesign"
    }
}
