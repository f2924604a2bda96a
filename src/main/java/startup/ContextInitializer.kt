/*
 * Requires implementers to perform their initialization when given an Android Context.
 */
package startup

import android.content.Context

interface ContextInitializer {

    fun initialize(context: Context)
}
