/*
 * Describes query parameters of several kinds, and each kind decides through isValid whether it
 * carries enough data to be used. These classes only hold data and validity rules; none of them
 * builds query text.
 */
package com.privoza.delta.videoplayer.playback.model

sealed class QueryParam(open val name: String) {

    data class RawQueryAppend(override val name: String) :
        QueryParam(name) {
        /**
         * RawQueryAppend is the only kind judged by its name; a name of only whitespace counts as
         * invalid.
         */
        override fun isValid() = !name.isBlank()
    }

    data class WithValue(
        override val name: String,
        val value: String? = null
    ) : QueryParam(name) {
        override fun isValid() = !value.isNullOrEmpty()
    }

    data class WithFormattedValue(
        override val name: String,
        val value: String? = null,
        val format: String? = null
    ) : QueryParam(name) {
        /**
         * Both value and format must be non-empty; either one being null or empty makes the
         * parameter invalid.
         */
        override fun isValid() = !value.isNullOrEmpty() && !format.isNullOrEmpty()
    }

    data class WithEscapedValue(
        override val name: String,
        val value: String? = null
    ) : QueryParam(name) {
        override fun isValid() = !value.isNullOrEmpty()
    }

    data class WithEscapedQuery(
        override val name: String,
        val value: QueryParamSet? = null
    ) : QueryParam(name) {
        /**
         * A null set is invalid, and so is an empty one.
         */
        override fun isValid() = value?.isNotEmpty() ?: false
    }

    abstract fun isValid(): Boolean
}
