/*
 * Logs a Bundle's contents through Timber as navigation-graph style XML: an optional element
 * describing the destination, then one argument element per key with a guessed type.
 */
@file:JvmName("NavigationUtilsKt")

package com.privoza.delta.common.util

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import timber.log.Timber

fun Bundle?.printNavigationArgsFromBundle(
    destination: Any?,
    destinationId: String?
) {
    // A null receiver logs a notice and returns before any text is built.
    if (this == null) {
        Timber.tag("NavigationArgs").d("Bundle provided to printNavigationArgsFromBundle() was null")
        return
    }

    val stringBuilder = StringBuilder()
    // A null destination also falls to the else branch, but its tag is then never written, because
    // both destination blocks are skipped.
    val componentType = when (destination) {
        is Activity -> "activity"
        is Fragment -> "container_fragment"
        else -> "UNKNOWN_COMPONENT_TYPE"
    }

    destination?.let {
        stringBuilder.append("<$componentType\n")
        stringBuilder.append("  android:id=\"@+id/$destinationId\"\n")
        stringBuilder.append("  android:label=\"${it::class.java.name}\"\n")
        stringBuilder.append("  android:name=\"${destination::class.java.canonicalName}\">\n")
    }

    this.keySet().forEach {
        stringBuilder.append("<argument\n")
        stringBuilder.append("  android:name=\"$it\"\n")

        // Any other value type falls back to its class's canonical name, which is interpolated as
        // "null" when the class has none.
        val argType = when (val value = this[it]) {
            null -> "null"

            is String -> "string"

            is Int -> "integer"

            is Long -> "long"

            is Boolean -> "boolean"

            else -> value::class.java.canonicalName
        }

        // Each argument element closes itself, so the destination element is the only tag left
        // open.
        stringBuilder.append("  app:argType=\"$argType\"/>\n")
    }

    destination?.let {
        // This closes the tag opened above, using the value chosen above.
        stringBuilder.append("</$componentType>")
    }

    // The whole text goes out as one debug entry under the NavigationArgs tag.
    Timber.tag("NavigationArgs").d(stringBuilder.toString())
}
