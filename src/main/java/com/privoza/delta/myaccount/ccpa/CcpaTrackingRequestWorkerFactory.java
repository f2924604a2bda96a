/*
 * Supplies CcpaTrackingRequestWorker.Factory instances through the InstanceFactory contract. Each
 * get() asks the injected provider for a CcpaTracker and passes it to newInstance, which callers
 * can also use directly with a tracker they already hold.
 */
package com.privoza.delta.myaccount.ccpa;

import provision.InstanceFactory;

public final class CcpaTrackingRequestWorkerFactory implements InstanceFactory<CcpaTrackingRequestWorker.Factory> {
    private final injection.Provider<CcpaTracker> provider;

    public CcpaTrackingRequestWorkerFactory(injection.Provider<CcpaTracker> provider) {
        this.provider = provider;
    }

    public static CcpaTrackingRequestWorkerFactory create(injection.Provider<CcpaTracker> provider) {
        return new CcpaTrackingRequestWorkerFactory(provider);
    }

    public static CcpaTrackingRequestWorker.Factory newInstance(CcpaTracker ccpaTracker) {
        return new CcpaTrackingRequestWorker.Factory(ccpaTracker);
    }

    @Override
    public CcpaTrackingRequestWorker.Factory get() {
        return newInstance(provider.get());
    }
}
