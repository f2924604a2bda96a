/*
 * Installs a Toolbar as an activity's support action bar, then sets its up button, home display
 * and title in one call.
 */
package com.privoza.delta.commonuilib.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

class ToolbarHelper {

    fun setToolbarAsActionBar(
        appCompatActivity: AppCompatActivity,
        toolbar: Toolbar,
        displayShowHomeAsUpEnabled: Boolean,
        displayShowHomeEnabled: Boolean,
        toolbarTitle: String?
    ) {
        // This must run first so the supportActionBar calls below act on this toolbar; each ?.
        // call is skipped if there is no action bar.
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(
            displayShowHomeAsUpEnabled
        )
        appCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(displayShowHomeEnabled)
        appCompatActivity.supportActionBar?.setTitle(toolbarTitle)
    }
}
