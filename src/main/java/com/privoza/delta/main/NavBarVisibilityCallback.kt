/*
 * Lets a component be told to show or hide the navigation bar.
 */
package com.privoza.delta.main

interface NavBarVisibilityCallback {

    fun updateNavBarVisibility(isVisible: Boolean)
}
