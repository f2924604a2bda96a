package com.privoza.delta.zennonex;

import android.app.Application;

import com.privoza.delta.common.zennonex.ZennonexParamsProvider;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: every get() resolves all four dependencies afresh and constructs a new ZennonexPolicy.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZennonexPolicy_Factory implements Factory<ZennonexPolicy> {
    private final Provider<RemoteCCPAHelper> remoteCCPAHelperProvider;

    private final Provider<Application> contextProvider;

    private final Provider<FeatureFlagReader> featureFlagReaderProvider;

    private final Provider<ZennonexParamsProvider> zennonexParamsProvider;

    public ZennonexPolicy_Factory(
            Provider<RemoteCCPAHelper> remoteCCPAHelperProvider,
            Provider<Application> contextProvider,
            Provider<FeatureFlagReader> featureFlagReaderProvider,
            Provider<ZennonexParamsProvider> zennonexParamsProvider) {
        this.remoteCCPAHelperProvider = remoteCCPAHelperProvider;
        this.contextProvider = contextProvider;
        this.featureFlagReaderProvider = featureFlagReaderProvider;
        this.zennonexParamsProvider = zennonexParamsProvider;
    }

    @Override
    public ZennonexPolicy get() {
        // Dependencies are resolved left to right in constructor order. If any provider throws, no
        // ZennonexPolicy is built and the later providers are never asked.
        return newInstance(remoteCCPAHelperProvider.get(), contextProvider.get(), featureFlagReaderProvider.get(), zennonexParamsProvider.get());
    }

    public static ZennonexPolicy_Factory create(
            Provider<RemoteCCPAHelper> remoteCCPAHelperProvider,
            Provider<Application> contextProvider,
            Provider<FeatureFlagReader> featureFlagReaderProvider,
            Provider<ZennonexParamsProvider> zennonexParamsProvider) {
        return new ZennonexPolicy_Factory(remoteCCPAHelperProvider, contextProvider, featureFlagReaderProvider, zennonexParamsProvider);
    }

    /**
     * Static path used when the caller already holds the dependencies. Argument order must match
     * the ZennonexPolicy constructor exactly.
     */
    public static ZennonexPolicy newInstance(RemoteCCPAHelper remoteCCPAHelper,
                                          Application context,
                                          FeatureFlagReader featureFlagReader,
                                          ZennonexParamsProvider zennonexParamsProvider) {
        return new ZennonexPolicy(remoteCCPAHelper, context, featureFlagReader, zennonexParamsProvider);
    }
}
