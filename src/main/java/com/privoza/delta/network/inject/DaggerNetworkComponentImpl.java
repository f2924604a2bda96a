/*
 * Assembles the network object graph from a CommonComponent and a ConfigComponent handed to
 * Builder. build() refuses a builder that is missing either parent. The implementation's
 * initialize() then creates one provider per binding, and each provider captures the providers it
 * depends on, so the assignment order there matters. Accessors only call get() on these providers.
 * Caching comes from the SingleCheck and DoubleCheck wrappers, while the nested Get classes ask
 * the parent components again on every request.
 */
package com.privoza.delta.network.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.network.DefaultUserAgentProvider;
import com.privoza.delta.network.DefaultUserAgentProvider_Factory;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.model.shared.item.converters.moshi.AbstractItemJsonAdapterFactory;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.network.dalrero.DalreRoHelperImpl;
import com.privoza.delta.network.dalrero.DalreRoHelperImpl_Factory;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerNetworkComponentImpl {
  private DaggerNetworkComponentImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters throw NullPointerException on null, and a repeated call keeps only the last value.
   */
  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either setter was skipped; each call builds a separate
     * graph with its own cached instances.
     */
    public NetworkComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      return new NetworkComponentImplImpl(commonComponent, configComponent);
    }
  }

  /**
   * One instance is made per build(), and the scoped caches below live as long as it does.
   */
  private static final class NetworkComponentImplImpl implements NetworkComponentImpl {
    private final NetworkComponentImplImpl networkComponentImplImpl = this;

    private Provider<Application> getApplicationProvider;

    private Provider<Context> getApplicationContextProvider;

    private Provider<SharedPreferences> providesErrorScreenCacheProvider;

    private Provider<StringProvider> getStringProvider;

    private Provider<JsonParser> getJsonParserProvider;

    private Provider<DalreRoHelperImpl> dalreRoHelperImplProvider;

    private Provider<Single<DcgConfig>> getDcgConfigProvider;

    private Provider<DefaultUserAgentProvider> defaultUserAgentProvider;

    private Provider<UserAgentProvider> bindUserAgentProvider;

    private Provider<Single<NetworkManager>> provideNetworkManagerProvider;

    private Provider<ImagesHelper> provideImagesHelperProvider;

    private Provider<Single<ProfileManager>> provideProfileManagerProvider;

    private Provider<ProfileManager> provideProfileManagerInstanceProvider;

    private Provider<DalreRoHelper> providesDalreRoHelperProvider;

    private NetworkComponentImplImpl(CommonComponent commonComponent,
        ConfigComponent configComponent) {

      initialize(commonComponent, configComponent);

    }

    /**
     * Creates a new factory on each call, so getJsonAdapterFactory is unscoped. The factory gets
     * the config provider rather than a DcgConfig, so nothing is fetched from ConfigComponent
     * here.
     */
    private AbstractItemJsonAdapterFactory abstractItemJsonAdapterFactory() {
      return new AbstractItemJsonAdapterFactory(getDcgConfigProvider);
    }

    /**
     * Factories keep the provider object they receive, so each field must be assigned before any
     * line that passes it on. If the getApplicationProvider line moved below the manager
     * factories, they would store null and fail with NullPointerException on their first get().
     */
    private void initialize(final CommonComponent commonComponent,
        final ConfigComponent configComponent) {
      this.getApplicationProvider = new GetApplicationProvider(commonComponent);

      // SingleCheck suits the Reusable scope: the first Single is kept and returned on later
      // calls. It does not lock, so two threads racing on the first call may each run the module
      // method.
      this.provideNetworkManagerProvider = SingleCheck.provider(NetworkModule_ProvideNetworkManagerFactory.create(getApplicationProvider));

      // DoubleCheck locks on first access, so the application-scoped ImagesHelper is created once
      // per component even across threads.
      this.provideImagesHelperProvider = DoubleCheck.provider(NetworkModule_ProvideImagesHelperFactory.create());

      this.provideProfileManagerProvider = SingleCheck.provider(NetworkModule_ProvideProfileManagerFactory.create(getApplicationProvider));

      this.provideProfileManagerInstanceProvider = SingleCheck.provider(NetworkModule_ProvideProfileManagerInstanceFactory.create(getApplicationProvider));

      this.getStringProvider = new GetStringProviderProvider(commonComponent);

      this.getApplicationContextProvider = new GetApplicationContextProvider(commonComponent);

      // Depends on getApplicationContextProvider, assigned on the line above; the cached
      // preferences object is the one DalreRoHelperImpl receives.
      this.providesErrorScreenCacheProvider = SingleCheck.provider(NetworkModule_ProvidesErrorScreenCacheFactory.create(getApplicationContextProvider));

      this.getJsonParserProvider = new GetJsonParserProvider(commonComponent);

      // Unscoped on its own: each get() would build a new DalreRoHelperImpl, and only the
      // DoubleCheck wrapper on the next line makes it one instance.
      this.dalreRoHelperImplProvider = DalreRoHelperImpl_Factory.create(getStringProvider, providesErrorScreenCacheProvider, getJsonParserProvider);

      // The raw cast stores the implementation provider as a Provider of DalreRoHelper without a
      // compile-time check.
      this.providesDalreRoHelperProvider = DoubleCheck.provider((Provider) dalreRoHelperImplProvider);

      // Assigned last among the parent bridges yet still in time, since it is read only when
      // getJsonAdapterFactory runs after construction.
      this.getDcgConfigProvider = new GetDcgConfigProvider(configComponent);

      this.defaultUserAgentProvider = DefaultUserAgentProvider_Factory.create(getApplicationContextProvider);

      // Same pattern as the DalreRo helper: the unscoped DefaultUserAgentProvider factory becomes
      // a single cached instance behind the UserAgentProvider type.
      this.bindUserAgentProvider = DoubleCheck.provider((Provider) defaultUserAgentProvider);
    }

    @Override
    public Single<NetworkManager> getNetworkManager() {
      return provideNetworkManagerProvider.get();
    }

    @Override
    public ImagesHelper getImagesHelper() {
      return provideImagesHelperProvider.get();
    }

    @Override
    public Single<ProfileManager> getProfileManager() {
      // Uses a separate cache from getProfileManagerInstance, which calls a different module
      // method, so the Single here and that ProfileManager come from independent calls.
      return provideProfileManagerProvider.get();
    }

    @Override
    public ProfileManager getProfileManagerInstance() {
      return provideProfileManagerInstanceProvider.get();
    }

    @Override
    public DalreRoHelper getDalreRoHelper() {
      return providesDalreRoHelperProvider.get();
    }

    @Override
    public JsonAdapter.Factory getJsonAdapterFactory() {
      return abstractItemJsonAdapterFactory();
    }

    @Override
    public UserAgentProvider getUserAgentProvider() {
      return bindUserAgentProvider.get();
    }

    /**
     * Each bridge holds only the parent component and calls it on every get(), caching nothing; a
     * null from the parent surfaces as NullPointerException.
     */
    private static final class GetApplicationProvider implements Provider<Application> {
      private final CommonComponent commonComponent;

      GetApplicationProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
      }
    }

    private static final class GetApplicationContextProvider implements Provider<Context> {
      private final CommonComponent commonComponent;

      GetApplicationContextProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getApplicationContext());
      }
    }

    private static final class GetStringProviderProvider implements Provider<StringProvider> {
      private final CommonComponent commonComponent;

      GetStringProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public StringProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
      }
    }

    private static final class GetJsonParserProvider implements Provider<JsonParser> {
      private final CommonComponent commonComponent;

      GetJsonParserProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public JsonParser get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
      }
    }

    private static final class GetDcgConfigProvider implements Provider<Single<DcgConfig>> {
      private final ConfigComponent configComponent;

      GetDcgConfigProvider(ConfigComponent configComponent) {
        this.configComponent = configComponent;
      }

      @Override
      public Single<DcgConfig> get() {
        return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfig());
      }
    }
  }
}
