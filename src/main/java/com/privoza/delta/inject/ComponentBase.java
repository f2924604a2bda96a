/*
 * Four accessors let callers fetch shared objects from a built component. A nested factory
 * interface's create3 yields such a component.
 */
package com.privoza.delta.inject;

import app.env.Environment2;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.navigation.Navigation;

public interface ComponentBase {
  Environment2 getPlaybackTracker();

  Navigation getNavigation();

  FeatureFlagWriter getPlayer();

  FeatureFlagReader getNavigator();

  interface ComponentFactory {
    ComponentBase create3();
  }
}
