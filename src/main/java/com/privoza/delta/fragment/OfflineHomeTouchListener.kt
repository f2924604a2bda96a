/*
 * Turns a finger lift on the offline home view into a downloads click on the nearest parent that
 * implements OfflineHomeFragment.OnClickListener.
 */
package com.privoza.delta.fragment

import android.view.MotionEvent
import android.view.View
import com.privoza.delta.commonuilib.FragmentUtils
import com.privoza.delta.fragment.offlinehome.OfflineHomeFragment

internal class OfflineHomeTouchListener(private val fragment: OfflineHomeFragment): View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            FragmentUtils.getParent(fragment, OfflineHomeFragment.OnClickListener::class.java)?.apply {
                onDownloadsClick()
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the later ACTION_UP coming to this
        // listener.
        return true
    }
}
