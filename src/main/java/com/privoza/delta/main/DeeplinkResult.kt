/*
 * Models the outcome of deeplink handling as a closed set: five stateless singleton markers plus
 * one case carrying a TaskStackBuilder to launch.
 */
package com.privoza.delta.main

import androidx.core.app.TaskStackBuilder

sealed class DeeplinkResult {

  object DeeplinkResultIdle : DeeplinkResult()

  object DeeplinkResultPending : DeeplinkResult()

  object DeeplinkResultHandled : DeeplinkResult()

  object DeeplinkResultNone : DeeplinkResult()

  object DeeplinkResultError : DeeplinkResult()

  // Launching deeplink with parent stack
  data class LaunchDeeplinkResult(val taskBuilder: TaskStackBuilder) : DeeplinkResult()
}
