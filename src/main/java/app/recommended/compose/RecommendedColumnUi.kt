/*
 * Builds a scrolling grid of recommendation tiles between two caller-supplied slots, and also
 * defines a sample section. RecommendedColumn emits firstSlot, then the section content, then
 * secondSlot, each slot wrapped in gridRow. The section content depends on the RecommendState: a
 * progress indicator while loading, a title followed by clickable tiles and a spacer row for a
 * section, and nothing when empty. A tapped tile hands its RecommendSource to onClick.
 */
package app.recommended.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.paging.ui.gridRow
import app.recommended.ui.RecommendState
import app.recommended.ui.RecommendSource
import app.recommended.ui.RecommendedItem

/**
 * Thirty identical entries, all built from the same four strings.
 */
private val items:List<RecommendSource> = List(30){
    RecommendSource(
        "https://assets.example/dpp-uploaded/images/13-hours-in-benghazi/dcg-mark-poster_CBL.jpg",
        "https://api.example/v2.0/screens/special-detail/13-hours-in-benghazi",
        "Series",
        "https://api.example/v2.0/series/13-hours-in-benghazi"
    )
}

val popularSection = RecommendState.Section(items, "Popular on Streamly")

@Composable
fun RecommendedColumn(
    modifier: Modifier = Modifier,
    firstSlot: @Composable () -> Unit = {},
    secondSlot: @Composable () -> Unit = {},
    recommendState: RecommendState,
    onClick: (RecommendSource) -> Unit
) {
    // Adaptive(105.dp) fits as many columns as the width allows, each at least 105dp wide. For
    // example, a 360dp width gives 3 columns of 120dp. The caller's modifier is applied before
    // fillMaxSize.
    LazyVerticalGrid(
        modifier = modifier.then(Modifier.fillMaxSize()),
        columns = GridCells.Adaptive(105.dp),
        content = {
            gridRow {
                firstSlot()
            }
            addSection(recommendState,onClick)
            gridRow {
                secondSlot()
            }
        },
    )

}

/**
 * Public wrapper, so other lazy grids can append the same section content.
 */
fun LazyGridScope.addSection(state:RecommendState,onClick:(RecommendSource) -> Unit){
    addSectionContent(state,onClick)
}

private fun LazyGridScope.addSectionContent(
    state:RecommendState,
    onClick: (RecommendSource) -> Unit){
    when (state) {
        RecommendState.Loading ->
            gridRow { CircularProgressIndicator() }
        is RecommendState.Section -> {
            addTitle(state.title)
            addItems(state.items,onClick)
        }
        // Emits no items, so secondSlot follows firstSlot directly.
        RecommendState.Empty -> {
        }
    }
}

private fun LazyGridScope.addItems(items:List<RecommendSource>,onClick: (RecommendSource) -> Unit){


    // The horizontal padding comes before aspectRatio, so a 120dp cell gives a tile 110dp wide and
    // about 147dp tall. Because clip comes before clickable, the click area is clipped to the
    // rounded shape.
    items(items) { item ->
        RecommendedItem(

            Modifier
                .then(Modifier.padding(top = 10.dp))
                .then(Modifier.padding(horizontal = 5.dp))
                .then(Modifier.clip(RoundedCornerShape(5.dp)))
                .then(Modifier.aspectRatio(0.75f))
                .then(Modifier.clickable { onClick(item) }),
            item
        )
    }
    // Adds a full-width spacer row after the last tile.
    gridRow {
        Spacer(Modifier.fillMaxWidth())
    }
}

private fun LazyGridScope.addTitle(title:String){
    gridRow {
        RecommendedTitleWithSpace(title)
    }
}
