/*
 * Hosts email sign-up, email sign-in, password reset and a sign-up confirmation dialog inside one
 * fragment container. onCreate picks sign-in or sign-up from the EXTRA_SIGN_IN extra, only on a
 * fresh start. Fragments report progress back through onSignUpResult: 0 cancels, 1 succeeds, 2 to
 * 4 swap the visible screen and 5 opens the confirmation dialog.
 */
package com.privoza.delta.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.privoza.delta.fragment.EmailSignInFragment;
import com.privoza.delta.inject.ApplicationComponentAccess;

import logging.Logger2;

import com.privoza.delta.network.ProfileManager;

import app.resources15.LayoutIds;
import app.resources15.ViewIds;

import com.privoza.delta.fragment.EmailSignUpFragment;
import com.privoza.delta.fragment.ResetPasswordFragment;
import com.privoza.delta.fragment.SignUpConfirmFragment;
import com.privoza.delta.fragment.SignUpListener;

import com.privoza.delta.eventhandler.ProfileEventHandler;


/**
 * Hosts the email sign-up, sign-in and password reset screens. They move between each other
 * through integer result codes sent to onSignUpResult.
 */
public class SignUpActivity extends BaseActivity implements SignUpListener {
    /**
     * Defaults to "my account" when the launch intent lacks the extra; passed to the fragments and
     * the profile tracker.
     */
    private String sourceScreen;

    ProfileEventHandler accountTracker;
    ProfileManager authState;

    /**
     * signIn true opens email sign-in first; false opens email sign-up.
     */
    public static Intent getStartIntent(Context context, String sourceScreen, boolean signIn) {
        return new Intent(context, SignUpActivity.class)
                .putExtra("SourceScreen", sourceScreen)
                .putExtra("EXTRA_SIGN_IN", signIn);
    }

    /**
     * Code 1 means success, handled in onSignUpResult.
     */
    private void finishWithSuccess() {onSignUpResult(1);}

    /**
     * Reached with code 4, it shows the password reset screen; when one is already attached under
     * its tag nothing is added, so repeat calls don't stack.
     */
    private void showSignUpFragment() {
        ResetPasswordFragment resetPasswordFragment
                = (ResetPasswordFragment) getSupportFragmentManager()
                .findFragmentByTag(ResetPasswordFragment.TAG);

        if (resetPasswordFragment == null) {
            resetPasswordFragment = ResetPasswordFragment.newInstance();

            getSupportFragmentManager().beginTransaction().
                    replace(ViewIds.fragment_container, resetPasswordFragment, ResetPasswordFragment.TAG).
                    commit();
        }
    }

    private void showEmailSignInFragment() {
        EmailSignInFragment emailSignInFragment = (EmailSignInFragment) getSupportFragmentManager()
                .findFragmentByTag(EmailSignInFragment.FRAGMENT_TAG);

        // The sign-in-started event is sent only when a new fragment is created, so returning to
        // an existing one is not counted again.
        if (emailSignInFragment == null) {
            accountTracker.onProfileSignInStarted(sourceScreen);
            emailSignInFragment = EmailSignInFragment.newInstance(sourceScreen, "1");

            getSupportFragmentManager().beginTransaction().
                    replace(ViewIds.fragment_container, emailSignInFragment, EmailSignInFragment.FRAGMENT_TAG).
                    commit();
        }
    }

    private void showEmailSignUpFragment() {
        EmailSignUpFragment emailSignUpFragment = (EmailSignUpFragment) getSupportFragmentManager()
                .findFragmentByTag("EmailSignUpFragment");

        if (emailSignUpFragment == null) {
            // Same rule as sign-in: the sign-up-started event fires only when the fragment is
            // newly created.
            accountTracker.onProfileSignUpStarted(getApplicationContext(), sourceScreen);
            emailSignUpFragment = EmailSignUpFragment.newInstance(sourceScreen, "1");
            getSupportFragmentManager().beginTransaction().
                    replace(ViewIds.fragment_container, emailSignUpFragment, "EmailSignUpFragment").
                    commit();
        }
    }

    private void showConfirmationDialog() {
        SignUpConfirmFragment confirm = SignUpConfirmFragment.newInstance(false);

        // Confirming in the dialog leads to code 1, which sets RESULT_OK and finishes.
        confirm.setOnConfirmSignUpListener(this::finishWithSuccess);
        confirm.show(getSupportFragmentManager(), "confirmationDialog");
    }

    /**
     * Result listener used to determine the workflow the user should follow.
     *
     * @param resultCode code to determine what action should be taken next
     */
    @Override
    public void onSignUpResult(int resultCode) {
        // Example: code 3 from the sign-up screen swaps in email sign-in, and unknown codes are
        // ignored.
        switch (resultCode) {
            case 1:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 0:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            case 2:
                showEmailSignUpFragment();
                break;
            case 3:
                showEmailSignInFragment();
                break;
            case 4:
                showSignUpFragment();
                break;
            case 5:
                showConfirmationDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A logged-out user gets RESULT_CANCELED and finish() before super runs; a logged-in user
        // keeps whatever result was already set.
        if (!authState.isLoggedIn()) {
            onSignUpResult(0);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponentAccess.getAppComponent(this).inject(this);
        setContentView(LayoutIds.activity_sign_up);
        boolean startSignIn = getIntent().getBooleanExtra("EXTRA_SIGN_IN", false);
        sourceScreen = getIntent().hasExtra("SourceScreen")
                ? getIntent().getStringExtra("SourceScreen")
                : "my account";

        Logger2.AppLogger.tag("SignUpActivity").logFormatted("Source screen is %s", sourceScreen);

        // On restore the fragment manager brings back the previous fragments, so adding another
        // would duplicate it.
        if (savedInstanceState == null) {
            if (startSignIn) {
                showEmailSignInFragment();
            } else {
                showEmailSignUpFragment();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false from both menu callbacks keeps the options menu from being shown.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
