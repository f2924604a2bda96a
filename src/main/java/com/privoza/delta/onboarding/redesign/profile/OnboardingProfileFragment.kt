/*
 * Shows the onboarding profile screen, which offers sign-up, sign-in, Facebook sign-in and skip,
 * with localized texts and benefit icons that fall back to bundled resources. Arguments set by
 * withArguments are read in onCreate into flags that decide sourceLabel, the analytics source
 * passed to every tracking call and to the shared SignInViewModel. onViewCreated then wires the
 * view model observers and the Facebook callback, and binds views. A Facebook login runs from the
 * button click through LoginManager and onActivityResult into the registered callback, then into
 * SignInViewModel, whose events end loading and show error dialogs or record the sign-in. Skip and
 * the load timing go through the activity-scoped OnboardingViewModel.
 */
package com.privoza.delta.onboarding.redesign.profile

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import app.lifecycle2.BaseFragment
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.inject.SignInFragmentComponent
import com.privoza.delta.auth.inject.SignUpFragmentComponent
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.navigation.DeltaNavigator
import com.privoza.delta.navigation.getDeltaNavigator
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import com.privoza.delta.onboarding.redesign.OnboardingViewModel
import com.privoza.delta.onboarding.R
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import app.ui.instrumentation.ViewInstrumentation
import logging.Logger2
import io.reactivex.disposables.CompositeDisposable
import app.util6.removeFragmentByTag

/**
 * The four constructor dependencies are passed in when the fragment is created, so the fragment
 * has no no-argument constructor; it only works where its fragment factory supplies them.
 */
