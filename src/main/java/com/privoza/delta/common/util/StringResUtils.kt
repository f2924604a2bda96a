@file:JvmName("StringResUtils")

package com.privoza.delta.common.util

import android.content.Context
import androidx.annotation.RawRes

/**
 * The id of the app's string resource named by this text, or 0 when there is none.
 */
fun String.getStringResId(context: Context): Int =
    context.resources.getIdentifier(this, "string", context.packageName)

/**
 * The name of the string resource with this id; throws Resources.NotFoundException for an unknown
 * id.
 */
fun Int.getStringResName(context: Context): String =
    context.resources.getResourceEntryName(this)

/**
 * The whole text of the raw resource [res], read as UTF-8.
 */
fun Context.getRawResource(@RawRes res: Int): String =
    resources.openRawResource(res).bufferedReader().use { it.readText() }
