/*
 * Builds the dependency graph that fills the fields of download SDK objects created elsewhere:
 * services, workers, content boxes, and network and ad components. The Builder requires an
 * AppModule and creates default context and services modules. The component's initialize then
 * chains Providers from the package name and Context through the registry, settings, stores, ads
 * and playlist managers, memoizing each with DoubleCheck except the client provider. Each inject
 * method copies those shared instances into its target and adds helper objects that are built new
 * on every call, some of them partly from the SDK's own DI holder in CommonUtil rather than from
 * this graph.
 */
package app.inject;

import android.content.Context;

import app.backplane.store.DownloadEventStore;
import app.deletion.DeletionTaskFactory;
import app.deletion.ParseControllerFactory;
import com.briridor.virtuososdk.utility.ClientStorageInfo;
import app.network7.ConnectivityMonitor;
import app.network7.ConnectivityMonitorFactory;
import app.network7.ConnectivityReceiverFactory;
import app.network7.Logger2;
import app.playlist.PlaylistManagerFactory;
import app.playlist.PlaylistQueueManager;
import app.session.SessionController;
import app.virtuoso.bridge.AssetParamsHandler;
import app.virtuoso.bridge.DownloadRequestQueue;
import app.virtuoso.bridge.ExtendedAdManager;
import app.virtuoso.bridge.RegistryStore;
import app.virtuoso.bridge.SegmentedFileCallback;
import app.virtuoso.bridge.ServerSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import app.virtuoso.bridge.StorageListener;
import ad.provider.SettingsFactory;
import hls.ads.HlsAdsFactory;

import com.briridor.virtuososdk.download.DownloadProgressManager;
import com.briridor.virtuososdk.interfaces.toolkit.AdDataManagerProvider;
import com.briridor.virtuososdk.interfaces.toolkit.ContentBoxFieldSetters;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoClientProvider;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoServer;
import com.briridor.virtuososdk.internal.impl.AdUrlResolverFactory;
import com.briridor.virtuososdk.internal.impl.ParserServiceFactory;
import com.briridor.virtuososdk.internal.impl.RegistryInstanceFactory;
import com.briridor.virtuososdk.internal.impl.ServerSettingsFactory;
import com.briridor.virtuososdk.internal.impl.StorageListenerFactory;
import com.briridor.virtuososdk.internal.impl.workmanager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.dagger.VirtuosoDIAssetHelper;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.service.ClientHttpServiceInjector;
import com.briridor.virtuososdk.service.ServiceFactory;
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService;
import com.briridor.virtuososdk.service.VirtuosoService;
import com.briridor.virtuososdk.service.VirtuosoServiceInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes only builder(); the component itself is private and reaches callers as a
 * ProvidersInjector.
 */
public abstract class ProvidersModule {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every Provider field is assigned once by initialize from the constructor; the fields are raw
     * Providers, so each get() result is cast to the type its consumer expects, and a mismatch
     * would surface only at that cast.
     */
    private static final class ProvidersComponentImpl implements ProvidersInjector {
        private Provider packageName;
        private Provider context;
        private Provider registry;
        private Provider serverSettings;
        private Provider sessionController;
        private Provider settingsExt;
        private Provider downloadEventStore;
        private Provider segmentedFileCallback;
        private Provider extendedAdManager;
        private Provider playlistManager;
        private Provider connectivityMonitor;
        private Provider logger;
        private Provider virtuosoClient;
        private Provider adUrlResolver;
        private Provider hlsAdsManager;
        private Provider assetParamsHandler;
        private Provider downloadRequestQueue;
        private Provider storageListener;
        private final ProvidersComponentImpl self = this;

        /**
         * Builds a new AssetContentStore from ten shared singletons on every call, so the content
         * box, the service, the ad components and each service helper get separate stores over the
         * same underlying services.
         */
        private com.briridor.virtuososdk.interfaces.toolkit.AssetContentStore createAssetContentStore() {

            return new com.briridor.virtuososdk.interfaces.toolkit.AssetContentStore(
                        (Context) this.context.get(),
                        (String) this.packageName.get(),
                        (SettingsExt) this.settingsExt.get(),
                        (ServerSettingsExt) this.serverSettings.get(),
                        (RegistryStore) this.registry.get(),
                        (DownloadEventStore) this.downloadEventStore.get(),
                        (SegmentedFileCallback) this.segmentedFileCallback.get(),
                        (ExtendedAdManager) this.extendedAdManager.get(),
                        (PlaylistQueueManager) this.playlistManager.get(),
                        (SessionController) this.sessionController.get()
                    );
        }

