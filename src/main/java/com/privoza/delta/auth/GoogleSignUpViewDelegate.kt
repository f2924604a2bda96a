/*
 * Runs the screen where a user who signed in with Google sets a password to link a profile to that
 * Google account. On create it subscribes to sign-in error events and records a link-started
 * metric. On start it reads the Google email and token from the view model, binds the views and
 * starts password validation. On stop it clears the Rx subscriptions, and on destroy it signs out
 * of Google. A click on the create button shows the loading layout and passes email, token and
 * password to signInViewModel. A generic error event hides the loading layout, shows a dialog and
 * signs out.
 */
package com.privoza.delta.auth

import android.graphics.Rect
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.privoza.delta.activity.GenericWebActivity
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.inject.ViewTreeNode
import app.util6.removeFragmentByTag
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber

/**
 * Fragment-scoped observer whose three named strings and enum come from injection; sourceScreen
 * and activationCode are passed unchanged into the metrics and error reports below.
 */
@FragmentScope
class GoogleSignUpViewDelegate @Inject constructor(private val viewTreeNode: ViewTreeNode,
                                                   private val profileEventHandler: ProfileEventHandler,
                                                   private val userProfileMetricsEvent : UserProfileMetricsEvent,
                                                   private val signInViewModel: SignInViewModel,
                                                   private val createProfileViewModel: SignUpViewModel,
                                                   private val googleSignUpViewModel: GoogleSignUpViewModel,
                                                   @Named("ARG_GOOGLE_SIGN_IN_AUTH_TYPE")private val googleSignInAuthType: GoogleSignInAuthType,
                                                   @param:Named("SourceScreen") private val sourceScreen: String,
                                                   @param:Named("ARG_ACTIVATION_CODE") private val activationCode: String) : LifecycleObserver {

    /**
     * Holds the password-validation and terms-of-use subscriptions; onStop clears it rather than
     * disposing it, so the same instance accepts new subscriptions on the next onStart.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private lateinit var textInputLayoutPassword: TextInputLayout
    private lateinit var editTextPassword: TextInputEditText
    private lateinit var buttonCreateProfile: TextView
    private lateinit var textViewTitle: TextView
    private lateinit var textViewSubtitle: TextView
    private lateinit var textViewEmail: TextView
    /**
     * Assigned in onStart before any view is bound, so the click handler, which can only exist
     * after setupUi, always sees a value.
     */
    private lateinit var email: String
    private lateinit var googleToken: String
    private lateinit var textViewTermsOfUse: TextView
    private lateinit var scrollView: NestedScrollView
    private lateinit var loadingLayout: LinearLayout
    private lateinit var toolbar: Toolbar

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Registered in onCreate rather than onStart because a LiveData observer added on every
        // start would stack up and show the error dialog once per registration.
        observeViewModel()
        userProfileMetricsEvent.trackEventProfileGoogleLinkStarted(UserProfileMetricsData(
                source = PageSource.getPageSource(sourceScreen),
                profileType = ProfileType.GOOGLE,
                activationCode = activationCode
        ))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Any auth type other than GOOGLE_SIGN_IN falls through to the one-tap getters.
        when (googleSignInAuthType){
            GoogleSignInAuthType.GOOGLE_SIGN_IN -> {
                // Runs before the email and token are read in this branch.
                googleSignUpViewModel.getLastSignedInAccount(viewTreeNode.context)
                // A null value becomes an empty string so the lateinit field is always assigned;
                // an empty email or token is then shown and sent as is.
                email = googleSignUpViewModel.getGoogleUserEmail() ?: ""
                googleToken = googleSignUpViewModel.getGoogleUserToken() ?: ""
            }
            else -> {
                email = googleSignUpViewModel.getGoogleOneTapUserEmail() ?: ""
                googleToken = googleSignUpViewModel.getGoogleOneTapUserToken() ?: ""
            }
        }

        // setupUi must run before observeTextInputChanges, which reads the lateinit password views
        // and button that it binds; both run again on every start, rebinding views and
        // resubscribing.
        setupUi()
        observeTextInputChanges()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Signs out whenever the screen is destroyed, whatever the linking outcome.
        googleSignUpViewModel.signOut()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear() drops the subscriptions but leaves the container usable, unlike dispose(), after
        // which later adds would be disposed at once.
        compositeDisposable.clear()
    }

    private fun setupUi() {
        toolbar = viewTreeNode.requireViewById(R.id.toolbar)
        setupToolbarEvents()
        scrollView = viewTreeNode.requireViewById(R.id.scrollview)
        loadingLayout = viewTreeNode.requireViewById(R.id.loading_layout)
        textViewTitle = viewTreeNode.requireViewById(R.id.textview_toolbar_title)
        textViewTitle.text = CommonStringsProvider.getString(R.string.onboarding_step_signInWithGoogleCreateProfileHeaderText)
        textViewSubtitle = viewTreeNode.requireViewById(R.id.textview_google_sign_up_subtitle)
        textViewSubtitle.text = CommonStringsProvider.getString(R.string.onboarding_step_signInWithGoogleCreateProfileSubtitleText)
        textViewEmail = viewTreeNode.requireViewById(R.id.textview_email)
        textViewEmail.text = email

        textInputLayoutPassword = viewTreeNode.requireViewById(R.id.textinputlayout_password)
        textInputLayoutPassword.hint =
            CommonStringsProvider.getString(R.string.onboarding_step_createYourProfilePasswordPlaceholderText)
        editTextPassword = viewTreeNode.requireViewById(R.id.edittext_password)
        setupEditTextPasswordEvents()

        textViewTermsOfUse = viewTreeNode.requireViewById(R.id.textview_terms_of_use)
        requestTermsOfUseAndPrivacyPolicyText()

        buttonCreateProfile = viewTreeNode.requireViewById(R.id.button_create_profile)
        buttonCreateProfile.text =
                CommonStringsProvider.getString(R.string.onboarding_step_signInWithGoogleCreateProfileButtonText)
        setupButtonSignUpEvents()
    }

    private fun observeTextInputChanges() {
        // The button's enabled state follows each validation result, so an invalid password keeps
        // it disabled; an error only logs and leaves the button in its last state.
        compositeDisposable.add(
            getPasswordValidatorObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { passwordValid ->
                        buttonCreateProfile.isEnabled = passwordValid
                    },
                    { Timber.w("Failed validating inputs.") }
                )
        )
    }

    private fun getPasswordValidatorObservable(): Observable<Boolean> {
        val errorMessage = viewTreeNode.activity.getString(
            R.string.error_message_validation_password
        )
        // The callback records a password analytics event only when the validator reports valid
        // and the field is not empty.
        return FormInputUtils.obsFormPassword(
            textInputLayoutPassword,
            editTextPassword,
            errorMessage,
            { valid ->
                if (valid && editTextPassword.text.toString().isNotEmpty()) {
                    AnalyticsHelper.trackUserSignInPassword(sourceScreen)
                }
            },
            true
        )
    }

    private fun setupButtonSignUpEvents() {
        // The password is read at click time; the loading layout stays visible until the generic
        // error observer hides it, as no success path is handled here.
        buttonCreateProfile.setOnClickListener { button ->
            hideSoftKeyBoard(viewTreeNode.context, button)
            showLoading()
            signInViewModel.linkProfileWithGoogle(email, googleToken, editTextPassword.text.toString())
        }
    }
    private fun requestTermsOfUseAndPrivacyPolicyText() {
        // Results are delivered on the main thread because the handlers change views; on error the
        // terms view is hidden rather than left empty.
        compositeDisposable.add(
                createProfileViewModel.termsOfUseAndPrivacyPolicyUrls
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { urls ->
                                    setupTermsOfUseAndPrivacyPolicyText(urls)
                                },
                                { throwable ->
                                    Timber.w(throwable, "Could not load terms of use text.")
                                    textViewTermsOfUse.visibility = View.GONE
                                }
                        )
        )
    }

    private fun setupEditTextPasswordEvents() {
        // The hint is rebuilt from the resource on every focus change, so it always ends in either
        // the original case or its upper-case form.
        editTextPassword.setOnFocusChangeListener { editText, hasFocus ->
            var hintText = CommonStringsProvider.getString(
                R.string.onboarding_step_createYourProfilePasswordPlaceholderText
            )
            // Scrolling happens only on gaining focus, not on losing it.
            if (hasFocus)  {
                adjustScrollViewPositionOnEditTextFocus(
                    editText.width,
                    editText.height,
                    editText.paddingBottom
                )
            }
            // The hint is upper-cased while the field is focused or filled in
            if (hasFocus || editTextPassword.text.toString().isNotBlank()) {
                // Locale.ROOT keeps the casing independent of the device language, so letters such
                // as i are not turned into locale-specific forms.
                hintText = hintText.uppercase(Locale.ROOT)
            }
            textInputLayoutPassword.hint = hintText
        }
    }

    private fun setupToolbarEvents() {
        toolbar.setNavigationOnClickListener { navigationIcon ->
            hideSoftKeyBoard(viewTreeNode.context, navigationIcon)
            // Pops the activity's fragment back stack, so the back arrow returns to the previous
            // fragment instead of finishing the activity.
            viewTreeNode.activity.supportFragmentManager.popBackStack()
        }
    }

    private fun adjustScrollViewPositionOnEditTextFocus(
        editTextWidth: Int,
        editTextHeight: Int,
        editTextPaddingBottom: Int
    ) {
        // The rect starts at 0,0, so rect.bottom is just the field height; with a height of 120
        // and a bottom padding of 16 the view scrolls to y = 136, whatever the field's real
        // position.
        val rect = Rect(0, 0, editTextWidth, editTextHeight)
        scrollView.smoothScrollTo(0, rect.bottom + editTextPaddingBottom)
    }

    private fun observeViewModel() {
        // Tied to the lifecycle owner, so events are only delivered while it is active and the
        // observer is dropped when it is destroyed.
        signInViewModel.onGenericErrorEvent.observe(viewTreeNode.lifecycleOwner, Observer {
            showContent()
            showErrorDialog(
                CommonStringsProvider.getString(R.string.register_exception_reg_err_title),
                CommonStringsProvider.getString(R.string.createProfileException_initRegistrationError),
                ErrorType.SERVER_SIDE
            )
            // Signs out after each generic error, in addition to the sign-out in onDestroy.
            googleSignUpViewModel.signOut()
        })
    }

    private fun setupTermsOfUseAndPrivacyPolicyText(urls: List<String>) {
        val context = viewTreeNode.context
        // Each link in the built text opens GenericWebActivity with its own URL.
        val termsOfUseText = LegalDisclaimerTextFactory().createTermsOfUseText(context, urls) { url ->
            context.startActivity(GenericWebActivity.createIntent(context, url))
        }
        // A blank result, for example from an empty URL list, hides the view instead of showing
        // empty space.
        if (termsOfUseText.isNotBlank()) {
            textViewTermsOfUse.text = termsOfUseText
            // LinkMovementMethod is needed for the clickable spans to react to taps.
            textViewTermsOfUse.movementMethod = LinkMovementMethod.getInstance()
            textViewTermsOfUse.visibility = View.VISIBLE
        } else {
            textViewTermsOfUse.visibility = View.GONE
        }
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    private fun showContent() {
        loadingLayout.visibility = View.GONE
    }

    private fun showErrorDialog(title: String, body: String, errorType: ErrorType) {
        // The error is reported before the dialog is shown, so it is recorded even if showing the
        // dialog fails.
        profileEventHandler.onProfileSignUpError(
                source = sourceScreen,
                activationMethod = ProfileActivationMethod.MOBILE_APP,
                activationCode = activationCode,
                errorType = errorType,
                errorMessage = body
        )
        val fm = viewTreeNode.fragmentManager
        // Any dialog still shown under the same tag is removed first, so repeated errors leave at
        // most one dialog on screen.
        removeFragmentByTag(fm, "ONBOARDING_DIALOG_TAG")
        val okButtonText = viewTreeNode.activity.getString(android.R.string.ok)
        val onboardingDialogFragment = OnboardingDialogFragment.newInstance(
            OnboardingDialogFragment.getBundle(title, body, okButtonText, false)
        )
        // Back press or an outside tap can dismiss the dialog, as well as its OK button.
        onboardingDialogFragment.isCancelable = true
        onboardingDialogFragment.show(fm, "ONBOARDING_DIALOG_TAG")
    }

}
