/*
 * Immutable result record holding a Status, a device handle, an application name, a session id and
 * an active flag, all fixed at construction. It meets the c_2.a_2 interface by returning each
 * stored value, unchanged, from the matching accessor.
 */
package cast;

import com.google.android.gms.common.api.Status;

import castcore.ClientHandle;

public final class ApplicationResult implements com.google.android.gms.cast.c_2.a_2 {
    private final Status status;
    private final ClientHandle device;
    private final String applicationName;
    private final String sessionId;
    private final boolean active;

    public ApplicationResult(Status status, ClientHandle device, String applicationName, String sessionId, boolean active) {
        this.status = status;
        this.device = device;
        this.applicationName = applicationName;
        this.sessionId = sessionId;
        this.active = active;
    }

    /**
     * E returns the session id, L the active flag, Q the application name and V the device handle.
     * Keep this mapping if fields or parameters are reordered.
     */
    @Override
    public final String E() {
        return this.sessionId;
    }

    @Override
    public final boolean L() {
        return this.active;
    }

    @Override
    public final String Q() {
        return this.applicationName;
    }

    @Override
    public final ClientHandle V() {
        return this.device;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

}
