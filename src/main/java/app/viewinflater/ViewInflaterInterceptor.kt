/*
 * Acts as the terminal interceptor and never calls proceed. It builds the view with the request's
 * fallback creator and reports the created view's class name, or the requested name when creation
 * returned null.
 */
package app.viewinflater

import android.view.View
import io.github.inflationx.viewpump.Interceptor as InflateInterceptor
import io.github.inflationx.viewpump.InflateRequest
import io.github.inflationx.viewpump.InflateResult

internal class ViewInflaterInterceptor : InflateInterceptor {
	override fun intercept(chain: InflateInterceptor.Chain): InflateResult {
		val request: InflateRequest = chain.request()
		val view: View? = request.fallbackViewCreator
			.onCreateView(request.parent, request.name, request.context, request.attrs)
		return InflateResult(view, if (view != null) view.javaClass.name else request.name,
			request.context, request.attrs)
	}
}
