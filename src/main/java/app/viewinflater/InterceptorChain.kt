/*
 * Runs view-inflation interceptors in list order. Each proceed call creates a chain one index
 * further on and passes it to the interceptor at the current index, and that interceptor delegates
 * onward by calling proceed.
 */
package app.viewinflater

import io.github.inflationx.viewpump.Interceptor as InflateInterceptor
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult

internal class InterceptorChain(private val interceptors: List<InflateInterceptor>,
								private val index: Int,
								private val request: InflateRequest) : InflateInterceptor.Chain {
	override fun proceed(request: InflateRequest): InflateResult {
		// Calling proceed past the last interceptor throws, so the final interceptor must build
		// the result itself.
		if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")
		// The request given to proceed, not the stored one, travels on, which lets an interceptor
		// replace it.
		val next = InterceptorChain(interceptors, index + 1, request)
		val interceptor = interceptors[index]
		return interceptor.intercept(next)
	}

	override fun request(): InflateRequest {
		return request
	}
}
