package app.auth.policy;

import app.di5.Supplier;
import app.di6.ActivityHost;
import collection.ui.Provider2;
import collection.ui.ProviderUtils;

/**
 * Builds a new RestartToMainActivityPolicy on every get() call.
 */
public final class PipelineFactory implements Provider2 {
    private final inject.Provider2 firstProvider;
    private final inject.Provider2 secondProvider;
    private final inject.Provider2 thirdProvider;
    private final inject.Provider2 fourthProvider;
    private final inject.Provider2 fifthProvider;

    public PipelineFactory(inject.Provider2 provider1, inject.Provider2 provider2, inject.Provider2 provider3, inject.Provider2 provider4, inject.Provider2 provider5) {
        this.firstProvider = provider1;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
    }

    public static PipelineFactory create(inject.Provider2 provider1, inject.Provider2 provider2, inject.Provider2 provider3, inject.Provider2 provider4, inject.Provider2 provider5) {
        return new PipelineFactory(provider1, provider2, provider3, provider4, provider5);
    }

    public static RestartToMainActivityPolicy createInstance(ActivityHost activityHost, Supplier supplier, Supplier supplier2, Supplier supplier3, Supplier supplier4) {
        return new RestartToMainActivityPolicy(activityHost, supplier, supplier2, supplier3, supplier4);
    }

    @Override // collection.ui.Provider2
    public RestartToMainActivityPolicy get() {
        // Only the first provider is resolved here; the other four are passed on wrapped as
        // suppliers, not as values.
        return createInstance((ActivityHost) this.firstProvider.get(), ProviderUtils.toSupplier(this.secondProvider), ProviderUtils.toSupplier(this.thirdProvider), ProviderUtils.toSupplier(this.fourthProvider), ProviderUtils.toSupplier(this.fifthProvider));
    }
}
