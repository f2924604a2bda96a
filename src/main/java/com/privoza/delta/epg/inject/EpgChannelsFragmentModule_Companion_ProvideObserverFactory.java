/*
 * Supplies the LifecycleObserver qualified with ForFragment by handing an EpgChannelsViewDelegate
 * to EpgChannelsFragmentModule.Companion.provideObserver. The qualifier metadata marks this
 * binding as the one for the ForFragment-qualified observer, not for an unqualified
 * LifecycleObserver. get() pulls a delegate from its provider on every call, and a null from the
 * module method throws rather than being returned.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.epg.channels.EpgChannelsViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.privoza.delta.common.inject.ForFragment")
public final class EpgChannelsFragmentModule_Companion_ProvideObserverFactory implements Factory<LifecycleObserver> {
    private final Provider<EpgChannelsViewDelegate> delegateProvider;

    public EpgChannelsFragmentModule_Companion_ProvideObserverFactory(Provider<EpgChannelsViewDelegate> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    @Override
    public LifecycleObserver get() {
        return provideObserver(delegateProvider.get());
    }

    public static EpgChannelsFragmentModule_Companion_ProvideObserverFactory create(Provider<EpgChannelsViewDelegate> delegateProvider) {
        return new EpgChannelsFragmentModule_Companion_ProvideObserverFactory(delegateProvider);
    }

    public static LifecycleObserver provideObserver(EpgChannelsViewDelegate delegate) {
        return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.Companion.provideObserver(delegate));
    }
}
