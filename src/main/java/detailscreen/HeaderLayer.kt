/*
 * Renders the top of a detail screen: an optional play button, then a row of download actions,
 * then a thin separator. Each action shows a download state worked out from its video state. The
 * live map in DownloadStates, keyed by video id, wins over the state the action carries itself.
 * Taps on the play button go to onPlayClick. Tapping play inside an action item passes that action
 * to onClick, and the item's other controls do nothing here.
 */
package detailscreen

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.download.ui.DownloadStateUi
import app.download.ui.downloadStateText
import app.mapping.DownloadState
import app.mapping.DownloadStates
import app.model.DetailAction
import app.model.DetailPlayButtonState
import app.model.VideoState
import app.resources3.DownloadStatusDrawables
import app.theme.PlayButtonBackground

@Composable
fun DHeaderLayer(
    modifier: Modifier = Modifier,
    dPlayButtonState: DetailPlayButtonState,
    actionTrays: List<DetailAction.DownloadAction>,
    downloadUiState: DownloadStates,
    onClick: (DetailAction.DownloadAction) -> Unit,
    onPlayClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The play button and the 20dp gap after it appear only for Available. Empty and any other
        // variant skip both, leaving just the actions and the separator.
        if (dPlayButtonState != DetailPlayButtonState.Empty) {
            if (dPlayButtonState is DetailPlayButtonState.Available) {
                // A full-width button 44dp tall with a 22dp corner radius, which is half the
                // height, so the ends are fully rounded.
                Button(
                    onClick = onPlayClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = PlayButtonBackground),
                ) {
                    Icon(
                        painter = painterResource(id = DownloadStatusDrawables.ic_showcase_play),
                        contentDescription = "Play Icon",
                    )
                    Spacer(modifier = Modifier.size(5.dp))
                    // The is-check above smart-casts the state, so its playback text can be read
                    // without a cast.
                    Text(text = dPlayButtonState.playback.text)
                }

                Spacer(Modifier.size(20.dp))
            }
        }

        ActionBarUi(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            actionTrays = actionTrays,
            onActionClick = onClick,
        ) { action ->
            val downloadState by remember(downloadUiState, action, downloadUiState.downloadStates) {
                // remember is keyed on the states object, the action and the states map, so the
                // derivation is rebuilt when any of them changes. derivedStateOf then re-evaluates
                // on reads of state inside it.
                derivedStateOf {
                    // Empty and Unavailable both show as NotDownloaded. For a Video, a map entry
                    // for its id takes priority. For example, a paused entry in the map overrides
                    // the item's own state, and with no entry the item's state is used.
                    when (action.downloadDalbeBexUi) {
                        VideoState.Empty -> DownloadState.NotDownloaded
                        VideoState.Unavailable -> DownloadState.NotDownloaded
                        is VideoState.Video -> {
                            // Prefer the live download state, fall back to the one carried by the item
                            downloadUiState.downloadStates[action.downloadDalbeBexUi.domainVideoItem.id]
                                ?: action.downloadDalbeBexUi.downloadState
                        }
                    }
                }
            }

            // One dp inset on the start, end and bottom of each item, with no top padding.
            val itemPadding = 10
            // Only onPlay is wired, and it sends the action to the same onClick the bar receives.
            // Pause, resume, retry and cancel are empty lambdas.
            DownloadStateUi(
                modifier = Modifier
                    .padding(start = itemPadding.dp, end = itemPadding.dp, bottom = itemPadding.dp)
                    .width(ActionItemWidth)
                    .height(ActionItemHeight)
                    .animateContentSize(),
                downloadState = downloadState,
                false,
                onPlay = {
                    onClick(action)
                },
                onPause = {},
                onResume = {},
                onRetry = {},
                onCancel = {},
            )
            // The caption is built from the same derived state as the item above, so the icon and
            // label always match. animateContentSize eases size changes when the text length
            // changes.
            val text = downloadStateText(downloadState)
            ActionLabel(
                modifier = Modifier.animateContentSize(),
                text = text,
            )
        }

        // Thin separator line below the actions
        Box(
            modifier = Modifier
                .padding(top = 0.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0x80FFFFFF)),
        )
    }
}
