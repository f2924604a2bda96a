/*
 * Shows a web page by hosting a GenericWebFragment inside this activity. Callers build the launch
 * Intent with Builder, which stores the url and the voting and controller flags as extras.
 * onCreate reads the same keys back and hands them to the fragment. Back presses go to the
 * fragment first.
 */
package com.privoza.delta.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.fragment.GenericWebFragment
import logging.AppLogger
import app.resources15.LayoutIds
import app.resources15.ViewIds

class GenericWebActivity : AppCompatActivity() {

    companion object {
        fun builderFromUri(url: Uri) = builder(url.toString())

        @JvmStatic
        fun builder(url: String): Builder = Builder(url)

        @JvmStatic
        fun createIntent(context: Context, url: String): Intent = Builder(url).toIntent(context)
    }

    /**
     * Both flags start false and can only be switched on; chain the with calls, then call
     * toIntent.
     */
    class Builder(private val url: String) {
        private var showController: Boolean = false
        private var voting: Boolean = false

        fun withController() = apply { showController = true }

        fun withVoting() = apply { voting = true }

        /**
         * These extra keys must match the ones read in onCreate.
         */
        fun toIntent(context: Context): Intent = Intent(context, GenericWebActivity::class.java)
            .putExtra("url", url)
            .putExtra("EXTRA_IS_VOTING", voting)
            .putExtra("SHOW_WEB_VIEW_CONTROLLER", showController)
    }

    private var webFragment: GenericWebFragment? = null

    override fun onBackPressed() {
        // A null fragment or a false result falls through to the default back handling.
        if (webFragment?.goBack() != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Small screens are locked to portrait, allowing either way up by sensor; others follow
        // the system default.
        requestedOrientation =
            if (CommonUtils.isSmallScreen(resources)) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.generic_webview)
        val url = intent?.extras?.getString("url")
        val isVoting = intent?.extras?.getBoolean("EXTRA_IS_VOTING") ?: false
        val showControllerBar = intent?.extras?.getBoolean("SHOW_WEB_VIEW_CONTROLLER") ?: false
        AppLogger.debug("WebViewActivity in onCreate")
        AppLogger.debug("WebViewActivity url:%s", url)
        AppLogger.debug("WebViewActivity isVoting:%s", isVoting)
        // A missing or empty url closes the activity without a fragment, so webFragment stays
        // null.
        if (url.isNullOrEmpty()) {
            finish()
        } else {

            // After recreation the fragment manager restores the tagged fragment itself, so adding
            // it again would duplicate it; only the reference is recovered.
            if (savedInstanceState == null) {
                val fragment = GenericWebFragment.newInstance(url, isVoting, showControllerBar)
                supportFragmentManager.beginTransaction()
                    .add(
                        ViewIds.webview_container,
                        fragment, "FRAGMENT_WEB_VIEW"
                    )
                    .commit()
                webFragment = fragment
            } else {
                webFragment = supportFragmentManager.findFragmentByTag("FRAGMENT_WEB_VIEW") as? GenericWebFragment
            }
        }
    }
}
