/*
 * Fills the four injected fields of a DetailActivity from Dagger providers. The providers are
 * stored when the injector is built, through the constructor or create. Each injectMembers call
 * asks every provider for a value and passes it to a matching static setter. The setters assign
 * the activity's fields directly, so those fields must be reachable from this package. A setter
 * can also be called alone to replace a single dependency.
 */
package com.privoza.delta.detailscreen;

import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.DataManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
    /**
     * Stored but not resolved, so building the injector creates no dependency. Resolution happens
     * only in injectMembers.
     */
    private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<ContentService> contentServiceProvider;

    private final Provider<Bus> busProvider;

    public DetailActivity_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<DataManager> dataManagerProvider, Provider<ContentService> contentServiceProvider, Provider<Bus> busProvider) {
        this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.contentServiceProvider = contentServiceProvider;
        this.busProvider = busProvider;
    }

    public static MembersInjector<DetailActivity> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<DataManager> dataManagerProvider, Provider<ContentService> contentServiceProvider, Provider<Bus> busProvider) {
        return new DetailActivity_MembersInjector(dcgConfigRepositoryProvider, dataManagerProvider, contentServiceProvider, busProvider);
    }

    @Override
    public void injectMembers(DetailActivity instance) {
        // Fields are set in a fixed order, from the configuration repository first to the bus
        // last. If a provider throws, the fields after it stay unset.
        DetailActivity_MembersInjector.injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
        DetailActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
        DetailActivity_MembersInjector.injectContentService(instance, contentServiceProvider.get());
        DetailActivity_MembersInjector.injectBus(instance, busProvider.get());
    }

    /**
     * The annotation records the exact field this setter writes. Renaming
     * DetailActivity.dcgConfigRepository requires changing this string to match.
     */
    @InjectedFieldSignature("com.privoza.delta.detailscreen.DetailActivity.dcgConfigRepository")
    public static void injectDcgConfigRepository(DetailActivity instance, DcgConfigRepository dcgConfigRepository) {
        instance.dcgConfigRepository = dcgConfigRepository;
    }

    @InjectedFieldSignature("com.privoza.delta.detailscreen.DetailActivity.dataManager")
    public static void injectDataManager(DetailActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    @InjectedFieldSignature("com.privoza.delta.detailscreen.DetailActivity.contentService")
    public static void injectContentService(DetailActivity instance, ContentService contentService) {
        instance.contentService = contentService;
    }

    @InjectedFieldSignature("com.privoza.delta.detailscreen.DetailActivity.bus")
    public static void injectBus(DetailActivity instance, Bus bus) {
        instance.bus = bus;
    }
}
