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
import factory.Provider2;

/**
 * Builds a DiscoveryLifecycleCallbacks from nine providers. It holds no instance of its own: every
 * get() produces a new object.
 */
public final class FeatureFactory implements Provider2<DiscoveryLifecycleCallbacks> {
   private final provision.Provider2<DiscoveryServer> repositoryProvider;
   private final provision.Provider2<CursorColumns> sessionProvider;
   private final provision.Provider2<ObservableFlag> configProvider;
   private final provision.Provider2<AuthService> catalogProvider;
   private final provision.Provider2<AuthManager> authProvider;
   private final provision.Provider2<SchedulerProvider> analyticsProvider;
   private final provision.Provider2<StringProvider> settingsProvider;
   private final provision.Provider2<EnvironmentSettings> navigationProvider;
   private final provision.Provider2<ProfileAccountInteractor> routerProvider;

   /**
    * Stores each provider without calling it, so nothing is resolved until get() runs.
    */
   public FeatureFactory(provision.Provider2<DiscoveryServer> repositoryProvider, provision.Provider2<CursorColumns> sessionProvider, provision.Provider2<ObservableFlag> configProvider, provision.Provider2<AuthService> catalogProvider, provision.Provider2<AuthManager> authProvider, provision.Provider2<SchedulerProvider> analyticsProvider, provision.Provider2<StringProvider> settingsProvider, provision.Provider2<EnvironmentSettings> navigationProvider, provision.Provider2<ProfileAccountInteractor> routerProvider) {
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
    * Static entry point that simply wraps the constructor. The argument order must match the
    * constructor's parameter order exactly.
    */
   public static FeatureFactory create(provision.Provider2<DiscoveryServer> repositoryProvider, provision.Provider2<CursorColumns> sessionProvider, provision.Provider2<ObservableFlag> configProvider, provision.Provider2<AuthService> catalogProvider, provision.Provider2<AuthManager> authProvider, provision.Provider2<SchedulerProvider> analyticsProvider, provision.Provider2<StringProvider> settingsProvider, provision.Provider2<EnvironmentSettings> navigationProvider, provision.Provider2<ProfileAccountInteractor> routerProvider) {
      return new FeatureFactory(repositoryProvider, sessionProvider, configProvider, catalogProvider, authProvider, analyticsProvider, settingsProvider, navigationProvider, routerProvider);
   }

   /**
    * Builds the object directly from already-resolved dependencies, bypassing the providers. The
    * arguments go to the constructor in this exact order, so reordering either signature silently
    * swaps values of matching types.
    */
   public static DiscoveryLifecycleCallbacks createFeature(DiscoveryServer repository, CursorColumns session, ObservableFlag config, AuthService catalog, AuthManager auth, SchedulerProvider analytics, StringProvider settings, EnvironmentSettings navigation, ProfileAccountInteractor router) {
      return new DiscoveryLifecycleCallbacks(repository, session, config, catalog, auth, analytics, settings, navigation, router);
   }

   @Override
   public DiscoveryLifecycleCallbacks get() {
      // Calls every provider's get() once, in field order, then constructs a fresh instance.
      // Nothing is cached here, so repeated calls may build new dependencies, depending on each
      // provider. If any provider fails, no object is built.
      return createFeature(this.repositoryProvider.get(), this.sessionProvider.get(), this.configProvider.get(), this.catalogProvider.get(), this.authProvider.get(), this.analyticsProvider.get(), this.settingsProvider.get(), this.navigationProvider.get(), this.routerProvider.get());
   }
}
