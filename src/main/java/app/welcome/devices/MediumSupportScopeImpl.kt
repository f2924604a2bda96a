/*
 * Provides SupportedScope values for the medium size class. They match the compact settings,
 * except that the background fills all available space instead of following an aspect ratio, and
 * assets come from the medium URL.
 */
package app.welcome.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import welcome.screen.WelcomeScreenAsset
import resources.R
import welcometheme.welcomeGradient

class MediumSupportScopeImpl : SupportedScope {
    override val backgroundModifier: Modifier = Modifier.fillMaxSize()
    /**
     * Both clip and background use a 30 dp rounded shape; the box spans the full width and grows
     * from a minimum of 56 dp to fit its content.
     */
    override val contentModifier: Modifier = Modifier
        .clip(RoundedCornerShape(30.dp))
        .fillMaxWidth()
        .heightIn(min = 56.dp)
        .background(
            brush = welcomeGradient(),
            shape = RoundedCornerShape(30.dp)
        )
    override val contentAlignment: Alignment.Horizontal = Alignment.CenterHorizontally

    override val columnCount: TextAlign = TextAlign.Center
    /**
     * Alignment comes through BoxScope. wrapContentSize lets the content measure at its own size
     * before the 345 dp width limit applies.
     */
    override fun Modifier.applyModifier(scope: BoxScope): Modifier = then(
        scope.run {
            Modifier.wrapContentSize()
                .widthIn(max = 345.dp)
                .align(Alignment.BottomCenter)
        }
    )

    /**
     * The resource id is resolved when the object is built; imagePlaceHolder turns it into a
     * Painter inside composition.
     */
    val placeholderResId: Int = R.drawable.nation_purchase_bg
    override val shape: Arrangement.Vertical = Arrangement.Center
    override fun getAssetUrl(welcomeScreenAsset: WelcomeScreenAsset): String = welcomeScreenAsset.mediumUrl

    @Composable
    override fun imagePlaceHolder(): Painter = painterResource(id = placeholderResId)
}
