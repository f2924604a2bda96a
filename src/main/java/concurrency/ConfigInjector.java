/*
 * Assigns the given StringProvider straight to an ErrorSlateFragment's stringProvider field, as a
 * static members-injection helper.
 */
package concurrency;

import dagger.MembersInjector;

import com.privoza.delta.common.StringProvider;

public abstract class ConfigInjector implements MembersInjector {
    public static void setConfig(ErrorSlateFragment slateFragment, StringProvider configVal) {
        slateFragment.stringProvider = configVal;
    }
}
