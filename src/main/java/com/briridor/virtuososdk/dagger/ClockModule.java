/*
 * Dagger module that binds the IVirtuosoClock interface to VirtuosoClock, so anything injecting
 * the interface receives that implementation.
 */
package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.utility.VirtuosoClock;

import dagger.Binds;

import javax.inject.Singleton;

/**
 * Provides an implementation of {@link IVirtuosoClock}.
 */
@dagger.Module
public abstract class ClockModule {
    /**
     * Singleton scope makes every injection within the component share one VirtuosoClock instance
     * instead of creating one per request.
     */
    @Singleton
    @Binds
    public abstract IVirtuosoClock bindVirtuosoClock(VirtuosoClock impl);
}
