/*
 * A Dagger factory that turns an EpgFragmentComponentBuilder, taken from its provider on each get,
 * into a Fragment via FragmentProvider.Companion.createFragment, rejecting a null result.
 */
package epg.injection;

import androidx.fragment.app.Fragment;

public final class FragmentProvider2 implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public FragmentProvider2(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static Fragment provideFragment(EpgFragmentComponent.EpgFragmentComponentBuilder componentBuilder) {
        return (Fragment) dagger.internal.Preconditions.checkNotNullFromProvides(FragmentProvider.Companion.createFragment(componentBuilder));
    }

    public static FragmentProvider2 create(javax.inject.Provider provider) {
        return new FragmentProvider2(provider);
    }

    @Override 
    public Fragment get() {
        // Nothing is cached here: each get repeats both the provider lookup and the createFragment
        // call.
        return provideFragment((EpgFragmentComponent.EpgFragmentComponentBuilder) this.provider.get());
    }
}
