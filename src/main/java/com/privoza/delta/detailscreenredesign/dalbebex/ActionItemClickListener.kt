/*
 * Callback for six detail-screen actions; only onFavoriteSelected takes an argument, a watchlist
 * flag.
 */
package com.privoza.delta.detailscreenredesign.dalbebex

interface ActionItemClickListener {
    fun onWatchlistSelected()
    fun onFavoriteSelected(isWatchlist: Boolean)
    fun onRemindersSelected()
    fun onTrailerSelected()
    fun onShareSelected()
    fun onDownloadSelected()
}
