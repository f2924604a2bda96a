/*
 * Supplies a headline that can differ for tablets, and EMPTY always returns a Headline.Text built
 * from null.
 */
package com.privoza.delta.home.showcase.viewmodel

interface HeadlineDelegate {
    fun getHeadline(isTablet: Boolean): Headline

    companion object {
        val EMPTY = object : HeadlineDelegate {
            override fun getHeadline(isTablet: Boolean): Headline = Headline.Text(null)
        }
    }
}
