package playback.preplay

import com.privoza.delta.videoplayer.playback.model.QueryParamSet

sealed class QueryPart(open val name: String) {

    /**
     * Reports whether this part carries content worth appending to the query.
     */
    abstract fun hasValue(): Boolean

    /**
     * A query part whose value is already escaped.
     */
    data class WithEscapedQuery(
        override val name: String,
        val value: QueryParamSet?
    ) : QueryPart(name) {
        /**
         * A null or empty param set counts as having no value.
         */
        override fun hasValue(): Boolean {
            return !(value == null || value.isEmpty())
        }
    }

    /**
     * A query part with a plain name and value.
     */
    data class WithValue(
        override val name: String,
        val value: String?
    ) : QueryPart(name) {
        /**
         * Both a null and an empty string count as missing, so the part is skipped.
         */
        override fun hasValue(): Boolean {
            return !(value == null || value.isEmpty())
        }
    }

    /**
     * A query part that is appended raw, without parsing or encoding.
     */
    data class RawQueryAppend(override val name: String) : QueryPart(name) {
        /**
         * For raw parts the name is the whole text, so whitespace-only counts as empty.
         */
        override fun hasValue(): Boolean {
            return !name.isBlank()
        }
    }
}
