package com.privoza.delta.commonuilib.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unlike the other factories, this one hands the Provider itself to FragmentBackStackParent.
 */
public final class FragmentBackStackParent_Factory implements Factory<FragmentBackStackParent> {
    private final Provider<FragmentBase> fragmentProvider;

    public FragmentBackStackParent_Factory(Provider<FragmentBase> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static FragmentBackStackParent_Factory create(Provider<FragmentBase> fragmentProvider) {
        return new FragmentBackStackParent_Factory(fragmentProvider);
    }

    public static FragmentBackStackParent newInstance(Provider<FragmentBase> fragmentProvider) {
        return new FragmentBackStackParent(fragmentProvider);
    }

    @Override // javax.inject.Provider
    public FragmentBackStackParent get() {
        // The provider is passed unresolved, so the fragment is looked up only when
        // FragmentBackStackParent calls get().
        return newInstance(this.fragmentProvider);
    }
}
