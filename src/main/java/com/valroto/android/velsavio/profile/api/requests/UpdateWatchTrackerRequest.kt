/*
 * Carries the values for a watch progress update: an entity id, a progress number, optional
 * headers and an optional base URL override. The nested Builder stages them as nullable values.
 * create() passes the Builder to the private constructor, whose init block applies the defaults
 * and checks. Headers default to an empty map, entity id and progress are both required, and the
 * override stays null when unset.
 */
package com.valroto.android.velsavio.profile.api.requests

class UpdateWatchTrackerRequest private constructor(builder: Builder) {

    val headers: Map<String, String>
    val entityId: String
    val progress: Double
    val baseUrlOverride: String?

    init {
        headers = builder.getHeaders() ?: emptyMap()
        // Checked before progress, so when both are missing the exception names the entity id.
        entityId = builder.getEntityId() ?: throw IllegalArgumentException("EntityId is required!")
        // Any Double passes, including 0.0 or negative values; only a progress that was never set
        // throws.
        progress = builder.getProgress() ?: throw IllegalArgumentException("Progress is required!")
        // Null here means setBaseUrlOverride was never called.
        baseUrlOverride = builder.getBaseUrlOverride()
    }

    class Builder {

        private var headersValue: Map<String, String>? = null
        private var entityIdValue: String? = null
        private var progressValue: Double? = null
        private var baseUrlOverrideValue: String? = null
        private var queryParametersValue: Map<String, String>? = null

        fun setHeaders(headers: Map<String, String>) = apply { headersValue = headers }

        fun setEntityId(entityId: String) = apply { entityIdValue = entityId }

        fun setProgress(progress: Double) = apply { progressValue = progress }

        fun setBaseUrlOverride(baseUrlOverride: String) =
            apply { baseUrlOverrideValue = baseUrlOverride }

        internal fun getHeaders(): Map<String, String>? = headersValue

        internal fun getEntityId(): String? = entityIdValue

        internal fun getProgress(): Double? = progressValue

        internal fun getBaseUrlOverride(): String? = baseUrlOverrideValue

        internal fun getQueryParameters(): Map<String, String>? = queryParametersValue

        fun create(): UpdateWatchTrackerRequest = UpdateWatchTrackerRequest(this)

    }

}