        /**
         * Sets ten fields; three of them (server, storage info and asset content store) are new
         * objects per call, while the other seven are this component's memoized instances, so two
         * injected content boxes share those seven.
         */
        private VirtuosoContentBox injectIntoContentBox(VirtuosoContentBox instance) {
            ContentBoxFieldSetters.setLabel(instance, (String) this.packageName.get());
            ContentBoxFieldSetters.setMetadata(
                    instance, (RegistryStore) this.registry.get()
            );
            ContentBoxFieldSetters.setNodeRef(
                    instance, this.createVirtuosoServer()
            );
            ContentBoxFieldSetters.setOwner(
                    instance, (SessionController) this.sessionController.get()
            );
            ContentBoxFieldSetters.setSink(
                    instance, (SettingsExt) this.settingsExt.get()
            );
            ContentBoxFieldSetters.setQueue(
                    instance, this.createRangeRequestHandler()
            );
            ContentBoxFieldSetters.setObserver(
                    instance, this.createAssetContentStore()
            );
            ContentBoxFieldSetters.setTarget(
                    instance, (ConnectivityMonitor) this.connectivityMonitor.get()
            );
            ContentBoxFieldSetters.setTransform(
                    instance, (Logger2) this.logger.get()
            );
            ContentBoxFieldSetters.setSource(
                    instance, (DownloadEventStore) this.downloadEventStore.get()
            );
            return instance;
        }

        /**
         * Workers get their dependencies from the SDK graph, as the SDK injects them itself.
         */
        private VirtuosoBaseWorker injectIntoWorker(VirtuosoBaseWorker instance) {
            CommonUtil.getDIContextComponent().inject(instance);
            return instance;
        }

        /**
         * The context is the shared instance, while createServiceHelper runs once per helper, so
         * the primary and secondary helpers each get their own new AssetContentStore.
         */
        private VirtuosoClientHTTPService injectIntoHttpService(VirtuosoClientHTTPService instance) {
            ClientHttpServiceInjector.injectContext(instance, (Context) this.context.get())
            ;
            ClientHttpServiceInjector.injectSecondaryHelper(
                    instance, this.createServiceHelper()
            );
            ClientHttpServiceInjector.injectPrimaryHelper(
                    instance, this.createServiceHelper()
            );
            return instance;
        }

        /**
         * Sets twelve fields: the download manager, the callback registry and the request handler
         * are built fresh per call, the first two partly from the SDK's DI holder, and the
         * remaining nine are this component's memoized instances.
         */
        private VirtuosoService injectIntoService(VirtuosoService instance) {
            VirtuosoServiceInjector.injectServiceHelper(
                    instance, (ConnectivityMonitor) this.connectivityMonitor.get()
            );
            VirtuosoServiceInjector.injectServiceCallbacks(instance, (Logger2) this.logger.get());
            VirtuosoServiceInjector.injectDownloadManager(
                    instance, this.createMessageTask()
            );
            VirtuosoServiceInjector.injectEventSink(
                    instance, (SessionController) this.sessionController.get()
            );
            VirtuosoServiceInjector.injectScheduler(
                    instance, (SettingsExt) this.settingsExt.get()
            );
            VirtuosoServiceInjector.injectCallbackRegistry(
                    instance, this.createRangeRequestHandler()
            );

            VirtuosoServiceInjector.injectPropertyStore(
                    instance, (RegistryStore) this.registry.get()
            );
            VirtuosoServiceInjector.injectRequestHandler(
                    instance,
                    createAssetContentStore()
            );
            VirtuosoServiceInjector.injectSettings(
                    instance, (DownloadEventStore) this.downloadEventStore.get()
            );
            VirtuosoServiceInjector.injectStateHolder(
                    instance, (ServerSettingsExt) this.serverSettings.get()
            );
            VirtuosoServiceInjector.injectTaskRunner(
                    instance, (AssetParamsHandler) this.assetParamsHandler.get()
            );
            VirtuosoServiceInjector.injectNotifier(
                    instance, (PlaylistQueueManager) this.playlistManager.get()
            );
            return instance;
        }

        /**
         * Network components need only the session controller, which is the same memoized instance
         * handed to the service, content box and ad components.
         */
        private NetworkComponents injectIntoNetworkComponents(NetworkComponents instance) {

            NetworkComponentsInjector.injectSessionController(
                    instance, (SessionController) this.sessionController.get()
            );
            return instance;
        }

