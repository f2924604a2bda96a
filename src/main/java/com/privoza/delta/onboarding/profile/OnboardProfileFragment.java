/*
 * Shows the onboarding profile screen, which offers sign-up, sign-in or skip, and routes the user
 * between the email auth screens until onboarding ends. onCreate injects dependencies and reads
 * the deep-link flag, onViewCreated binds views and click handlers, and the base class's
 * NetworkManager callback then fills in texts and icons. The sign-up, sign-in and password-reset
 * fragments each replace the activity's fragment_container with this fragment as their target, all
 * under one request code, and onActivityResult chains between them by result code. Skipping, an OK
 * result or a confirmed sign-up all end in onCompletion, which notifies the host activity's
 * listener.
 */
package com.privoza.delta.onboarding.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.privoza.delta.fragment.EmailSignInFragment;
import com.privoza.delta.fragment.EmailSignUpFragment;
import com.privoza.delta.fragment.ResetPasswordFragment;
import com.privoza.delta.fragment.SignUpConfirmFragment;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.onboarding.foundation.OnBoardingStepVisibilityRequestEvent;
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import timber.log.Timber;

public class OnboardProfileFragment extends OnboardFragment implements View.OnClickListener {

    /**
     * Also used as the Timber tag when the network manager fails to load.
     */
    public static final String TAG = "OnboardProfileFragment";
    /**
     * Tag under which showSignUpConfirmation shows its dialog.
     */
    private static final String TAG_CONFIRMATION_DIALOG = "confirmationDialog";
    private static final String ARG_IS_DEEPLINK = "ARG_IS_DEEPLINK";
    /**
     * One request code is given via setTargetFragment to the sign-up, sign-in and password-reset
     * fragments alike. onActivityResult therefore cannot tell them apart and branches on
     * resultCode alone.
     */
    public static final int EMAIL_SIGN_UP = 101;

    /**
     * These are null until onCreate runs inject. Every method below that uses them runs after
     * onCreate.
     */
    @Inject Bus bus;
    @Inject StringProvider stringProvider;
    @Inject DcgConfigRepository dcgConfigRepository;
    @Inject TelemetryStartUpTimeTracker telemetryStartUpTimeTracker;
    @Inject OnboardingProfileScreenEventHandler onboardingProfileScreenEventHandler;

    /**
     * Bound in onViewCreated and filled by setViewData; null before the view exists.
     */
    private TextView mTitleText;
    private TextView mBenefitText1;
    private TextView mBenefitText2;
    private TextView mBenefitText3;
    private TextView mSignUpButton;
    private TextView mSignInButton;


    private ImageView imageViewOnboardingBenefitIcon1;
    private ImageView imageViewOnboardingBenefitIcon2;
    private ImageView imageViewOnboardingBenefitIcon3;
    /**
     * Read from the arguments in onCreate; it selects the analytics source string.
     */
    private boolean isFromDeepLink;

    /**
     * Stores the deep-link flag in the arguments Bundle, which Android restores when it recreates
     * the fragment. It also sets the base-class flag that doReloadOnConfigChange returns.
     */
    public static OnboardProfileFragment getInstance(boolean isFromDeepLink) {

        final OnboardProfileFragment onboardProfileFragment = new OnboardProfileFragment();

        // reload when orientation changes
        onboardProfileFragment.mReloadOnConfigChange = true;

        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_IS_DEEPLINK, isFromDeepLink);
        onboardProfileFragment.setArguments(bundle);

