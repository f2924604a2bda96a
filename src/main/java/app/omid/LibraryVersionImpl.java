/*
 * An immutable LibraryVersion holding a name and a version that are never null. Its equality and
 * hash are based on both values, so equal pairs collapse to a single entry in sets such as the
 * ones UserAgentProvider formats.
 */
package app.omid;

final class LibraryVersionImpl extends LibraryVersion {
    private final String libraryName;
    private final String version;

    /**
     * The name is checked first, and each null throws a NullPointerException naming the missing
     * field.
     */
    LibraryVersionImpl(String libraryName, String version) {
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
            } else {
                throw new NullPointerException("Null version");
            }
        } else {
            throw new NullPointerException("Null libraryName");
        }
    }

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LibraryVersion can be equal to this one, and the comparison goes through its getters
        // rather than its fields.
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        if (!this.libraryName.equals(libraryVersion.getLibraryName()) || !this.version.equals(libraryVersion.getVersion())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The name's hash is XORed with 1000003 and multiplied by 1000003, and the version's hash
        // is XORed in last. The multiplication wraps on int overflow.
        return (((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode());
    }

    @Override
    public String toString() {
        // Produces, for example, LibraryVersion{libraryName=a, version=1}.
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
