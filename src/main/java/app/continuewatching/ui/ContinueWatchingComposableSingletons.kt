/*
 * Holds composable lambdas as shared instances: a text label for a row-scoped button, an image
 * placeholder, and a show-card preview that reuses the placeholder lambda.
 */
package app.continuewatching.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources11.StringIds

object ContinueWatchingComposableSingletons {
    var buttonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringIds.cw_browse_shows),
                color = MaterialTheme.colors.onSurface
        )
    }

    var spacerLambda: @Composable () -> Unit = {
        ContinueWatchingImage("",50)
    }

    /**
     * The card reads spacerLambda each time it runs, so reassigning that var changes what later
     * previews render in the image slot.
     */
    var cardPreviewLambda: @Composable () -> Unit = {
        ShowCard(Modifier, "Tucker Carlson Today", "Ugly America", spacerLambda)
    }
}
