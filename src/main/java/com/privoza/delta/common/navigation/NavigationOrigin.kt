/*
 * Lists where a navigation started: unknown, the detail screen, or the EPG.
 */
package com.privoza.delta.common.navigation

enum class NavigationOrigin {
    UNKNOWN,
    DETAIL_SCREEN,
    EPG
}
