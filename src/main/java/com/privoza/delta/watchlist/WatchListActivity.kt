/*
 * Hosts the watchlist screen by setting activity_watchlist as its content; it contains no other
 * logic.
 */
package com.privoza.delta.watchlist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.dcgdelta.R

/**
 * Activity that shows the watchlist screen.
 */
class WatchListActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watchlist)
    }
}
