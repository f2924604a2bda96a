/*
 * Shows the onboarding profile prompt with sign-up, sign-in and skip buttons, and routes between
 * the email sign-up, sign-in, reset-password and confirmation screens. Dependencies are injected
 * in onCreate and view references are bound in onViewCreated. populateViews fills those views once
 * onContentReady fires. Each child screen is added with this fragment as its target and request
 * code 101, so its result comes back through onActivityResult. That method either finishes
 * onboarding through the listener or opens the next screen. Analytics and event-bus calls mark the
 * prompt, the page load, each sign-in or sign-up start, and start and stop.
 */
package onboarding4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.privoza.delta.fragment.EmailSignInFragment;
import com.privoza.delta.inject.ApplicationComponentAccess;

import app.signup.EmailSignUpFragment;
import app.signup.ResetPasswordFragment;
import app.signup.SignupConfirmFragment;

import telemetry.PageLoadTimer;

import config.ConfigRepository;

import app.resources15.DrawableRes;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;

import app.ui.instrumentation.ViewInstrumentation;

import app.analytics3.AnalyticsTracker;

import network.Network2;

import event.bus.EventBus;

import logging.Logger2;

import lifecycle.LifecycleEvent;

import app.onboarding.OnboardingFragment;

/**
 * A fragment containing the main layout of the onboarding profile fragment.
 */
public class OnboardingProfileFragment extends OnboardingFragment implements View.OnClickListener {
    /**
     * These view references are bound in onViewCreated and stay null until then, so populateViews
     * must not run earlier.
     */
    private TextView titleText;
    private TextView benefitText1;
    private TextView benefitText2;
    private TextView benefitText3;
    private TextView signUpButton;
    private TextView signInButton;
    private ImageView benefitIcon1;
    private ImageView benefitIcon2;
    private ImageView benefitIcon3;
    /**
     * Read from the arguments in onCreate; it stays false when the arguments or the key are
     * absent.
     */
    private boolean isDeeplink;

    /**
     * These fields are package-private so OnboardingProfileFragmentMembers can assign them.
     * onCreate uses analytics right after the inject call, so they must be set by then.
     */
    EventBus eventBus;
    ConfigRepository navigator;
    OnboardingProfileScreenEventHandler eventHandler;
    StringProvider resources;
    PageLoadTimer analytics;

    /**
     * This tag goes to every analytics and event-handler call. For example, newInstance(true)
     * yields "deeplink" once onCreate has run; before onCreate it always returns "onboarding".
     */
    private String getSourceName(){
        return isDeeplink ? "deeplink" : "onboarding";
    }

