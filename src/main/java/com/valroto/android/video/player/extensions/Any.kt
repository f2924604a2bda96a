package com.valroto.android.video.player.extensions

/**
 * Uses a reified type parameter to return this object as [T], or null if it is not a [T].
 */
inline fun <reified T> Any.isType(): T? {
    // Reified T makes this runtime check possible inside an inline function.
    if (this is T) return this
    return null
}
