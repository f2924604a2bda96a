/*
 * Shows a screen where a user who signed in with Facebook enters the password of an existing
 * profile so the two can be linked. Email, Facebook token and source screen arrive as fragment
 * arguments. onViewCreated takes the activity-scoped SignInViewModel, observes its error and
 * success events and binds the views; onStart then subscribes a password validator that enables
 * the link button. Tapping the button shows the loading overlay and hands email, password and
 * token to the view model, whose events later hide the overlay, show a snackbar or dialog, or
 * record a sign-in in analytics through the handlers created in onCreate.
 */
package com.privoza.delta.auth

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.CommonStringsProvider
import app.util6.removeFragmentByTag
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.eventhandler.SocialProfileLinkScreenEventHandler
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

private const val EMAIL = "EMAIL"
private const val FACEBOOK_TOKEN = "FACEBOOK_TOKEN"

class FacebookLinkProfileFragment : Fragment() {

    companion object {
        const val TAG = "FacebookLinkProfileFragment"

        /**
         * Puts the values into the fragment's arguments Bundle so they survive recreation; each
         * may be null and is read back under the same keys in onCreate and by sourceScreen.
         */
        fun newInstance(sourceScreen: String?, email: String?, facebookToken: String?): FacebookLinkProfileFragment =
            FacebookLinkProfileFragment().apply {
                arguments = bundleOf(
                    "SourceScreen" to sourceScreen,
                    "EMAIL" to email,
                    "FACEBOOK_TOKEN" to facebookToken
                )
            }
    }

    /**
     * Holds the validator subscription; it is cleared in onStop so onStart can add a fresh one,
     * and disposed for good in onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var signInViewModel: SignInViewModel
    private lateinit var socialProfileLinkScreenEventHandler: SocialProfileLinkScreenEventHandler
    private lateinit var profileEventHandler: ProfileEventHandler
    /**
     * Set from arguments in onCreate, which runs before any view code reads it.
     */
    private lateinit var email: String
    private lateinit var facebookToken: String

