/*
 * Base activity that ties shared behavior to the Android lifecycle. It wraps the base context and
 * creates an activity-scoped offline-video view model in onCreate, then forwards pause and resume
 * to that view model. A connectivity receiver is registered in onStart and unregistered in onStop.
 * Locked-content results are routed into the login flow. Each user interaction subscribes to the
 * config, and those subscriptions are cleared at onStop.
 */
package com.privoza.delta.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.acdcauth.data.AdobeUserMetaData;

import com.privoza.delta.offlinevideo.OfflineVideoViewModel;

import app.startup.ConnectivityReceiver;

import com.privoza.delta.common.KeyRing;

import app.resources15.MenuRes;

import com.privoza.delta.activity.LoginActivity;
import com.privoza.delta.common.AppServiceKeys;
import com.privoza.delta.common.policies.PolicyLifecycleKt;
import com.privoza.delta.inject.ApplicationComponentAccess;

import com.privoza.delta.configuration.repository.DcgConfigRepository;

import entitlements.PreAuthManager;

import java.util.function.Consumer;

import onboarding2.ProviderAuthObserver;

public abstract class BaseActivity extends com.trello.rxlifecycle3.components.support.RxAppCompatActivity {
    /**
     * Holds the config subscriptions made in onUserInteraction; clear() in onStop disposes them
     * but leaves the container usable after a restart.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Set in onCreate, and onUserInteraction reads it without a null check.
     */
    private DcgConfigRepository settings;

    /**
     * A new instance is made on every onStart and unregistered in the matching onStop, so each
     * registration has one unregistration.
     */
    private ConnectivityReceiver connectivityReceiver;

    protected OfflineVideoViewModel viewModel;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through ViewPumpContextWrapper.wrap before it is attached, so the
        // whole activity uses the wrapped context.
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 103 coming back OK opens the login flow; its result returns as 101.
        if (requestCode == 101 && resultCode == Activity.RESULT_CANCELED) {
            // Subclass hook, which does nothing by default.
            onUnlocked();
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            startActivityForResult(LoginActivity.createIntentWithSourceScreen(this, "locked content"),
                    101);
        }

        // Called after the branches, so the superclass sees every result, including ones handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = ApplicationComponentAccess.getAppComponent(this).getDcgConfigRepository();
        OfflineVideoViewModel.Factory factory = new OfflineVideoViewModel.Factory(this.getApplication());
        // Scoped to this activity, so the provider returns the same instance across configuration
        // changes.
        viewModel = new ViewModelProvider(this, factory).get(OfflineVideoViewModel.class);

        // Provider auth metadata reaches onEvent, which subclasses override to react.
        getLifecycle().addObserver(PolicyLifecycleKt.enforceOnCreate(
                new ProviderAuthObserver(this, (Consumer<AdobeUserMetaData>) this::onEvent)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.base, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (viewModel != null) {
            viewModel.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getApplicationContext() != null && viewModel != null) {
            KeyRing serviceKeys = ApplicationComponentAccess.getAppComponent(this).getKeyRing();
            // The key-ring flag is read on every resume, so a change takes effect the next time
            // the activity resumes.
            viewModel.onResume(serviceKeys.isBriridorEnabled());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Not exported, so only the system and this app can deliver to it; the connectivity action
        // is a system broadcast.
        ContextCompat.registerReceiver(this, connectivityReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        unregisterReceiver(connectivityReceiver);
        // Disposes every config subscription added since onStart.
        disposables.clear();

        super.onStop();
    }

    /**
     * Called when the login flow started from this activity comes back canceled.
     * Sub-classes may override this method.
     */
    protected void onUnlocked() {
    }

    /**
     * Receives auth metadata from the observer registered in onCreate; empty by default.
     */
    protected void onEvent(AdobeUserMetaData event) {
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each interaction adds one subscription, so three taps add three, all disposed at the
        // next onStop.
        io.reactivex.disposables.Disposable settingsDisposable = settings.getConfig().subscribe(dcgConfig -> PreAuthManager.emitRefreshInterval(dcgConfig));
        disposables.add(settingsDisposable);
    }
}