class OnboardingProfileFragment(
    private val signInViewModel: SignInViewModel,
    private val signInFragmentComponentBuilder: SignInFragmentComponent.Builder,
    private val signUpFragmentComponentBuilder: SignUpFragmentComponent.Builder,
    private val googleSignInInteractor: GoogleSignInInteractor
) : BaseFragment() {
    private val resourceProvider = ResourceStrings
    /**
     * Views below are lateinit and only set in bindViews, so any method that touches them, such as
     * showLoading and hideLoading, may only run after onViewCreated has bound the views.
     */
    private lateinit var loadingLayout: LinearLayout
    private lateinit var titleText: TextView
    private lateinit var incentive1TextView: TextView
    private lateinit var incentive2TextView: TextView
    private lateinit var incentive3TextView: TextView
    private lateinit var incentive1IconView: ImageView
    private lateinit var incentive2IconView: ImageView
    private lateinit var incentive3IconView: ImageView
    private lateinit var signUpButtonView: TextView
    private lateinit var signInButtonView: TextView
    private lateinit var facebookSignInButtonLayout: LinearLayout
    private lateinit var facebookSignInButtonTextView: TextView
    private lateinit var googleSignInButtonLayout: LinearLayout
    private lateinit var googleSignInButtonTextView: TextView
    private lateinit var skipButtonView: TextView

    /**
     * Both are captured once in onCreate and pushed into signInViewModel in onViewCreated.
     */
    private lateinit var sourceScreen: String
    private lateinit var activationCode: String
    /**
     * Set in onAttach and cleared in onDetach; while null, navigateToSignIn pushes nothing.
     */
    private var navigator: DeltaNavigator? = null

    private var isDeeplink = false
    private var isMyAccount = false

    /**
     * Yields an empty string when there are no arguments or the key is absent.
     */
    private val activationCodeValue: String
        get() = arguments?.getString(ARG_ACTIVATION_CODE) ?: ""

    /**
     * Deeplink wins over my account: with both flags true the label is "deeplink". With both false
     * it is "onboarding".
     */
    private val sourceLabel: String
        get() = when {
            isDeeplink -> "deeplink"
            isMyAccount -> "my account"
            else -> "onboarding"
        }

    private lateinit var profileEventHandler: ProfileEventHandler
    private lateinit var onboardingProfileScreenEventHandler: OnboardingProfileScreenEventHandler

    private var viewModel: OnboardingViewModel? = null

    /**
     * Receives Facebook login results forwarded from onActivityResult and hands them to the
     * callback registered in observeSignInResult.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * Cleared in onStop so it can be reused after a restart, and disposed for good in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * A non-blank icon is loaded from a URL sized to the icon width; a null or blank icon sets the
     * fallback drawable at once.
     */
    private fun loadBenefitIcon(icon: String?, imageView: ImageView, fallback: Int) {
        if (!icon.isNullOrBlank()) {
            // Uses the fragment context, so when the fragment is detached the width is null, no
            // request is built and the view keeps whatever image it had.
            val benefitIconWidth = context?.resources?.getDimensionPixelSize(R.dimen.benefit_icon_width_old)
            val iconUrl = benefitIconWidth?.let { ImageUrl.FixedWidthImage(icon, it).asWebP().url }

            val request = iconUrl?.let {
                ImageRequest.Builder(imageView.context)
                    .data(it)
                    .target(ImageLoadCallback(imageView, fallback, imageView))
                    .build()
            }

            // The load is asynchronous; ImageLoadCallback sets the loaded drawable or, on failure,
            // the fallback.
            if (request != null) {
                Coil.imageLoader(imageView.context).enqueue(request)
            }
        } else {
            imageView.setImageResource(fallback)
        }
    }

    /**
     * Whitespace-only text counts as blank, so "  " is replaced by the fallback string; a null
     * textView makes the call do nothing.
     */
    private fun setTextOrFallback(fetchedText: String, textView: TextView?, @StringRes fallbackTextId: Int) {
        textView?.apply {
            // if fetchedText is blank use fallbackText instead
            val textResult = if (fetchedText.isBlank().not()) fetchedText else context?.getString(fallbackTextId)
            ViewInstrumentation.setTextCharSequence(this, textResult)
        }
    }

    /**
     * Uses viewLifecycleOwner, so it must be called from onViewCreated or later; observers stop
     * with the view, not with the fragment.
     */
    private fun observeViewModel() {
        // Fires after a successful Facebook sign-in that began in observeSignInResult.
        signInViewModel.onTrackSuccessfulFacebookSignInEvent.observe(viewLifecycleOwner) {
            trackFacebookSignIn()
        }

        // Hides the loading view that the Facebook click showed, then reports the refusal as a
        // server-side error.
        signInViewModel.onFacebookPermissionRefusedEvent.observe(viewLifecycleOwner) {
            hideLoading()
            val title = resourceProvider.getString(R.string.onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogTitleText)
            val content = resourceProvider.getString(R.string.profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message)
            showErrorDialog(title, content, ErrorType.SERVER_SIDE)
        }

        // Same dialog text as a failed Facebook login in observeSignInResult.
        signInViewModel.onGenericErrorEvent.observe(viewLifecycleOwner) {
            hideLoading()
            val title = resourceProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
            val content = resourceProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
            showErrorDialog(title, content, ErrorType.SERVER_SIDE)
        }
    }

    /**
     * Shows the sign in screen and tracks the start of the sign in.
     */
    private fun navigateToSignIn() {
        // The lambda only runs if the navigator decides to create the fragment; the tracking calls
        // below run even when navigator is null and nothing is pushed.
        navigator?.pushFragment(
            SIGN_IN_FRAGMENT_TAG,
            R.anim.slide_in_up,
            R.anim.static_anim,
            popExitAnim = R.anim.slide_out_down
        ) {
            // A fresh component is built for every push, and the sign-in screen receives the same
            // source label used for tracking.
            val component = signInFragmentComponentBuilder.build()
            component.getFragment().withArguments(
                analyticsSourceScreen = sourceLabel
            )
        }

        onboardingProfileScreenEventHandler.trackEventProfileSignInStarted(sourceLabel)
        AnalyticsHelper.trackUserSignInStarted(sourceLabel)
    }

    /**
     * Starts the sign up flow and tracks the start of the sign up.
     */
    private fun navigateToSignUp() {
        // Sign up only requests the sign-up screen from the shared view model (the host activity
        // opens it) and does not navigate itself.
        signInViewModel.requestSignUp()

        onboardingProfileScreenEventHandler.onOnboardingProfileSignUpStarted(sourceLabel)
        AnalyticsHelper.trackUserSignUpStarted(context, sourceLabel)
    }

    /**
     * Does nothing if the view is not yet created; called from onViewCreated, so the view is
     * present there.
     */
    private fun bindViews() {
        view?.let {
            loadingLayout = it.findViewById(R.id.loading_layout)

            titleText = it.findViewById(R.id.text_view_profile_title)
            titleText.let {
                setTextOrFallback(resourceProvider.getString(R.string.createProfile_title), titleText, R.string.onboarding_profile_title)
            }

            incentive1TextView = it.findViewById(R.id.text_view_benefit_icon1)
            incentive1TextView.let {
                setTextOrFallback(resourceProvider.getString(R.string.createProfile_benefitText1), incentive1TextView, R.string.onboarding_profile_resume_text)
            }

            incentive2TextView = it.findViewById(R.id.text_view_benefit_icon2)
            incentive2TextView.let {
                setTextOrFallback(resourceProvider.getString(R.string.createProfile_benefitText2), incentive2TextView, R.string.onboarding_profile_switch_devices_text)
            }

            incentive3TextView = it.findViewById(R.id.text_view_benefit_icon3)
            incentive3TextView.let {
                setTextOrFallback(resourceProvider.getString(R.string.createProfile_benefitText3), incentive3TextView, R.string.onboarding_profile_favorites)
            }

            incentive1IconView = it.findViewById(R.id.image_view_benefit_icon1)
            // Each benefit icon is loaded through loadBenefitIcon, which picks the bundled
            // drawable when the icon string is blank.
            loadBenefitIcon("", incentive1IconView, R.drawable.ic_onboarding_profile_fav)

            incentive2IconView = it.findViewById(R.id.image_view_benefit_icon2)
            loadBenefitIcon("", incentive2IconView, R.drawable.ic_onboarding_profile_resume)

            incentive3IconView = it.findViewById(R.id.image_view_benefit_icon3)
            loadBenefitIcon("", incentive3IconView, R.drawable.ic_onboarding_profile_personalization)

            signUpButtonView = it.findViewById(R.id.buttonOnboardingProfileSignUpButton)
            signUpButtonView.let {
                setTextOrFallback(resourceProvider.getString(R.string.onboarding_step_signUpSignInCreateProfileButtonText), signUpButtonView, R.string.onboarding_profile_create_profile)
            }

            signInButtonView = it.findViewById(R.id.buttonOnboardingProfileSignInButton)
            signInButtonView.let {
                setTextOrFallback(resourceProvider.getString(R.string.onboarding_step_signUpSignInHaveAProfileButtonText), signInButtonView, R.string.onboarding_profile_profile_sign_in)
            }

            facebookSignInButtonTextView = it.findViewById(R.id.textview_facebook_sign_in_button)
            facebookSignInButtonLayout = it.findViewById(R.id.linearlayout_facebook_button)

            // The Facebook button only shows when the view model reports Facebook sign-in as
            // enabled. Otherwise it is hidden and has no click listener.
            if (signInViewModel.isFacebookSignInEnabled()) {
                // The Facebook button text is set directly, without a fallback string, unlike the
                // other buttons.
                ViewInstrumentation.setTextCharSequence(facebookSignInButtonTextView, resourceProvider.getString(R.string.onboarding_step_signUpSignInContinueWithFacebookButtonText))
                facebookSignInButtonLayout.setOnClickListener { onFacebookSignInClick(it) }
            } else {
                facebookSignInButtonLayout.visibility = View.GONE
            }

            // The Google button views are found but get no text or listener here.
            googleSignInButtonTextView = it.findViewById(R.id.textview_google_sign_in_button)
            googleSignInButtonLayout = it.findViewById(R.id.linearlayout_google_button)

            skipButtonView = it.findViewById(R.id.buttonOnboardingProfileSkipButton)
            skipButtonView.let {
                setTextOrFallback(resourceProvider.getString(R.string.onboarding_step_signUpSignInDismissButtonText), skipButtonView, R.string.onboarding_profile_skip_text)
            }
            // Listeners are attached last, after all texts are set.
            signInButtonView.setOnClickListener { onSignInClick(it) }
            signUpButtonView.setOnClickListener { onSignUpClick(it) }
            skipButtonView.setOnClickListener { onSkipClick(it) }
        }
    }

    /**
     * Shows loading first; the loading view is hidden again only by the Facebook callback or the
     * view model's error events.
     */
    private fun onFacebookSignInClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        showLoading()
        // The login is started from this fragment, so its result comes back through this
        // fragment's onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, signInViewModel.getRequiredPermissionsToSignInWithFacebook())
    }

    private fun onSignInClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        navigateToSignIn()
    }

    private fun onSignUpClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        navigateToSignUp()
    }

    /**
     * Skip neither signs in nor tracks here; it only advances onboarding, and does nothing if no
     * view model was obtained.
     */
    private fun onSkipClick(view: View) {
        ViewInstrumentation.onViewClick(view)
        viewModel?.toNextOnboardingStep()
    }

    // region sign in

    /**
     * Registers the Facebook login callback:
     * * on success the Facebook access token is used to sign in
     * * on error an error dialog is shown, and the user is logged out of Facebook
     * when the authorization failed while an access token is present
     * * on cancel only the loading view is hidden
     */
    private fun observeSignInResult() {
        // Called from onViewCreated, so a callback is registered on the shared LoginManager each
        // time the view is created.
        LoginManager.getInstance().run {
            registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(result: LoginResult) {
                        // Keeps loading visible while the view model signs in with the token; the
                        // result arrives through the observers in observeViewModel.
                        showLoading()
                        signInViewModel.signInWithFacebook(result.accessToken)
                    }

                    override fun onCancel() {
                        hideLoading()
                    }

                    override fun onError(error: FacebookException) {
                        Logger2.AppLogger.log(error)
                        hideLoading()

                        val title = resourceProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
                        val content = resourceProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
                        showErrorDialog(title, content, ErrorType.SERVER_SIDE)

                        // Only authorization failures with a current token log out, which clears
                        // that token; other errors only show the dialog.
                        if (error is FacebookAuthorizationException &&
                            AccessToken.getCurrentAccessToken() != null
                        ) {
                            LoginManager.getInstance().logOut()
                        }
                    }
                }
            )
        }
    }

    // endregion

    private fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }

    /**
     * The error is tracked before the dialog is shown, so it is recorded even when there is no
     * fragment manager.
     */
    private fun showErrorDialog(title: String, body: String, origin: ErrorType) {
        profileEventHandler.onProfileSignInError(
            source = sourceLabel,
            errorType = origin,
            errorMessage = body
        )
        val fm = fragmentManager
        if (fm == null) {
            return // Cannot show dialog without a fragment manager
        }

        // Any dialog already under the same tag is removed first, so at most one error dialog is
        // shown.
        removeFragmentByTag(fm, ONBOARDING_DIALOG_TAG)

        val okButtonMessage = getString(android.R.string.ok)
        val factory = OnboardingDialogFragment
        val errorDialog = factory.newInstance(factory.getBundle(title, body, okButtonMessage, false))
        // Not cancelable, so the user must dismiss it with the OK button.
        errorDialog.isCancelable = false
        errorDialog.show(fm, ONBOARDING_DIALOG_TAG)
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    /**
     * The profile type is fixed to "facebook", since this fragment only observes Facebook
     * sign-ins.
     */
    private fun trackFacebookSignIn() {
        profileEventHandler.onProfileSignedIn(
            application = activity?.application,
            sourceScreen = sourceLabel,
            profileType = "facebook"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding to callbackManager is what delivers the Facebook login outcome to the
        // callback in observeSignInResult.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The navigator comes from the host context, so navigation goes through the activity that
        // hosts this fragment.
        navigator = context.getDeltaNavigator()
    }

    /**
     * sourceScreen and activationCode are captured after isDeeplink and isMyAccount are read from
     * arguments, so sourceScreen follows the flags that were passed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both event handlers share the same userProfileMetricsEvent and must exist before
        // onViewCreated tracks the landing.
        requireContext().analyticsComponent.apply {
            profileEventHandler = ProfileEventHandler(
                userProfileMetricsFacade = userProfileMetricsEvent
            )
            onboardingProfileScreenEventHandler = OnboardingProfileScreenEventHandler(
                userProfileMetricsFacade = userProfileMetricsEvent
            )
        }

        // With no arguments both flags stay false, so sourceLabel is "onboarding".
        arguments?.let {
            // The literals match the ARG_IS_DEEPLINK and ARG_IS_MY_ACCOUNT constants that
            // withArguments writes, so both sides use the same keys.
            isDeeplink = it.getBoolean("ARG_IS_DEEPLINK", false)
            isMyAccount = it.getBoolean("ARG_IS_MY_ACCOUNT", false)
        }
        sourceScreen = sourceLabel
        activationCode = activationCodeValue

        // The view model is scoped to the activity, so other onboarding steps see the same
        // toNextOnboardingStep and tracking state. It stays null if no activity is attached, and
        // the calls on it are then skipped.
        activity?.let { context ->
            // fragments belonging to the same activity share the same view model instance.
            viewModel = ViewModelProvider(context).get(OnboardingViewModel::class.java)
        }

        // Started here and ended in onViewCreated, so the breadcrumb spans creation up to the
        // bound view.
        viewModel?.startNewRelicLoadBreadcrumb()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding_profile_redesign, container, false)

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Dropping the navigator after detach keeps the fragment from holding the old host's
     * navigator.
     */
    override fun onDetach() {
        super.onDetach()
        navigator = null
    }

    /**
     * The resume hook runs before super.onStart, and the pause hook in onStop runs before
     * super.onStop.
     */
    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()
    }

    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        disposables.clear()
        super.onStop()
    }

    /**
     * Order matters: the landing is tracked and signInViewModel gets the source and code before
     * any observer can react, and views are bound before the load breadcrumb ends.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onboardingProfileScreenEventHandler.onOnboardingProfileScreenLanded(sourceLabel)
        // activationCode is "" when no ARG_ACTIVATION_CODE argument was set.
        signInViewModel.sourceScreen = sourceScreen
        signInViewModel.activationCode = activationCode

        observeViewModel()
        observeSignInResult()

        bindViews()
        viewModel?.endNewRelicLoadBreadcrumb("Profile Screen")
    }

    /**
     * Assigns a new Bundle, so any arguments set earlier, including an activation code, are
     * replaced; it must run before onCreate, which reads the flags, and returns this for chaining.
     */
    fun withArguments(isDeeplink: Boolean, isMyAccount: Boolean): OnboardingProfileFragment {
        arguments = Bundle().apply {
            putBoolean(ARG_IS_DEEPLINK, isDeeplink)
            putBoolean(ARG_IS_MY_ACCOUNT, isMyAccount)
        }
        return this
    }

    /**
     * ARG_ACTIVATION_CODE is only read by activationCodeValue; SIGN_IN_FRAGMENT_TAG names the
     * pushed sign-in screen and ONBOARDING_DIALOG_TAG the error dialog.
     */
    companion object {
        private const val ARG_IS_DEEPLINK = "ARG_IS_DEEPLINK"
        private const val ARG_IS_MY_ACCOUNT = "ARG_IS_MY_ACCOUNT"
        private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
        private const val ONBOARDING_DIALOG_TAG = "ONBOARDING_DIALOG_TAG"
        private const val SIGN_IN_FRAGMENT_TAG = "SignInFragment"
    }

    /**
     * In loadBenefitIcon the same ImageView is passed as both view and target, so success and
     * failure write to one view.
     */
    class ImageLoadCallback(
        private val view: ImageView,
        @DrawableRes private val alternateResource: Int,
        private val target: ImageView
    ) : Target {
        override fun onSuccess(result: Drawable) {
            target.setImageDrawable(result)
        }

        /**
         * A failed load shows the bundled fallback drawable; errorDrawable is ignored.
         */
        override fun onError(errorDrawable: Drawable?) {
            view.setImageResource(alternateResource)
        }
        /**
         * No placeholder is shown, so the view keeps its current image while loading.
         */
        override fun onStart(placeholder: Drawable?) {}
    }
}
