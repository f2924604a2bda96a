/*
 * Assembles an in-app purchase interactor and connection manager from five dependency components
 * that the caller supplies. The Builder stores each component and rejects null at once, and
 * build() will not construct the graph until all five are set. AppComponentImpl then wires
 * Providers in initialize: small adapter classes pull one object out of a dependency component on
 * each get(), factory Providers combine them, and DoubleCheck wraps the repository and the
 * interactor so each is created once per built component. Both public getters read that one
 * memoized interactor, so they share its state.
 */
package app.di3;

import android.content.SharedPreferences;

import app.analytics6.ConfigSetter;
import app.auth3.AuthRetryService;
import app.billing4.ConfigProviderFactory;
import app.billing5.ConfiguredResultProvider;
import app.billing5.SingletonItemProvider;
import app.billing5.SingletonKeyProvider;
import app.billing5.SingletonResultProvider;
import app.billing5.TaskFactoryAdapter;
import app.billing5.TaskFactoryProvider;
import app.di2.AppGraph;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import app.iap4.IapInteractorFactory;
import app.iap4.IapRepositoryFactory;
import app.profile.ProfileRepository;
import telemetry.TelemetryProvider;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.valroto.android.velsavio.iap.api.coroutines.VelsaVioIapApiInterfaceCoroutine;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import iap.IapConnectionManager;
import iap.IapInteractor;

import javax.inject.Provider;

/**
 * Holds only the static entry point and nested types; the built graph reaches callers as
 * AppComponentInterface, not as this class.
 */
public abstract class AppComponent {
	/**
	 * Each call returns a new Builder, and each build() makes a new AppComponentImpl with its own
	 * memoized repository and interactor, so two built components never share those instances.
	 */
	public static AppComponent.Builder builder() {
		return new Builder();
	}

	/**
	 * Collects the five dependencies in any order; calling a setter again replaces the earlier
	 * value, and every setter returns this for chaining.
	 */
	public static final class Builder {
		private app.di6.AppComponent appDepsField;

		private app.network2.AppComponent networkDepsField;

		private AppGraph storageDepsField;

		private IapSdkProviderComponent serviceDepsField;

		private app.component.AppComponent metricsField;

		public Builder appDeps(final app.di6.AppComponent foo) {
			// Preconditions.checkNotNull throws NullPointerException here, so a null dependency
			// fails at the setter rather than at build().
			this.appDepsField = Preconditions.checkNotNull(foo);
			return this;
		}

		public Builder networkDeps(final app.network2.AppComponent foo) {
			this.networkDepsField = Preconditions.checkNotNull(foo);
			return this;
		}

		public Builder serviceDeps(final IapSdkProviderComponent foo) {
			this.serviceDepsField = Preconditions.checkNotNull(foo);
			return this;
		}

		public Builder storageDeps(final AppGraph foo) {
			this.storageDepsField = Preconditions.checkNotNull(foo);
			return this;
		}

		public Builder metrics(final app.component.AppComponent foo) {
			this.metricsField = Preconditions.checkNotNull(foo);
			return this;
		}

		public AppComponentInterface build() {
			// Each check throws IllegalStateException naming the missing type; the checks run in
			// this order, so only the first unset dependency is reported.
			Preconditions.checkBuilderRequirement(this.appDepsField, app.di6.AppComponent.class);
			Preconditions.checkBuilderRequirement(this.networkDepsField, app.network2.AppComponent.class);
			Preconditions.checkBuilderRequirement(this.storageDepsField, AppGraph.class);
			Preconditions.checkBuilderRequirement(this.serviceDepsField, IapSdkProviderComponent.class);
			Preconditions.checkBuilderRequirement(this.metricsField, app.component.AppComponent.class);

			return new AppComponentImpl(this.appDepsField, this.networkDepsField, this.storageDepsField, this.serviceDepsField,
					this.metricsField);
		}

		/**
		 * Private so the only way to get a Builder is AppComponent.builder().
		 */
		private Builder() {
		}
	}

	/**
	 * Every Provider field is assigned once, inside initialize called from the constructor; the
	 * fields are raw Providers, so each get() result is cast where it is used.
	 */
	private static final class AppComponentImpl implements AppComponentInterface {
		private Provider jsonConverterProvider;
		private Provider configProvider;
		private Provider coroutineDispatchersProvider;
		private Provider iapApiProvider;
		private TaskFactoryProvider taskFactoryProvider;
		private Provider taskFactory;
		private Provider stringProviderProvider;
		private Provider configuredResult;
		private Provider profileRepositoryProvider;
		private Provider authRetryServiceProvider;
		private Provider telemetryProvider;
		private Provider iapRepository;
		private Provider iapRepositoryProvider;
		private Provider errorMetricsProvider;
		private Provider sharedPreferencesProvider;
		private Provider configSetterProvider;
		private Provider iapInteractor;
		private Provider iapInteractorProvider;
		private final AppComponentImpl self = this;
		/**
		 * Kept as a field because getWorkerFactory reads the coroutine dispatchers from it
		 * directly instead of through coroutineDispatchersProvider.
		 */
		private final app.di6.AppComponent appDeps;

