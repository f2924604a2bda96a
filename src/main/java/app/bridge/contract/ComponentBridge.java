/*
 * Contract for an object that keeps bridge settings and binds, attaches, releases or resets
 * components.
 */
package app.bridge.contract;

import app.bridge.model.BridgeComponent;
import app.bridge.model.BridgeSettings;

public interface ComponentBridge {

    BridgeSettings getSettings();

    void reset();

    void bind(BridgeComponent component);

    void attach(BridgeSettings settings);

    void release(BridgeComponent component);
}
