/*
 * Writes dependencies straight into fields of a PaymentFragment, with one static setter per
 * dependency, for use as a member injector after the fragment exists. PaymentFragment is
 * referenced without an import, so it lives in this package and its target fields must be visible
 * here. Each setter takes the instance and the value and does nothing else. There are no null
 * checks and no ordering between setters, and a repeated call simply overwrites the earlier value.
 */
package app.callbacks4;

import app.config5.ConfigProvider;
import app.content2.D2CScreenRepository;
import app.di5.MembersInjector;
import app.error2.ErrorMessageProvider;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import app.profile.ProfileAccountInteractor;
import app.resources13.AuthManager;
import iap.IapInteractor;
import subscription2.SubscriptionStatusProvider;
import telemetry.TelemetryProvider;

import com.privoza.delta.d2c.eventhandler.PaymentScreenEventHandler;
import com.privoza.delta.d2c.onboarding.payment.PaymentViewIapConnectionDelegate;

import app.account.AuthService;

/**
 * MembersInjector for PaymentFragment.
 *
 * Injects services into the fragment's fields.
 */
public abstract class ViewFieldInjector implements MembersInjector<PaymentFragment> {

    /**
     * Setter and field names do not line up. The AuthManager given here is stored in
     * stringProvider, and each setter below likewise writes its own field, which must be read from
     * the assignment, not from the method name.
     */
    public static void setAnalytics(PaymentFragment instance, AuthManager analytics) {
        instance.stringProvider = analytics;
    }

    public static void setNavigator(PaymentFragment instance, D2CScreenRepository navigator) {
        instance.paymentInteractor = navigator;
    }

    public static void setRouter(PaymentFragment instance, ConfigProvider router) {
        instance.eventTracker = router;
    }

    public static void setTracker(PaymentFragment instance, ErrorMetricsEvent tracker) {
        instance.errorMetricsEvent = tracker;
    }

    public static void setController(PaymentFragment instance, IapInteractor controller) {
        instance.iapInteractor = controller;
    }

    public static void setLoader(PaymentFragment instance, ErrorMessageProvider loader) {
        instance.dalreRoHelper = loader;
    }

    public static void setEventHandler(PaymentFragment instance, PaymentScreenEventHandler eventHandler) {
        instance.paymentScreenEventHandler = eventHandler;
    }

    public static void setConnectionDelegate(PaymentFragment instance, PaymentViewIapConnectionDelegate.Factory connectionDelegate) {
        instance.paymentViewIapConnectionDelegateFactory = connectionDelegate;
    }

    public static void setProvider(PaymentFragment instance, ProfileAccountInteractor provider) {
        instance.profileAccountInteractor = provider;
    }

    /**
     * The AuthService argument ends up in configProvider, and setRepository's
     * SubscriptionStatusProvider ends up in userStateInteractor.
     */
    public static void setDelegate(PaymentFragment instance, AuthService delegate) {
        instance.configProvider = delegate;
    }

    public static void setFormatter(PaymentFragment instance, TelemetryProvider formatter) {
        instance.telemetryProvider = formatter;
    }

    public static void setRepository(PaymentFragment instance, SubscriptionStatusProvider repository) {
        instance.userStateInteractor = repository;
    }
}
