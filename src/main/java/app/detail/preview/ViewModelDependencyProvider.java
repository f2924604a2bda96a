/*
 * Supplies PreviewPagesViewModel by passing the given ViewModelProvider to the PreviewsModule; a
 * null result throws NullPointerException through checkNotNull.
 */
package app.detail.preview;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ViewModelDependencyProvider implements Factory<PreviewPagesViewModel> {

    public static PreviewPagesViewModel provideViewModelDependency(PreviewsModule instance, ViewModelProvider fragmentViewModel) {
        return Preconditions.checkNotNull(instance.provideViewModel(fragmentViewModel));
    }
}
