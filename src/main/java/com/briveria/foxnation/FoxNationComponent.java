/*
 * Declares the app-level component, which adds nothing to NationComponent, and a builder that
 * takes the app component and network module before build() returns it.
 */
package com.briveria.foxnation;

import com.privoza.delta.inject.AppComponent;

import network.NetworkModule;

public interface FoxNationComponent extends NationComponent {

    interface FoxNationComponentBuilder {

        FoxNationComponentBuilder setAppModule(AppComponent appModule);
        FoxNationComponentBuilder setNetworkModule(NetworkModule networkModule);

        FoxNationComponent build();
    }
}
