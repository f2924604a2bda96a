/*
 * Supplies fixed log text when Firebase Cloud Messaging registration fails.
 */
package app.braze2

object FirebaseRegistrationFailedMessage : () -> String {
    override fun invoke(): String {
        return "Failed to register for Firebase Cloud Messaging"
    }
}
