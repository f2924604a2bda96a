/*
 * Exposes the privacyStatus property of PrivacyStorage and of PrivacyStatusStorage through
 * extension functions with the same name. @JvmStatic makes each one a static method on Mappers
 * that takes the storage as its first argument.
 */
package app.component

import app.privacy2.ConsentStatus as PrivacyStatus
import app.privacy.PrivacyStorage
import app.privacy2.ConsentStatus as PrivacyStatus2
import app.privacy2.PrivacyStatusStorage

abstract class Mappers {
    companion object {
        @JvmStatic
        fun PrivacyStorage.unwrapPrivacyStatus(): PrivacyStatus {
            return privacyStatus
        }

        @JvmStatic
        fun PrivacyStatusStorage.unwrapPrivacyStatus(): PrivacyStatus2 {
            return privacyStatus
        }
    }
}
