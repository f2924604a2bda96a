/*
 * Builds the object graph behind AppComponent3. builder() hands out a ComponentBuilderImpl, which
 * collects three module objects. build() checks that all three are present and constructs a
 * ComponentImpl. Its initialize method creates every provider once, in dependency order, from
 * those modules and from static factories. The four accessors then read from those providers. Each
 * build() call yields a separate ComponentImpl with its own provider fields, so the caches set up
 * in initialize belong to that one component.
 */
package com.privoza.delta.inject;

import app.di.ApplicationFactory;
import app.di.ContextBridge;
import app.di.ContextFactory;
import app.di.ContextServiceFactory;
import app.di.GsonFactory;
import app.di.SharedPreferencesFactory;
import app.env.Environment2;
import app.factory.PreferencesStoreFactory;
import app.factory.SourceProviderFactory;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import app.features.FlagListener;
import app.flags.FeatureFlagReader;
import app.inject2.HolderFactory;
import app.inject2.ProviderFactory;
import app.inject2.ResultFactory;
import app.navigation.Navigation;
import app.navigation.NavigationFactory;
import app.pipeline2.SextupleFactory;
import app.pipeline2.TripleFactory;
import app.platform.BuildConfigProvider;
import app.policy.PolicyFactory;
import app.prefs2.EventDaoProvider;
import app.prefs2.PreferencesProvider;
import app.prefs2.RegistryProvider;
import app.provider2.SingletonProvider;
import app.source.SourceProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import flag.update.CacheFactory;
import javax.inject.Provider;

public abstract class DaggerComponent {
  /**
   * Each call returns a fresh builder with no modules set, and all three setters must be called
   * before build().
   */
  public static AppComponent3.ComponentBuilder builder() {
    return new DaggerComponent.ComponentBuilderImpl();
  }

  private static final class ComponentBuilderImpl implements AppComponent3.ComponentBuilder {
    /**
     * The module fields start null and stay null until their setter runs; build() relies on that
     * to detect a missing module.
     */
    private BuildConfigProvider platformModule;

    private ContextBridge networkModule;

    private FlagListener dataModule;

    private ComponentBuilderImpl() {
    }

    @Override
    public ComponentBuilderImpl setPlatformModule(BuildConfigProvider platformModule) {
      // A null argument throws NullPointerException here at the setter rather than later in
      // build(), and calling a setter twice keeps the last value.
      this.platformModule = Preconditions.checkNotNull(platformModule);
      return this;
    }

