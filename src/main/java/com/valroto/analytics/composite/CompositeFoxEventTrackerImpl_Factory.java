/*
 * Produces CompositeFoxEventTrackerImpl objects from two providers, a tracker filter and a mapping
 * screen launcher, and hands both over as Lazy values.
 */
package com.valroto.analytics.composite;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeFoxEventTrackerImpl_Factory implements Factory<CompositeFoxEventTrackerImpl> {
    private final Provider<?> trackerFilterProvider;

    private final Provider<?> mappingScreenLauncherProvider;

    public CompositeFoxEventTrackerImpl_Factory(
        Provider<?> trackerFilterProvider,
        Provider<?> mappingScreenLauncherProvider) {
        this.trackerFilterProvider = trackerFilterProvider;
        this.mappingScreenLauncherProvider = mappingScreenLauncherProvider;
    }

    /**
     * Wraps each provider in its own DoubleCheck lazy, so neither dependency is fetched while the
     * impl is built; each is fetched at most once per impl, on its first get().
     */
    @Override
    public CompositeFoxEventTrackerImpl get() {
        return newInstance(DoubleCheck.lazy(trackerFilterProvider), DoubleCheck.lazy(mappingScreenLauncherProvider));
    }

    public static CompositeFoxEventTrackerImpl_Factory create(
        Provider<?> trackerFilterProvider,
        Provider<?> mappingScreenLauncherProvider) {
        return new CompositeFoxEventTrackerImpl_Factory(trackerFilterProvider, mappingScreenLauncherProvider);
    }

    /**
     * Argument order matters: the first Lazy is the tracker filter and the second is the mapping
     * screen launcher. Both are raw types, so swapping them would still compile.
     */
    public static CompositeFoxEventTrackerImpl newInstance(Lazy trackerFilter,
        Lazy mappingScreenLauncher) {
        return new CompositeFoxEventTrackerImpl(trackerFilter, mappingScreenLauncher);
    }
}
