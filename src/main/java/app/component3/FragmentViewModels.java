package app.component3;

import androidx.lifecycle.t_2;

import app.discovery.ConfirmationViewDelegate;

import nt0.h_2;

public abstract class FragmentViewModels implements nt0.e_2 {
    /**
     * Resolves the view model from the given component through BaseProfileManager and returns it
     * cast to t_2. The cast fails at runtime if the provider yields another type.
     */
    public static t_2 getViewModel(ConfirmationViewDelegate fragmentComponent) {
        return (t_2) h_2.e(BaseProfileManager.provideViewModel(fragmentComponent));
    }
}
