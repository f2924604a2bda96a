/*
 * Lets callers hide or show the screen's bottom navigation view.
 */
package com.privoza.delta.d2c

interface NavigationVisibilityInterface {
    fun hideBottomNavigationView()
    fun showBottomNavigationView()
}
