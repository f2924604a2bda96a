/*
 * Shows a full-screen overlay that lists drop-down choices over a dark gradient and ends with a
 * round close button. The row whose id matches the selected item is drawn in the theme's onSurface
 * colour with heavier weight and an animated tick. DropDownUI picks the divider padding and lays
 * out the list, DropDownItemUI draws each row, and DropDownCloseButton draws the dismiss control.
 * No selection state is kept here: taps go back through onClick and onCloseClick, and the caller
 * must pass a new selectedDropDown to move the highlight.
 */
package com.privoza.delta.explore.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.privoza.delta.dcgdelta.R
import com.privoza.delta.explore.entity.DropDownItem
import com.privoza.delta.explore.entity.SearchTabItem
import com.privoza.delta.explore.ui.components.theme.dropDownDividerColor
import com.privoza.delta.explore.ui.components.theme.dropdownTitleColorDefault
import com.privoza.delta.main.window.WindowSize
import com.privoza.delta.main.window.WindowSizeClass
import com.google.accompanist.appcompattheme.AppCompatTheme

/**
 * Offset.Infinite.copy(y = 0) resolves to the right edge at the top, and the end resolves to the
 * left edge at the bottom. The gradient therefore runs diagonally from a faint grey to near-opaque
 * black across whatever area it fills.
 */
val dropDownLinearGradient = Brush.linearGradient(
    colors = listOf(
        Color(0xFF303030).copy(alpha = 0.19f),
        Color.Black.copy(alpha = 0.92f)
    ),
    start = Offset.Infinite.copy(y = 0.0f),
    end = Offset.Infinite.copy(x = 0.0f)
)

/**
 * Drop down UI component for search tabs.
 *
 * @param dropDownItemsList Drop down items to list.
 * @param selectedDropDown selected drop down item to highlight item.
 * @param windowSize Window size for responsive UI.
 * @param onClick Drop down item selection callback.
 * @param onCloseClick Dismiss callback.
 */
@Composable
fun DropDownUI(
    dropDownItemsList: List<DropDownItem>,
    selectedDropDown: DropDownItem,
    windowSize: WindowSize,
    onClick: (DropDownItem) -> Unit,
    onCloseClick: () -> Unit
) {
    // With an empty list the dismiss callback fires during composition, again on each
    // recomposition while the list stays empty, and rendering still continues with only the close
    // button.
    if (dropDownItemsList.isEmpty()) onCloseClick.invoke()

    // Setup paddings for each window size.
    val horizontalPadding = remember(windowSize.widthSize) {
        // remember is keyed on the width size class, so the padding is recomputed when the
        // window size changes.
        when (windowSize.widthSize) {
            // The padding applies only to the dividers, not to the rows. For example, a compact
            // width gives 20dp insets on each side, a medium width gives 109dp, and any other
            // class falls to 237dp.
            WindowSizeClass.COMPACT -> 20.dp
            WindowSizeClass.MEDIUM -> 109.dp
            else -> 237.dp
        }
    }

    // The Box fills the screen so the gradient covers everything, and centring lets a short list
    // sit mid-screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(dropDownLinearGradient),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Keys must be unique, because LazyColumn rejects duplicate keys. Highlighting
            // compares ids rather than whole objects, so a selectedDropDown built separately still
            // matches by id.
            items(
                items = dropDownItemsList,
                key = { it.id },
            ) { dropDownItem ->

                DropDownItemUI(
                    dropDownItem = dropDownItem,
                    selected = dropDownItem.id == selectedDropDown.id,
                    onClick = onClick
                )
                // Divider.
                Divider(
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    color = dropDownDividerColor
                )
            }
            // The close button is the last list item, so with a long list it scrolls with the
            // items instead of staying pinned.
            item {
                // Close Button
                DropDownCloseButton(onCloseClick)
            }
        }
    }
}

// Close Button
@Composable
fun DropDownCloseButton(onCloseClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(vertical = 19.dp, horizontal = 0.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Close Button.
        val shape = RoundedCornerShape(24.dp)
        // Clipping before clickable keeps the ripple inside the shape. A 24dp corner radius on a
        // 40dp box is more than half its side, so the shape draws as a full circle.
        Box(
            modifier = Modifier
                .clip(shape)
                .clickable {
                    onCloseClick()
                }
                .size(40.dp)
                .border(2.dp, Color.White.copy(alpha = 0.25f), shape),
            contentAlignment = Alignment.Center
        ) {
            // With no tint given, the icon takes the current content colour, unlike the tick icon,
            // which keeps its own colours.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "Close Drop Down",
                modifier = Modifier.size(12.dp)
            )
        }
    }
}

// Component for each drop down item(s).
@Composable
fun DropDownItemUI(
    dropDownItem: DropDownItem,
    selected: Boolean,
    onClick: (DropDownItem) -> Unit
) {
    // The theme colour is read here, outside derivedStateOf, because MaterialTheme.colors is
    // composable and can only be read in composition.
    val defaultTextColor = MaterialTheme.colors.onSurface
    val textColor by derivedStateOf {
        if (selected) {
            defaultTextColor
        } else {
            dropdownTitleColorDefault
        }
    }

    // Because selected is a plain parameter, both derived values are rebuilt whenever the parent
    // recomposes with a different flag.
    val fontWeight by derivedStateOf {
        if (selected) {
            FontWeight.W500
        } else {
            FontWeight.W400
        }
    }

    // Clickable comes before padding, so the touch target includes the 20dp above and below the
    // text.
    Row(
        modifier = Modifier
            .clickable {
                onClick(dropDownItem)
            }
            .padding(vertical = 20.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = dropDownItem.displayTitle,
            color = textColor,
            fontSize = 18.sp,
            fontWeight = fontWeight,
            lineHeight = 18.sp
        )

        // Tick visibility
        AnimatedVisibility(visible = selected) {
            // The spacer sits inside the animated content, so the 6dp gap appears and disappears
            // with the tick. The centred title shifts sideways when the selection changes.
            Row {
                // Icon and text alignment.
                Spacer(modifier = Modifier.width(6.dp))
                // Tick icon
                Icon(
                    painter = painterResource(id = R.drawable.ic_tick_circle),
                    contentDescription = "Popular",
                    modifier = Modifier.size(13.3.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}

@Composable
@Preview
fun DropDownUIPreview() {
    // The sample tab preselects its first item, so the preview shows one highlighted row.
    val item = tempTabWithDropDown()
    AppCompatTheme {
        DropDownUI(
            dropDownItemsList = item.dropDownItems,
            selectedDropDown = item.selectedDropDown,
            windowSize = WindowSize(WindowSizeClass.COMPACT, WindowSizeClass.COMPACT),
            onClick = { },
            onCloseClick = { }
        )
    }
}

// Temp data
private fun tempTabWithDropDown(): SearchTabItem {
    val listDropDownItem = arrayListOf<DropDownItem>()
    // The range gives ten items with ids "1230" to "1239". These are distinct from each other,
    // which the LazyColumn keys require.
    for (i in 0..9) {
        listDropDownItem.add(
            DropDownItem(
                id = "123$i",
                displayTitle = "POPULAR$i",
                title = "POPULAR$i",
                displayTitleForTabs = "POPULAR$i"
            )
        )
    }
    // Return tab with the first drop down item as default.
    return SearchTabItem(
        id = "123",
        displayTitle = "POPULAR",
        title = "POPULAR",
        dropDownItems = listDropDownItem,
        selectedDropDown = listDropDownItem.first()
    )
}
