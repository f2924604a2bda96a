/*
 * Static setters in Dagger's MembersInjector form for EmailSignUpFragment. Each method takes the
 * fragment and one dependency, assigns that dependency to a single package-private field, and has
 * no other effect. Several field names differ from the types they receive, so read the parameter
 * type rather than the field name when tracing a dependency.
 */
package app.signup;

import app.constants.DurationConstants;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;

import telemetry.TelemetryProvider;

import config.mapping.ConfigRepository;

import dagger.MembersInjector;

public abstract class SignInMembersInjector implements MembersInjector<EmailSignUpFragment> {

    /**
     * The field named profileManager receives a ConfigRepository.
     */
    public static void injectProfileManager(EmailSignUpFragment emailSignUpFragment, ConfigRepository dcgConfigRepository){
        emailSignUpFragment.profileManager = dcgConfigRepository;
    }

    public static void injectSignInEventHandler(EmailSignUpFragment emailSignUpFragment, EmailSignInScreenEventHandler emailSignInScreenEventHandler){
        emailSignUpFragment.signInEventHandler = emailSignInScreenEventHandler;
    }

    public static void injectSignUpEventHandler(EmailSignUpFragment emailSignUpFragment, EmailSignUpScreenEventHandler emailSignUpScreenEventHandler){
        emailSignUpFragment.signUpEventHandler = emailSignUpScreenEventHandler;
    }

    public static void injectErrorReporter(EmailSignUpFragment emailSignUpFragment, ErrorMetricsEvent errorMetricsEvent){
        emailSignUpFragment.errorReporter = errorMetricsEvent;
    }

    public static void injectFeatureToggle(EmailSignUpFragment emailSignUpFragment, FeatureFlagReader featureFlagReader){
        emailSignUpFragment.featureToggle = featureFlagReader;
    }

    /**
     * The field named facebookManager receives a DurationConstants instance.
     */
    public static void injectFacebookManager(EmailSignUpFragment emailSignUpFragment, DurationConstants durationConstants){
        emailSignUpFragment.facebookManager = durationConstants;
    }

    public static void injectStringProvider(EmailSignUpFragment emailSignUpFragment, StringProvider stringProvider){
        emailSignUpFragment.stringProvider = stringProvider;
    }

    /**
     * The field named logger receives a TelemetryProvider.
     */
    public static void injectLogger(EmailSignUpFragment emailSignUpFragment, TelemetryProvider telemetryProvider){
        emailSignUpFragment.logger = telemetryProvider;
    }
}
