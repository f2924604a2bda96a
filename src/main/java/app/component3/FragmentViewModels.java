package app.component3;

import androidx.lifecycle.t_2;

import app.discovery.ConfirmationViewDelegate;

import dagger.internal.Preconditions;

public abstract class FragmentViewModels implements dagger.internal.Factory {
    /**
     * Resolves the view model from the given component through BaseProfileManager and returns it
     * cast to t_2. The cast fails at runtime if the provider yields another type.
     */
    public static t_2 getViewModel(ConfirmationViewDelegate fragmentComponent) {
        return (t_2) Preconditions.checkNotNullFromProvides(BaseProfileManager.provideViewModel(fragmentComponent));
    }
}
