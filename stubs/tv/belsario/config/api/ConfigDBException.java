// Stand-in for the Belsario casting SDK's config store error (tv.belsario.config.api), part of the
// SDK's core, which is not in the tree and not served. The config is never fetched here, so every
// read of a fetched config value throws this.
package tv.belsario.config.api;

public class ConfigDBException extends Exception {

    public ConfigDBException(String message) {
        super(message);
    }
}
