/*
 * Supplies a ViewModelProvider by passing the fragment and factory to the PreviewsModule; a null
 * result fails checkNotNull with NullPointerException.
 */
package app.detail.preview;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FragmentViewModelProvider implements Factory<ViewModelProvider> {

    public static ViewModelProvider provideFragmentViewModel(PreviewsModule instance, Fragment fragment, ViewModelProvider.Factory factory) {
        return Preconditions.checkNotNull(instance.provideViewModelProvider(fragment, factory));
    }
}
