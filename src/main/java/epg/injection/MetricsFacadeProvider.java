/*
 * A Dagger factory for MpfVideoMetricsFacade, built from an Application plus seven more
 * dependencies. get resolves only the Application at once and hands the other seven providers on
 * as dagger.Lazy handles. provideMetricsFacade then passes all eight to
 * MetricsViewModelFactory.Companion.createMetricsFacade. A null facade becomes a
 * NullPointerException through checkNotNullFromProvides, so get never returns null.
 */
package epg.injection;

import android.app.Application;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

public final class MetricsFacadeProvider implements dagger.internal.Factory {
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider userProvider;
    private final javax.inject.Provider networkProvider;
    private final javax.inject.Provider storageProvider;
    private final javax.inject.Provider loggerProvider;
    private final javax.inject.Provider timerProvider;
    private final javax.inject.Provider settingsProvider;

    /**
     * Parameter order matters: get forwards the seven non-application providers in exactly this
     * order, and because all of them are raw Provider types, swapping two here would still compile
     * and would reach createMetricsFacade with the two lazy positions swapped.
     */
    public MetricsFacadeProvider(javax.inject.Provider applicationProvider, javax.inject.Provider sessionProvider, javax.inject.Provider userProvider, javax.inject.Provider networkProvider,
                                 javax.inject.Provider storageProvider, javax.inject.Provider loggerProvider, javax.inject.Provider timerProvider, javax.inject.Provider settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
        this.timerProvider = timerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MetricsFacadeProvider create(javax.inject.Provider applicationProvider, javax.inject.Provider sessionProvider, javax.inject.Provider userProvider, javax.inject.Provider networkProvider, javax.inject.Provider storageProvider, javax.inject.Provider loggerProvider, javax.inject.Provider timerProvider, javax.inject.Provider settingsProvider) {
        return new MetricsFacadeProvider(applicationProvider, sessionProvider, userProvider, networkProvider, storageProvider, loggerProvider, timerProvider, settingsProvider);
    }

    /**
     * The seven Lazy parameters are raw, so position is the only link between each handle and the
     * dependency it carries.
     */
    public static MpfVideoMetricsFacade provideMetricsFacade(Application application, dagger.Lazy supplier, dagger.Lazy supplier2, dagger.Lazy supplier3, dagger.Lazy supplier4, dagger.Lazy supplier5, dagger.Lazy supplier6, dagger.Lazy supplier7) {
        return (MpfVideoMetricsFacade) dagger.internal.Preconditions.checkNotNullFromProvides(MetricsViewModelFactory.Companion.createMetricsFacade(application, supplier, supplier2, supplier3, supplier4, supplier5, supplier6, supplier7));
    }

    /**
     * Each call builds new Lazy handles, so a value cached in one handle is not shared with the
     * facade built by a later get; each handle calls its provider on its first get and returns
     * that same value afterwards.
     */
    @Override
    public MpfVideoMetricsFacade get() {
        // DoubleCheck.lazy wraps each provider instead of calling get, so those dependencies are not
        // built while the facade is created.
        return provideMetricsFacade((Application) this.applicationProvider.get(), dagger.internal.DoubleCheck.lazy(this.sessionProvider), dagger.internal.DoubleCheck.lazy(this.userProvider), dagger.internal.DoubleCheck.lazy(this.networkProvider), dagger.internal.DoubleCheck.lazy(this.storageProvider), dagger.internal.DoubleCheck.lazy(this.loggerProvider), dagger.internal.DoubleCheck.lazy(this.timerProvider), dagger.internal.DoubleCheck.lazy(this.settingsProvider));
    }
}
