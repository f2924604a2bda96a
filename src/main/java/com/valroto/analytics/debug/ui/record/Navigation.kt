/*
 * Registers the analytics record screen in a navigation graph with horizontal slide animations. It
 * also adds a controller extension that opens the screen through the same private route string.
 */
package com.valroto.analytics.debug.ui.record

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

private const val RECORD_ROUTE = "analyticsRecordRoute"

fun NavGraphBuilder.analyticsRecordsScreen() {

    // Enter and pop-enter both slide in toward the left, and exit and pop-exit both slide out
    // toward the right, each over 500 ms.
    composable(route = RECORD_ROUTE,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(500)) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(500)) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(500)) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(500)) }
    ) {
        AnalyticsRecordScreenUi(Modifier.fillMaxWidth())
    }
}

/**
 * Works only once analyticsRecordsScreen has added this route to the controller's graph.
 */
fun NavHostController.navigateAnalyticsRecord() {
    navigate(RECORD_ROUTE)
}