    /*******************/
    /* UI */
    /*******************/
    private lateinit var toolbar: Toolbar
    private lateinit var scrollView: NestedScrollView
    private lateinit var loadingLayout: LinearLayout
    private lateinit var textViewTitle: TextView
    private lateinit var textViewSubtitle: TextView
    private lateinit var textInputLayoutEmail: TextInputLayout
    private lateinit var editTextEmail: TextInputEditText
    private lateinit var textInputLayoutPassword: TextInputLayout
    private lateinit var editTextPassword: TextInputEditText
    private lateinit var textViewForgotPassword: TextView
    private lateinit var buttonLinkProfile: TextView
    /*******************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // A missing or null argument becomes an empty string, so both lateinit fields are
        // initialised before setupUi copies the email into the field.
        email = arguments?.getString("EMAIL") ?: ""
        facebookToken = arguments?.getString("FACEBOOK_TOKEN") ?: ""

        requireContext().analyticsComponent.apply {
            socialProfileLinkScreenEventHandler = SocialProfileLinkScreenEventHandler(userProfileMetricsEvent)
            profileEventHandler = ProfileEventHandler(userProfileMetricsEvent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_facebook_link_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and views are set up only when an activity is present; onStart relies on
        // setupUi having run here, because the validator reads the password views.
        activity?.let {
            // The provider is given the activity, so this SignInViewModel is shared with other
            // fragments of that activity and outlives this fragment's view.
            signInViewModel = ViewModelProvider(it).get(SignInViewModel::class.java)

            observeViewModel()
            setupUi()
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and cleared in onStop, so the button only tracks input while the
        // fragment is started.
        observeTextInputChanges()
    }

    override fun onStop() {
        // clear disposes the current subscriptions but leaves the container usable for the next
        // onStart.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroy() {
        // dispose also makes the container dispose anything added later, so nothing outlives the
        // fragment.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun navigateTo(@IdRes resId: Int, args: Bundle? = null) {
        val navOptions = NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_up)
                .setPopExitAnim(R.anim.slide_out_down)
                .build()

        findNavController().navigate(resId, args, navOptions)
    }

    private fun setupUi() {
        // Every lateinit view field is assigned inside this block, and only while a view exists,
        // so no other method may touch them before this runs.
        view?.apply {
            toolbar = findViewById(R.id.toolbar)
            setupToolbarEvents()

            scrollView = findViewById(R.id.scrollview)
            loadingLayout = findViewById(R.id.loading_layout)

            textViewTitle = findViewById(R.id.textview_toolbar_title)
            textViewTitle.text = CommonStringsProvider.getString(R.string.onboarding_step_signInWithFacebookExistingProfileHeaderText)

            textViewSubtitle = findViewById(R.id.textview_link_profile_subtitle)
            textViewSubtitle.text =
                    CommonStringsProvider.getString(R.string.onboarding_step_signInWithFacebookExistingProfileSubtitleText)

            textInputLayoutEmail = findViewById(R.id.textinputlayout_email)
            textInputLayoutEmail.hint = CommonStringsProvider.getString(R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText).uppercase()

            editTextEmail = findViewById(R.id.edittext_email)
            // Shows the email taken from the arguments read-only; the link request reads it back
            // from this field.
            editTextEmail.setText(email)
            editTextEmail.isEnabled = false

            textInputLayoutPassword = findViewById(R.id.textinputlayout_password)
            textInputLayoutPassword.hint = CommonStringsProvider.getString(R.string.onboarding_step_createYourProfilePasswordPlaceholderText)
            editTextPassword = findViewById(R.id.edittext_password)
            setupEditTextPasswordEvents()

            textViewForgotPassword = findViewById(R.id.textview_forgot_password)
            textViewForgotPassword.text = CommonStringsProvider.getString(R.string.onboarding_step_signInForgotPasswordText)
            setupTextViewForgotPasswordEvents()

            buttonLinkProfile = findViewById(R.id.button_link_profile)
            buttonLinkProfile.text = CommonStringsProvider.getString(R.string.onboarding_step_signInWithFacebookExistingProfileButtonText)
            setupButtonLinkProfileEvents()
        }
    }

    private fun observeTextInputChanges() {
        // Results are observed on the main thread because they toggle the button; a validation
        // error only logs a warning and leaves the button as it was.
        compositeDisposable.add(getPasswordValidatorObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { isValid -> buttonLinkProfile.isEnabled = isValid },
                        { Timber.w("Failed validating inputs.") }
                ))
    }

    private fun getPasswordValidatorObservable(): Observable<Boolean> {
        val errorMessage = getString(R.string.error_message_validation_password)
        // The callback gets a Boolean from FormInputUtils: true with a non-empty password tracks a
        // password entry, false records an INVALID_FORM_INPUT sign-in error carrying the
        // validation message, and true with an empty field records nothing.
        return FormInputUtils.obsFormPassword(textInputLayoutPassword, editTextPassword, errorMessage, { passwordIsValid ->
            when {
                passwordIsValid && editTextPassword.text.toString().isNotEmpty() ->
                    AnalyticsHelper.trackUserSignInPassword(sourceScreen)
                passwordIsValid.not() ->
                    socialProfileLinkScreenEventHandler.onProfileSignInError(
                            sourceScreen = sourceScreen,
                            errorType = ErrorType.INVALID_FORM_INPUT,
                            errorMessage = errorMessage
                    )
            }
        }, true)
    }

    private fun setupButtonLinkProfileEvents() {
        buttonLinkProfile.setOnClickListener {
            // Hide keyboard
            hideSoftKeyBoard(context, view)

            // Display loading progress bar
            showLoading()

            // The outcome comes back through the LiveData events observed in observeViewModel; the
            // error events hide the loading overlay shown just above.
            signInViewModel.linkProfileWithFacebook(
                    email = editTextEmail.text.toString(),
                    password = editTextPassword.text.toString(),
                    facebookToken = facebookToken
            )
        }
    }

    private fun setupEditTextPasswordEvents() {
        editTextPassword.setOnFocusChangeListener { editText, hasFocus ->
            var hint = CommonStringsProvider.getString(R.string.onboarding_step_createYourProfilePasswordPlaceholderText)

            if (hasFocus) {
                // The scroll adjustment happens only when the field gains focus, not when it loses
                // it.
                adjustScrollViewPositionOnEditTextFocus(editText.width, editText.height, editText.paddingBottom)
            }

            // The hint is uppercased while focused or holding non-blank text; an empty field
            // losing focus goes back to the hint's original case.
            if (hasFocus || editTextPassword.text.toString().isNotBlank()) {
                hint = hint.uppercase()
            }

            textInputLayoutPassword.hint = hint
        }
    }

    private fun setupTextViewForgotPasswordEvents() {
        textViewForgotPassword.setOnClickListener {
            // Records the forgot-password tap in analytics before switching screens.
            profileEventHandler.onProfileSignInForgotPassword(sourceScreen)

            // Show ResetPasswordFragmentRedesign
            activity?.supportFragmentManager?.let { supportFragmentManager ->
                supportFragmentManager.beginTransaction().apply {
                    // Replaces whatever fills the activity's fragment_container and adds the
                    // transaction to the back stack, so pressing back returns to this screen.
                    replace(R.id.fragment_container, ResetPasswordFragmentRedesign())
                    addToBackStack("ResetPasswordFragmentRedesign")
                }.commit()
            }
        }
    }

    private fun setupToolbarEvents() {
        // Hides the keyboard, then pops the top back stack entry of the manager holding this
        // fragment.
        toolbar.setNavigationOnClickListener {
            // Hide keyboard
            hideSoftKeyBoard(context, view)

            // Navigate back
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * The target depends only on the field's size, not its position: the rect starts at 0,0, so
     * top is the height plus the value passed in, which the caller gives as the bottom padding. A
     * field 140 px tall with 20 px padding scrolls the view smoothly to y = 160.
     */
    private fun adjustScrollViewPositionOnEditTextFocus(editTextWidth: Int, editTextHeight: Int, marginBottom: Int) {
        val offsetViewBounds = Rect()
        offsetViewBounds.left = 0
        offsetViewBounds.top = 0
        offsetViewBounds.right = editTextWidth
        offsetViewBounds.bottom = editTextHeight

        val top = offsetViewBounds.bottom + marginBottom

        scrollView.smoothScrollTo(0, top)
    }

