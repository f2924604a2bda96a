/*
 * Checks whether a record store matches an environment state; its factory builds one from an
 * InfoBuilder and a URI.
 */
package core.track;

import io.heap.core.common.proto.EnvironmentStateProtos;

import java.net.URI;

public interface Uploader {

    public static interface StateMatcherFactory {
        Uploader create(InfoBuilder infoBuilder, URI uri);
    }

    boolean matches(TrackDataStore store, EnvironmentStateProtos.EnvironmentState state);
}
