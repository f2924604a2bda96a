/*
 * Dagger factory for FxLogShareViewModel. Each get() reads the Application from its provider and
 * passes it to the static newInstance, which calls the constructor.
 */
package com.privoza.delta.commonuilib.fxlog;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FxLogShareViewModel_Factory implements Factory<FxLogShareViewModel> {
    private final Provider<Application> applicationProvider;

    public FxLogShareViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static FxLogShareViewModel_Factory create(Provider<Application> applicationProvider) {
        return new FxLogShareViewModel_Factory(applicationProvider);
    }

    /**
     * Lets callers that already hold an Application build the view model without going through a
     * provider.
     */
    public static FxLogShareViewModel newInstance(Application application) {
        return new FxLogShareViewModel(application);
    }

    @Override // javax.inject.Provider
    public FxLogShareViewModel get() {
        return newInstance(this.applicationProvider.get());
    }
}
