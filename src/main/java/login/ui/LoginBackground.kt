/*
 * Full-screen login backdrop that draws a width-filling image anchored at the top end, with the
 * caller's content layered over it in the same Box.
 */
package login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun LoginBackground(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(modifier.fillMaxSize()) {
        Image(
            modifier = Modifier.fillMaxSize().align(Alignment.TopEnd),
            painter = painterResource(id = R.drawable.bg_nation_iap),
            contentDescription = "background image",
            contentScale = ContentScale.FillWidth,
        )
        // Called after the Image so the content is drawn on top of it, in BoxScope so children can
        // use align.
        content.invoke(this)
    }
}