        return onboardProfileFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        // The inject call above must come first, because telemetryStartUpTimeTracker is an
        // injected field. The screen-load start is marked here, before any view is built.
        this.telemetryStartUpTimeTracker.setScreenLoadStart();
        Bundle bundle = getArguments();
        // With no arguments, for example when the fragment is created with new instead of
        // getInstance, isFromDeepLink stays false and analytics report "onboarding".
        if (bundle != null) {
            isFromDeepLink = bundle.getBoolean(ARG_IS_DEEPLINK, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Tracked on every view creation, so returning to this screen from the back stack logs the
        // prompt again.
        AnalyticsHelper.trackUserSignInUpPrompt(getAnalyticsSource());
        return inflater.inflate(R.layout.fragment_onboarding_profile, container, false);
    }

    @Override
    protected void onNetworkManagerReady(@NonNull NetworkManager networkManager) {
        // Runs on the main thread through the base class's observeOn. The base subscribes in
        // onActivityCreated, which follows onViewCreated, so the views that setViewData touches
        // are already bound.
        setViewData();
    }

    @Override
    protected void onNetworkManagerError(Throwable throwable) {
        // Only logs the error. setViewData is never called, so the views keep what the layout
        // shows.
        Timber.tag(TAG).e(throwable);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mTitleText = view.findViewById(R.id.text_view_profile_title);
        mBenefitText1 = view.findViewById(R.id.text_view_benefit_icon1);
        mBenefitText2 = view.findViewById(R.id.text_view_benefit_icon2);
        mBenefitText3 = view.findViewById(R.id.text_view_benefit_icon3);
        mSignUpButton = view.findViewById(R.id.buttonOnboardingProfileSignUpButton);
        mSignInButton = view.findViewById(R.id.buttonOnboardingProfileSignInButton);

        // Kept local because setViewData never changes its text; it only needs the click listener.
        final TextView mSkipButton = view.findViewById(R.id.buttonOnboardingProfileSkipButton);

        imageViewOnboardingBenefitIcon1 = view.findViewById(R.id.image_view_benefit_icon1);
        imageViewOnboardingBenefitIcon2 = view.findViewById(R.id.image_view_benefit_icon2);
        imageViewOnboardingBenefitIcon3 = view.findViewById(R.id.image_view_benefit_icon3);

        mSignInButton.setOnClickListener(this);
        mSignUpButton.setOnClickListener(this);
        mSkipButton.setOnClickListener(this);

        // Marks the profile screen as loaded for start-up telemetry and reports the landing with
        // the same analytics source.
        telemetryStartUpTimeTracker.trackStartAndLoadTimeBreadCrumb("Profile Screen");
        onboardingProfileScreenEventHandler.onOnboardingProfileScreenLanded(getAnalyticsSource());
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.post(new OnBoardingStepVisibilityRequestEvent(View.INVISIBLE));
    }

    /**
     * onStart posts VISIBLE and onStop posts INVISIBLE, so each period in which this fragment is
     * started is bracketed by a matching pair of events on the bus.
     */
    @Override
    public void onStart() {
        super.onStart();
        bus.post(new OnBoardingStepVisibilityRequestEvent(View.VISIBLE));
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        // Ids other than the three buttons fall through and are ignored.
        if (buttonId == R.id.buttonOnboardingProfileSignUpButton) {
            openSignUp();
        } else if (buttonId == R.id.buttonOnboardingProfileSignInButton) {
            openSignIn();
        } else if (buttonId == R.id.buttonOnboardingProfileSkipButton) {
            onCompletion();
        }
    }
    

    private void openSignUp() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // If a fragment tagged "EmailSignUpFragment" is already found, nothing happens, so a
        // double tap neither pushes two copies nor logs sign-up twice. This literal tag must match
        // the one passed to replace below.
        EmailSignUpFragment fragment = (EmailSignUpFragment) fragmentManager.findFragmentByTag("EmailSignUpFragment");
        if (fragment == null) {

            AnalyticsHelper.trackUserSignUpStarted(getContext(), getAnalyticsSource());
            onboardingProfileScreenEventHandler.onOnboardingProfileSignUpStarted(getAnalyticsSource());

            Fragment emailSignUpFragment = EmailSignUpFragment.newInstance(getAnalyticsSource(), null);
            emailSignUpFragment.setTargetFragment(this, EMAIL_SIGN_UP);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // replace plus addToBackStack lets Back return to this screen, which then rebuilds its
            // view.
            transaction.replace(R.id.fragment_container, emailSignUpFragment, "EmailSignUpFragment").addToBackStack("Sign Up").commit();
        }
    }


