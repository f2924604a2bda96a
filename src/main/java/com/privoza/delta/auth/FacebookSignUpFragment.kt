/*
 * Shows a screen where a user who signed in with Facebook sets a password to create a new profile.
 * Email, Facebook token, source screen, a migration flag and an activation code arrive as fragment
 * arguments. onViewCreated takes the activity-scoped SignUpViewModel, observes its events, binds
 * the views and requests the terms and privacy URLs, and onStart subscribes a password validator
 * that enables the sign-up button. Tapping sign up shows the loading overlay and passes the inputs
 * to the view model. A generic error hides the overlay and shows a dialog, success records
 * analytics, and the terms text built by LegalDisclaimerTextFactory opens its links in
 * GenericWebActivity.
 */
package com.privoza.delta.auth

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.common.CommonStringsProvider
import app.util6.removeFragmentByTag
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.PasswordSetupScreenEventHandler
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale

private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
private const val EMAIL = "EMAIL"
private const val FACEBOOK_TOKEN = "FACEBOOK_TOKEN"

@StabilityInferred(parameters = 0)
class FacebookSignUpFragment : Fragment() {

    /**
     * Holds the validator and the terms-URL subscriptions; onStop clears both, while onStart adds
     * back only the validator.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var scrollView: NestedScrollView
    private lateinit var loadingLayout: LinearLayout
    private lateinit var createProfileViewModel: SignUpViewModel
    private lateinit var profileEventHandler: ProfileEventHandler
    private lateinit var passwordSetupScreenEventHandler: PasswordSetupScreenEventHandler
    private lateinit var toolbar: Toolbar
    private lateinit var textViewTitle: TextView
    private lateinit var textViewSubtitle: TextView
    private lateinit var textInputLayoutEmail: TextInputLayout
    private lateinit var editTextEmail: TextInputEditText
    private lateinit var textInputLayoutPassword: TextInputLayout
    private lateinit var editTextPassword: TextInputEditText
    private lateinit var textViewTermsOfUse: TextView
    private lateinit var buttonSignUp: TextView

    private lateinit var email: String
    private lateinit var facebookToken: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        profileEventHandler = ProfileEventHandler(requireContext().analyticsComponent.userProfileMetricsEvent)

        // orEmpty turns a missing argument into an empty string, so the lateinit fields are set
        // before setupUi reads them.
        arguments?.getString("EMAIL").orEmpty().also {
            email = it
        }

        arguments?.getString("FACEBOOK_TOKEN").orEmpty().also {
            facebookToken = it
        }

        passwordSetupScreenEventHandler = PasswordSetupScreenEventHandler(requireContext().analyticsComponent.userProfileMetricsEvent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_facebook_sign_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.also { activity ->
            createProfileViewModel = ViewModelProvider(activity).get(SignUpViewModel::class.java)
            observeViewModel()
            setupUi()
        }
    }

    override fun onStart() {
        super.onStart()
        observeTextInputChanges()
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun setupUi() {
        // Assigns every lateinit view field, and only while a view exists; the validator started
        // in onStart depends on these fields.
        view?.also { view ->

            //Setup Toolbar
            toolbar = view.findViewById(R.id.toolbar)
            setupToolbarEvents()

            scrollView = view.findViewById(R.id.scrollview)
            loadingLayout = view.findViewById(R.id.loading_layout)

            //Setup Texts
            textViewTitle = view.findViewById(R.id.textview_toolbar_title)
            textViewTitle.text = CommonStringsProvider.getString(R.string.onboarding_step_signInWithFacebookCreateProfileHeaderText)

            textViewSubtitle = view.findViewById(R.id.textview_facebook_sign_up_subtitle)
            textViewSubtitle.text = CommonStringsProvider.getString(R.string.onboarding_step_signInWithFacebookCreateProfileSubtitleText)

            //Text Input Email
            textInputLayoutEmail = view.findViewById(R.id.textinputlayout_email)
            textInputLayoutEmail.hint = CommonStringsProvider.getString(R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText).uppercase(Locale.ROOT)
            editTextEmail = view.findViewById(R.id.edittext_email)
            setupEditTextEmailEvents()

            // The email from the arguments is shown read-only, and sign up reads the value back
            // from this field.
            editTextEmail.setText(email)
            editTextEmail.isEnabled = false

            //Text Input Password
            textInputLayoutPassword = view.findViewById(R.id.textinputlayout_password)
            textInputLayoutPassword.hint = CommonStringsProvider.getString(R.string.onboarding_step_createYourProfilePasswordPlaceholderText)
            editTextPassword = view.findViewById(R.id.edittext_password)
            setupEditTextPasswordEvents()

            //Terms of Use
            textViewTermsOfUse = view.findViewById(R.id.textview_terms_of_use)
            // Subscribes once per view creation; the terms block is filled in or hidden when the
            // URLs arrive or fail.
            requestTermsOfUseAndPrivacyPolicyText()

            //Sign Up Button
            buttonSignUp = view.findViewById(R.id.button_sign_up)
            buttonSignUp.text = CommonStringsProvider.getString(R.string.onboarding_step_signInWithFacebookCreateProfileButtonText)
            setupButtonSignUpEvents()
        }
    }

    private fun observeTextInputChanges() {
        // Results go to the main thread because they toggle the button; a validation error only
        // logs a warning and leaves the button as it was.
        compositeDisposable.add(
                getPasswordValidatorObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ isValid ->
                        buttonSignUp.isEnabled = isValid
                    }, {
                        Timber.w("Failed validating inputs.")
                    })
        )
    }

    private fun getPasswordValidatorObservable(): Observable<Boolean> {
        // This only feeds analytics: when the callback's Boolean is true and the password field is
        // not empty, a password entry is tracked with the source screen; a false value records
        // nothing.
        return FormInputUtils.obsFormPassword(
            textInputLayoutPassword,
            editTextPassword,
            getString(R.string.error_message_validation_password),
            { isViewHasFocus ->
                if (isViewHasFocus && editTextPassword.text.toString().isNotEmpty()) {
                    AnalyticsHelper.trackUserSignInPassword(getSourceScreen())
                }
            },
            true
        )
    }

    private fun setupButtonSignUpEvents() {
        buttonSignUp.setOnClickListener {
            hideSoftKeyBoard(context, view)
            showLoading()
            // The email is read from the disabled field, which holds the value set from the
            // arguments.
            val email = editTextEmail.text.toString()
            val password = editTextPassword.text.toString()
            // The migration flag is passed straight from the arguments and is null when none was
            // supplied; the result comes back through the events observed in observeViewModel.
            createProfileViewModel.signUp(
                email = email, password = password, facebookToken = facebookToken,
                migrateFavoritesAndBookmarks = arguments?.getString(ARG_MIGRATE_FAV_BOOKMARK_TO_PROFILE)
            )
        }
    }

    private fun setupEditTextPasswordEvents() {
        editTextPassword.setOnFocusChangeListener { view, hasFocus ->
            var hint = CommonStringsProvider.getString(R.string.onboarding_step_createYourProfilePasswordPlaceholderText)
            if (hasFocus) {
                adjustScrollViewPositionOnEditTextFocus(
                    view.width,
                    view.height,
                    view.paddingBottom
                )
            }
            // Locale.ROOT keeps the uppercasing independent of the device locale; the hint is
            // uppercased while focused or filled, and an empty field losing focus returns to the
            // original hint.
            if (hasFocus || editTextPassword.text.toString().isNotBlank()) {
                hint = hint.uppercase(Locale.ROOT)
            }
            textInputLayoutPassword.hint = hint
        }
    }

    private fun setupEditTextEmailEvents() {
        // Applies the same focus and hint rule as the password field, using the email placeholder
        // text.
        editTextEmail.setOnFocusChangeListener { view, hasFocus ->
            var hint = CommonStringsProvider.getString(R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText)
            if (hasFocus) {
                adjustScrollViewPositionOnEditTextFocus(
                    view.width,
                    view.height,
                    view.paddingBottom
                )
            }
            if (hasFocus || editTextEmail.text.toString().isNotBlank()) {
                hint = hint.uppercase(Locale.ROOT)
            }
            textInputLayoutEmail.hint = hint
        }
    }

    private fun setupToolbarEvents() {
        // Hides the keyboard, then pops the top back stack entry of the manager holding this
        // fragment.
        toolbar.setNavigationOnClickListener {
            hideSoftKeyBoard(context, view)
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * This will scroll scroll view to make the field visible.
     *
     * @param editTextWidth         EditText's width
     * @param editTextHeight        EditText's height
     * @param editTextPaddingBottom EditText's padding bottom
     */
    private fun adjustScrollViewPositionOnEditTextFocus(editTextWidth: Int, editTextHeight: Int, editTextPaddingBottom: Int) {
        // The target depends only on size: the rect starts at 0,0, so a field 140 px tall with 20
        // px bottom padding scrolls the view to y = 160 wherever the field sits.
        val hitRect = Rect(0, 0, editTextWidth, editTextHeight)
        scrollView.smoothScrollTo(0, hitRect.bottom + editTextPaddingBottom)
    }

