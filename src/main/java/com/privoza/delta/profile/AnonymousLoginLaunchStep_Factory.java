/*
 * Dagger factory that builds AnonymousLoginLaunchStep from three injected providers. Each get call
 * pulls a value from the access-token, profile-account and date providers and hands them to
 * newInstance, which calls the constructor directly. create is the static entry point that wires
 * the providers into a new factory. Whether the dependencies are shared or new on each call
 * depends on how those providers are bound, not on this class.
 */
package com.privoza.delta.profile;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.jwt.AccessTokenInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AnonymousLoginLaunchStep_Factory implements Factory<AnonymousLoginLaunchStep> {
    private final Provider<AccessTokenInteractor> accessTokenInteractorProvider;
    private final Provider<DateProvider> dateProvider;
    private final Provider<ProfileAccountInteractor> profileInteractorProvider;

    /**
     * Parameters arrive in access-token, profile, date order, which differs from the field
     * declaration order; get, create and newInstance all keep this constructor order.
     */
    public AnonymousLoginLaunchStep_Factory(Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<ProfileAccountInteractor> profileInteractorProvider, Provider<DateProvider> dateProvider) {
        this.accessTokenInteractorProvider = accessTokenInteractorProvider;
        this.profileInteractorProvider = profileInteractorProvider;
        this.dateProvider = dateProvider;
    }

    @Override // javax.inject.Provider
    public AnonymousLoginLaunchStep get() {
        return newInstance(this.accessTokenInteractorProvider.get(), this.profileInteractorProvider.get(), this.dateProvider.get());
    }

    public static AnonymousLoginLaunchStep_Factory create(Provider<AccessTokenInteractor> accessTokenInteractorProvider, Provider<ProfileAccountInteractor> profileInteractorProvider, Provider<DateProvider> dateProvider) {
        return new AnonymousLoginLaunchStep_Factory(accessTokenInteractorProvider, profileInteractorProvider, dateProvider);
    }

    public static AnonymousLoginLaunchStep newInstance(AccessTokenInteractor accessTokenInteractor, ProfileAccountInteractor profileInteractor, DateProvider dateProvider) {
        return new AnonymousLoginLaunchStep(accessTokenInteractor, profileInteractor, dateProvider);
    }
}
