/*
 * Adapts an IapConnectionDelegateFactory to the LaunchViewIapConnectionDelegate.Factory interface:
 * create passes the activity and view model on unchanged and returns whatever the wrapped factory
 * builds. The static create wraps one adapter in a Dagger InstanceFactory, so every get() on that
 * provider returns the same adapter.
 */
package com.briveria.foxnation.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.IapViewModel2;

import dagger.internal.InstanceFactory;

import delegate.IapConnectionDelegateFactory;

import javax.inject.Provider;

public final class LaunchViewIapConnectionDelegate_Factory implements LaunchViewIapConnectionDelegate.Factory {
    private final IapConnectionDelegateFactory factoryProvider;

    /**
     * Package-private, so code outside this package gets an adapter only through the static
     * create.
     */
    LaunchViewIapConnectionDelegate_Factory(IapConnectionDelegateFactory factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public LaunchViewIapConnectionDelegate create(AppCompatActivity activity, IapViewModel2 iapViewModel2) {
        return factoryProvider.create(activity, iapViewModel2);
    }

    public static Provider<LaunchViewIapConnectionDelegate.Factory> create(IapConnectionDelegateFactory factoryProvider) {
        return InstanceFactory.create(new LaunchViewIapConnectionDelegate_Factory(factoryProvider));
    }
}
