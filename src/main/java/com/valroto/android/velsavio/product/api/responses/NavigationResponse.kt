/*
 * Gson-mapped model of a navigation response: a status flag and a Data block holding a titled list
 * of Items, whose Subitems can nest further Subitems to any depth. Every class defaults all fields
 * to null and implements EmptyStateInfo by comparing itself with a companion EMPTY instance built
 * from those defaults.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class NavigationResponse(
    @SerializedName("status")
    val status: Boolean? = null,

    @SerializedName("data")
    val data: Data? = null
): EmptyStateInfo {
    companion object {
        val EMPTY = NavigationResponse()
    }

    override fun isEmpty(): Boolean {
        // Data-class equality compares every property, so this is true only when status and data
        // are both null; a response with status false but no data is not empty.
        return this == EMPTY
    }

    data class Data(
        @SerializedName("navigation_id")
        val navigationId: String? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("items")
        val items: List<Item>? = null
    ): EmptyStateInfo {
        companion object {
            val EMPTY = Data()
        }

        override fun isEmpty(): Boolean {
            // True only if all three fields are null; an empty items list makes it non-empty,
            // since an empty list is not equal to null.
            return this == EMPTY
        }
    }

    data class Item(
        @SerializedName("navbar_id")
        val navbarId: String? = null,

        @SerializedName("item_key")
        val itemKey: String? = null,

        @SerializedName("subitems")
        val subitems: List<Subitem>? = null
    ): EmptyStateInfo {
        companion object {
            val EMPTY = Item()
        }

        override fun isEmpty(): Boolean {
            return this == EMPTY
        }
    }

    /**
     * The subitems field refers back to Subitem, so equality, and with it isEmpty, compares the
     * nested lists as a whole tree.
     */
    data class Subitem(
        @SerializedName("nav_item_id")
        val navItemId: String? = null,

        @SerializedName("item_key")
        val itemKey: String? = null,

        @SerializedName("view_type")
        val viewType: String? = null,

        @SerializedName("display_name")
        val displayName: String? = null,

        @SerializedName("page_uri")
        val pageUri: String? = null,

        @SerializedName("page_link_type")
        val pageLinkType: String? = null,

        @SerializedName("page_type")
        val pageType: String? = null,

        @SerializedName("subitems")
        val subitems: List<Subitem>? = null,

        @SerializedName("page_layout_type")
        val pageLayoutType: String? = null,

        @SerializedName("nav_layout_type")
        val navLayoutType: String? = null,

        @SerializedName("subtitle")
        val subtitle: String? = null
    ) : EmptyStateInfo {
        companion object {
            val EMPTY = Subitem()
        }

        override fun isEmpty(): Boolean {
            return this == EMPTY
        }
    }
}
