/*
 * Maps string resource names to ids (0 when none matches) and ids to entry names (null when lookup
 * throws).
 */
package app.util6

import android.content.Context

fun String.getStringResourceId(context: Context) =
    context.resources.getIdentifier(this, "string", context.packageName)

fun Int.getResourceName(context: Context): String? =
    try {
        context.resources.getResourceEntryName(this)
    } catch (e: Exception) {
        null
    }
