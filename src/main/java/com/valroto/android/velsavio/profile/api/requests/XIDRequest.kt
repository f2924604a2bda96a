/*
 * Carries an XID with an environment and an optional custom URL, built through the nested Builder.
 * Its chained setters return the builder, and create() copies the current values into a new
 * request.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.enums.Enum.Environment
import org.jetbrains.annotations.NotNull

class XIDRequest private constructor(builder: Builder) {
    @Suppress("PrivatePropertyName")
    class Builder {
        internal var xid: String? = null
            private set
        /**
         * The PRODUCTION default keeps environment non-null, while xid and customUrl stay null
         * until set.
         */
        internal var environment = Environment.PRODUCTION
            private set
        internal var customUrl: String? = null
            private set
        @NotNull
        fun setXID(xid:String) = apply { this.xid = xid }
        @NotNull
        fun setEnvironment(environment:Environment) = apply { this.environment = environment }
        @NotNull
        fun setCustomUrl(customUrl:String) = apply { this.customUrl = customUrl }
        @NotNull
        fun create():XIDRequest{
            return XIDRequest(this)
        }
    }
    val xid:String? = builder.xid
    val environment:Environment = builder.environment
    val customUrl:String? = builder.customUrl
    @NotNull
    override fun toString(): String {
        return StringBuilder().apply {
            append("XIDRequest {")
            append("xid='$xid'")
            append("environment='$environment'")
            append("customUrl='$customUrl'")
            append("}")
        }.toString()
    }

}
