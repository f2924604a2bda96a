/*
 * Reports resumable only when the stored progress is above zero; null counts as zero, so it is not
 * resumable.
 */
package app.sylanor

import app.callback.NullableLong
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate

class ResumeProgressChecker(private val resumeProgressDelegate: NullableLong) : ResumableDelegate {
    override val isResumable get() =  (resumeProgressDelegate.nullableLong ?: 0L) > 0L
}
