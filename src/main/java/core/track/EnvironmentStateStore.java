/*
 * Saves and loads EnvironmentState protos by environment id; a nested factory creates store
 * instances.
 */
package core.track;

import io.heap.core.common.proto.EnvironmentStateProtos;

public interface EnvironmentStateStore {

    void save(EnvironmentStateProtos.EnvironmentState state);

    EnvironmentStateProtos.EnvironmentState load(String environmentId);

    public static interface EnvironmentStateStoreFactory {
        EnvironmentStateStore create();
    }
}
