package app.detail.preview;

import androidx.lifecycle.t_2;

import collection.ui.Preconditions;
import collection.ui.Provider2;

public abstract class ViewModelProviderFactory implements Provider2<t_2> {

    /**
     * Rejects a null result from the module so no null reaches consumers.
     */
    public static t_2 provideViewModelProvider(PreviewsModule instance, CarouselPresenter carouselPresenter) {
        return Preconditions.checkNotNull(instance.provideViewModelScope(carouselPresenter));
    }
}