    private fun observeViewModel() {
        // A generic error hides the overlay and shows a dialog with the registration-error
        // strings, which also records a server-side error in analytics.
        createProfileViewModel.onGenericErrorEvent.observe(viewLifecycleOwner) {
            showContent()
            showErrorDialog(
                title = CommonStringsProvider.getString(R.string.register_exception_reg_err_title),
                body = CommonStringsProvider.getString(R.string.createProfileException_initRegistrationError),
                errorType = ErrorType.SERVER_SIDE
            )
        }

        createProfileViewModel.trackSuccessfulSignUpEvent.observe(viewLifecycleOwner) {
            trackSuccessfulSignUp()
        }
    }

    private fun trackSuccessfulSignUp() {
        // application may be null if the fragment is detached; a missing activation code is sent
        // as an empty string.
        this.activity?.application.also {
            profileEventHandler.onProfileSignUpCompleted(it, getSourceScreen(), ProfileType.FACEBOOK, ProfileActivationMethod.MOBILE_APP, arguments?.getString(ARG_ACTIVATION_CODE).orEmpty())
        }
    }

    /**
     * Requests the terms of use and privacy policy text to be shown on the screen.
     */
    private fun requestTermsOfUseAndPrivacyPolicyText() {
        // Added to the shared container, so onStop or onDestroy disposes it; on error a warning is
        // logged and the terms block is hidden.
        compositeDisposable.add(
            createProfileViewModel.termsOfUseAndPrivacyPolicyUrls
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ urls ->
                    setupTermsOfUseAndPrivacyPolicyText(urls)
                }, {
                    Timber.w(it, "Could not load terms of use text.")
                    textViewTermsOfUse.isVisible = false
                })
        )
    }

    /**
     * Sets the terms of use and privacy policy text.
     * It also sets a click listener that opens the url into the WebView activity to the text links.
     * If the data is missing, the Terms of Use block is hidden.
     */
    private fun setupTermsOfUseAndPrivacyPolicyText(urls: List<String>) {
        context?.also { context ->
            val richTextHtml = LegalDisclaimerTextFactory().createTermsOfUseText(context, urls) {
                startActivity(GenericWebActivity.createIntent(context, it))
            }
            // Blank text hides the block; otherwise LinkMovementMethod is set so the clickable
            // spans respond to taps.
            if (richTextHtml.isNotBlank()) {
                textViewTermsOfUse.text = richTextHtml
                textViewTermsOfUse.movementMethod = LinkMovementMethod.getInstance()
                textViewTermsOfUse.isVisible = true
            } else {
                textViewTermsOfUse.isVisible = false
            }
        }
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    private fun showContent() {
        loadingLayout.visibility = View.GONE
    }

    private fun showErrorDialog(title: String, body: String, errorType: ErrorType) {
        profileEventHandler.onProfileSignUpError(getSourceScreen(), ProfileActivationMethod.MOBILE_APP, arguments?.getString(ARG_ACTIVATION_CODE).orEmpty(), errorType, body)
        // Any dialog already shown under the same tag is removed first, so repeated errors do not
        // stack dialogs.
        removeFragmentByTag(parentFragmentManager, "ONBOARDING_DIALOG_TAG")
        val dialogFragment = OnboardingDialogFragment.newInstance(OnboardingDialogFragment.getBundle(title, body, getString(android.R.string.ok), false))
        // Cancelable, so a back press or an outside tap also dismisses it.
        dialogFragment.isCancelable = true
        dialogFragment.show(parentFragmentManager, "ONBOARDING_DIALOG_TAG")
    }

    /**
     * Read from arguments on every call; null when no source screen was passed.
     */
    private fun getSourceScreen() = arguments?.getString(ARG_SOURCE_SCREEN)

    companion object {
        private const val ARG_SOURCE_SCREEN = "SourceScreen"
        private const val ARG_EMAIL = "EMAIL"
        private const val ARG_FACEBOOK_TOKEN = "FACEBOOK_TOKEN"
        private const val ARG_MIGRATE_FAV_BOOKMARK_TO_PROFILE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE"
        private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"

        const val TAG = "FacebookSignUpFragment"

        // The arguments go into a Bundle so they survive recreation; activationCode defaults to an
        // empty string, and the other values may be null.
        fun newInstance(sourceScreen: String?, email: String?, facebookToken: String?, migrateFavoritesAndBookmarks: String?, activationCode: String? = ""): FacebookSignUpFragment =
            FacebookSignUpFragment().apply {
                arguments = bundleOf(
                    ARG_SOURCE_SCREEN to sourceScreen,
                    ARG_EMAIL to email,
                    ARG_FACEBOOK_TOKEN to facebookToken,
                    ARG_MIGRATE_FAV_BOOKMARK_TO_PROFILE to migrateFavoritesAndBookmarks,
                    ARG_ACTIVATION_CODE to activationCode
                )
            }
    }
}
