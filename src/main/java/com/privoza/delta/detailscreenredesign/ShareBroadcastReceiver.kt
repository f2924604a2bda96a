/*
 * Records an analytics event when the user picks a target in the share chooser, reporting the
 * chosen app's package and the shared page name.
 */
package com.privoza.delta.detailscreenredesign

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.analytics.model.ContentShareMetricsData
import app.resources15.StringResources

/**
 * Action intent gets fired after share menu has been selected
 */
class ShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // get the share app choose from intent extra
        val shareActionPackageName = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName

        // The extra key is read from a string resource, so the sender must use the same resource
        // key.
        val currentPage = intent?.getStringExtra(context?.getString(StringResources.detail_share_show_name_extra))

        // Every step is null-safe, so a missing context or app component skips the event, and
        // either field may be null.
        context?.applicationContext?.getAppComponent()
            ?.detailScreenMetricsEvent
            ?.onContentShared(ContentShareMetricsData(pageShareMethod = shareActionPackageName, pageContentShared = currentPage))
    }
}
