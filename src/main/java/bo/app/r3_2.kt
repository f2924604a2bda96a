/*
 * Persists the last user id under "last_user" in private shared preferences, capping it at 997
 * bytes. The getter truncates an oversized stored value and writes the shortened form back through
 * the setter. The setter stores only non-empty ids within the limit.
 */
package bo.app

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.braze.support.BrazeLogger.Priority.W
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.StringUtils

/**
 * Stores the last user id in shared preferences. Ids longer than 997 bytes are not stored.
 */
internal class r3_2(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        "com.appboy.offline.storagemap",
        Context.MODE_PRIVATE
    )

    fun a(): String {
        var id = preferences.getString("last_user", "") ?: ""
        if (StringUtils.getByteSize(id) > 997L) {
            brazelog(W) { "Stored user id is longer than 997 bytes and will be truncated: $id" }
            id = StringUtils.truncateToByteLength(id, 997)
            // The truncated id is at most 997 bytes, so this write succeeds and later reads skip
            // truncation.
            a(id)
        }
        return id
    }

    fun a(userId: String) {
        when {
            // Empty and oversized ids leave the previously stored value in place, and a missing
            // value reads back as an empty string.
            userId.isEmpty() -> {
                brazelog(W) { "Received an empty user id. Not storing it." }
                return
            }
            StringUtils.getByteSize(userId) > 997L -> {
                brazelog(W) { "Rejected user id longer than 997 bytes: $userId" }
                return
            }
            else -> preferences.edit {
                putString("last_user", userId)
            }
        }
    }

    companion object
}
