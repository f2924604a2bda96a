/*
 * Shows a provider onboarding fragment built from the app config and reports the outcome to the
 * caller through the activity result. onOnboardStartAuth is the only path that sets RESULT_OK: it
 * opens LoginActivity and marks the login as started. Every other exit ends with RESULT_CANCELED
 * and cancels the pending Unauthenticated video sessions. The loginSucceeded flag ties together
 * onOnboardStartAuth, finish and onDestroy. The config subscription lives in disposables until the
 * activity is destroyed.
 */
package com.privoza.delta.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.LearnMoreButton;
import com.privoza.delta.inject.ApplicationComponentAccess;

import auth.AuthCallbacks;

import app.lifecycle2.BaseActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.privoza.delta.onboarding.provider.OnboardProviderFragment;
import com.privoza.delta.onboarding.provider.OnboardProviderFragment.OnboardingProviderListener;

import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;
import com.privoza.delta.onboarding.favorites.foundation.listener.OnboardingFragmentListener;

import app.resources15.LayoutIds;
import app.resources15.ViewIds;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import logging.AppLogger;

import io.reactivex.disposables.CompositeDisposable;

import com.privoza.delta.videoplayer.videosession.VideoSession;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;

public class ActivationPromptActivity extends BaseActivity implements AuthCallbacks, OnboardingProviderListener, OnboardingFragmentListener {
    /**
     * Filled by the inject call in onCreate, along with navigator.
     */
    DcgConfigRepository configService;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private static final String FRAGMENT_TAG = "OnboardProviderFragment";
    private OnboardProviderFragment onboardFragment;

    /**
     * Set only in onOnboardStartAuth. It is read by finish and onDestroy to decide whether the
     * exit counts as a cancel.
     */
    private boolean loginSucceeded;

    VideoSessionInteractor navigator;

    public static Intent createIntent(Context context, String sourceType, Boolean playInEpgScreen) {
        Intent intent = new Intent(context, ActivationPromptActivity.class);
        intent.putExtra("source_type", sourceType);
        // The Boolean is not unboxed here, so it goes through the Serializable overload and may be
        // null.
        intent.putExtra("play_in_epg_screen", playInEpgScreen);
        return intent;
    }

    private void showOnboardFragment(DcgConfig config) {
        LearnMoreButton learnMoreButton = null;
        // If any link in this chain is null, learnMoreButton stays null and the fragment is built
        // without it.
        if (config.getAuth() != null && config.getAuth().getEducationScreen() != null && config.getAuth().getEducationScreen().getLearnMoreButton() != null) {
            learnMoreButton = config.getAuth().getEducationScreen().getLearnMoreButton();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        onboardFragment = OnboardProviderFragment.getInstance(learnMoreButton);

        // Registering under FRAGMENT_TAG is what lets onConfigurationChanged find this fragment
        // again.
        transaction.replace(ViewIds.onboarding_layout, onboardFragment, FRAGMENT_TAG);
        transaction.commit();
    }

    private static void logConfigError(Throwable throwable) {
        AppLogger.INSTANCE.error(throwable, "Unable to get config!");
    }

    private void loadConfig() {
        // On error the failure is only logged and no fragment is shown. The disposable is kept so
        // onDestroy can end the subscription.
        disposables.add(
                configService.getConfig().subscribe(this::showOnboardFragment, ActivationPromptActivity::logConfigError));
    }

    @Override
    public void onOnboardStartWebActivity(String uri) {
        // The web page opens on top of this screen, and the prompt stays open.
        startActivity(GenericWebActivity.createIntent(this, uri));
    }

    @Override
    public void onCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onOnboardCompletion() {
        // Skipping or finishing the prompt leaves the flow without signing in.
        onCancelled();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped with ViewPump so its inflation hooks apply to this activity's
        // views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void finish() {
        // onCancelled also reaches this through finish, so every exit except onOnboardStartAuth cancels
        // the Unauthenticated video sessions.
        if (!loginSucceeded) {
            navigator.cancelVideoSessions(VideoSession.Unauthenticated.class);
        }

        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment loginFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        // Nothing happens unless an OnboardFragment that asks for a reload is registered under FRAGMENT_TAG.
        if (loginFragment instanceof OnboardFragment && ((OnboardFragment) loginFragment).doReloadOnConfigChange()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Detaching and then reattaching in one transaction rebuilds the fragment's view for
            // the new configuration.
            transaction.detach(loginFragment);
            transaction.attach(loginFragment);

            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before loadConfig, which uses configService.
        ApplicationComponentAccess.getAppComponent(this).inject(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(LayoutIds.activation_prompt_activity);
        // Config is loaded only on first creation. After a recreation, the FragmentManager
        // restores the fragment itself.
        if (savedInstanceState == null) {
            loadConfig();
        }
    }

    @Override
    protected void onDestroy() {
        // This covers destruction that did not pass through finish, so the result is still a
        // cancel.
        if (!loginSucceeded) {
            setResult(RESULT_CANCELED);
        }

        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onOnboardStartAuth(String sourceScreen) {
        // The flag is set before finish so that finish skips cancelling the sessions.
        loginSucceeded = true;
        setResult(RESULT_OK);
        startActivity(LoginActivity.createIntentWithSourceScreen(this, sourceScreen));
        finish();
    }
}
