/*
 * Supplies IapConnectionManager instances to the dependency graph, each built around an
 * IapInteractor. create() stores the interactor provider, and get() resolves it at call time and
 * passes it to newInstance().
 */
package com.privoza.delta.common.iap.interactors;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks this binding as unscoped, so get() builds a separate manager on each
 * call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IapConnectionManager_Factory implements Factory<IapConnectionManager> {
    private final Provider<IapInteractor> iapInteractorProvider;

    public IapConnectionManager_Factory(Provider<IapInteractor> iapInteractorProvider) {
        this.iapInteractorProvider = iapInteractorProvider;
    }

    @Override
    public IapConnectionManager get() {
        return newInstance(iapInteractorProvider.get());
    }

    public static IapConnectionManager_Factory create(Provider<IapInteractor> iapInteractorProvider) {
        return new IapConnectionManager_Factory(iapInteractorProvider);
    }

    public static IapConnectionManager newInstance(IapInteractor iapInteractor) {
        return new IapConnectionManager(iapInteractor);
    }
}