    /**
     * The flag goes into the arguments bundle rather than a field, so it survives when the
     * framework re-creates the fragment with its saved arguments.
     */
    public static OnboardingProfileFragment newInstance(boolean isDeeplink) {
        OnboardingProfileFragment fragment = new OnboardingProfileFragment();
        fragment.dismissed = true;
        Bundle args = new Bundle();
        args.putBoolean("ARG_IS_DEEPLINK", isDeeplink);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared finishing path for skip, a RESULT_OK child result and dismissal of the confirmation
     * dialog. It does nothing when no listener is attached.
     */
    private void closeScreen() {
        if (listener != null) {
            listener.onOnboardingComplete();
        }
    }

    private void showResetPasswordScreen() {
        ResetPasswordFragment resetPasswordScreen = (ResetPasswordFragment) getActivity().getSupportFragmentManager().m0(ResetPasswordFragment.TAG);
        // The reset-password screen is added only when m0 with its tag returns null, so repeated
        // triggers do not stack duplicates.
        if (resetPasswordScreen == null) {
            Fragment resetPasswordFragment = ResetPasswordFragment.newInstance();
            resetPasswordFragment.setTargetFragment(this, 101);
            getActivity().getSupportFragmentManager().q()
                    .t(ViewIds.fragment_container, resetPasswordFragment, ResetPasswordFragment.TAG)
                    .g("Reset Password")
                    .i();
        }
    }

    private void showEmailSignIn() {
        EmailSignInFragment emailSignInFragment = (EmailSignInFragment) getActivity().getSupportFragmentManager().m0(EmailSignInFragment.FRAGMENT_TAG);
        // Tracking fires only inside this branch, so a sign-in screen already present under this
        // tag is neither re-added nor counted twice.
        if (emailSignInFragment == null) {
            eventHandler.trackProfileContinue(getSourceName());
            AnalyticsTracker.trackProfileLoginStart(getSourceName());
            Fragment signInFragment = EmailSignInFragment.newInstance(getSourceName(), null);
            signInFragment.setTargetFragment(this, 101);
            getActivity().getSupportFragmentManager()
                    .q()
                    .g(EmailSignInFragment.FRAGMENT_TAG)
                    .t(ViewIds.fragment_container, signInFragment, EmailSignInFragment.FRAGMENT_TAG)
                    .i();
        }
    }

    private void showEmailSignUp() {
        // Here the tag is the literal "EmailSignUpFragment". It must match the tag passed to t
        // below, or the duplicate check never finds the screen.
        EmailSignUpFragment emailSignUpFragment = (EmailSignUpFragment) getActivity().getSupportFragmentManager().m0("EmailSignUpFragment");
        if (emailSignUpFragment == null) {
            // As with sign-in, tracking happens only when a new sign-up screen is created.
            AnalyticsTracker.trackProfileSignupStart(getContext(), getSourceName());
            eventHandler.trackProfileSignUp(getSourceName());
            Fragment signUpFragment = EmailSignUpFragment.newInstance(getSourceName(), null);
            signUpFragment.setTargetFragment(this, 101);
            getActivity().getSupportFragmentManager()
                    .q()
                    .t(ViewIds.fragment_container, signUpFragment, "EmailSignUpFragment")
                    .g("Sign Up")
                    .i();
        }
    }

    /**
     * Fills the labels and icons. Each benefit text uses getStringOr with a profile incentive
     * string as its fallback. The method assumes onViewCreated has already bound every view, or
     * these calls hit null references.
     */
    private void populateViews(){
        ViewInstrumentation.setTextCharSequence(titleText, resources.getString(StringResources.createProfile_title));
        ViewInstrumentation.setTextCharSequence(benefitText1, resources.getStringOr(StringResources.createProfile_benefitText1, StringResources.profile_my_account_incentive_text_1));
        ViewInstrumentation.setTextCharSequence(benefitText2, resources.getStringOr(StringResources.createProfile_benefitText2, StringResources.profile_my_account_incentive_text_2));
        ViewInstrumentation.setTextCharSequence(benefitText3, resources.getStringOr(StringResources.createProfile_benefitText3, StringResources.profile_my_account_incentive_text_3));

        benefitIcon1.setImageResource(DrawableRes.ic_resume);
        benefitIcon2.setImageResource(DrawableRes.ic_device);
        benefitIcon3.setImageResource(DrawableRes.ic_watchlist_plus);

        ViewInstrumentation.setTextCharSequence(signUpButton, resources.getString(StringResources.profile_onboarding_sign_up_button_text));
        ViewInstrumentation.setTextCharSequence(signInButton, resources.getString(StringResources.profile_onboarding_sign_in_button_text));
    }

    private void  showConfirmationDialog() {
        // Dismissing the dialog ends onboarding through closeScreen. The dialog is shown on
        // getFragmentManager, not on the activity's manager used for the other screens.
        final SignupConfirmFragment dialog = SignupConfirmFragment.newInstance(true);
        dialog.setDismissCallback(() -> {
            closeScreen();
        });
        dialog.show(getFragmentManager(), "confirmationDialog");
    }

    @Override
    protected void onLoadError2(Throwable e) {
        // Errors are only logged, and the views keep their layout defaults.
        Logger2.instance.tag("OnboardProfileFragment").error(e);
    }

    @Override
    protected void onContentReady(Network2 content) {
        // The content argument is ignored; this event only triggers populateViews.
        populateViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled, and every child screen here uses it. RESULT_OK
        // finishes onboarding. 201 calls m1 and then opens sign-in, 401 opens sign-up, 202 the
        // confirmation dialog and 402 reset password. Any other code does nothing beyond the super
        // call.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                closeScreen();
            } else if (resultCode == 201) {
                getActivity().getSupportFragmentManager().m1();
                showEmailSignIn();
            } else if (resultCode == 401) {
                showEmailSignUp();
            } else if (resultCode == 202) {
                showConfirmationDialog();
            } else if (resultCode == 402) {
                showResetPasswordScreen();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Instrumentation is recorded before the id dispatch, so it runs even for ids that match
        // no branch.
        ViewInstrumentation.onViewClick(v);
        final int id = v.getId();
        if (id == ViewIds.buttonOnboardingProfileSignUpButton) {
            showEmailSignUp();
        } else if (id == ViewIds.buttonOnboardingProfileSignInButton) {
            showEmailSignIn();
        } else if (id == ViewIds.buttonOnboardingProfileSkipButton) {
            closeScreen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before markPageStart, because analytics is an injected field and
        // would otherwise still be null.
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this);
        analytics.markPageStart();
        Bundle args = getArguments();
        if (args != null) {
            isDeeplink = args.getBoolean("ARG_IS_DEEPLINK", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The prompt is tracked each time the view is created, using the isDeeplink value already
        // read in onCreate.
        AnalyticsTracker.trackProfilePrompt(getSourceName());
        return inflater.inflate(LayoutIds.fragment_onboarding_profile, container, false);
    }

    @Override
    public void onStart() {
        ViewInstrumentation.onFragmentResumed(this);
        super.onStart();
        // Instrumentation runs before super, and the lifecycle event is posted after super
        // returns; onStop mirrors this with a different event value.
        eventBus.post(new LifecycleEvent(0));
    }

    @Override
    public void onStop() {
        ViewInstrumentation.onFragmentPaused(this);
        super.onStop();
        eventBus.post(new LifecycleEvent(4));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // buttons and labels
        titleText = view.findViewById(ViewIds.text_view_profile_title);
        benefitText1 = view.findViewById(ViewIds.text_view_benefit_icon1);
        benefitText2 = view.findViewById(ViewIds.text_view_benefit_icon2);
        benefitText3 = view.findViewById(ViewIds.text_view_benefit_icon3);
        signUpButton = view.findViewById(ViewIds.buttonOnboardingProfileSignUpButton);
        signInButton = view.findViewById(ViewIds.buttonOnboardingProfileSignInButton);
        // The skip button stays a local variable because only its listener is needed. All three
        // buttons share this fragment's onClick.
        TextView skipButton = view.findViewById(ViewIds.buttonOnboardingProfileSkipButton);
        benefitIcon1 = view.findViewById(ViewIds.image_view_benefit_icon1);
        benefitIcon2 = view.findViewById(ViewIds.image_view_benefit_icon2);
        benefitIcon3 = view.findViewById(ViewIds.image_view_benefit_icon3);
        // listeners for buttons
        signInButton.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        // Page-load and selection tracking run once the views are bound, after markPageStart in
        // onCreate.
        analytics.trackPageLoad("Profile Screen");
        eventHandler.trackProfileSelected(getSourceName());
    }
}
