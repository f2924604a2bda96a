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

import app.onboarding.ui.OnboardingProviderFragment;
import app.onboarding.ui.OnboardingProviderFragment.OnboardingProviderListener;

import app.onboarding.OnboardingFragment;

import app.resources15.LayoutIds;
import app.resources15.ViewIds;

import config.mapping.ConfigRepository;

import logging.AppLogger;

import io.reactivex.disposables.CompositeDisposable;

import playback.session.PlaybackSession;
import playback.VideoSessionInteractor;

public class ActivationPromptActivity extends BaseActivity implements AuthCallbacks, OnboardingProviderListener {
    ConfigRepository configService;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private static final String FRAGMENT_TAG = "OnboardProviderFragment";
    private OnboardingProviderFragment onboardFragment;

    private boolean loginSucceeded;

    VideoSessionInteractor navigator;

    public static Intent createIntent(Context context, String sourceType, Boolean playInEpgScreen) {
        Intent intent = new Intent(context, ActivationPromptActivity.class);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("play_in_epg_screen", playInEpgScreen);
        return intent;
    }

    private void showOnboardFragment(DcgConfig config) {
        LearnMoreButton learnMoreButton = null;
        // Each level may be missing. In that case learnMoreButton stays null and is passed to
        // newInstance as null.
        if (config.getAuth() != null && config.getAuth().getEducationScreen() != null && config.getAuth().getEducationScreen().getLearnMoreButton() != null) {
            learnMoreButton = config.getAuth().getEducationScreen().getLearnMoreButton();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        onboardFragment = OnboardingProviderFragment.newInstance(learnMoreButton);

        // The fragment is added under FRAGMENT_TAG, so onConfigurationChanged can find it by the
        // same tag.
        transaction.replace(ViewIds.onboarding_layout, onboardFragment, FRAGMENT_TAG);
        transaction.commit();
    }

    private static void logConfigError(Throwable throwable) {
        AppLogger.INSTANCE.error(throwable, "Unable to get config!");
    }

    private void loadConfig() {
        // The subscription is held in disposables, so onDestroy disposes it. A config error is
        // only logged, and no fragment is shown.
        disposables.add(
                configService.getConfig().subscribe(this::showOnboardFragment, ActivationPromptActivity::logConfigError));
    }

    @Override
    public void onLockedAction(String uri) {
        startActivity(GenericWebActivity.createIntent(this, uri));
    }

    @Override
    public void onCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void finish() {
        // onCancelled also reaches this through finish, so every exit except onContentAction marks
        // the session Unauthenticated.
        if (!loginSucceeded) {
            navigator.setSessionState(PlaybackSession.Unauthenticated.class);
        }

        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment loginFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        // Nothing happens unless a dismissed OnboardingFragment is registered under FRAGMENT_TAG.
        if (loginFragment instanceof OnboardingFragment && ((OnboardingFragment) loginFragment).isDismissed()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.detach(loginFragment);
            transaction.attach(loginFragment);

            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because loadConfig uses configService and finish uses
        // navigator.
        ApplicationComponentAccess.getAppComponent(this).inject(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(LayoutIds.activation_prompt_activity);
        // Config is loaded only on first creation. On recreation, onboardFragment stays null and
        // no new fragment is added.
        if (savedInstanceState == null) {
            loadConfig();
        }
    }

    @Override
    protected void onDestroy() {
        if (!loginSucceeded) {
            setResult(RESULT_CANCELED);
        }

        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onContentAction(String sourceScreen) {
        // Set before finish, so finish skips the Unauthenticated state and onDestroy keeps
        // RESULT_OK instead of overwriting it.
        loginSucceeded = true;
        setResult(RESULT_OK);
        startActivity(LoginActivity.createIntentWithSourceScreen(this, sourceScreen));
        finish();
    }
}
