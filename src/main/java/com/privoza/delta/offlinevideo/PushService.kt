package com.privoza.delta.offlinevideo

/**
 * PushService used to register for notifications.
 */
enum class PushService {
    /**
     * Kept apart from NO_PUSH, which names a definite result.
     */
    UNKNOWN,
    NO_PUSH, // Indicates no push
    ADM_PUSH, // Indicates Amazon Device Messaging
    FCM_PUSH // Indicates Firebase Cloud Messaging
}
