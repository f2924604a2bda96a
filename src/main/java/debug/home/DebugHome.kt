/*
 * Debug home screen: a Scaffold whose top bar and body are lambdas held in DebugHomeSingletons.
 */
package debug.home

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

@Composable
fun DebugHome() {
    Scaffold(
        topBar = DebugHomeSingletons.previewContent,
        content = DebugHomeSingletons.previewContentWithArgs,
    )
}
