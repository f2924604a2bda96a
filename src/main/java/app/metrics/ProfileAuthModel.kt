/*
 * Bundles a profile manager and auth bridge, both reassignable after creation.
 */
package app.metrics

import com.privoza.delta.authentication.AuthManagerBridge as AuthManagerAnalytics
import app.network3.ProfileManager

data class ProfileAuthModel(var profileManager: ProfileManager, var authManagerAnalytics: AuthManagerAnalytics)
