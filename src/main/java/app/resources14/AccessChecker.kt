/*
 * Decides whether a download may start. It denies when the backplane settings turn downloads off,
 * denies when the current time in seconds is past the expiry, and otherwise allows.
 */
package app.resources14

import com.privoza.delta.common.DateProvider
import com.briridor.virtuososdk.client.Virtuoso
import java.util.concurrent.TimeUnit

class AccessChecker(private val dateProvider: DateProvider) {

  fun checkAccess(virtuoso: Virtuoso, expiryTime: Long): AccessResult {
    if (!virtuoso.backplane.settings.downloadEnabled) {
      return AccessResult.EAccessDeniedDeviceDisabled
    } else {
      // A non-positive expiry means there is no limit. For example, 0 becomes Long.MAX_VALUE, so
      // now can never exceed it.
      val expires = if (expiryTime <= 0) Long.MAX_VALUE else expiryTime
      // The clock is in milliseconds, so expiryTime is compared as seconds. For example, 5_500 ms
      // gives 5.
      val now = TimeUnit.MILLISECONDS.toSeconds(dateProvider.currentTimeMillis)
      return if (now > expires) {
        AccessResult.EAccessDeniedExpired
      } else {
        AccessResult.EAccessAllowed
      }
    }
  }

  enum class AccessResult {
    EAccessAllowed,
    EAccessDeniedWindow,
    EAccessDeniedExpired,
    EAccessDeniedDisabled,
    EAccessDeniedDeviceDisabled,
    EAccessDeniedAssetNotLocal,
    EAccessDeniedInvalidAsset
  }
}
