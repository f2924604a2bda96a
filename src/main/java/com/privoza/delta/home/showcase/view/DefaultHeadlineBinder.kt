/*
 * Shows a headline either as plain text or as a logo image loaded with Picasso, making the chosen
 * view visible and hiding the other.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.squareup.picasso.Picasso

class DefaultHeadlineBinder(private val headlineTextView: TextView, private val headlineLogoImageView: ImageView) : HeadlineBinder {
    override fun bind(headline: Headline) {
        val picasso = Picasso.get()
        // Any pending Picasso load into the logo view is dropped first, so an image requested for
        // an earlier headline cannot land after this one is bound.
        picasso.cancelRequest(headlineLogoImageView)
        when (headline) {
            is Headline.Text -> {
                headlineLogoImageView.visibility = View.GONE
                headlineTextView.text = headline.text.orEmpty()
                // A null or blank text hides the text view too, so a Text headline can leave both
                // views gone.
                headlineTextView.visibility = if (headlineTextView.text.isBlank()) View.GONE else View.VISIBLE
            }
            is Headline.Image -> {
                headlineTextView.visibility = View.GONE
                headlineLogoImageView.visibility = View.VISIBLE
                headlineLogoImageView.contentDescription = headline.contentDescription
                picasso.load(headline.url).into(headlineLogoImageView)
            }
            else -> Unit
        }
    }
}