        /**
         * Sets thirteen fields, all memoized instances of this component except the asset content
         * store, which is created anew for each injection.
         */
        private AdComponents injectIntoAdComponents(AdComponents instance) {
            AdComponentsInjector.injectPackageName(instance, (String) this.packageName.get());
            AdComponentsInjector.injectContext(instance, (Context) this.context.get());
            AdComponentsInjector.injectSessionController(
                    instance, (SessionController) this.sessionController.get()
            );
            AdComponentsInjector.injectSettingsExt(
                    instance, (SettingsExt) this.settingsExt.get()
            );
            AdComponentsInjector.injectServerSettings(
                    instance, (ServerSettingsExt) this.serverSettings.get()
            );
            AdComponentsInjector.injectRegistry(instance, (RegistryStore) this.registry.get());
            AdComponentsInjector.injectDownloadEventStore(
                    instance, (DownloadEventStore) this.downloadEventStore.get()
            );
            AdComponentsInjector.injectAssetContentStore(
                    instance,
                    createAssetContentStore()
            );
            AdComponentsInjector.injectExtendedAdManager(
                    instance, (ExtendedAdManager) this.extendedAdManager.get()
            );
            AdComponentsInjector.injectConnectivityMonitor(
                    instance, (ConnectivityMonitor) this.connectivityMonitor.get()
            );
            AdComponentsInjector.injectStorageListener(
                    instance, (StorageListener) this.storageListener.get()
            );
            AdComponentsInjector.injectPlaylistManager(
                    instance, (PlaylistQueueManager) this.playlistManager.get()
            );
            AdComponentsInjector.injectSegmentedFileCallback(
                    instance, (SegmentedFileCallback) this.segmentedFileCallback.get()
            );

            return instance;
        }

        /**
         * Assignment order is required: each factory receives Provider fields set on earlier
         * lines. For example, settingsExt needs context, packageName and registry, and
         * hlsAdsManager needs virtuosoClient and adUrlResolver; moving a line below a consumer
         * would hand that factory a null Provider. This method itself calls no get().
         */
        private void initialize(
            AppModule appModuleParam, ContextModule contextModuleParam, ServicesModule servicesModuleParam
        ) {
            // packageName and context come first because nearly every later provider depends on
            // one or both of them.
            this.packageName = DoubleCheck.provider(
                    PackageNameFactory.create(appModuleParam)
            );
            this.context = DoubleCheck.provider(
                    ContextFactory.create(appModuleParam)
            );
            this.registry = DoubleCheck.provider(RegistryInstanceFactory.fromProvider(this.context));
            this.serverSettings = DoubleCheck.provider(
                    ServerSettingsFactory.fromProviders(this.context, this.packageName)
            );
            // Memoizing here means this component keeps the first SessionController it obtains
            // from the companion and reuses it for every injection.
            this.sessionController = DoubleCheck.provider(
                    ContextProviderFactory.create(contextModuleParam, this.context)
            );
            this.settingsExt = DoubleCheck.provider(
                    SettingsFactory.create(this.context, this.packageName, this.registry)
            );
            // The store comes through ServicesModule, is memoized the same way, and is shared by
            // several later factories as well as by the inject methods.
            this.downloadEventStore = DoubleCheck.provider(
                    KitchenFactory.create(servicesModuleParam, this.context)
            );
            this.segmentedFileCallback = DoubleCheck.provider(ParserServiceFactory.fromProvider(this.context));
            this.extendedAdManager = DoubleCheck.provider(
                    AdDataManagerProvider.create(this.context, this.packageName)
            );
            // The playlist manager needs the segmented file callback and the session controller,
            // so it must follow both.
            this.playlistManager = DoubleCheck.provider(
                    PlaylistManagerFactory.create(
                            this.context, this.packageName, this.segmentedFileCallback, this.sessionController
                    )
            );
            this.connectivityMonitor = DoubleCheck.provider(ConnectivityReceiverFactory.create(this.context));
            this.logger = DoubleCheck.provider(ConnectivityMonitorFactory.create(this.context));
            // This is the only provider in this method left without DoubleCheck, so this component
            // does not pin one client instance; hlsAdsManager and storageListener each take
            // whatever the factory returns when they are first created.
            this.virtuosoClient = VirtuosoClientProvider.create(
                    this.context,
                    this.packageName,
                    this.settingsExt,
                    this.serverSettings,
                    this.registry,
                    this.downloadEventStore,
                    this.segmentedFileCallback,
                    this.extendedAdManager,
                    this.playlistManager,
                    this.sessionController
            );
            this.adUrlResolver = DoubleCheck.provider(AdUrlResolverFactory.fromProvider(this.context));

            this.hlsAdsManager = DoubleCheck.provider(
                    HlsAdsFactory.create(
                            this.context,
                            this.packageName,
                            this.settingsExt,
                            this.virtuosoClient,
                            this.adUrlResolver,
                            this.downloadEventStore
                    )
            );
            // The parse controller depends on the memoized HLS ads manager, so it must be built
            // after it.
            this.assetParamsHandler = DoubleCheck.provider(
                    ParseControllerFactory.create(
                            this.context,
                            this.packageName,
                            this.hlsAdsManager
                    )
            );
            this.downloadRequestQueue = DoubleCheck.provider(
                    DeletionTaskFactory.create(
                            this.context,
                            this.packageName,
                            this.downloadEventStore
                    )
            );
            this.storageListener = DoubleCheck.provider(
                    StorageListenerFactory.create(
                            this.context,
                            this.packageName,
                            this.serverSettings,
                            this.registry,
                            this.downloadEventStore,
                            this.virtuosoClient,
                            this.sessionController
                    )
            );
        }

