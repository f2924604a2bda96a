package com.briridor.virtuososdk.internal.interfaces;

/**
 * Settings that are stored in the SDK's database.
 */
public interface IPersistable {

    /**
     * Writes the current values to storage.
     */
    void persist();
}
