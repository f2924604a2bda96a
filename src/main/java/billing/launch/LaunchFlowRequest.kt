/*
 * Holds an activity and sku; shouldCallAddSubscription defaults to true.
 */
package billing.launch

import android.app.Activity

data class LaunchFlowRequest(val activity: Activity, val sku: String, val shouldCallAddSubscription: Boolean = true)
