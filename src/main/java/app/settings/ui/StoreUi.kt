/*
 * Draws a full-width network image for a store item and passes the item's store URL to onClick
 * when the image is tapped. Any other ShareContent case draws nothing.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ext.noRippleClickable
import app.image.NetworkImage
import app.navigation2.ShareContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

@Composable
fun StoreUi(
    storeUiState: ShareContent,
    onClick: (String) -> Unit
) {
    when (storeUiState) {
        is ShareContent.ShareItem -> {
            // Padding comes before fillMaxWidth and the click modifier, so the 10dp and 20dp
            // margins stay outside the tappable image area.
            NetworkImage(
                modifier = Modifier
                    .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 10.dp)
                    .fillMaxWidth()
                    .noRippleClickable { onClick(storeUiState.storeUrl) },
                contentDescription = storeUiState.contentDescription,
                model = storeUiState.imageUrl
            )
        }
    }
}
