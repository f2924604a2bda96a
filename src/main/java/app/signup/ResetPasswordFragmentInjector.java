/*
 * Static setters that place the injected error reporter, string provider and telemetry logger into
 * ResetPasswordFragment's package-visible fields. The fragment reads all three after the injection
 * call in its onCreate.
 */
package app.signup;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;

import telemetry.TelemetryProvider;

public abstract class ResetPasswordFragmentInjector implements MembersInjector {

    public static void setErrorReporter(ResetPasswordFragment instance, ErrorMetricsEvent value) {
        instance.errorReporter = value;
    }

    public static void setStringProvider(ResetPasswordFragment instance, StringProvider value) {
        instance.stringProvider = value;
    }

    public static void setLogger(ResetPasswordFragment instance, TelemetryProvider value) {
        instance.logger = value;
    }
}
