/*
 * Defines the singleton-scoped component whose inject methods fill the @Inject fields of the SDK's
 * content box, service, HTTP service, worker and the two helper classes. The listed modules supply
 * the bindings; only ContextModule is passed in through the builder.
 */
package com.briridor.virtuososdk.dagger;

import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoContentBox;
import com.briridor.virtuososdk.internal.impl.workmanager.VirtuosoBaseWorker;
import com.briridor.virtuososdk.service.VirtuosoClientHTTPService;
import com.briridor.virtuososdk.service.VirtuosoService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ContextModule.class, ClockModule.class, SettingsModule.class, AssetsModule.class, PushModule.class, ManagersModule.class, MonitorsModule.class, SyncModule.class})
public interface VirtuosoContextComponent {
    // The overload is chosen by the argument's static type, so a subclass passed as its base type
    // gets only the base type's fields.
    void inject(VirtuosoContentBox box);
    void inject(VirtuosoService virtuosoService);
    void inject(VirtuosoClientHTTPService virtuosoClientHTTPService);
    void inject(VirtuosoBaseWorker worker);
    void inject(VirtuosoDIAssetHelper assetHelper);
    void inject(VirtuosoDIClockHelper clockHelper);
}
