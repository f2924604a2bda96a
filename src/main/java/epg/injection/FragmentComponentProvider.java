package epg.injection;

import androidx.fragment.app.Fragment;
import app.playback2.EpgViewModel;

/**
 * Resolves the EpgViewModel through the parent of the fragment the wrapped provider returns.
 */
public final class FragmentComponentProvider implements nt0.e_2 {
    private final ow0.a_2 provider;

    public FragmentComponentProvider(ow0.a_2 provider) {
        this.provider = provider;
    }

    public static FragmentComponentProvider create(ow0.a_2 provider) {
        return new FragmentComponentProvider(provider);
    }

    public static EpgViewModel provideFragmentComponent(Fragment fragment) {
        // The result is passed through nt0.h_2.e before the cast.
        return (EpgViewModel) nt0.h_2.e(EpgViewModelsKt.parentFragmentViewModel(fragment));
    }

    @Override
    public EpgViewModel get() {
        return provideFragmentComponent((Fragment) this.provider.get());
    }
}
