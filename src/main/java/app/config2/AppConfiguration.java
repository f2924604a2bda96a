/*
 * Read-only view of an application configuration: its Configuration2, id, name, origin code and
 * enabled flag.
 */
package app.config2;

import configuration.Configuration2;

public interface AppConfiguration {

    Configuration2 getConfiguration();

    String getConfigId();

    String getName();

    int getOrigin();

    boolean isEnabled();

}
