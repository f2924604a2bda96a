/*
 * Enumerates the actions a full-screen button can request, including UNKNOWN.
 */
package com.privoza.delta.videoplayer

enum class FullScreenButtonFunction {
    REQUEST_PORTRAIT,

    REQUEST_LANDSCAPE,

    EXPAND,

    CONTRACT,

    UNKNOWN,
}
