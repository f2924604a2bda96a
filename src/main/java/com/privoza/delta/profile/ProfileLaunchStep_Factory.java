/*
 * Dagger factory for ProfileLaunchStep, fed by a config repository provider and a provider of a
 * Single that yields the ProfileManager. get resolves both providers and passes them to
 * newInstance, which calls the constructor; create wraps the two providers in a new factory.
 */
package com.privoza.delta.profile;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.network.ProfileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileLaunchStep_Factory implements Factory<ProfileLaunchStep> {
    private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;
    /**
     * The provider yields an RxJava Single rather than a ProfileManager, so get only obtains the
     * Single and never subscribes to it.
     */
    private final Provider<Single<ProfileManager>> profileManagerProvider;

    public ProfileLaunchStep_Factory(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider) {
        this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
        this.profileManagerProvider = profileManagerProvider;
    }

    @Override // javax.inject.Provider
    public ProfileLaunchStep get() {
        return newInstance(this.dcgConfigRepositoryProvider.get(), this.profileManagerProvider.get());
    }

    public static ProfileLaunchStep_Factory create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider) {
        return new ProfileLaunchStep_Factory(dcgConfigRepositoryProvider, profileManagerProvider);
    }

    public static ProfileLaunchStep newInstance(DcgConfigRepository dcgConfigRepository, Single<ProfileManager> single) {
        return new ProfileLaunchStep(dcgConfigRepository, single);
    }
}
