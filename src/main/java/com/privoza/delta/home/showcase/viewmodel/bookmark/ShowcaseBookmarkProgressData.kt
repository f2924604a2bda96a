/*
 * Holds a bookmark's progress, which may be null, and a live flag.
 */
package com.privoza.delta.home.showcase.viewmodel.bookmark

data class ShowcaseBookmarkProgressData(val bookmarkProgress: Int?, val isLive: Boolean)
