package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import jk0.c_2

/**
 * Every field is nullable with a null default, so a response that omits any key still parses into
 * a Container.
 */
data class Container(
    @c_2("container_id") val containerId: String? = null,
    @c_2("container_layout_type") val containerLayoutType: String? = null,
    @c_2("title") val title: String? = null,
    @c_2("uri") val uri: String? = null,
    @c_2("icon_uri") val iconUri: String? = null
) : EmptyStateInfo {

    companion object {
        val EMPTY = Container()
    }

    /**
     * Data-class equality compares all fields, so isEmpty is true only when every field is null.
     */
    override val isEmpty: Boolean get() = this == EMPTY
}
