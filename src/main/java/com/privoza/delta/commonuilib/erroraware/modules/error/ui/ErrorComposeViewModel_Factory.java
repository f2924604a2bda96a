/*
 * Dagger factory for ErrorComposeViewModel, which has no dependencies, so one shared factory
 * serves every caller while get() builds a new view model each time.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.ui;

import dagger.internal.Factory;

public final class ErrorComposeViewModel_Factory implements Factory<ErrorComposeViewModel> {

    /**
     * The holder class delays creating that single factory until create() first reads INSTANCE.
     */
    private static final class InstanceHolder {
        private static final ErrorComposeViewModel_Factory INSTANCE = new ErrorComposeViewModel_Factory();
    }

    public static ErrorComposeViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ErrorComposeViewModel newInstance() {
        return new ErrorComposeViewModel();
    }

    @Override // javax.inject.Provider
    public ErrorComposeViewModel get() {
        return newInstance();
    }
}
