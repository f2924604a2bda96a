/*
 * Shows one search result either as an episode row or as a padded thumbnail card, and passes the
 * result's item to onItemClick when it is tapped.
 */
package app.search.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privoza.delta.entity.foxModels.DomainAbstractItem
import app.domain.DomainVideoItem
import app.search.model.SearchUiData
import app.ui.card.ItemContentCard
import itemcontent.ItemContentRequest
import java.text.SimpleDateFormat
import search.episode.image.SearchEpisodeItem

@Composable()
fun ResultMainContent(modifier: Modifier = Modifier, data: SearchUiData, showEpisode: Boolean, formatter: SimpleDateFormat, onItemClick: (DomainAbstractItem) -> Unit) {
    if (showEpisode) run {
        // When showEpisode is true, data.items must be a DomainVideoItem, since the cast throws
        // otherwise.
        SearchEpisodeItem(modifier, onItemClick, data.items as DomainVideoItem, formatter, data.badger)
    } else run {
        // The caller's modifier comes first, followed by 10 dp of top padding and 5 dp on each
        // side.
        val conditionModifier = modifier.then(Modifier.padding(top = 10.0.dp).padding(horizontal = 5.0.dp))
        val request = ItemContentRequest(data.thumbNailUrl, data.thumbNailAltText, data.badger)
        // The click passes data.items on, not the card request.
        ItemContentCard(conditionModifier, request = request) { onItemClick.invoke(data.items) }
    }
}
