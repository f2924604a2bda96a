/*
 * Lets a screen consume back presses and manage its own back stack.
 */
package com.privoza.delta.commonuilib.fragment

interface HasBackStack {
    fun onBackPressed(): Boolean
    fun clearBackStack(): Boolean
    fun isBackStackEmpty(): Boolean
    fun isIndependent(): Boolean = false
}
