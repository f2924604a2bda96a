/*
 * Static setters in Dagger's MembersInjector form that assign SignupConfirmFragment's
 * package-private analytics, accountRepository and stringProvider fields; these must be set before
 * onCreateView reads stringProvider and accountRepository.
 */
package app.signup;

import com.privoza.delta.common.StringProvider;

import config.mapping.ConfigRepository;

import dagger.MembersInjector;

import app.analytics.Analytics;

public abstract class SignupConfirmMembersInjector implements MembersInjector<SignupConfirmFragment> {

    public static void injectAnalytics(SignupConfirmFragment signupConfirmFragment, Analytics analytics){
        signupConfirmFragment.analytics = analytics;
    }

    public static void injectAccountRepository(SignupConfirmFragment signupConfirmFragment, ConfigRepository dcgConfigRepository){
        signupConfirmFragment.accountRepository = dcgConfigRepository;
    }

    public static void injectStringProvider(SignupConfirmFragment signupConfirmFragment, StringProvider stringProvider){
        signupConfirmFragment.stringProvider = stringProvider;
    }
}
