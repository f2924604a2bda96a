/*
 * Pairs a library name with a version, and create returns a LibraryVersionImpl, which rejects null
 * values.
 */
package app.omid;

abstract class LibraryVersion {
    public abstract String getLibraryName();

    public abstract String getVersion();

    static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersionImpl(libraryName, version);
    }
}
