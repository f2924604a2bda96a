/*
 * A single-input Dagger factory: get takes the Fragment from its provider and returns the
 * EpgViewModel obtained through EpgViewModelsKt.parentFragmentViewModel.
 */
package epg.injection;

import androidx.fragment.app.Fragment;
import app.playback2.EpgViewModel;

public final class FragmentComponentProvider implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public FragmentComponentProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static FragmentComponentProvider create(javax.inject.Provider provider) {
        return new FragmentComponentProvider(provider);
    }

    /**
     * If the helper returns null, checkNotNullFromProvides throws NullPointerException, so callers
     * of this method never receive null.
     */
    public static EpgViewModel provideFragmentComponent(Fragment fragment) {
        // The result is passed through Preconditions.checkNotNullFromProvides before the cast.
        return (EpgViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(EpgViewModelsKt.parentFragmentViewModel(fragment));
    }

    @Override
    public EpgViewModel get() {
        return provideFragmentComponent((Fragment) this.provider.get());
    }
}
