package app.download.model;

/**
 * Push channel kinds: unknown, none, ADM and FCM.
 */
public enum PushType {
   UNKNOWN,
   NO_PUSH,
   ADM_PUSH,
   FCM_PUSH
}
