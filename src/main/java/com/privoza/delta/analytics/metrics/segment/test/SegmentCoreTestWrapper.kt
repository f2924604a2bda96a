/*
 * Wraps a SegmentCore so that each identify, event and screen call is recorded as JSON in
 * in-memory arrays and then forwarded to the wrapped instance. One accumulated Traits object is
 * shared by all calls. Identify merges the given traits into it, while each track call first
 * merges in the wrapped core's current traits. Logged JSON passes through normalize.
 */
package com.privoza.delta.analytics.metrics.segment.test

import com.privoza.delta.analytics.metrics.segment.SegmentCore
import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import org.json.JSONArray
import org.json.JSONObject

/**
 * Wrapper of the Segment core which will also dump data in to the logs.
 *
 * @property base The instance of the Segment which will be wrapped.
 * */
class SegmentCoreTestWrapper(private val base: SegmentCore) : SegmentCore {

    companion object {
        private const val CUSTOM_PROPERTY_KEY = "properties"
        private const val CUSTOM_TRAIT_KEY = "traits"
    }

    val identifyLog = JSONArray()
    val actionLog = JSONArray()

    private val traits = Traits()

    override fun identify(userId: String?, traits: Traits?, options: Options?) {
        // Null traits leave the accumulated set unchanged. Repeated keys overwrite older values,
        // so the entry holds traits merged from every earlier call.
        traits?.let { this.traits.putAll(it) }
        identifyLog.put(this.traits.toJsonObject().normalize())
        base.identify(userId, traits, options)
    }

    override fun trackEvent(event: String?, properties: Properties?, options: Options?) {
        // Pulls the wrapped core's current traits, so entries carry them even if identify never
        // went through this wrapper.
        traits.putAll(getTraits())
        actionLog.put(JSONObject().apply {
            put("type", "event")
            put("event", event ?: JSONObject.NULL)
            // Missing properties are logged as an empty object, not null.
            put(CUSTOM_PROPERTY_KEY, properties?.toJsonObject()?.normalize() ?: JSONObject())
            put(CUSTOM_TRAIT_KEY, traits.toJsonObject().normalize())
        })
        base.trackEvent(event, properties, options)
    }

    override fun trackScreen(category: String?, name: String?, properties: Properties?, options: Options?) {
        traits.putAll(getTraits())
        actionLog.put(JSONObject().apply {
            put("type", "screen")
            put("category", category ?: JSONObject.NULL)
            put("name", name ?: JSONObject.NULL)
            put(CUSTOM_PROPERTY_KEY, properties?.toJsonObject()?.normalize() ?: JSONObject())
            put(CUSTOM_TRAIT_KEY, traits.toJsonObject().normalize())
        })
        base.trackScreen(category, name, properties, options)
    }

    private fun JSONObject.normalize(): JSONObject {
        arrayOf(
            "anonymousId",
            "app_build",
            "app_version"
        ).forEach {
            // Mutates the receiver in place. For example, {"app_build": 7} becomes {"app_build":
            // "app_build"}, and absent keys are not added.
            if (has(it)) put(it, it)
        }
        return this
    }

    override fun flush() {
        base.flush()
    }

    override fun getTrait(traitKey: String): Any? = base.getTrait(traitKey)

    override fun getTraits(): Traits = base.getTraits()
}
