/*
 * Immutable AppConfiguration whose constructor checks the id and origin before storing all five
 * values; the getters only return what was stored.
 */
package app.config2;

import configuration.Configuration2;

public class AppConfigurationImpl implements AppConfiguration {

    private final Configuration2 configuration;
    private final String configId;
    private final String name;
    private final int origin;
    private final boolean enabled;

    /**
     * A null id throws NullPointerException, and this check runs first, so a null id with a bad
     * origin reports the id. Configuration and name may be null.
     */
    public AppConfigurationImpl(Configuration2 configuration, String id, int origin, String name, boolean enabled) {
        if (id == null) {
            throw new NullPointerException(
                    "The Application Configuration ID may not be null");
        }

        // Only origins 1, 2 and 3 are accepted. The fields are assigned inside that case, so any
        // other value, such as 0 or 4, throws IllegalArgumentException before an object exists.
        switch (origin) {
            case 1:
            case 2:
            case 3:
                this.configuration = configuration;
                this.configId = id;
                this.origin = origin;
                this.name = name;
                this.enabled = enabled;
                break;
            default:
                throw new IllegalArgumentException("Invalid configuration origin.");
        }
    }


    @Override
    public Configuration2 getConfiguration() {
        return configuration;
    }

    @Override
    public String getConfigId() {
        return configId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getOrigin() {
        return origin;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
