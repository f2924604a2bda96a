/*
 * Gson-mapped model of an experiment response: a status flag, plus data holding detail entries
 * (experiment, variant, component) and metadata header key/value pairs. Every level implements
 * EmptyStateInfo the same way, by comparing itself with its own all-null EMPTY instance.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class ExperimentResponse(
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Data-class equality compares every property, so this is true only when status and data
        // are both null; a false status still makes it non-empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = ExperimentResponse()
    }

    data class Data(
        @SerializedName("detail")
        val detail: List<Detail?>? = null,
        @SerializedName("metadata")
        val metadata: Metadata? = null
    ) : EmptyStateInfo {
        override fun isEmpty(): Boolean {
            // An empty detail list is not null, so Data(detail = emptyList()) is not empty.
            return this == EMPTY
        }

        companion object {
            val EMPTY = Data()
        }

        data class Detail(
            @SerializedName("experiment_name")
            val experimentName: String? = null,
            @SerializedName("variant_name")
            val variantName: String? = null,
            @SerializedName("component")
            val component: String? = null
        ) : EmptyStateInfo {
            override fun isEmpty(): Boolean {
                // True only when all three strings are null.
                return this == EMPTY
            }

            companion object {
                val EMPTY = Detail()
            }
        }

        data class Metadata(
            @SerializedName("headers")
            val headers: List<Headers?>? = null
        ) : EmptyStateInfo {
            override fun isEmpty(): Boolean {
                // Only this level is checked, so a headers list holding just null entries still
                // counts as non-empty.
                return this == EMPTY
            }

            companion object {
                val EMPTY = Metadata()
            }

            data class Headers(
                @SerializedName("key")
                val key: String? = null,
                @SerializedName("value")
                val value: String? = null
            ) : EmptyStateInfo {
                override fun isEmpty(): Boolean {
                    return this == EMPTY
                }

                companion object {
                    val EMPTY = Headers()
                }
            }
        }
    }
}
