/*
 * Answers the settings dialog's request to start an activity for a result with a plain
 * startActivity on the stored context, so no result comes back.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import com.privoza.delta.commonuilib.dialog.AppSettingDialog

internal class StartActivityRequest(private val context: Context) :
    AppSettingDialog.RequestStartActivityForResult {

    override fun onRequestStartActivityForResult(
        intent: Intent,
        requestCode: Int
    ) {
        context.startActivity(intent) // requestCode is not used
    }
}
