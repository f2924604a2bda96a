/*
 * Reports whether an item is live; ALWAYS and NEVER are fixed implementations that return true and
 * false.
 */
package com.privoza.delta.home.showcase.viewmodel

interface LiveDelegate {
    val isLive: Boolean

    companion object {
        val ALWAYS = object : LiveDelegate {
            override val isLive: Boolean = true
        }
        val NEVER = object : LiveDelegate {
            override val isLive: Boolean = false
        }
    }
}
