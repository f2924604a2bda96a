/*
 * Reports whether an item can be resumed, and NEVER always answers false.
 */
package com.privoza.delta.home.showcase.viewmodel

interface ResumableDelegate {
    val isResumable: Boolean

    companion object {
        val NEVER = object : ResumableDelegate {
            override val isResumable: Boolean = false
        }
    }
}
