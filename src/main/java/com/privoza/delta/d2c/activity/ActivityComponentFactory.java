/*
 * Assembles an ActivityComponent object graph by hand with Dagger's runtime helpers. builder()
 * returns a builder that needs an activity and three parent components before build() creates an
 * ActivityComponentImpl. That implementation wraps the activity in an instance provider and wraps
 * each needed parent getter in a small Provider. Each login builder it hands out creates a
 * LoginComponentImpl, which reads those providers through static accessors and wires its own chain
 * ending in the ForgotPasswordFragment returned by getPresenter. Providers wrapped in DoubleCheck
 * keep one instance per owning component; the rest are not cached here.
 */
package com.privoza.delta.d2c.activity;

import androidx.appcompat.app.AppCompatActivity;

import analytics.Analytics;
import cache.CacheFactory;
import app.callbacks4.StringCallbacks;
import com.privoza.delta.commonuilib.formatter.DateFormatter_Factory;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.d2c.activity.ActivityComponent.ActivityComponentBuilder;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFactoryFactory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordInteractorFactory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordPresenterFactory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewComponent;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewComponent.Builder;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewDelegateFactory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewModelFactory;
import app.content2.D2CScreenRepository;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import data.DataComponent;
import app.di6.AppCompatActivityFactory;
import collection.ui.AppComponent;
import javax.inject.Provider;
import app.component2.OnboardingComponent;
import playback.DefaultPlaybackPolicy;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.epg.items.Clock2;

public abstract class ActivityComponentFactory {

    /**
     * Every call returns a fresh builder, so no state is shared between builders.
     */
    public static ActivityComponentBuilder builder() {
        return new ActivityComponentBuilderImpl();
    }

    /**
     * Holds the parent component so that each login component it builds reads the same
     * activity-level providers; each build() still makes a separate LoginComponentImpl with its
     * own cached instances.
     */
    private static final class LoginComponentBuilderImpl implements Builder {
        private final ActivityComponentImpl activityComponent;

        @Override
        public ForgotPasswordViewComponent build() {
            return new LoginComponentImpl(this.activityComponent);
        }

        private LoginComponentBuilderImpl(ActivityComponentImpl activityComponent) {
            this.activityComponent = activityComponent;
        }
    }

    /**
     * Setters reject null at once through checkNotNull, which throws NullPointerException; a
     * second call to the same setter replaces the earlier value, and each setter returns this for
     * chaining.
     */
    private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private AppCompatActivity activity;
        private OnboardingComponent servicesModule;
        private AppComponent loginModule;
        private DataComponent dataModule;

