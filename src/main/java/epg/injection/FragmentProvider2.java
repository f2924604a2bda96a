package epg.injection;

import androidx.fragment.app.Fragment;

/**
 * Produces the Fragment by passing the builder from the wrapped provider to
 * FragmentProvider.Companion.createFragment.
 */
public final class FragmentProvider2 implements nt0.e_2 {
    private final ow0.a_2 provider;

    public FragmentProvider2(ow0.a_2 provider) {
        this.provider = provider;
    }

    public static Fragment provideFragment(EpgFragmentComponent.EpgFragmentComponentBuilder componentBuilder) {
        return (Fragment) nt0.h_2.e(FragmentProvider.Companion.createFragment(componentBuilder));
    }

    public static FragmentProvider2 create(ow0.a_2 provider) {
        return new FragmentProvider2(provider);
    }

    @Override 
    public Fragment get() {
        // The provider must return an EpgFragmentComponentBuilder; any other type fails at the
        // cast.
        return provideFragment((EpgFragmentComponent.EpgFragmentComponentBuilder) this.provider.get());
    }
}