		/**
		 * Creates providers in dependency order, since each factory receives Provider objects
		 * built on earlier lines; the adapters only hold their dependency component, so the
		 * underlying objects are fetched later, when get() is called.
		 */
		private void initialize(
				final app.di6.AppComponent appDepsParam,
				final app.network2.AppComponent networkDepsParam,
				final AppGraph storageDepsParam,
				final IapSdkProviderComponent serviceDepsParam,
				final app.component.AppComponent metricsParam) {
			final JsonConverterProvider jsonConverterProvider = new JsonConverterProvider(appDepsParam);
			this.jsonConverterProvider = jsonConverterProvider;
			// The config provider depends on the JSON converter adapter, so it must be built after
			// it.
			final Provider configProviderProvider = ConfigProviderFactory.create(jsonConverterProvider);
			this.configProvider = configProviderProvider;
			final CoroutineDispatchersProvider coroutineDispatchersProvider = new CoroutineDispatchersProvider(appDepsParam);
			this.coroutineDispatchersProvider = coroutineDispatchersProvider;
			this.iapApiProvider = new IapApiProvider(networkDepsParam);

			// The task factory is built on the shared SingletonResultProvider instance and then
			// adapted into a plain Provider before the repository factory receives it.
			this.taskFactoryProvider = TaskFactoryProvider.create(SingletonResultProvider.getInstance());
			this.taskFactory = TaskFactoryAdapter.asProvider(this.taskFactoryProvider);

			final StringProviderProvider stringProviderProvider = new StringProviderProvider(appDepsParam);
			this.stringProviderProvider = stringProviderProvider;
			// The configured result provider draws its strings from the StringProvider adapter
			// created just above.
			this.configuredResult = ConfiguredResultProvider.create(stringProviderProvider);
			final RepositoryProvider repositoryProvider = new RepositoryProvider(storageDepsParam);
			this.profileRepositoryProvider = repositoryProvider;
			this.authRetryServiceProvider = new AuthRetryServiceProvider(appDepsParam);
			final TelemetryServiceProvider telemetryServiceProvider = new TelemetryServiceProvider(metricsParam);
			this.telemetryProvider = telemetryServiceProvider;
			// Receives eleven providers; because they are raw Provider values, swapping two
			// arguments is not caught by the compiler and only shows up as a wrong type at get()
			// time.
			final Provider iapRepository = IapRepositoryFactory.create(this.configProvider,
					coroutineDispatchersProvider,
					this.iapApiProvider,
					SingletonKeyProvider.getInstance(),
					this.taskFactory,
					SingletonResultProvider.getInstance(),
					this.configuredResult,
					SingletonItemProvider.getInstance(),
					repositoryProvider,
					this.authRetryServiceProvider, telemetryServiceProvider);
			this.iapRepository = iapRepository;
			// DoubleCheck makes the first get() create the repository and every later get() return
			// that same instance for this component.
			final Provider singletonIapRepositoryProvider = DoubleCheck.provider(iapRepository);
			this.iapRepositoryProvider = singletonIapRepositoryProvider;
			final ErrorMetricsProvider errorMetricsProvider = new ErrorMetricsProvider(metricsParam);
			this.errorMetricsProvider = errorMetricsProvider;
			this.sharedPreferencesProvider = new SharedPreferencesProvider(appDepsParam);
			final ConfigSetterProvider configSetterProvider = new ConfigSetterProvider(appDepsParam);
			this.configSetterProvider = configSetterProvider;
			// The interactor factory receives the memoized repository, so every interactor it
			// creates sees the same repository; the interactor is memoized in turn on the next
			// line.
			this.iapInteractor = IapInteractorFactory.create(singletonIapRepositoryProvider,
					errorMetricsProvider,
					this.sharedPreferencesProvider,
					configSetterProvider);
			this.iapInteractorProvider = DoubleCheck.provider(this.iapInteractor);
		}

		@Override
		public IapInteractor getCoordinator() {
			// Returns the same interactor on every call to this component, created by the first
			// call to either getter.
			return (IapInteractor) this.iapInteractorProvider.get();
		}

		@Override
		public IapConnectionManager getWorkerFactory() {
			// Creates a new connection manager on every call, but each one wraps the single shared
			// interactor; the dispatchers are fetched from appDeps each time, and a null value
			// from it throws NullPointerException.
			return new IapConnectionManager((IapInteractor) this.iapInteractorProvider.get(),
					Preconditions.checkNotNullFromComponent((this.appDeps.getCoroutineDispatchers())));
		}

