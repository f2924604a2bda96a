package app.detail.preview;

import androidx.lifecycle.z0_2;

import collection.ui.Preconditions;
import collection.ui.Provider2;

public abstract class ViewModelDependencyProvider implements Provider2<PreviewPagesViewModel> {

    /**
     * Wraps the module call so a null view model fails here instead of later.
     */
    public static PreviewPagesViewModel provideViewModelDependency(PreviewsModule instance, z0_2 fragmentViewModel) {
        return Preconditions.checkNotNull(instance.provideViewModel(fragmentViewModel));
    }
}
