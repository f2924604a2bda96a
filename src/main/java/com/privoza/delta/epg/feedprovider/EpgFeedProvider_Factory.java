/*
 * Builds EpgFeedProvider objects from two providers, a DcgConfigRepository and a
 * SchedulerProvider. get() reads both providers on each call and passes the values to newInstance,
 * which calls the constructor, so every call returns a new EpgFeedProvider unless the caller wraps
 * this factory in a caching provider.
 */
package com.privoza.delta.epg.feedprovider;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EpgFeedProvider_Factory implements Factory<EpgFeedProvider> {
    private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public EpgFeedProvider_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public EpgFeedProvider get() {
        // The config repository is read before the scheduler, matching the constructor's parameter
        // order; the two types differ, so swapping them would not compile.
        return newInstance(dcgConfigRepositoryProvider.get(), schedulerProvider.get());
    }

    public static EpgFeedProvider_Factory create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new EpgFeedProvider_Factory(dcgConfigRepositoryProvider, schedulerProvider);
    }

    public static EpgFeedProvider newInstance(DcgConfigRepository dcgConfigRepository, SchedulerProvider schedulerProvider) {
        return new EpgFeedProvider(dcgConfigRepository, schedulerProvider);
    }
}
