/*
 * Builds and remembers an ExploreState from its inputs, and the JvmName sets the class name Java
 * callers see.
 */
@file:JvmName("ExploreStateKt")

package com.privoza.delta.explore.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.privoza.delta.common.StringProvider
import com.privoza.delta.main.window.WindowSize
import com.privoza.delta.videoplayer.videosession.Video

@Composable
fun rememberExploreState(
    navController: NavController,
    videoItemClick: (Video) -> Unit,
    stringProvider: StringProvider,
    viewModelFactory: ViewModelProvider.Factory,
    windowSize: WindowSize,
    showDebugOverlay: Boolean
): ExploreState =
    remember(navController, videoItemClick, stringProvider, viewModelFactory, windowSize, showDebugOverlay) {
        ExploreState(
            navController,
            videoItemClick,
            stringProvider,
            viewModelFactory,
            windowSize,
            showDebugOverlay
        )
    }