        @Override
        public ActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException for a setter that was never
            // called; all four checks run before construction, so no partly built component is
            // returned.
            Preconditions.checkBuilderRequirement(this.activity, AppCompatActivity.class);
            Preconditions.checkBuilderRequirement(this.servicesModule, OnboardingComponent.class);
            Preconditions.checkBuilderRequirement(this.loginModule, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.dataModule, DataComponent.class);
            // The argument order (services, login, data, activity) differs from the setter order
            // and must match the ActivityComponentImpl constructor.
            return new ActivityComponentImpl(this.servicesModule, this.loginModule, this.dataModule, this.activity);
        }

        @Override
        public ActivityComponentBuilderImpl setActivity(AppCompatActivity activity) {
            this.activity = (AppCompatActivity) Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBuilderImpl setLoginModule(AppComponent loginModule) {
            this.loginModule = (AppComponent) Preconditions.checkNotNull(loginModule);
            return this;
        }

        @Override
        public ActivityComponentBuilderImpl setDataModule(DataComponent dataModule) {
            this.dataModule = (DataComponent) Preconditions.checkNotNull(dataModule);
            return this;
        }

        @Override
        public ActivityComponentBuilderImpl setServicesModule(OnboardingComponent servicesModule) {
            this.servicesModule = (OnboardingComponent) Preconditions.checkNotNull(servicesModule);
            return this;
        }
    }

    /**
     * This and the following Provider classes defer one parent-component getter until get() runs,
     * so the parent is asked again on each get rather than once at build time;
     * checkNotNullFromComponent throws NullPointerException if the getter returns null.
     */
    private static final class ImageProvider implements Provider {
        private final AppComponent appComponent;

        ImageProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Clock2 get() {
            // Returns the value of appComponent.getScheduler(), cast to Clock2.
            return (Clock2) Preconditions.checkNotNullFromComponent(this.appComponent.getScheduler());
        }
    }

    private static final class SessionProvider implements Provider {
        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public StringProvider get() {
            // Returns the value of appComponent.getEnvironment(), cast to StringProvider.
            return (StringProvider) Preconditions.checkNotNullFromComponent(this.appComponent.getEnvironment());
        }
    }

    private static final class AnalyticsProvider implements Provider {
        private final DataComponent dataModule;

        AnalyticsProvider(DataComponent dataModule) {
            this.dataModule = dataModule;
        }

        @Override
        public Analytics get() {
            // Returns the value of dataModule.getAnalytics(), cast to Analytics.
            return (Analytics) Preconditions.checkNotNullFromComponent(this.dataModule.getAnalytics());
        }
    }

    private static final class ConfigProvider implements Provider {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SchedulerProvider get() {
            // Returns the value of appComponent.getCache(), cast to SchedulerProvider.
            return (SchedulerProvider) Preconditions.checkNotNullFromComponent(this.appComponent.getCache());
        }
    }

    private static final class ServicesProvider implements Provider {
        private final OnboardingComponent servicesModule;

        ServicesProvider(OnboardingComponent servicesModule) {
            this.servicesModule = servicesModule;
        }

        @Override
        public D2CScreenRepository get() {
            // Returns the value of servicesModule.getSession(), cast to D2CScreenRepository.
            return (D2CScreenRepository) Preconditions.checkNotNullFromComponent(this.servicesModule.getSession());
        }
    }

    private static final class StringsProvider implements Provider {
        private final AppComponent appComponent;

        StringsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public JsonConverter get() {
            // Returns the value of appComponent.getSettings2(), cast to JsonConverter.
            return (JsonConverter) Preconditions.checkNotNullFromComponent(this.appComponent.getSettings2());
        }
    }

    private static final class LoginComponentImpl implements ForgotPasswordViewComponent {
        /**
         * loginScope starts as an empty DelegateFactory and stands in for the fragment provider
         * until initialize() sets its delegate.
         */
        private Provider loginScope;
        private Provider dateFormatter;
        private Provider cacheProvider;
        private Provider loginViewModelFactory;
        private Provider loginPresenterProvider;
        private Provider loginPresenter;
        private Provider loginProvider;
        private Provider loginFlow;
        private final LoginComponentImpl component;
        private final ActivityComponentImpl activityComponent;

        /**
         * The step order matters: the presenter and delegate factories need a fragment provider
         * before the fragment's own factory exists, so loginScope is created first and the cycle
         * is closed on the last line; calling loginScope.get() before setDelegate throws
         * IllegalStateException.
         */
        private void initialize() {
            this.loginScope = new DelegateFactory();
            // The date formatter takes the Clock2 from getScheduler and the StringProvider from
            // getEnvironment.
            this.dateFormatter = DateFormatter_Factory.create(ActivityComponentImpl.getImageProvider(this.activityComponent), ActivityComponentImpl.getSessionProvider(this.activityComponent));
            // The cache factory receives the analytics provider from the parent component.
            this.cacheProvider = CacheFactory.create(ActivityComponentImpl.getAnalyticsProvider(this.activityComponent));
            // The six providers are passed in the order that ForgotPasswordFactoryFactory.create
            // expects; dateFormatter and cacheProvider must already be set.
            this.loginViewModelFactory = ForgotPasswordFactoryFactory.create(ActivityComponentImpl.getServicesProvider(this.activityComponent), ActivityComponentImpl.getConfigProvider(this.activityComponent), ActivityComponentImpl.getSessionProvider(this.activityComponent), ActivityComponentImpl.getStringsProvider(this.activityComponent), this.dateFormatter, this.cacheProvider);
            this.loginPresenterProvider = ForgotPasswordPresenterFactory.create(this.loginScope, this.loginViewModelFactory);
            // DoubleCheck keeps a single delegate object per LoginComponentImpl, so loginProvider
            // and the set in loginFlow receive the same instance.
            this.loginPresenter = DoubleCheck.provider(ForgotPasswordViewDelegateFactory.create(this.loginScope, this.loginPresenterProvider, ActivityComponentImpl.getNavigatorProvider(this.activityComponent), ActivityComponentImpl.getServicesProvider(this.activityComponent)));
            this.loginProvider = ForgotPasswordViewModelFactory.create(this.loginPresenter);
            // builder(2, 0) declares two individual providers and zero collection providers; the
            // resulting set holds the view-model object and the delegate object.
            this.loginFlow = SetFactory.builder(2, 0).addProvider(this.loginProvider).addProvider(this.loginPresenter).build();
            // Wrapping the interactor factory in DoubleCheck makes getPresenter return the same
            // fragment on every call for this component; DelegateFactory throws
            // IllegalStateException if a delegate was already set.
            DelegateFactory.setDelegate(this.loginScope, DoubleCheck.provider(ForgotPasswordInteractorFactory.create(this.loginFlow)));
        }

        @Override
        public ForgotPasswordFragment getPresenter() {
            // The first call builds the fragment through the interactor factory, which draws on
            // loginFlow and the objects behind it; later calls reuse the cached fragment.
            return (ForgotPasswordFragment) this.loginScope.get();
        }

        private LoginComponentImpl(ActivityComponentImpl activityComponent) {
            this.component = this;
            this.activityComponent = activityComponent;
            initialize();
        }
    }

    /**
     * Holds the activity-level providers; the static accessors below let LoginComponentImpl read
     * these private fields.
     */
    private static final class ActivityComponentImpl implements ActivityComponent {
        private Provider navigatorProvider;
        private Provider servicesProvider;
        private Provider configProvider;
        private Provider sessionProvider;
        private Provider stringsProvider;
        private Provider imageProvider;
        private Provider analyticsProvider;
        private Provider activityRef;
        private Provider loginModuleRef;
        private final ActivityComponentImpl component;

        static Provider getServicesProvider(ActivityComponentImpl instance) {
            return instance.servicesProvider;
        }

        static Provider getImageProvider(ActivityComponentImpl instance) {
            return instance.imageProvider;
        }

        static Provider getAnalyticsProvider(ActivityComponentImpl instance) {
            return instance.analyticsProvider;
        }

        static Provider getStringsProvider(ActivityComponentImpl instance) {
            return instance.stringsProvider;
        }

        static Provider getConfigProvider(ActivityComponentImpl instance) {
            return instance.configProvider;
        }

        static Provider getSessionProvider(ActivityComponentImpl instance) {
            return instance.sessionProvider;
        }

        static Provider getNavigatorProvider(ActivityComponentImpl instance) {
            return instance.navigatorProvider;
        }

        /**
         * activityRef must come before loginModuleRef, and loginModuleRef before
         * navigatorProvider, because each is built from the one before it; the five parent-getter
         * providers depend only on the passed components, so their order is free.
         */
        private void initialize(OnboardingComponent servicesModule, AppComponent loginModule, DataComponent dataModule, AppCompatActivity activity) {
            // InstanceFactory wraps the activity as a provider that returns that same object on
            // each get.
            this.activityRef = InstanceFactory.create(activity);
            this.loginModuleRef = AppCompatActivityFactory.create(this.activityRef);
            // Caching with DoubleCheck means getNavigator yields one object for the life of this
            // component.
            this.navigatorProvider = DoubleCheck.provider(DefaultPlaybackPolicy.create(this.loginModuleRef));
            this.servicesProvider = new ServicesProvider(servicesModule);
            this.configProvider = new ConfigProvider(loginModule);
            this.sessionProvider = new SessionProvider(loginModule);
            this.stringsProvider = new StringsProvider(loginModule);
            this.imageProvider = new ImageProvider(loginModule);
            this.analyticsProvider = new AnalyticsProvider(dataModule);
        }

        @Override
        public StringCallbacks getNavigator() {
            // The first call creates the navigator through the DefaultPlaybackPolicy factory;
            // later calls return the cached object.
            return (StringCallbacks) this.navigatorProvider.get();
        }

        @Override
        public Builder getLoginBuilder() {
            // Each call returns a new builder bound to this component.
            return new LoginComponentBuilderImpl(this.component);
        }

        private ActivityComponentImpl(OnboardingComponent servicesModule, AppComponent loginModule, DataComponent dataModule, AppCompatActivity activity) {
            // The self reference is stored before initialize() runs.
            this.component = this;
            initialize(servicesModule, loginModule, dataModule, activity);
        }
    }
}
