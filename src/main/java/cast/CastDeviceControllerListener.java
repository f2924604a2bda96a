/*
 * Callback contract for device-controller events: volume and application-id changes, text, binary
 * and request-completion notices, device connection, metadata and several bare integer event
 * codes. CastDeviceControllerListenerStub maps each incoming transaction code to one of these
 * methods.
 */
package cast;

import android.os.IInterface;

import castcore.ClientHandle;

public interface CastDeviceControllerListener extends IInterface {
    void onVolumeStatusChanged(VolumeStatus volumeStatus);

    void onApplicationIdChanged(ApplicationIdentifier applicationIdWrapper);

    void onMessageReceived(String namespace, long l, int i);

    void onVolumeChanged(String namespace, double v, boolean isMuted);

    void onRequestCompleted(String namespace, long l);

    /**
     * The number in each onEventCodeN name matches the transaction code that triggers it in the
     * stub.
     */
    void onEventCode8(int code);

    void onEventCode15(int code);

    void onEventCode7(int code);

    void onEventCode3(int code);

    void onEventCode14(int code);

    void onDeviceConnected(ClientHandle device, String name, String text, boolean flag);

    void onMetadataChanged(String namespace, String value);

    void onBinaryMessage(String namespace, byte[] payload);

    void onEventCode1(int code);

    void onEventCode9(int code);
}
