package bo.app

import android.content.Context
import com.braze.configuration.BrazeConfigurationProvider

/**
 * Reads the configured data sync intervals.
 */
class h0_2(context: Context) : BrazeConfigurationProvider(context) {
    // Data sync interval on a bad network, configured in seconds and returned in milliseconds
    fun a(): Long =
        getIntValue(BrazeConfigurationProvider.b_2.DATA_SYNC_BAD_NETWORK_INTERVAL_KEY.b(), 60) * 1000L

    // Data sync interval on a good network, configured in seconds and returned in milliseconds
    fun b(): Long =
        getIntValue(BrazeConfigurationProvider.b_2.DATA_SYNC_GOOD_NETWORK_INTERVAL_KEY.b(), 30) * 1000L

    // Data sync interval on a great network, configured in seconds and returned in milliseconds
    fun c(): Long =
        getIntValue(BrazeConfigurationProvider.b_2.DATA_SYNC_GREAT_NETWORK_INTERVAL_KEY.b(), 10) * 1000L

    companion object
}
