/*
 * Declares a component that extends ComponentBase. Its fluent builder takes three module objects,
 * and build then returns the finished component.
 */
package com.privoza.delta.inject;

import app.di.ContextBridge;
import app.features.FlagListener;
import app.platform.BuildConfigProvider;

public interface AppComponent3 extends ComponentBase {
  interface ComponentBuilder {
    AppComponent3 build();

    ComponentBuilder setPlatformModule(BuildConfigProvider platform);

    ComponentBuilder setNetworkModule(ContextBridge network);

    ComponentBuilder setDataModule(FlagListener data);
  }
}
