/*
 * Declares the top-level component type, which adds nothing to AppGraph except a builder. The
 * builder takes six external modules through chained setters, and build returns the finished
 * component.
 */
package app.di2;

import app.profile.ReminderStore;
import campaign.CastComponent;

public interface AppComponent extends AppGraph {
  interface AppComponentBuilder {
    AppComponentBuilder setAppModule(app.di6.AppComponent appModule);

    AppComponentBuilder setStorageModule(CastComponent storageModule);

    AppComponentBuilder setInjector(com.privoza.delta.inject.ComponentBase injector);

    AppComponentBuilder setNetworkModule(app.network2.AppComponent networkModule);

    AppComponentBuilder setDataModule(ReminderStore dataModule);

    AppComponentBuilder setFeatureModule(ZennonexParamsProvider featureModule);

    AppComponent build();
  }
}
