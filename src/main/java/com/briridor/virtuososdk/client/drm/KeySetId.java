package com.briridor.virtuososdk.client.drm;

/**
 * The offline key set id of a loaded key session: the id the DRM framework returns when offline
 * keys are stored, used later to restore or release them.
 */
public class KeySetId {

    private final byte[] keySetId;

    public KeySetId(byte[] keySetId) {
        this.keySetId = keySetId;
    }

    public byte[] getKeySetId() {
        return keySetId;
    }
}
