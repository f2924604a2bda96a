/*
 * Counts an item as resumable only when its resume progress is above zero, so null progress counts
 * as zero.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.home.ResumeProgressDelegate

class ProgressResumable(private val resumeProgressDelegate: ResumeProgressDelegate) : ResumableDelegate {
    override val isResumable: Boolean
        get() = (resumeProgressDelegate.resumeProgress ?: 0L) > 0L
}
