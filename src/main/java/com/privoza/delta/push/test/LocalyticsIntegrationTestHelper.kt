/*
 * Exposes integrate as a function value taking context first, then bundle, swapping the argument
 * order for callers.
 */
package com.privoza.delta.push.test

import android.content.Context
import android.os.Bundle

import com.privoza.delta.push.LocalyticsIntegrationCommand

object LocalyticsIntegrationTestHelper {
  val localyticsIntegration: (context: Context, bundle: Bundle) -> Unit = { context, bundle ->
    LocalyticsIntegrationCommand.integrate(bundle, context)
  }
}
