/*
 * Shows a full-screen list of BaseProfileManager entries over a dark diagonal gradient, with a
 * round close button under the list. DropDown unpacks a CursorColumns into DropDownMenu.
 * DropDownMenu keeps a local copy of the selection and passes the list to the
 * LazyListScope.dropDown extension. A tap updates that copy and then calls onClick. DropDownItemUI
 * draws each row and highlights it when its id matches the selection. Row side padding comes from
 * the window size class held by the paging cache.
 */
package ui.dropdown

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locals.LocalPagingCache
import app.resources7.Drawables
import app.window.PagingCache
import app.window.WindowSizeClass

/**
 * Runs from the top-right to the bottom-left corner; Compose resolves the infinite offsets to the
 * drawn area's width and height, so the gradient fits any size.
 */
private val gradientBrush = Brush.linearGradient(
    colors = listOf(
        Color(0xFF303030).copy(alpha = 0.19f),
        Color.Black.copy(alpha = 0.92f),
    ),
    start = Offset(Float.POSITIVE_INFINITY, 0f),
    end = Offset(0f, Float.POSITIVE_INFINITY),
    tileMode = TileMode.Clamp,
)

/**
 * Translucent white for unselected labels; the divider color below is fainter still.
 */
private val dropDownColor = Color(0x4DFFFFFF)
private val dividerColor = Color(0x1AFFFFFF)

@Composable
fun DropDownMenu(
    modifier: Modifier = Modifier,
    dropDownItemsList: List<BaseProfileManager>,
    selectedDropDown: BaseProfileManager,
    pagingCache: PagingCache = LocalPagingCache.current,
    onClick: (BaseProfileManager) -> Unit,
    onCloseClick: () -> Unit,
) {
    // An empty list closes the menu at once: onCloseClick runs during composition and nothing is
    // drawn.
    if (dropDownItemsList.isEmpty()) {
        onCloseClick()
        return
    }
    // Keyed on selectedDropDown, so a new selection from the caller resets this copy, while taps
    // move the highlight right away without waiting for the caller.
    var selectedDropDownState by remember(selectedDropDown) { mutableStateOf(selectedDropDown) }
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxSize()
                .background(gradientBrush)
                .padding(10.dp)
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val itemHorizontalPadding = pagingCache.windowSize.horizontalPadding()
        // Fixed gap that keeps the first row clear of the top edge.
        Spacer(modifier = Modifier.size(48.dp))
        // weight(1f) gives the list only the height left over, so a long list scrolls and the
        // close button stays on screen.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            dropDown(
                items = dropDownItemsList,
                selectedDropDown = selectedDropDownState,
                horizontalPadding = itemHorizontalPadding,
            ) {
                // The local copy changes first, so the highlight moves even if onClick changes
                // nothing upstream.
                selectedDropDownState = it
                onClick(it)
            }
        }
        DropDownCloseButton(
            modifier = Modifier
                .padding(vertical = 19.dp)
                .fillMaxWidth(),
            onCloseClick = onCloseClick,
        )
    }
}

@Composable
fun DropDown(
    modifier: Modifier = Modifier,
    dropDownState: CursorColumns,
    pagingCache: PagingCache = LocalPagingCache.current,
    onClick: (BaseProfileManager) -> Unit,
    onCloseClick: () -> Unit,
) {
    DropDownMenu(
        modifier = modifier,
        dropDownItemsList = dropDownState.items,
        selectedDropDown = dropDownState.selectedDropDown,
        pagingCache = pagingCache,
        onClick = onClick,
        onCloseClick = onCloseClick,
    )
}

@Composable
private fun WindowSizeClass.horizontalPadding(): Dp = remember(this) {
    when (this) {
        WindowSizeClass.COMPACT -> 10.dp
        WindowSizeClass.MEDIUM -> 109.dp
        else -> 237.dp
    }
}

@Composable
fun DropDownCloseButton(
    modifier: Modifier = Modifier,
    onCloseClick: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Clipping before clickable keeps the ripple inside the shape; a 24dp radius on a 40dp box
        // is capped at half the size, which makes a circle.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .clickable(onClick = onCloseClick)
                .size(40.dp)
                .border(2.dp, Color.White.copy(0.25f), RoundedCornerShape(24.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(Drawables.ic_close),
                contentDescription = "Close Drop Down",
                modifier = Modifier.size(12.dp),
            )
        }
    }
}

fun LazyListScope.dropDown(
    items: List<BaseProfileManager>,
    selectedDropDown: BaseProfileManager,
    horizontalPadding: Dp,
    onClick: (BaseProfileManager) -> Unit,
) {
    // Items are emitted by index so each row knows its position for the divider check, e.g. three
    // items get dividers after indices 0 and 1 only.
    this.items(
        items.size,
    ) { index ->
        val dropDownItem = items[index]
        // clickable comes before padding, so the padded area also takes taps; selection is matched
        // by id, not by object identity.
        DropDownItemUI(
            modifier = Modifier
                .clickable { onClick(dropDownItem) }
                .padding(horizontal = horizontalPadding, vertical = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            dropDownItem = dropDownItem,
            selected = dropDownItem.id == selectedDropDown.id,
        )
        // No divider after the last item
        if (index + 1 != items.size)
            Divider(
                modifier = Modifier.padding(horizontal = horizontalPadding),
                color = dividerColor,
            )
    }
}

@Composable
fun DropDownItemUI(
    modifier: Modifier = Modifier,
    dropDownItem: BaseProfileManager,
    selected: Boolean,
) {
    val radioButtonColor = MaterialTheme.colors.primary
    // The selected row uses the theme's primary color and medium weight; other rows use the
    // translucent white and normal weight.
    val textColor by remember(selected) { derivedStateOf { if (selected) radioButtonColor else dropDownColor } }
    val fontWeight by remember(selected) { derivedStateOf { if (selected) FontWeight.Medium else FontWeight.Normal } }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = dropDownItem.label,
            color = textColor,
            fontSize = 18.sp,
            fontWeight = fontWeight,
            textAlign = TextAlign.Start,
            lineHeight = 18.sp,
        )
        // The radio button only marks the selected row: it is always checked, has no click handler
        // of its own, and fades in or out as the selection changes.
        AnimatedVisibility(visible = selected) {
            RadioButton(
                selected = true,
                onClick = null,
            )
        }
    }
}
