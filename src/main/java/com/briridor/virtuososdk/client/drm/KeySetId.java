package com.briridor.virtuososdk.client.drm;

/**
 * The offline key set id of a loaded key session, as KeySessionData holds it: the id the DRM
 * framework returns when offline keys are stored, used later to restore or release them.
 */
public class KeySetId {
}
