/*
 * Provides SupportedScope values for the expanded size class. The background fills the whole space
 * and the content box is a 311 dp rounded gradient. Text and items are start-aligned, spread
 * evenly down the column, and anchored centre-start. Assets use the expanded URL, with the same
 * placeholder drawable.
 */
package app.welcome.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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

class ExpandedSupportScopeImpl : SupportedScope {
    override val backgroundModifier: Modifier = Modifier.fillMaxSize()
    override val contentAlignment: Alignment.Horizontal = Alignment.Start

    val placeholderResId: Int = R.drawable.nation_purchase_bg
    override val columnCount: TextAlign = TextAlign.Start
    /**
     * Unlike fillMaxWidth in the other scopes, the fixed 311 dp width keeps the gradient box from
     * stretching on wide screens.
     */
    override val contentModifier: Modifier = Modifier
        .clip(RoundedCornerShape(30.dp))
        .width(311.dp)
        .heightIn(min = 56.dp)
        .background(welcomeGradient(), RoundedCornerShape(30.dp))

    override fun Modifier.applyModifier(scope: BoxScope): Modifier = then(
        scope.run {
            // Padding comes before wrapContentSize and widthIn, so the 60 dp start gap sits
            // outside the 345 dp cap. Content up to 345 dp wide can therefore reach 405 dp from
            // the box's start edge.
            Modifier.padding(start = 60.dp)
                .wrapContentSize()
                .widthIn(max = 345.dp)
                .align(Alignment.CenterStart)
        }
    )

    override val shape: Arrangement.Vertical = Arrangement.SpaceEvenly
    override fun getAssetUrl(welcomeScreenAsset: WelcomeScreenAsset): String = welcomeScreenAsset.expandedUrl

    @Composable
    override fun imagePlaceHolder(): Painter = painterResource(id = placeholderResId)
}
