/*
 * Renders a detail screen's action bar as a row of icon-and-label items, one per enabled action.
 * Each action is drawn in the order given, and its type picks the layout: share and trailer items
 * show a single icon, the watch-list item fades between two icons, and downloads are drawn by a
 * caller-supplied slot. Taps on the share, trailer and watch-list items go back through the single
 * onClick callback. ActionText supplies the shared label style.
 */
package detailscreen

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.model.DetailAction
import app.model.VideoState
import app.resources3.DownloadStatusDrawables

/**
 * Width used by both watch-list icons.
 */
private val ActionIconSize = 24.dp
/**
 * Height used by both watch-list icons; it equals ActionIconSize, so those icons come out square.
 */
private val ActionItemSize = 24.dp

/**
 * Layout and click handling live here, while what a click does and how download state looks are
 * left to the caller through onClick and downloadUi.
 */
@Composable
fun ActionBarUi(
    modifier: Modifier = Modifier,
    actionTrays: List<DetailAction>,
    onClick: (DetailAction) -> Unit,
    downloadUi: @Composable ColumnScope.(DetailAction.DownloadAction?) -> Unit
) {

    // Only enabled actions are shown in the bar
    val enabledActions = remember(actionTrays) {
        // This when is used as an expression, so it must cover every DetailAction subtype; a new
        // subtype will not compile until a visibility rule is added here. The list is refiltered
        // only when actionTrays changes.
        actionTrays.filter { action ->
            when (action) {
                is DetailAction.TrailerAction -> action.isEnabled()
                is DetailAction.WatchListAction -> action.enabled
                is DetailAction.ShareAction -> action.isEnabled()
                is DetailAction.DownloadAction -> action.enabled
            }
        }
    }

    // SpaceEvenly splits the spare width equally around the items, so a hidden action widens the
    // gaps instead of leaving an empty slot.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {

        // Order in the bar follows the order of actionTrays after filtering.
        enabledActions.forEach { action ->
            when (action) {
                is DetailAction.ShareAction -> {
                    // The click area is the whole padded column, so the 10.dp padding also counts
                    // as touch area.
                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(10.dp)
                            .clickable(
                                role = null,
                                onClickLabel = null,
                                onClick = { onClick(action) }
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Share and trailer icons use a fixed 40 by 34 dp size, which differs from
                        // the 24 dp watch-list icons.
                        Icon(
                            painter = painterResource(DownloadStatusDrawables.ic_share),
                            contentDescription = action.contentDescription,
                            modifier = Modifier
                                .width(40.dp)
                                .height(34.dp),
                            tint = MaterialTheme.colors.primary,
                        )
                        ActionText(
                            text = action.text
                        )
                    }
                }

                is DetailAction.TrailerAction -> {
                    // Same layout as the share item; only the drawable differs.
                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(10.dp)
                            .clickable(
                                role = null,
                                onClickLabel = null,
                                onClick = { onClick(action) }
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = painterResource(DownloadStatusDrawables.ic_trailer),
                            contentDescription = action.contentDescription,
                            modifier = Modifier
                                .width(40.dp)
                                .height(34.dp),
                            tint = MaterialTheme.colors.primary
                        )
                        ActionText(
                            text = action.text
                        )
                    }
                }

                is DetailAction.WatchListAction -> {
                    // The whole column forwards the tap, and the caller is expected to flip the
                    // watch-list state, which then swaps the icon below.
                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(10.dp)
                            .clickable(
                                role = null,
                                onClickLabel = null,
                                onClick = { onClick(action) }
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The Box stacks both icons in one spot, so the swap happens in place
                        // without shifting the label.
                        Box(
                            modifier = Modifier,
                        ) {
                            // Exactly one of the two AnimatedVisibility blocks is visible once
                            // settled. During a change, one fades out while the other fades in, so
                            // both are briefly drawn on top of each other.
                            androidx.compose.animation.AnimatedVisibility(visible = action.isAddedToWatchList(), enter = fadeIn(), exit = fadeOut()) {
                                Icon(
                                    painter = painterResource(DownloadStatusDrawables.ic_action_tray_favorite_on),
                                    contentDescription = action.contentDescription,
                                    modifier = Modifier
                                        .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                                        .width(ActionIconSize)
                                        .height(ActionItemSize),
                                    tint = MaterialTheme.colors.primary
                                )
                            }

                            // Uses the opposite condition to the block above, so the off icon
                            // shows whenever the action is not in the watch list.
                            androidx.compose.animation.AnimatedVisibility(
                                visible = !action.isAddedToWatchList(), enter = fadeIn(), exit = fadeOut()
                            ) {
                                // Same padding and size as the on icon, so the two line up exactly
                                // while they cross-fade.
                                Icon(
                                    painter = painterResource(DownloadStatusDrawables.ic_action_tray_favorite_off),
                                    contentDescription = action.contentDescription,
                                    modifier = Modifier
                                        .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                                        .width(ActionIconSize)
                                        .height(ActionItemSize),
                                    tint = MaterialTheme.colors.primary,
                                )
                            }
                        }
                        // The label stays outside the Box, so it is not animated when the icon
                        // changes.
                        ActionText(
                            text = action.text
                        )
                    }

                }

                is DetailAction.DownloadAction -> {
                    // An enabled download action with state Empty2 gets no column at all, so it
                    // takes no space in the row.
                    if (action.downloadDalbeBexUi !is VideoState.Empty2) {
                        // This column has no clickable modifier, so onClick is never called for
                        // downloads from here; any tap handling must come from downloadUi.
                        Column(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(10.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The action is always passed as non-null here, even though the slot
                            // type also accepts null.
                            downloadUi(action)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shared label for every action item except downloads, whose text is up to downloadUi.
 */
@Composable
fun ActionText(modifier: Modifier = Modifier, text: String) {
    // The color is a fixed literal, not a theme color, so labels keep the same color under any
    // MaterialTheme.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = Color(0xFFFFFFFF),
            fontSize = 10.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center
        )
    )
}
