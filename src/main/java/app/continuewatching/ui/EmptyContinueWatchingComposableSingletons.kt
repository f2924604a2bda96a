/*
 * Holds two shared composable lambdas: a medium-height spacer, and a full-width empty
 * continue-watching layout filled with the popular recommendations section.
 */
package app.continuewatching.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recommended.compose.RecommendedColumnUi
import app.ui.theme.ThemeDimensions

object EmptyContinueWatchingComposableSingletons {
    var emptyIconLambda: @Composable () -> Unit = {
        Spacer(Modifier.height(ThemeDimensions.heightMedium))
    }

    /**
     * The browse and item callbacks passed here have empty bodies, so taps in this layout do
     * nothing.
     */
    var emptyButtonLambda: @Composable () -> Unit = {
        EmptyContinueWatchUi(
            modifier = Modifier.fillMaxWidth(),  {

            }, { item->

            }, RecommendedColumnUi.popularSection)
    }

}
