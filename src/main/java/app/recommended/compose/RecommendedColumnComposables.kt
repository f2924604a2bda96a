/*
 * Holds fixed composable lambdas as properties so each is created once and reused: two empty ones,
 * three LazyItemScope item bodies (a card, a card item, a 40 dp spacer) and a full-width column
 * preview of the recommended list.
 */
package app.recommended.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recommended.ui.RecommendedCard
import app.recommended.ui.RecommendedCardItem

/**
 * Holds the composable lambdas used by the `Recommended` screen section.
 */
object RecommendedColumnComposables {
    /**
     * Empty content; invoking it emits nothing.
     */
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {}
    /**
     * Item bodies take LazyItemScope as receiver, so they can be passed as item content in a lazy
     * list.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        RecommendedCard()
    }
    val lambda4: @Composable LazyItemScope.() -> Unit = {
        RecommendedCardItem()
    }
    val lambda5: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(40.dp)
        )
    }
    val lambda6: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Uses samplePopularSection data and a no-op click handler, so tapping an item does
            // nothing.
            RecommendedColumnUi(
                onItemClick = {},
                modifier = Modifier.fillMaxWidth(),
                popularSection = samplePopularSection()
            )
        }
    }
}
