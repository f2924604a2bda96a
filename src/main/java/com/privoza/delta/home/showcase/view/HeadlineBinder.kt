/*
 * Contract for components that bind a Headline into their views.
 */
package com.privoza.delta.home.showcase.view

import com.privoza.delta.home.showcase.viewmodel.Headline

interface HeadlineBinder
{
    fun bind(headline: Headline)
}
