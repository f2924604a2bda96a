/*
 * Adds a Builder that needs both modules before it can build the component.
 */
package app.network2;

import com.privoza.delta.inject.ComponentBase;

public interface AppSubcomponent extends AppComponent {

    interface Builder {
        Builder withAppModule(collection.ui.AppComponent appModule);
        Builder withInjectModule(ComponentBase injectModule);
        AppSubcomponent build();
    }

}
