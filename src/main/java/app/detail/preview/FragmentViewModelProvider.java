package app.detail.preview;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.z0_2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FragmentViewModelProvider implements Factory<z0_2> {

    /**
     * The returned provider is built from the given fragment and factory; a null result is
     * rejected.
     */
    public static z0_2 provideFragmentViewModel(PreviewsModule instance, Fragment fragment, z0_2.b_2 factory) {
        return Preconditions.checkNotNull(instance.provideViewModelProvider(fragment, factory));
    }
}
