/*
 * Shows metadata text, hiding the view when it is null.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.TextView

internal class DefaultMetadataBinder(private val metadataView: TextView) : MetadataBinder {
    override fun bind(metadata: String?) {
        // Only null hides the view; an empty string leaves it visible with no text.
        if (metadata != null) {
            with(metadataView) {
                visibility = View.VISIBLE
                text = metadata
            }
        } else {
            metadataView.visibility = View.GONE
        }
    }
}
