/*
 * Holds two composable lambdas built once: one shows the customer dialog with fixed arguments and
 * a visibility flow that always yields true, the other renders a Copy label.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

object ComposableSingletons {
  val lambda1 = composableLambdaInstance(
      1101671819,
      false,
  ) @Composable {
    customerDialogIfVisible(
        modifier = Modifier,
        isVisibleFlow = { true }, telemetryId = "telemtryId821nsjkahdiuashiu",
        generateCampaignFlow = { "random_campaign_id" }, onNavigateToCreate3 = {})
  }

  val lambda2 = composableLambdaInstance(
      1905273012, false,
      @Composable fun RowScope.() {
    Text(
        text = "Copy"
    )
  })
}