		private AppComponentImpl(final app.di6.AppComponent appDepsParam,
				final app.network2.AppComponent networkDepsParam,
				final AppGraph storageDepsParam,
				final IapSdkProviderComponent serviceDepsParam,
				final app.component.AppComponent metricsParam) {
			this.appDeps = appDepsParam;
			// initialize must run here because both getters dereference Provider fields that only
			// it assigns.
			initialize(appDepsParam, networkDepsParam, storageDepsParam, serviceDepsParam, metricsParam);
		}

		/**
		 * Adapts the app dependency component's getSettings2 into a JsonConverter Provider; like
		 * every adapter below, it caches nothing, asks the component again on each get() and
		 * throws NullPointerException when the component returns null.
		 */
		private static final class JsonConverterProvider implements Provider<JsonConverter> {
			private final app.di6.AppComponent appDeps;

			JsonConverterProvider(final app.di6.AppComponent appDeps) {
				this.appDeps = appDeps;
			}

			@Override
			public JsonConverter get() {
				return Preconditions.checkNotNullFromComponent((this.appDeps.getSettings2()));
			}
		}

		private static final class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
			private final app.di6.AppComponent appDeps;

			CoroutineDispatchersProvider(final app.di6.AppComponent appDeps) {
				this.appDeps = appDeps;
			}

			@Override
			public CoroutineDispatchers get() {
				return Preconditions.checkNotNullFromComponent((this.appDeps.getCoroutineDispatchers()));
			}
		}

		/**
		 * The only adapter that reads the network dependency component; its API object feeds the
		 * repository factory.
		 */
		private static final class IapApiProvider implements Provider<VelsaVioIapApiInterfaceCoroutine> {
			private final app.network2.AppComponent networkDeps;

			IapApiProvider(final app.network2.AppComponent networkDeps) {
				this.networkDeps = networkDeps;
			}

			@Override
			public VelsaVioIapApiInterfaceCoroutine get() {
				return Preconditions.checkNotNullFromComponent((this.networkDeps.getIapApi()));
			}
		}

		private static final class StringProviderProvider implements Provider<StringProvider> {
			private final app.di6.AppComponent appDeps;

			StringProviderProvider(final app.di6.AppComponent appDeps) {
				this.appDeps = appDeps;
			}

			@Override
			public StringProvider get() {
				return Preconditions.checkNotNullFromComponent((this.appDeps.getEnvironment()));
			}
		}

		/**
		 * Reads the profile repository from the storage dependency graph for the IAP repository
		 * factory.
		 */
		private static final class RepositoryProvider implements Provider<ProfileRepository> {
			private final AppGraph storageDeps;

			RepositoryProvider(final AppGraph storageDeps) {
				this.storageDeps = storageDeps;
			}

			@Override
			public ProfileRepository get() {
				return Preconditions.checkNotNullFromComponent((this.storageDeps.getRepository()));
			}
		}

		private static final class AuthRetryServiceProvider implements Provider<AuthRetryService> {
			private final app.di6.AppComponent appDeps;

			AuthRetryServiceProvider(final app.di6.AppComponent appDeps) {
				this.appDeps = appDeps;
			}

			@Override
			public AuthRetryService get() {
				return Preconditions.checkNotNullFromComponent((this.appDeps.getStorage2()));
			}
		}

		/**
		 * This adapter and ErrorMetricsProvider both read from the metrics component: telemetry
		 * feeds the repository, and error metrics feed the interactor.
		 */
		private static final class TelemetryServiceProvider implements Provider<TelemetryProvider> {
			private final app.component.AppComponent metrics;

			TelemetryServiceProvider(final app.component.AppComponent metrics) {
				this.metrics = metrics;
			}

			@Override
			public TelemetryProvider get() {
				return Preconditions.checkNotNullFromComponent((this.metrics.getPlaybackService()));
			}
		}

		private static final class ErrorMetricsProvider implements Provider<ErrorMetricsEvent> {
			private final app.component.AppComponent metrics;

			ErrorMetricsProvider(final app.component.AppComponent metrics) {
				this.metrics = metrics;
			}

			@Override
			public ErrorMetricsEvent get() {
				return Preconditions.checkNotNullFromComponent((this.metrics.getNotificationStore()));
			}
		}

		/**
		 * SharedPreferences and the config setter go only to the interactor factory, not to the
		 * repository.
		 */
		private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
			private final app.di6.AppComponent appDeps;

			SharedPreferencesProvider(final app.di6.AppComponent appDeps) {
				this.appDeps = appDeps;
			}

			@Override
			public SharedPreferences get() {
				return Preconditions.checkNotNullFromComponent((this.appDeps.getPreferences()));
			}
		}

		private static final class ConfigSetterProvider implements Provider<ConfigSetter> {
			private final app.di6.AppComponent appDeps;

			ConfigSetterProvider(final app.di6.AppComponent appDeps) {
				this.appDeps = appDeps;
			}

			@Override
			public ConfigSetter get() {
				return Preconditions.checkNotNullFromComponent((this.appDeps.getConfigSetter()));
			}
		}
	}
}
