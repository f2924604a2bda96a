/*
 * Gets the CastComponent by casting the application context to its provider.
 */
package campaign

import android.content.Context
import app.ext.self

internal fun Context.resolveAppComponent(): CastComponent {
    return (applicationContext.self() as CastComponent.ComponentProvider).castComponent()
}