    @Override
    public ComponentBuilderImpl setNetworkModule(ContextBridge networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public ComponentBuilderImpl setDataModule(FlagListener dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    @Override
    public AppComponent3 build() {
      // Throws IllegalStateException naming the class of the first unset module; when several are
      // missing, dataModule is reported first, then networkModule, then platformModule.
      Preconditions.checkBuilderRequirement(dataModule, FlagListener.class);
      Preconditions.checkBuilderRequirement(networkModule, ContextBridge.class);
      Preconditions.checkBuilderRequirement(platformModule, BuildConfigProvider.class);
      // The builder keeps its fields, so calling build() again wires a second component from the
      // same module objects but with separate providers and caches.
      return new DaggerComponent.ComponentImpl(networkModule, dataModule, platformModule);
    }
  }

  private static final class ComponentImpl implements AppComponent3 {
    private final FlagListener dataModule;

    private final ComponentImpl self = this;

    /**
     * These raw Provider fields are filled only by initialize, which assigns all of them, so the
     * getters can dereference them without null checks once construction finishes.
     */
    private Provider schedulerProvider;

    private Provider executorProvider;

    private Provider contextProvider;

    private Provider moduleProvider;

    private Provider serviceProvider;

    private Provider repositoryProvider;

    private Provider clockProvider;

    private Provider trackerProvider;

    private Provider sessionProvider;

    private Provider cacheProvider;

    private Provider storeProvider;

    private Provider clientProvider;

    private Provider configProvider;

    private Provider policyProvider;

    private Provider navigatorProvider;

    private Provider dataSourceProvider;

    private Provider playerProvider;

    private Provider eventBusProvider;

    private Provider navigationFactoryProvider;

    private Provider navigationProvider;

    private ComponentImpl(ContextBridge networkModuleParam, FlagListener dataModuleParam,
        BuildConfigProvider platformModuleParam) {

      this.dataModule = dataModuleParam;
      // initialize has to run inside the constructor because the getters read the provider fields
      // directly.
      initialize(networkModuleParam, dataModuleParam, platformModuleParam);

    }

    // Wires the provider graph; scoped bindings are wrapped in DoubleCheck or SingleCheck.
    private void initialize(final ContextBridge networkModuleParam,
        final FlagListener dataModuleParam, final BuildConfigProvider platformModuleParam) {
      // Order matters: each factory receives the value a field holds at that moment, so a provider
      // must be assigned before any later line passes it on; moving the serviceProvider line below
      // repositoryProvider would hand PreferencesProvider a null. SingleCheck caches the first
      // result but may compute it more than once under concurrent first calls, while DoubleCheck
      // locks so its delegate runs once.
      this.schedulerProvider = SingleCheck.provider(SingletonProvider.getInstance());
      this.executorProvider = DoubleCheck.provider(ProviderFactory.create(schedulerProvider));
      // contextProvider and moduleProvider are not wrapped, so they add no caching of their own
      // and repeated gets go straight to their factories.
      this.contextProvider = ContextFactory.create(networkModuleParam);
      this.moduleProvider = ApplicationFactory.create(networkModuleParam, contextProvider);
      this.serviceProvider = SingleCheck.provider(SharedPreferencesFactory.create(moduleProvider));
      this.repositoryProvider = DoubleCheck.provider(PreferencesProvider.create(serviceProvider));
      this.clockProvider = SingleCheck.provider(GsonFactory.create());
      this.trackerProvider = SingleCheck.provider(ContextServiceFactory.create(contextProvider));
      this.sessionProvider = DoubleCheck.provider(PreferencesStoreFactory.create(repositoryProvider, serviceProvider, clockProvider, EventDaoProvider.create(), trackerProvider));
      // cacheProvider, configProvider and policyProvider are likewise unwrapped, so any reuse of
      // their results depends on the factories themselves.
      this.cacheProvider = CacheFactory.create(SourceProvider.getInstance());
      this.storeProvider = DoubleCheck.provider(RegistryProvider.create(serviceProvider, repositoryProvider, clockProvider, EventDaoProvider.create()));
      // clientProvider is DoubleCheck-wrapped, and its one cached result feeds configProvider,
      // policyProvider, navigatorProvider and playerProvider.
      this.clientProvider = DoubleCheck.provider(SourceProviderFactory.create(executorProvider, sessionProvider, cacheProvider, storeProvider));
      this.configProvider = ResultFactory.create(clientProvider);
      this.policyProvider = PolicyFactory.create(cacheProvider, configProvider, clientProvider);
      this.navigatorProvider = DoubleCheck.provider(TripleFactory.create(clientProvider, policyProvider, HolderFactory.instance()));
      // InstanceFactory wraps the dataModule passed to the builder so it can join the graph like
      // any other provider and always returns that same object; build() has already rejected null.
      this.dataSourceProvider = InstanceFactory.create(dataModuleParam);
      // playerProvider has the widest input set: six providers, including the tracker, client,
      // store, repository, data module and policy.
      this.playerProvider = DoubleCheck.provider(SextupleFactory.create(trackerProvider, clientProvider, storeProvider, repositoryProvider, dataSourceProvider, policyProvider));
      this.eventBusProvider = InstanceFactory.create(platformModuleParam);
      this.navigationFactoryProvider = NavigationFactory.create(contextProvider, eventBusProvider);
      // The navigation factory stays available unwrapped in its own field, while
      // navigationProvider adds DoubleCheck over it, and getNavigation reads the cached one.
      this.navigationProvider = DoubleCheck.provider(navigationFactoryProvider);
    }

    @Override
    public Environment2 getPlaybackTracker() {
      // The raw providers return Object, hence the cast; trackerProvider is SingleCheck-wrapped,
      // so repeated calls normally return the same instance that sessionProvider and
      // playerProvider also receive.
      return (Environment2) trackerProvider.get();
    }

    @Override
    public Navigation getNavigation() {
      return (Navigation) navigationProvider.get();
    }

    @Override
    public FeatureFlagWriter getPlayer() {
      // Example: two calls to getPlayer return the identical object because DoubleCheck stores the
      // first result, and the same holds for getNavigator and getNavigation.
      return (FeatureFlagWriter) playerProvider.get();
    }

    @Override
    public FeatureFlagReader getNavigator() {
      return (FeatureFlagReader) navigatorProvider.get();
    }
  }
}