    private void openSignIn() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Sign-in uses EmailSignInFragment.FRAGMENT_TAG both for lookup and as back stack name,
        // unlike sign-up, which uses a literal tag.
        EmailSignInFragment fragment = (EmailSignInFragment) fragmentManager.findFragmentByTag(EmailSignInFragment.FRAGMENT_TAG);
        if (fragment == null) {

            // Analytics fire only when a new sign-in screen is pushed, not when one is already
            // found.
            onboardingProfileScreenEventHandler.trackEventProfileSignInStarted(getAnalyticsSource());
            AnalyticsHelper.trackUserSignInStarted(getAnalyticsSource());
            Fragment emailSignInFragment = EmailSignInFragment.newInstance(getAnalyticsSource(), null);
            // Uses the same request code as sign-up, so the sign-in screen's results reach the
            // same branches in onActivityResult.
            emailSignInFragment.setTargetFragment(this, EMAIL_SIGN_UP);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(EmailSignInFragment.FRAGMENT_TAG).replace(R.id.fragment_container, emailSignInFragment, EmailSignInFragment.FRAGMENT_TAG).commit();
        }
    }

    private String getAnalyticsSource() {
        // For example, getInstance(true) yields "deeplink", while getInstance(false) or missing
        // arguments yield "onboarding".
        return isFromDeepLink ? "deeplink" : "onboarding";
    }

    /**
     * Reached only from onActivityResult on result code 402. No analytics are sent for it, and an
     * existing fragment tagged ResetPasswordFragment.TAG blocks a second push.
     */
    private void openPasswordReset() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ResetPasswordFragment resetPwFragment = (ResetPasswordFragment) fragmentManager.findFragmentByTag(ResetPasswordFragment.TAG);
        if (resetPwFragment == null) {
            Fragment fragment = ResetPasswordFragment.newInstance();
            fragment.setTargetFragment(this, EMAIL_SIGN_UP);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, ResetPasswordFragment.TAG).addToBackStack("Reset Password").commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored, as are result codes not listed below.
        if (requestCode == EMAIL_SIGN_UP) {
            if (resultCode == Activity.RESULT_OK) {
                onCompletion();

            } else if (resultCode == 201) {
                // Pops the top back-stack entry synchronously before pushing sign-in. The pop
                // finishes before openSignIn runs, so its tag lookup sees the updated stack.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                openSignIn();

            } else if (resultCode == 401) {
                // Opens sign-up without popping, so the current top entry stays beneath it. If a
                // sign-up fragment is still found by its tag, nothing happens.
                openSignUp();

            } else if (resultCode == 202) {
                showSignUpConfirmation();

            } else if (resultCode == 402) {
                openPasswordReset();
            }
        }
    }

    /**
     * The base class clears mListener in onDetach, so a callback arriving after detach does
     * nothing.
     */
    private void onCompletion() {
        if (mListener != null) {
            mListener.onOnboardCompletion();
        }
    }

    private void showSignUpConfirmation() {
        final SignUpConfirmFragment signUpConfirmFragment = SignUpConfirmFragment.newInstance(true);
        signUpConfirmFragment.setOnConfirmSignUpListener(this::onCompletion);
        // Shown with this fragment's own FragmentManager rather than the activity's manager used
        // for the auth screens. Confirming the dialog runs onCompletion.
        signUpConfirmFragment.show(getFragmentManager(), TAG_CONFIRMATION_DIALOG);
    }

    /**
     * Needs the views bound in onViewCreated. Each benefit line passes two string ids to
     * StringProvider.getString, which decides how to use them.
     */
    private void setViewData() {

        mTitleText.setText(stringProvider.getString(R.string.createProfile_title));
        mBenefitText1.setText(stringProvider.getString(R.string.createProfile_benefitText1, R.string.profile_my_account_incentive_text_1));
        mBenefitText2.setText(stringProvider.getString(R.string.createProfile_benefitText2, R.string.profile_my_account_incentive_text_2));
        mBenefitText3.setText(stringProvider.getString(R.string.createProfile_benefitText3, R.string.profile_my_account_incentive_text_3));

        imageViewOnboardingBenefitIcon1.setImageResource(R.drawable.ic_resume);
        imageViewOnboardingBenefitIcon2.setImageResource(R.drawable.ic_device);
        imageViewOnboardingBenefitIcon3.setImageResource(R.drawable.ic_watchlist_plus);

        mSignUpButton.setText(stringProvider.getString(R.string.profile_onboarding_sign_up_button_text));
        mSignInButton.setText(stringProvider.getString(R.string.profile_onboarding_sign_in_button_text));
    }
}
