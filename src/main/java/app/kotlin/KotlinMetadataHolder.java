/*
 * Exposes two constants created once at class load: the kotlin.Metadata class object and a shared
 * lock object.
 */
package app.kotlin;

import kotlin.Metadata;

public abstract class KotlinMetadataHolder {
    private static final Class metadataClass = Metadata.class;
    private static final Object lock = new Object();

    public static final Object getLock() {
        return lock;
    }

    public static final Class getMetadataClass() {
        return metadataClass;
    }
}
