/*
 * Lets code that expects a HomeCategoryAdapterCreator obtain HomeCategoryAdapterFactory instances
 * from an AdComponentFactory: its six-argument create forwards each argument unchanged to build.
 */
package app.home;

import app.collection.HomeScreenViewModel;

import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment;
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener;

import analytics.tracking.OncePerSessionTracker;

public final class ComponentBuilder implements HomeCategoryAdapterFactory.HomeCategoryAdapterCreator {

    private final AdComponentFactory component;

    ComponentBuilder(AdComponentFactory component) {
        this.component = component;
    }

    /**
     * Wraps one ComponentBuilder in Dagger's InstanceFactory, so every get on the returned
     * Provider yields that same instance. This static create is separate from the interface create
     * below.
     */
    public static javax.inject.Provider create(AdComponentFactory component) {
        return dagger.internal.InstanceFactory.create(new ComponentBuilder(component));
    }

    @Override
    public HomeCategoryAdapterFactory create(PageSelectionListener pageListener,
                                             io.reactivex.disposables.CompositeDisposable disposables,
                                             OncePerSessionTracker tracker,
                                             String sectionName, HomeScreenViewModel viewModel,
                                             HomeCategoryFragment fragment) {
        return component.build(pageListener, disposables, tracker, sectionName, viewModel, fragment);
    }
}
