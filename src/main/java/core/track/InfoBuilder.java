/*
 * Supplies application, library and device info protos and can be reset; a nested factory creates
 * instances.
 */
package core.track;

import io.heap.core.common.proto.CommonProtos;

public interface InfoBuilder {

    CommonProtos.ApplicationInfo getApplicationInfo();

    void reset();

    CommonProtos.LibraryInfo getLibraryInfo();

    CommonProtos.DeviceInfo getDeviceInfo();

    public static interface DeviceContextFactory {
        InfoBuilder create();
    }
}
