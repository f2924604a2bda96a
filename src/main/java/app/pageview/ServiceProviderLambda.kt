/*
 * Supplies a Service by calling build() on the held builder.
 */
package app.pageview

import heap.service.Service

private class ServiceProviderLambda(private val builder: Service.Builder) : () -> Service {
    override fun invoke() = builder.build()
}
