package com.privoza.delta.home

interface ResumeProgressDelegate {
    fun getResumeProgress(): Long?

    companion object {
        val EMPTY: ResumeProgressDelegate = object : ResumeProgressDelegate {
            // No-op delegate: never has progress, so playback starts from the beginning.
            override fun getResumeProgress(): Long? = null
        }
    }
}
