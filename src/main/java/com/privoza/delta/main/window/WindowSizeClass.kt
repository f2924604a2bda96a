/*
 * Three window size buckets, declared in order from COMPACT through MEDIUM to EXPANDED.
 */
package com.privoza.delta.main.window

enum class WindowSizeClass {
    COMPACT, MEDIUM, EXPANDED
}
