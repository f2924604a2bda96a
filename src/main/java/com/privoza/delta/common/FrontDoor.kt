/*
 * Identifies which front door the app was built for.
 */
package com.privoza.delta.common

enum class FrontDoor {
    FOXNATION,
    FOXNEWSINTERNATIONAL,
    UNSPECIFIED
}
