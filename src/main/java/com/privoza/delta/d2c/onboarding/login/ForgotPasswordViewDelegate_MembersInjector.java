/*
 * Provides static helpers that write dependencies straight into fields of SignInFragment2. Each
 * helper assigns exactly one field and does nothing else, with no check on the value. Passing null
 * therefore stores null.
 */
package com.privoza.delta.d2c.onboarding.login;

import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler;
import config.ConfigRepository;
import app.content2.D2CScreenRepository;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import injector.MembersInjector;
import app.analytics.segment.CompositeProfileMetricsReporter;
import usecase.GetDeviceFamilyNameUseCase;

/**
 * The class is abstract and declares only static methods, so callers use it without an instance.
 * The target fields must be visible from this package for these assignments to compile.
 */
public abstract class ForgotPasswordViewDelegate_MembersInjector implements MembersInjector<SignInFragment2> {
    public static void injectAccountService(SignInFragment2 signInFragment2, D2CScreenRepository d2CScreenRepository) {
        signInFragment2.d2CScreenRepository = d2CScreenRepository;
    }

    public static void injectDateFormatter(SignInFragment2 signInFragment2, DateFormatter dateFormatter) {
        signInFragment2.dateFormatter = dateFormatter;
    }

    /**
     * This method sets dcgConfigRepository from a ConfigRepository. Choose a method by its
     * parameter type and target field, not by its name.
     */
    public static void injectNavigator(SignInFragment2 signInFragment2, ConfigRepository configRepository) {
        signInFragment2.dcgConfigRepository = configRepository;
    }

    /**
     * The ScreenFactory is stored in deviceLimitDialogFragmentProvider. That is the field
     * SignInFragment2 would use to get a DialogFragment from DeviceLimitReachedData.
     */
    public static void injectScreenFactory(SignInFragment2 signInFragment2, ScreenFactory screenFactory) {
        signInFragment2.deviceLimitDialogFragmentProvider = screenFactory;
    }

    public static void injectTracker(SignInFragment2 signInFragment2, ErrorMetricsEvent errorMetricsEvent) {
        signInFragment2.errorMetricsEvent = errorMetricsEvent;
    }

    /**
     * Despite its name, this method sets getDeviceFamilyNameUseCase, not a string provider.
     */
    public static void injectStringProvider(SignInFragment2 signInFragment2, GetDeviceFamilyNameUseCase getDeviceFamilyNameUseCase) {
        signInFragment2.getDeviceFamilyNameUseCase = getDeviceFamilyNameUseCase;
    }

    public static void injectEventHandler(SignInFragment2 signInFragment2, LoginScreenEventHandler loginScreenEventHandler) {
        signInFragment2.loginScreenEventHandler = loginScreenEventHandler;
    }

    /**
     * The JsonConverter is stored in the field named parser.
     */
    public static void injectCommon(SignInFragment2 signInFragment2, JsonConverter jsonConverter) {
        signInFragment2.parser = jsonConverter;
    }

    /**
     * The CompositeProfileMetricsReporter is stored in the field named analyticsTracker.
     */
    public static void injectConfig(SignInFragment2 signInFragment2, CompositeProfileMetricsReporter compositeProfileMetricsReporter) {
        signInFragment2.analyticsTracker = compositeProfileMetricsReporter;
    }
}
