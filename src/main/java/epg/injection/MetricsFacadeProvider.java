package epg.injection;

import android.app.Application;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

/**
 * Builds the video metrics facade; only the application is resolved directly, the other seven are
 * passed on for deferred lookup.
 */
public final class MetricsFacadeProvider implements nt0.e_2 {
    private final ow0.a_2 applicationProvider;
    private final ow0.a_2 sessionProvider;
    private final ow0.a_2 userProvider;
    private final ow0.a_2 networkProvider;
    private final ow0.a_2 storageProvider;
    private final ow0.a_2 loggerProvider;
    private final ow0.a_2 timerProvider;
    private final ow0.a_2 settingsProvider;

    public MetricsFacadeProvider(ow0.a_2 applicationProvider, ow0.a_2 sessionProvider, ow0.a_2 userProvider, ow0.a_2 networkProvider,
                                 ow0.a_2 storageProvider, ow0.a_2 loggerProvider, ow0.a_2 timerProvider, ow0.a_2 settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
        this.timerProvider = timerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MetricsFacadeProvider create(ow0.a_2 applicationProvider, ow0.a_2 sessionProvider, ow0.a_2 userProvider, ow0.a_2 networkProvider, ow0.a_2 storageProvider, ow0.a_2 loggerProvider, ow0.a_2 timerProvider, ow0.a_2 settingsProvider) {
        return new MetricsFacadeProvider(applicationProvider, sessionProvider, userProvider, networkProvider, storageProvider, loggerProvider, timerProvider, settingsProvider);
    }

    /**
     * The seven suppliers must stay in the same order as the constructor fields: session, user,
     * network, storage, logger, timer, settings. They are positional, so a swap goes unchecked if
     * the types match.
     */
    public static MpfVideoMetricsFacade provideMetricsFacade(Application application, mt0.a_2 supplier, mt0.a_2 supplier2, mt0.a_2 supplier3, mt0.a_2 supplier4, mt0.a_2 supplier5, mt0.a_2 supplier6, mt0.a_2 supplier7) {
        return (MpfVideoMetricsFacade) nt0.h_2.e(MetricsViewModelFactory.Companion.createMetricsFacade(application, supplier, supplier2, supplier3, supplier4, supplier5, supplier6, supplier7));
    }

    @Override
    public MpfVideoMetricsFacade get() {
        // nt0.d_2.b wraps each provider instead of calling get, so those dependencies are not
        // built while the facade is created.
        return provideMetricsFacade((Application) this.applicationProvider.get(), nt0.d_2.b(this.sessionProvider), nt0.d_2.b(this.userProvider), nt0.d_2.b(this.networkProvider), nt0.d_2.b(this.storageProvider), nt0.d_2.b(this.loggerProvider), nt0.d_2.b(this.timerProvider), nt0.d_2.b(this.settingsProvider));
    }
}
