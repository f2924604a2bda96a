/*
 * Holds the inputs for one screen view: name, screen type, four content levels and custom
 * attributes, plus the auth and profile sources that toPageViewEvent queries when mapping.
 */
package app.analytics11

import android.content.Context
import com.privoza.delta.authentication.AuthManagerBridge
import app.analytics8.AnalyticsDataProvider
import com.privoza.delta.network.ProfileManager

class AdobeMetricsEvent(
    private val context: Context,
    val name: String,
    val type: String,
    val contentLevel1: String,
    val contentLevel2: String,
    val contentLevel3: String,
    val contentLevel4: String,
    val customData: HashMap<String, Any>,
    val authManagerBridge: AuthManagerBridge,
    val profileManager: ProfileManager,
    private val analyticsDataProvider: AnalyticsDataProvider,
)
