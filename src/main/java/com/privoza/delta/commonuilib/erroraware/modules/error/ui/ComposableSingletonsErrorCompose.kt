/*
 * Holds one cached composable lambda that draws ErrorComposeContent with a fixed sample ErrorItem
 * and an empty callback, wrapped in trace events when tracing runs.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.ui

import a0.z0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.privoza.delta.configuration.models.ErrorItem

object `ComposableSingletons$ErrorComposeKt` {
	/**
	 * The key 1515356712 is reused in traceEventStart, so the group and its trace entry share one
	 * identity.
	 */
	@Suppress("UNCHECKED_CAST")
	internal var lambda_1: Function2<Composer, Int, Unit> =
		composableLambdaInstance(
			1515356712,
			false,
		) { composer: Composer, changed: Int ->
			// Skip the group when nothing changed and the composer allows skipping
			if ((changed and 0xb) == 2 && composer.skipping) {
				// A changed of 6 also masks to 2 with 0xb, so it skips as well, while 3 runs the
				// content.
				composer.skipToGroupEnd()
			} else {
				if (isTraceInProgress()) {
					traceEventStart(
						1515356712,
						changed,
						-1,
						"com.privoza.delta.commonuilib.erroraware.modules.error.ui.ComposableSingletons\$ErrorComposeKt.lambda-1.<anonymous> (ErrorCompose.kt:54)"
					)
				}
				// Any call to the empty lambda does nothing.
				ErrorComposeContent(
					z0.l(Modifier, 0.0f, 1, null),
					ErrorItem(
                        "CODE",
                        "Error",
                        "This is an error message",
                        "Retry"
                    ),
					{},
					composer,
					454,
					0
				)
				// Ends the trace only when one was started.
				if (isTraceInProgress()) {
					traceEventEnd()
				}
			}
		} as Function2<Composer, Int, Unit>
}
