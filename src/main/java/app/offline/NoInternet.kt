package app.offline

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import network.connectivity.ConnectionStatus

@Composable
fun NoInternetUI(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    //wrap the screen with "NoInternetScreen" composable function
    //to display no internet screen when offline.
    //modifier can be used to adjust the spacing from the top of the screen.

    val connection by connectivityState()
    // The caller's modifier is applied before the background, so any spacing it adds stays outside
    // the colored area.
    NoInternetScreen(
        modifier = modifier,
        connectionState = connection,
        content = content
    )
}


/**
@NoInternetUI

@NoInternetScreen : This is the screen which will be display to indicate no internet.
Parameters :
1. modifier : Used to add spacing between top of the screen.
2. connectionState : This will return the connectivity state for you so don't worry about it.
3. content : Which is a lambda function and this is used to give what shall be displayed on the screen, animated characters?
4. boxColor : Background color of the screen.

 **/

@Composable
fun NoInternetScreen(
    modifier: Modifier = Modifier,
    connectionState: ConnectionStatus,
    boxColor: Color = Color.Unspecified,
    content: @Composable () -> Unit
) {
    //indicator is displayed when connection is available.
    //which further executes the content of the app.
    Box(
        modifier = modifier.then(Modifier.background(boxColor)),
        contentAlignment = Alignment.Center
    ) {
        // Content is drawn first so that the overlay below, drawn later in the same Box, sits on
        // top of the app screen instead of being covered by it.
        content()

        // Visibility follows the status on each recomposition; 500 ms fades in both directions
        // keep a flickering connection from snapping the overlay on and off.
        AnimatedVisibility(
            visible = connectionState != ConnectionStatus.Connected,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
            // The 16 dp padding keeps the icon off the Box edges even when the caller's modifier
            // fills the screen.
            Box(
                modifier = Modifier.padding(16.dp)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    NoInternetIcons.cloud()
                }
            }
        }
    }

}

/**
Example

@NoInternetUI {
//app contents
and once the internet is available, it will be hidden
and the content of this lambda function will be displayed.
this includes what do you want to display : UI or your functions.
}

 **/
