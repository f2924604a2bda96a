/*
 * Dagger factory that stores a Fragment provider and builds a new FragmentBackStackParent on every
 * get() call.
 */
package com.privoza.delta.commonuilib.fragment;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentBackStackParent_Factory implements Factory<FragmentBackStackParent> {
    private final Provider<Fragment> fragmentProvider;

    public FragmentBackStackParent_Factory(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public static FragmentBackStackParent_Factory create(Provider<Fragment> fragmentProvider) {
        return new FragmentBackStackParent_Factory(fragmentProvider);
    }

    public static FragmentBackStackParent newInstance(Provider<Fragment> fragmentProvider) {
        return new FragmentBackStackParent(fragmentProvider);
    }

    @Override // javax.inject.Provider
    public FragmentBackStackParent get() {
        // The provider itself is handed over, not its value, so no Fragment is resolved here and
        // resolving it is left to FragmentBackStackParent.
        return newInstance(this.fragmentProvider);
    }
}
