package com.privoza.delta.forceupdate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.R
import com.privoza.delta.common.StringProvider
import com.privoza.delta.launch.inject.appLaunchComponent
import javax.inject.Inject

/**
 * Shown when the installed version must be upgraded before the app can be used. The dialog cannot
 * be dismissed; its button opens this app's store page.
 */
class AppUpgradeActivity : AppCompatActivity() {

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        appLaunchComponent.inject(this)
        super.onCreate(savedInstanceState)

        AlertDialog.Builder(this)
            .setTitle(stringProvider.getString(R.string.force_update_title))
            .setMessage(stringProvider.getString(R.string.force_update_body))
            .setCancelable(false)
            .setPositiveButton(stringProvider.getString(R.string.force_update_button_ok), null)
            .show()
            // Set on the button itself so a click opens the store without closing the dialog.
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener { openStorePage() }
    }

    private fun openStorePage() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        startActivity(intent)
    }
}
