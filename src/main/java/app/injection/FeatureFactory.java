/*
 * Builds DiscoveryLifecycleCallbacks objects for Dagger from nine javax.inject providers. The
 * constructor and create only store the providers, and nothing is fetched from them until get
 * runs. get then pulls one value from each provider and passes them to createFeature, which calls
 * the DiscoveryLifecycleCallbacks constructor. Because createFeature is static, code that already
 * holds the nine objects can build the same object without any providers.
 */
package app.injection;

import app.account.AuthService;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import cursor.CursorColumns;
import profile.ProfileAccountInteractor;
import app.resources13.AuthManager;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.ObservableFlag;
import com.privoza.delta.common.StringProvider;
import discovery.DiscoveryServer;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class FeatureFactory implements Factory<DiscoveryLifecycleCallbacks> {
   /**
    * The field names do not match their types. Each field holds the Provider for its generic type
    * and feeds the createFeature parameter in the same position.
    */
   private final Provider<DiscoveryServer> repositoryProvider;
   private final Provider<CursorColumns> sessionProvider;
   private final Provider<ObservableFlag> configProvider;
   private final Provider<AuthService> catalogProvider;
   private final Provider<AuthManager> authProvider;
   private final Provider<SchedulerProvider> analyticsProvider;
   private final Provider<StringProvider> settingsProvider;
   private final Provider<EnvironmentSettings> navigationProvider;
   private final Provider<ProfileAccountInteractor> routerProvider;

   /**
    * The providers are stored without any check, so a null provider fails with a
    * NullPointerException only when get runs, not here.
    */
   public FeatureFactory(Provider<DiscoveryServer> repositoryProvider, Provider<CursorColumns> sessionProvider, Provider<ObservableFlag> configProvider, Provider<AuthService> catalogProvider, Provider<AuthManager> authProvider, Provider<SchedulerProvider> analyticsProvider, Provider<StringProvider> settingsProvider, Provider<EnvironmentSettings> navigationProvider, Provider<ProfileAccountInteractor> routerProvider) {
      this.repositoryProvider = repositoryProvider;
      this.sessionProvider = sessionProvider;
      this.configProvider = configProvider;
      this.catalogProvider = catalogProvider;
      this.authProvider = authProvider;
      this.analyticsProvider = analyticsProvider;
      this.settingsProvider = settingsProvider;
      this.navigationProvider = navigationProvider;
      this.routerProvider = routerProvider;
   }

   /**
    * This static factory only wraps the constructor, so two calls with the same providers give two
    * separate factories that share those providers.
    */
   public static FeatureFactory create(Provider<DiscoveryServer> repositoryProvider, Provider<CursorColumns> sessionProvider, Provider<ObservableFlag> configProvider, Provider<AuthService> catalogProvider, Provider<AuthManager> authProvider, Provider<SchedulerProvider> analyticsProvider, Provider<StringProvider> settingsProvider, Provider<EnvironmentSettings> navigationProvider, Provider<ProfileAccountInteractor> routerProvider) {
      return new FeatureFactory(repositoryProvider, sessionProvider, configProvider, catalogProvider, authProvider, analyticsProvider, settingsProvider, navigationProvider, routerProvider);
   }

   /**
    * Builds one DiscoveryLifecycleCallbacks directly from ready objects, passing them in the order
    * they arrive.
    */
   public static DiscoveryLifecycleCallbacks createFeature(DiscoveryServer repository, CursorColumns session, ObservableFlag config, AuthService catalog, AuthManager auth, SchedulerProvider analytics, StringProvider settings, EnvironmentSettings navigation, ProfileAccountInteractor router) {
      return new DiscoveryLifecycleCallbacks(repository, session, config, catalog, auth, analytics, settings, navigation, router);
   }

   @Override
   public DiscoveryLifecycleCallbacks get() {
      // Each call builds a new DiscoveryLifecycleCallbacks and calls every provider's get exactly
      // once, left to right in parameter order. Whether the dependencies are shared or new on each
      // call is up to each Provider. If any provider throws, no object is built.
      return createFeature(this.repositoryProvider.get(), this.sessionProvider.get(), this.configProvider.get(), this.catalogProvider.get(), this.authProvider.get(), this.analyticsProvider.get(), this.settingsProvider.get(), this.navigationProvider.get(), this.routerProvider.get());
   }
}
