/*
 * Fills the five injected fields of a PersonalityDetailActivity from Dagger providers. The
 * constructor or create stores the providers. Each injectMembers call pulls one value from each
 * provider and passes it to a static setter. The setters assign the activity's fields directly, so
 * those fields must be visible within this package. Any setter can be called alone to place a
 * single dependency. The profile manager arrives as an RxJava Single rather than a ready object,
 * so the activity receives it only by subscribing.
 */
package com.privoza.delta.detailscreen;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.gateway.detail.CategoryDetailsGateway;
import com.privoza.delta.network.ProfileManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import io.reactivex.Single;

import javax.inject.Provider;

public final class PersonalityDetailActivity_MembersInjector implements MembersInjector<PersonalityDetailActivity> {
    private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

    /**
     * The provider yields a Single, not a ProfileManager. The activity must subscribe to that
     * Single to get the manager, and may get it after injection has finished.
     */
    private final Provider<Single<ProfileManager>> profileManagerProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<CategoryDetailsGateway> categoryDetailsGatewayProvider;

    private final Provider<Bus> busProvider;

    public PersonalityDetailActivity_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<DataManager> dataManagerProvider, Provider<CategoryDetailsGateway> categoryDetailsGatewayProvider, Provider<Bus> busProvider) {
        // Only stores the providers, so building the injector resolves nothing.
        this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.categoryDetailsGatewayProvider = categoryDetailsGatewayProvider;
        this.busProvider = busProvider;
    }

    public static MembersInjector<PersonalityDetailActivity> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<DataManager> dataManagerProvider, Provider<CategoryDetailsGateway> categoryDetailsGatewayProvider, Provider<Bus> busProvider) {
        return new PersonalityDetailActivity_MembersInjector(dcgConfigRepositoryProvider, profileManagerProvider, dataManagerProvider, categoryDetailsGatewayProvider, busProvider);
    }

    @Override
    public void injectMembers(PersonalityDetailActivity instance) {
        // Fields are set in a fixed order, with the configuration repository first and the bus
        // last. A provider that throws part way leaves the remaining fields unset.
        PersonalityDetailActivity_MembersInjector.injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
        PersonalityDetailActivity_MembersInjector.injectProfileManager(instance, profileManagerProvider.get());
        PersonalityDetailActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        PersonalityDetailActivity_MembersInjector.injectCategoryDetailsGateway(instance, categoryDetailsGatewayProvider.get());
        PersonalityDetailActivity_MembersInjector.injectBus(instance, busProvider.get());
    }

    /**
     * The annotation names the exact field this setter assigns. It must change together with any
     * rename of that field.
     */
    @InjectedFieldSignature("com.privoza.delta.detailscreen.PersonalityDetailActivity.dcgConfigRepository")
    public static void injectDcgConfigRepository(PersonalityDetailActivity instance, DcgConfigRepository dcgConfigRepository) {
        instance.dcgConfigRepository = dcgConfigRepository;
    }

    @InjectedFieldSignature("com.privoza.delta.detailscreen.PersonalityDetailActivity.profileManager")
    public static void injectProfileManager(PersonalityDetailActivity instance, Single<ProfileManager> profileManager) {
        instance.profileManager = profileManager;
    }

    @InjectedFieldSignature("com.privoza.delta.detailscreen.PersonalityDetailActivity.dataManager")
    public static void injectDataManager(PersonalityDetailActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    @InjectedFieldSignature("com.privoza.delta.detailscreen.PersonalityDetailActivity.categoryDetailsGateway")
    public static void injectCategoryDetailsGateway(PersonalityDetailActivity instance, CategoryDetailsGateway categoryDetailsGateway) {
        instance.categoryDetailsGateway = categoryDetailsGateway;
    }

    @InjectedFieldSignature("com.privoza.delta.detailscreen.PersonalityDetailActivity.bus")
    public static void injectBus(PersonalityDetailActivity instance, Bus bus) {
        instance.bus = bus;
    }
}
