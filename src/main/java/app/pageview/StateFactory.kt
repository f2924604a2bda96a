/*
 * Singleton factory that returns a new SourceManager on every call.
 */
package app.pageview

import source.tracking.SourceManager

internal object StateFactory : () -> SourceManager {
    override fun invoke(): SourceManager = SourceManager()
}
