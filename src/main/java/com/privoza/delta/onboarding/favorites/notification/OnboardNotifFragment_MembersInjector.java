/*
 * Fills the four injected fields of an OnboardNotifFragment from Providers passed at construction.
 * injectMembers asks each Provider for one value per call, in field order, and passes it to a
 * static setter that writes the field directly. The fragment's onCreate asks its app component for
 * injection before any of these fields is read, and the static setters can also be used alone to
 * set one field.
 */
package com.privoza.delta.onboarding.favorites.notification;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.network.ProfileManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Can serve many fragments, since it holds only the final Providers.
 */
@DaggerGenerated
@QualifierMetadata
public final class OnboardNotifFragment_MembersInjector implements MembersInjector<OnboardNotifFragment> {
    private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;
    /**
     * Yields a Single, so the fragment receives a deferred ProfileManager that it subscribes to on
     * each button press.
     */
    private final Provider<Single<ProfileManager>> profileManagerProvider;
    private final Provider<Bus> busProvider;
    private final Provider<StringProvider> stringProvider;

    public OnboardNotifFragment_MembersInjector(
            Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
            Provider<Single<ProfileManager>> profileManagerProvider,
            Provider<Bus> busProvider,
            Provider<StringProvider> stringProvider
    ) {
        // Stores the Providers with no checks; a null Provider fails only when injectMembers calls
        // get on it.
        this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.busProvider = busProvider;
        this.stringProvider = stringProvider;
    }

    public static MembersInjector<OnboardNotifFragment> create(
            Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
            Provider<Single<ProfileManager>> profileManagerProvider,
            Provider<Bus> busProvider,
            Provider<StringProvider> stringProvider) {
        return new OnboardNotifFragment_MembersInjector(dcgConfigRepositoryProvider, profileManagerProvider, busProvider, stringProvider);
    }

    @Override
    public void injectMembers(OnboardNotifFragment instance) {
        // A Provider that throws stops the sequence here and leaves the later fields unset.
        injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
        injectProfileManager(instance, profileManagerProvider.get());
        injectBus(instance, busProvider.get());
        injectStringProvider(instance, stringProvider.get());
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment.dcgConfigRepository")
    public static void injectDcgConfigRepository(OnboardNotifFragment instance, DcgConfigRepository dcgConfigRepository) {
        instance.dcgConfigRepository = dcgConfigRepository;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment.profileManager")
    public static void injectProfileManager(OnboardNotifFragment instance, Single<ProfileManager> profileManager) {
        instance.profileManager = profileManager;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment.bus")
    public static void injectBus(OnboardNotifFragment instance, Bus bus) {
        instance.bus = bus;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment.stringProvider")
    public static void injectStringProvider(OnboardNotifFragment instance, StringProvider stringProvider) {
        // Overwrites any earlier value, so injecting the same fragment twice replaces all four
        // fields.
        instance.stringProvider = stringProvider;
    }
}
