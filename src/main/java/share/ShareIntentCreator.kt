package share

import android.content.Intent

/**
 * Builds the intent that shares a show by its name (app/di8/ShareIntentProvider implements it).
 */
interface ShareIntentCreator {
    fun createShareIntent(showName: String): Intent
}
