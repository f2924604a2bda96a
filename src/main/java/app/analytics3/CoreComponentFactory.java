/*
 * Dagger factory for SubscriptionStatusPolicy: it holds five providers, and each get() call
 * resolves all five with get() and passes the results to provideInstance, which builds a new
 * policy. The static provideInstance can also be used on its own when the five dependencies are
 * already available.
 */
package app.analytics3;

import app.analytics.SegmentWrapper;
import app.config5.DcgConfigManager;
import app.content2.D2CScreenRepository;
import app.launch2.LaunchStateProvider;

import com.privoza.delta.common.EnvironmentSettings;
import dagger.internal.Factory;


public final class CoreComponentFactory implements Factory<SubscriptionStatusPolicy> {

    /**
     * The field names do not follow the types. Order is positional, p1 to p5: EnvironmentSettings,
     * DcgConfigManager, D2CScreenRepository, SegmentWrapper, LaunchStateProvider. It must stay
     * aligned with the SubscriptionStatusPolicy constructor.
     */
    private final javax.inject.Provider<EnvironmentSettings> commonProvider;
    private final javax.inject.Provider<DcgConfigManager> dataProvider;
    private final javax.inject.Provider<D2CScreenRepository> apiProvider;
    private final javax.inject.Provider<SegmentWrapper> sessionProvider;
    private final javax.inject.Provider<LaunchStateProvider> configProvider;

    public CoreComponentFactory(javax.inject.Provider<EnvironmentSettings> p1, javax.inject.Provider<DcgConfigManager> p2, javax.inject.Provider<D2CScreenRepository> p3, javax.inject.Provider<SegmentWrapper> p4, javax.inject.Provider<LaunchStateProvider> p5) {
        this.commonProvider = p1;
        this.dataProvider = p2;
        this.apiProvider = p3;
        this.sessionProvider = p4;
        this.configProvider = p5;
    }

    public static CoreComponentFactory create(javax.inject.Provider<EnvironmentSettings> p1, javax.inject.Provider<DcgConfigManager> p2, javax.inject.Provider<D2CScreenRepository> p3, javax.inject.Provider<SegmentWrapper> p4, javax.inject.Provider<LaunchStateProvider> p5) {
        return new CoreComponentFactory(p1, p2, p3, p4, p5);
    }

    public static SubscriptionStatusPolicy provideInstance(EnvironmentSettings p1, DcgConfigManager p2, D2CScreenRepository p3, SegmentWrapper p4, LaunchStateProvider p5) {
        return new SubscriptionStatusPolicy(p1, p2, p3, p4, p5);
    }

    @Override
    public SubscriptionStatusPolicy get() {
        // All five dependencies are resolved eagerly here, so any provider that fails makes get()
        // fail before a policy exists.
        return provideInstance(commonProvider.get(), dataProvider.get(), apiProvider.get(), sessionProvider.get(), configProvider.get());
    }
}