    private fun observeViewModel() {
        // Observers bound to viewLifecycleOwner stop receiving events once the view is destroyed,
        // so these handlers only run while the views exist.
        signInViewModel.onInvalidCredentialsErrorEvent.observe(viewLifecycleOwner) {
            showContent()
            val message = CommonStringsProvider.getString(R.string.onboarding_step_signInInvalidEmailErrorDialogTitleText)
            view?.let {
                val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
                val snackBarView = snackbar.view
                // The cast requires the snackbar's parent to be a CoordinatorLayout and throws
                // ClassCastException otherwise; the bottom margin is set to the link button's
                // height, raising the snackbar by that amount.
                val params = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, buttonLinkProfile.height)
                snackBarView.layoutParams = params
                snackbar.show()
            }
        }

        // A server-side failure hides the overlay and shows the blocking dialog, which also
        // records the error in analytics.
        signInViewModel.onGenericErrorEvent.observe(viewLifecycleOwner) {
            showContent()
            val title = CommonStringsProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
            val body = CommonStringsProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
            showErrorDialog(title, body, ErrorType.SERVER_SIDE)
        }

        // On success this fragment only records the sign-in in analytics; it navigates nowhere
        // itself.
        signInViewModel.onTrackSuccessfulSignInEvent.observe(viewLifecycleOwner) { trackSuccessfulSignIn() }
    }

    private fun trackSuccessfulSignIn() {
        // application is null if the fragment is detached; the profile type is always sent as
        // facebook.
        profileEventHandler.onProfileSignedIn(
                application = activity?.application,
                sourceScreen = sourceScreen,
                profileType = "facebook"
        )
    }

    /*****************/
    /* View helpers */
    /*****************/
    private fun showLoading() {
        // The loading layout covers the form while a request runs; showContent sets it to GONE so
        // it takes no space.
        loadingLayout.visibility = View.VISIBLE
    }

    private fun showContent() {
        loadingLayout.visibility = View.GONE
    }

    private fun showErrorDialog(title: String, body: String, errorType: ErrorType) {
        // Each error dialog is first reported to analytics with its type and body text.
        socialProfileLinkScreenEventHandler.onProfileSignInError(sourceScreen, errorType, body)

        // fragmentManager is nullable, so no dialog is shown and none removed while the fragment
        // has no manager.
        fragmentManager?.let {
            // Clear any existing onboarding dialog among the fragments.
            removeFragmentByTag(it, "ONBOARDING_DIALOG_TAG")

            val okButtonLabel = getString(android.R.string.ok)

            val onboardingDialogFragment = OnboardingDialogFragment.newInstance(
                OnboardingDialogFragment.getBundle(title, body, okButtonLabel, false)
            )
            // Not cancelable: back presses and outside taps do not close it, so the user must
            // press OK.
            onboardingDialogFragment.isCancelable = false
            onboardingDialogFragment.show(it, "ONBOARDING_DIALOG_TAG")
        }
    }

    /**
     * Read from arguments on every access; null when no source screen was supplied.
     */
    private val sourceScreen get() = arguments?.getString("SourceScreen")
}
