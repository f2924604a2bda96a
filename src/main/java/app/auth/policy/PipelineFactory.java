/*
 * Dagger factory for RestartToMainActivityPolicy, built from an ActivityHost plus four Supplier
 * values. Only the first provider is resolved when get() runs. The other four are wrapped through
 * ProviderUtils.asSupplier, so this factory never calls get() on them itself. Each get()
 * constructs a new policy.
 */
package app.auth.policy;

import app.di5.Supplier;
import app.di6.ActivityHost;
import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PipelineFactory implements Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider fourthProvider;
    private final javax.inject.Provider fifthProvider;

    public PipelineFactory(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        this.firstProvider = provider1;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }

    public static PipelineFactory create(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5) {
        return new PipelineFactory(provider1, provider2, provider3, provider4, provider5);
    }

    /**
     * Direct construction path; the four Supplier arguments are passed through unchanged and in
     * the given order.
     */
    public static RestartToMainActivityPolicy createInstance(ActivityHost activityHost, Supplier supplier, Supplier supplier2, Supplier supplier3, Supplier supplier4) {
        return new RestartToMainActivityPolicy(activityHost, supplier, supplier2, supplier3, supplier4);
    }

    @Override // Provider
    public RestartToMainActivityPolicy get() {
        // Wrapping the last four providers instead of resolving them leaves it to the policy to
        // decide when, or whether, to read them.
        return createInstance((ActivityHost) this.firstProvider.get(), ProviderUtils.asSupplier(this.secondProvider), ProviderUtils.asSupplier(this.thirdProvider), ProviderUtils.asSupplier(this.fourthProvider), ProviderUtils.asSupplier(this.fifthProvider));
    }
}
