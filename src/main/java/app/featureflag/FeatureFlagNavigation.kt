/*
 * Registers the feature flag debug screen as one destination whose full-size column stacks three
 * padded buttons, a bold label and the flag controls, from top to bottom.
 */
package app.featureflag

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import app.navigation.animation.composable
import components.BaseButton
import flags.FeatureFlagContent
import routes.Route

/** Adds the feature flag screen with buttons that open the other debug menus. */
fun NavGraphBuilder.featureFlagScreen(
    timeTrackerClick: () -> Unit,
    notificationMenuClick: () -> Unit,
    analyticsRecordsClick: () -> Unit
) {
    // The route string comes from Route.FeatureFlag's toString(), so any navigation to this screen
    // must use that same string.
    composable(Route.FeatureFlag.toString(),
      content = {
          Column(
              modifier = Modifier.fillMaxSize()
          ) {
              // Each button only forwards its click to a lambda passed in, and this screen
              // performs no navigation itself.
              BaseButton(
                  modifier = Modifier
                      .padding(10.dp),
                  buttonText = "Open Time Tracker",
                  onClick = timeTrackerClick
              )
              BaseButton(
                  modifier = Modifier
                      .padding(10.dp),
                  buttonText = "Open Notification Debug Menu",
                  onClick = notificationMenuClick
              )
              BaseButton(
                  modifier = Modifier
                      .padding(10.dp),
                  buttonText = "Open Analytics records",
                  onClick = analyticsRecordsClick
              )
              // A fixed label that is not read at run time, so it must be edited by hand when the
              // value changes.
              Text(
                  text = "Player SDK Version : 5.9.29.1-release-build.2024090501",
                  modifier = Modifier.padding(10.dp),
                  fontWeight = FontWeight.Bold
              )
              // Placed last, so the flag controls appear below the debug menu buttons.
              FeatureFlagContent()
          }
      }
    )
}
