package app.sylanor

import app.callback.NullableLong

class ResumeProgressChecker(private val resumeProgressDelegate: NullableLong) : ResumeProgress {
    /**
     * A null or zero progress counts as nothing to resume.
     */
    override fun hasResumeProgress() =  (resumeProgressDelegate.nullableLong ?: 0L) > 0L
}
