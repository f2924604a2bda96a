/*
 * Holds one static composition local whose default is null, so a screen read with nothing provided
 * gets null.
 */
package cache

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val LocalDefaultCache = staticCompositionLocalOf<Any?> { null }

/** The local that carries AppConfig.cache() (compose/CommonLocalProvider.kt). */
fun getDefaultCache(): ProvidableCompositionLocal<Any?> = LocalDefaultCache
