/*
 * Supplies an optional subscript for each device size; EMPTY is a shared instance that always
 * returns null.
 */
package com.privoza.delta.home.showcase.viewmodel

interface SubscriptDelegate {
    fun getSubscript(isTablet: Boolean): String?

    companion object {
        val EMPTY = object : SubscriptDelegate {
            override fun getSubscript(isTablet: Boolean): String? = null
        }
    }
}
