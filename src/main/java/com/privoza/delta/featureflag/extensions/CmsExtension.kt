/*
 * Runs action only when the receiver equals fallback by ==; otherwise returns the receiver
 * unchanged.
 */
package com.privoza.delta.featureflag.extensions

inline fun <T> T.ifValueEqualToFallback(fallback: T, action: () -> T): T {
    return if (this == fallback) {
        action()
    } else {
        this
    }
}
