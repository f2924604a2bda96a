package com.briridor.virtuososdk.internal.interfaces;

import android.content.Context;

/**
 * Key/value registry that loads asynchronously. Observers hear when loading finishes, so check
 * isLoaded before reading.
 */
public interface IRegistryInstance {
    /**
     * Both paths depend on the settings passed in, so compute them per call instead of caching
     * them.
     */
    String GetRegistryAdvertDestinationPath(Context context, IInternalSettings vss);
    String GetRegistryBaseDestinationPath(Context context, IInternalSettings vss);

    /**
     * Returns the value associated with the specified key in the registry using the proprietary
     * key lookup method.
     *
     * @param key denotes the name of the value requested.
     * @return the value or {@code null} if the key is not present.
     */
    public abstract String get(String key);

    /**
     * Sets the value in the registry using the proprietary registry method.
     *
     * @param key   - the name of the value.
     * @param value - String the string to be set at the location specified by key.
     */
    public abstract void set (String key, String value);

    /**
     * Returns the boolean value of whether or not the registry has been loaded.
     *
     * @return the public Boolean value of whether or not the registry has been loaded.
     */
    public abstract boolean isLoaded ();

    /**
     * Remove an observer once notified, so the registry does not keep holding it.
     */
    public abstract void removeObserver (RegistryLoadedObserver observer);
    public abstract void remove (String key);
    public abstract void addObserver (RegistryLoadedObserver observer);

    /**
     * Callback fired once the registry is loaded.
     */
    public interface RegistryLoadedObserver {

       void registryLoaded();
    }


}
