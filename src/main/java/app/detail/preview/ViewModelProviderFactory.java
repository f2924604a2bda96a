/*
 * Supplies a LifecycleObserver by passing the CarouselPresenter to
 * PreviewsModule.provideViewModelScope, throwing NullPointerException through checkNotNull when
 * that returns null.
 */
package app.detail.preview;

import androidx.lifecycle.LifecycleObserver;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ViewModelProviderFactory implements Factory<LifecycleObserver> {

    public static LifecycleObserver provideViewModelProvider(PreviewsModule instance, CarouselPresenter carouselPresenter) {
        return Preconditions.checkNotNull(instance.provideViewModelScope(carouselPresenter));
    }
}
