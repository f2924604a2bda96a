/*
 * Provides SupportedScope values for the compact size class. The background keeps a 0.71
 * width-to-height ratio, the content box is a full-width rounded gradient, and text and column
 * items are centred. Content is pinned bottom-centre, assets use the compact URL, and a fixed
 * drawable serves as placeholder.
 */
package app.welcome.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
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

class CompactSupportedScopeImpl : SupportedScope {
    /**
     * aspectRatio comes first, so it picks the size within the incoming limits; for example, a 300
     * dp wide slot gives about 423 dp of height.
     */
    override val backgroundModifier: Modifier = Modifier.aspectRatio(0.71f).fillMaxWidth()
        .fillMaxHeight(0.66f)
    /**
     * Clip and background share one 30 dp corner shape, so the content and the gradient round
     * alike; the height never drops below 56 dp.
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

    val placeholderResId: Int = R.drawable.nation_purchase_bg
    override val columnCount: TextAlign = TextAlign.Center
    /**
     * Chains a content-sized box at most 345 dp wide onto the receiver. align exists only in
     * BoxScope, hence scope.run.
     */
    override fun Modifier.applyModifier(scope: BoxScope): Modifier = then(
        scope.run {
            Modifier.wrapContentSize()
                .widthIn(max = 345.dp)
                .align(Alignment.BottomCenter)
        }
    )

    override val shape: Arrangement.Vertical = Arrangement.Center
    override fun getAssetUrl(welcomeScreenAsset: WelcomeScreenAsset): String = welcomeScreenAsset.compactUrl

    @Composable
    override fun imagePlaceHolder(): Painter = painterResource(id = placeholderResId)
}
