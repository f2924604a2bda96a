/*
 * Sets the subscript text and shows the view only when that text is non-blank; null or empty input
 * clears and hides it.
 */
package com.privoza.delta.home.showcase.view

import android.widget.TextView
import androidx.core.view.isVisible

class DefaultSubscriptBinder(private val subscriptView: TextView) : SubscriptBinder
{
    override fun bind(subscript: String?)
    {
        subscriptView.text = if (subscript.isNullOrEmpty()) "" else subscript
        subscriptView.isVisible = subscriptView.text.isNotBlank()
    }
}
