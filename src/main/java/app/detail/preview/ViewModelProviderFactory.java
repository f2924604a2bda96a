package app.detail.preview;

import androidx.lifecycle.t_2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ViewModelProviderFactory implements Factory<t_2> {

    /**
     * Rejects a null result from the module so no null reaches consumers.
     */
    public static t_2 provideViewModelProvider(PreviewsModule instance, CarouselPresenter carouselPresenter) {
        return Preconditions.checkNotNull(instance.provideViewModelScope(carouselPresenter));
    }
}
