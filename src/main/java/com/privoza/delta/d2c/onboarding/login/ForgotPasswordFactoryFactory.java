/*
 * Supplies a LoginViewModel.LoginViewModelFactory to the dependency graph. It holds six providers.
 * Each get() call takes one value from every provider and passes them to the static provide(),
 * which builds a new factory. Because provide() is static, code that already holds the six values
 * can build the factory without creating this class.
 */
package com.privoza.delta.d2c.onboarding.login;

import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import app.content2.D2CScreenRepository;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import injection.Factory;
import javax.inject.Provider;
import usecase.GetDeviceFamilyNameUseCase;

/**
 * Field names do not follow their types, so match fields by type. For example, accountProvider
 * holds the D2CScreenRepository provider and analyticsProvider holds the
 * GetDeviceFamilyNameUseCase provider.
 */
public final class ForgotPasswordFactoryFactory implements Factory<LoginViewModel.LoginViewModelFactory> {
    private final Provider<D2CScreenRepository> accountProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<StringProvider> commonProvider;
    private final Provider<JsonConverter> jsonConverterProvider;
    private final Provider<DateFormatter> formatterProvider;
    private final Provider<GetDeviceFamilyNameUseCase> analyticsProvider;

    /**
     * Arguments are stored by position: provider goes to accountProvider, provider2 to
     * schedulerProviderProvider, and so on up to provider6. The create() method and get() rely on
     * this same order.
     */
    public ForgotPasswordFactoryFactory(Provider<D2CScreenRepository> provider, Provider<SchedulerProvider> provider2, Provider<StringProvider> provider3, Provider<JsonConverter> provider4, Provider<DateFormatter> provider5, Provider<GetDeviceFamilyNameUseCase> provider6) {
        this.accountProvider = provider;
        this.schedulerProviderProvider = provider2;
        this.commonProvider = provider3;
        this.jsonConverterProvider = provider4;
        this.formatterProvider = provider5;
        this.analyticsProvider = provider6;
    }

    public static ForgotPasswordFactoryFactory create(Provider<D2CScreenRepository> provider, Provider<SchedulerProvider> provider2, Provider<StringProvider> provider3, Provider<JsonConverter> provider4, Provider<DateFormatter> provider5, Provider<GetDeviceFamilyNameUseCase> provider6) {
        return new ForgotPasswordFactoryFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Arguments go to the LoginViewModelFactory constructor in the same order, so reordering
     * parameters here must be matched there. Each call returns a new instance.
     */
    public static LoginViewModel.LoginViewModelFactory provide(D2CScreenRepository d2CScreenRepository, SchedulerProvider schedulerProvider, StringProvider stringProvider, JsonConverter jsonConverter, DateFormatter dateFormatter, GetDeviceFamilyNameUseCase getDeviceFamilyNameUseCase) {
        return new LoginViewModel.LoginViewModelFactory(d2CScreenRepository, schedulerProvider, stringProvider, jsonConverter, dateFormatter, getDeviceFamilyNameUseCase);
    }

    @Override
    public LoginViewModel.LoginViewModelFactory get() {
        // Every call fetches all six dependencies again and returns a new LoginViewModelFactory,
        // so nothing is cached between calls.
        return provide(this.accountProvider.get(), this.schedulerProviderProvider.get(), this.commonProvider.get(), this.jsonConverterProvider.get(), this.formatterProvider.get(), this.analyticsProvider.get());
    }
}
