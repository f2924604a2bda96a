/*
 * Base for every entry in the offline download list, with two comparisons: identity by id alone,
 * and content equality over id, imageUrl, title and data.
 */
package com.privoza.delta.offlinevideo.ui.model

import androidx.annotation.CallSuper

/**
 * <p>A component which represent one item in the offline download list.</p>
 */
abstract class DownloadItem(
        val id: String = "",
        val imageUrl: String = "",
        val title: String = "",
        var data: String = ""
) {
    @CallSuper
    open fun areItemsTheSame(other: DownloadItem): Boolean {
        return id == other.id
    }

    /**
     * Subclasses check their own fields first and then chain up here.
     */
    @CallSuper
    open fun areContentsTheSame(other: DownloadItem): Boolean {
        return id == other.id && imageUrl == other.imageUrl && title == other.title &&
                data == other.data
    }
}
