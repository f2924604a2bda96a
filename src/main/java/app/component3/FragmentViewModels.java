package app.component3;

import androidx.lifecycle.LifecycleObserver;

import app.discovery.ConfirmationViewDelegate;

import dagger.internal.Preconditions;

public abstract class FragmentViewModels implements dagger.internal.Factory {
    /**
     * Resolves the view model from the given component through BaseProfileManager and returns it
     * cast to LifecycleObserver. The cast fails at runtime if the provider yields another type.
     */
    public static LifecycleObserver getViewModel(ConfirmationViewDelegate fragmentComponent) {
        return (LifecycleObserver) Preconditions.checkNotNullFromProvides(BaseProfileManager.provideViewModel(fragmentComponent));
    }
}
