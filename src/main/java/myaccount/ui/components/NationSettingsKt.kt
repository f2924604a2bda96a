/*
 * Lays out one full-width, clickable settings row: the caller's modifier goes first, then width,
 * height, click handling and theme padding, and the caller's RowScope content is placed inside
 * with its children centered vertically.
 */
package myaccount.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.settingItemHorizontalPadding
import theme.settingItemVerticalPadding

@Composable
fun NationSettings(
    modifier: Modifier= Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit

){
    // Because clickable comes before both padding calls, the whole padded area responds to taps,
    // not just the content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = onClick)
            .padding(vertical = settingItemVerticalPadding)
            .padding(horizontal = settingItemHorizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ){
        content()
    }
}
