/*
 * Supplies an EpgViewModel by passing the fragment from its provider to
 * EpgChannelsFragmentModule.Companion.provideEpgViewModel. get() reads the fragment provider on
 * each call, and the static provideEpgViewModel lets callers skip the provider.
 * checkNotNullFromProvides turns a null result from the module method into a NullPointerException
 * instead of returning it.
 */
package com.privoza.delta.epg.inject;

import androidx.fragment.app.Fragment;

import com.privoza.delta.epg.viewmodel.EpgViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EpgChannelsFragmentModule_Companion_ProvideEpgViewModelFactory implements Factory<EpgViewModel> {
    private final Provider<Fragment> fragmentProvider;

    public EpgChannelsFragmentModule_Companion_ProvideEpgViewModelFactory(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public EpgViewModel get() {
        return provideEpgViewModel(fragmentProvider.get());
    }

    public static EpgChannelsFragmentModule_Companion_ProvideEpgViewModelFactory create(Provider<Fragment> fragmentProvider) {
        return new EpgChannelsFragmentModule_Companion_ProvideEpgViewModelFactory(fragmentProvider);
    }

    public static EpgViewModel provideEpgViewModel(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.Companion.provideEpgViewModel(fragment));
    }
}
