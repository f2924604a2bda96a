/*
 * Receives start and stop events, plus a storage path, a name and three option flags.
 */
package app.virtuoso.bridge;

public interface StorageListener {
    void onStart();

    void onStop();

    void setPath(String path);

    void setName(String name);

    void setOptions(boolean required, boolean hasPath, boolean shared);
}
