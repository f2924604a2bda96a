/*
 * Lists where a finished app launch leads; DEFAULT is its sole value.
 */
package com.privoza.delta.launch

enum class AppLaunchFinishDestination {
    DEFAULT
}
