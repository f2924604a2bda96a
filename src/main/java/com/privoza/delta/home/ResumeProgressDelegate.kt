/*
 * Supplies an optional resume position; the EMPTY instance always reports null.
 */
package com.privoza.delta.home

interface ResumeProgressDelegate {
    val resumeProgress: Long?

    companion object {
        val EMPTY: ResumeProgressDelegate = object : ResumeProgressDelegate {
            override val resumeProgress: Long? = null
        }
    }
}
