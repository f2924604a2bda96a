/*
 * Shows either a series logo or a text title in a featured item's view, and hides whichever one is
 * not used. bindFeaturedSeriesTitle looks up both views and picks a branch from logoUri. The two
 * load helpers then return early when their view is missing, and hide the target on a blank title
 * or a null URI.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.dcgdelta.R

interface FeaturedDisplayTemplateBindable {
    fun bindFeaturedSeriesTitle(itemView: View, logoUri: Uri?, title: String? = null) {
        val logoImageView = itemView.findViewById<ImageView>(R.id.item_series_logo)
        val titleView = itemView.findViewById<TextView>(R.id.item_series_title)

        // A non-null logoUri wins even when a title is given; with both null, the logo is hidden
        // and loadSeriesTitle hides the title too.
        if (logoUri == null) {
            logoImageView?.visibility = View.GONE
            loadSeriesTitle(titleView, title)
        } else {
            titleView?.visibility = View.GONE
            loadSeriesLogo(logoImageView, logoUri)
        }
    }

    fun loadSeriesTitle(titleView: TextView?, title: String?) {
        titleView ?: return

        if (title.isNullOrBlank()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
    }

    fun loadSeriesLogo(logoView: ImageView?, logoUri: Uri?) {
        logoView ?: return

        if (logoUri == null) {
            logoView.visibility = View.GONE
        } else {
            logoView.visibility = View.VISIBLE
            PicassoProvider.with(logoView.context).load(logoUri)
                .into(logoView)
        }
    }
}
