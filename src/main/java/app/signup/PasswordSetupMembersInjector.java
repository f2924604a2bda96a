/*
 * Static setters in Dagger's MembersInjector form that assign PasswordSetupFragment's
 * package-private accountRepository and stringProvider fields, which must be filled before
 * onViewCreated reads them.
 */
package app.signup;

import com.privoza.delta.common.StringProvider;

import config.mapping.ConfigRepository;

import dagger.MembersInjector;

public abstract class PasswordSetupMembersInjector implements MembersInjector<PasswordSetupFragment> {

    public static void injectAccountRepository(PasswordSetupFragment passwordSetupFragment, ConfigRepository dcgConfigRepository){
        passwordSetupFragment.accountRepository = dcgConfigRepository;
    }

    public static void injectStringProvider(PasswordSetupFragment passwordSetupFragment, StringProvider stringProvider){
        passwordSetupFragment.stringProvider = stringProvider;
    }
}