        /**
         * Each call creates a new AssetContentStore and pairs it with this component's shared
         * context, session, settings, registry, store, ad manager and playlist manager.
         */
        private Object createServiceHelper() {
            return ServiceFactory.create(
                    this.createAssetContentStore(),
                    (Context) this.context.get(),
                    (SessionController) this.sessionController.get(),
                    (SettingsExt) this.settingsExt.get(),
                    (RegistryStore) this.registry.get(),
                    (DownloadEventStore) this.downloadEventStore.get(),
                    (ExtendedAdManager) this.extendedAdManager.get(),
                    (PlaylistQueueManager) this.playlistManager.get()
            );
        }

        /**
         * Combines this component's package name and Context with the registry, settings and asset
         * manager from the SDK's DI holder; the holder is used without a null check, so it must be
         * available before any service or content box is injected.
         */
        private ClientStorageInfo createRangeRequestHandler() {
            VirtuosoDIAssetHelper sdk = CommonUtil.getDIAssetHelper();
            return new ClientStorageInfo(
                    (String) this.packageName.get(),
                    (Context) this.context.get(),
                    sdk.getRegistryInstance(),
                    sdk.getSettings(),
                    sdk.getAssetManager()
            );
        }

        /**
         * Like createRangeRequestHandler, takes everything except the Context and package name
         * from the SDK's DI holder, and creates a new DownloadProgressManager for each service
         * injection.
         */
        private DownloadProgressManager createMessageTask() {
            VirtuosoDIAssetHelper sdk = CommonUtil.getDIAssetHelper();
            return new DownloadProgressManager(
                    (Context) this.context.get(),
                    (String) this.packageName.get(),
                    sdk.getBackplaneSettings(),
                    sdk.getRegistryInstance(),
                    sdk.getEventInstance(),
                    sdk.getClock(),
                    sdk.getAssetManager(),
                    sdk.getPlaylistManager()
            );
        }


        /**
         * Called only from content box injection; each call yields a new server object over the
         * shared Context, package name and server settings.
         */
        private VirtuosoServer createVirtuosoServer() {
            return new VirtuosoServer(
                    (Context) this.context.get(),
                    (String) this.packageName.get(),
                    (ServerSettingsExt) this.serverSettings.get()
            );
        }

        /**
         * The public methods forward to the private helpers and ignore their return value, since
         * the instance passed in is filled in place.
         */
        @Override
        public void injectNetworkComponents(NetworkComponents instance) {
            this.injectIntoNetworkComponents(instance);
        }

        @Override
        public void injectService(VirtuosoService instance) {
            this.injectIntoService(instance);
        }

        @Override
        public void injectHttpService(VirtuosoClientHTTPService instance) {
            this.injectIntoHttpService(instance);
        }

        @Override
        public void injectWorker(VirtuosoBaseWorker instance) {
            this.injectIntoWorker(instance);
        }

        @Override
        public void injectAdComponents(AdComponents instance) {
            this.injectIntoAdComponents(instance);
        }

        @Override
        public void injectContentBox(VirtuosoContentBox instance) {
            this.injectIntoContentBox(instance);
        }

        /**
         * Calling initialize in the constructor ensures every Provider field is set before any
         * inject method can run.
         */
        private ProvidersComponentImpl(AppModule appModuleParam, ContextModule contextModuleParam, ServicesModule servicesModuleParam) {
            this.initialize(appModuleParam, contextModuleParam, servicesModuleParam);
        }
    }

    /**
     * Only AppModule has a setter and is mandatory; the other two modules are created by the first
     * build() and kept in the Builder, so later build() calls on the same Builder reuse them.
     */
    public static final class Builder {
        private AppModule appModule;
        private ContextModule contextModule;
        private ServicesModule servicesModule;

        public ProvidersInjector build() {
            // Throws IllegalStateException naming AppModule when appModule() was not called.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            if (this.contextModule == null) {
                this.contextModule = new ContextModule();
            }

            if (this.servicesModule == null) {
                this.servicesModule = new ServicesModule();
            }

            return new ProvidersComponentImpl(this.appModule, this.contextModule, this.servicesModule);
        }

        public Builder appModule(AppModule appModuleParam) {
            // A null module throws NullPointerException here, before build() is reached.
            this.appModule = (AppModule) Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        private Builder() {
        }
    }
}
