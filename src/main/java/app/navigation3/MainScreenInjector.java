/*
 * Static setters that assign Supplier-wrapped presenter and view model fields on a MainScreen
 * instance, replacing any earlier value.
 */
package app.navigation3;

import collection.ui.Injector;
import app.di5.Supplier;
import com.privoza.delta.main.MainScreen;

public abstract class MainScreenInjector implements Injector {
    public static void injectPresenter(MainScreen instance, Supplier presenter) {
        instance.presenter = presenter;
    }

    public static void injectViewModel(MainScreen instance, Supplier viewModel) {
        instance.viewModel = viewModel;
    }
}
