/*
 * Provides sample composable content held in one singleton object. One lambda draws nothing, one
 * builds a list of nine tabs and shows them in a FoxTabLayout over a full-width background, and
 * one shows a single FoxTabItem with a drop-down inside a box with rounded corners.
 */
package tablayout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalFoundationApi::class)
internal object ComposableSingletons {

  var `lambda-1`: @Composable () -> Unit = {}
  var `lambda-2`: @Composable () -> Unit = {
    val tabItems = arrayListOf<FoxTab>()
    tabItems.add(FoxTab("Season 99", "ID"))
    repeat(8) {
      // The index runs 0 to 7, giving ids "0" through "7" after the first tab "Season 99" with id
      // "ID".
      tabItems.add(FoxTab("Season $it", "$it"))
    }

    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.n())
    ) {
      // selectedIndex is fixed at 0 and the selection callback does nothing, so this caller always
      // passes the first tab as selected.
      FoxTabLayout(
        modifier = Modifier,
        pagerState = rememberPagerState(),
        tabs = tabItems,
        selectedIndex = 0,
        onItemSelected = {}
      )
    }
  }

  var `lambda-3`: @Composable () -> Unit = {
    Box(
      modifier = Modifier
        .wrapContentSize()
        .background(
          Color.b.j(),
          shape = RoundedCornerShape(28.dp)
        )
    ) {
      // The selected colour is passed as a lambda, and the click handler does nothing.
      FoxTabItem(
        title = "Season 22",
        padding = 7.dp,
        fontWeight = FontWeight.b.b(),
        hasDropDown = true,
        selectedColor = { Color.b.a() },
        onClick = {}
      )
    }
  }
}
