/*
 * Static null-safe wrapper for removing a Handler's callbacks and messages by token; a null token
 * removes all of them.
 */
package app.util6

import android.os.Handler

abstract class HandlerUtils {

    companion object {

        @JvmStatic
        fun removeCallbacksAndMessages(handler: Handler?, token: String?) {
            handler?.removeCallbacksAndMessages(token)
        }
    }
}
