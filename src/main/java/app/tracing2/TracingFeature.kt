/*
 * Plugs tracing into the SDK core as a Feature whose tracer switches between a no-op and a real
 * implementation. onInitialize builds a TracerImpl whose transformers share the core's internal
 * logger, then marks the feature initialized. onStop switches back to NoopTracer and clears the
 * flag. The API object is built lazily on first access.
 */
package app.tracing2

import android.content.Context
import api.TracingApi
import app.event.SpanEventMapper
import config.TracingContext
import feature.Feature
import feature.SdkCore
import java.util.concurrent.atomic.AtomicBoolean
import request.RequestApi
import trace.Tracer
import tracers.NoopTracer
import tracers.TracerImpl
import transformers.DefaultTransformer
import transformers.SpanEventTransformer
import transformers.TagTransformer

class TracingFeature(
    private val sdkCore: SdkCore,
    serviceName: String?,
    private val spanEventMapper: SpanEventMapper,
) : Feature {
    override val name: String = "tracing"

    /**
     * Created on the first read of api, using the serviceName passed to the constructor.
     */
    private val apiLazy: Lazy<TracingApi> = lazy {
        TracingApi(serviceName, sdkCore.internalLogger())
    }
    /**
     * Is NoopTracer before onInitialize and after onStop, so callers can always trace without null
     * checks.
     */
    var tracer: Tracer = NoopTracer()
        private set

    override val api: RequestApi
        get() = apiLazy.value

    override val context: TracingContext = TracingContext.DEFAULT
    private val initialized = AtomicBoolean(false)

    override fun onInitialize(appContext: Context) {
        tracer = createTracer(sdkCore)
        initialized.set(true)
    }

    private fun createTracer(sdkCore: SdkCore): Tracer {
        val logger = sdkCore.internalLogger()
        return TracerImpl(
            sdkCore = sdkCore,
            defaultTransformer = DefaultTransformer(),
            spanEventTransformer =
                SpanEventTransformer(
                    spanEventMapper,
                    logger,
                ),
            tagTransformer = TagTransformer(logger),
            logger = logger,
        )
    }

    override fun onStop() {
        tracer = NoopTracer()
        initialized.set(false)
    }
}
