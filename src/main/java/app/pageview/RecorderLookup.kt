/*
 * Deferred factory that builds an InfoBuilder from its builder on each invocation.
 */
package app.pageview

import storage.data.InfoBuilder

internal class RecorderLookup(
    private val builder: InfoBuilder.Builder,
) : () -> InfoBuilder {
    override fun invoke(): InfoBuilder = builder.build()
}
