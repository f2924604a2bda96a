/*
 * Shows a bottom sheet whose content depends on the TabItem variant: a season dropdown, a
 * personality dropdown, or nothing. Each dropdown's model is built from the tab data and cached
 * across recompositions. Picking an item reports the matching SeasonItem2 or PersonalityUiItem
 * through its callback, then closes the sheet after a delay. Dismissing the dropdown closes the
 * sheet at once.
 */
package detailscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.content3.toTrackSet
import app.model.SeasonItem2
import app.model.TabItem
import app.personality.PersonalityUiItem
import app.personality.toPageModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.dropdown.DropDownItem
import ui.dropdown.DropDownSelector

@Composable
fun DScreenBottomSheetContent(
    bottomSheetType: TabItem,
    onSeasonChange: (SeasonItem2) -> Unit,
    onPersonalityChange: (PersonalityUiItem) -> Unit,
    onCloseClick: () -> Unit
) {
    // This scope is tied to the composition, so if the sheet leaves composition during the delay,
    // the pending close is cancelled and onCloseClick never runs.
    val coroutineScope = rememberCoroutineScope()
    // Closes the sheet after a 400 ms delay
    val onCloseWithAnimation = {
        coroutineScope.launch {
            // The selection callback has already run before this delay starts, so the caller
            // learns of the choice before the sheet closes.
            delay(400)
            onCloseClick()
        }
    }
    when (bottomSheetType) {
        is TabItem.SeasonTab -> {
            val seasonTabs = bottomSheetType.seasonTab
            // Keyed on seasonTabs, so toTrackSet runs again only when the tab data changes.
            val seasonSet: DropDownItem = remember(seasonTabs) {
                seasonTabs.toTrackSet()
            }
            // A key that is not an integer, or that has no entry in seasonMap, skips
            // onSeasonChange, but the delayed close still runs.
            DropDownSelector(
                    dropDownItem = seasonSet,
                    onItemSelect = { dropDownItem ->
                        dropDownItem.key.toIntOrNull()?.let { seasonInt ->
                            seasonTabs.seasonMap[seasonInt]?.let { onSeasonChange(it) }
                        }
                        onCloseWithAnimation()
                    },
                    onHideDropDown = onCloseClick
            )
        }

        is TabItem.PersonalitiesTab -> {
            val personalityItems = bottomSheetType.personalitiesTab
            // Like the season branch, the page model is rebuilt only when personalityItems
            // changes.
            val personalityPageModel = remember(personalityItems) {
                personalityItems.toPageModel()
            }
            DropDownSelector(
                    dropDownItem = personalityPageModel,
                    onItemSelect = {
                        val personalityUi = personalityItems.personalityShowsMap[it.key]
                        if (personalityUi != null) {
                            // Keys are looked up as-is in personalityShowsMap, with no integer
                            // parsing; a missing entry skips this call but still closes.
                            onPersonalityChange(personalityUi)
                        }
                        onCloseWithAnimation()
                    },
                    onHideDropDown = onCloseClick
            )
        }

        // NoTab draws nothing, and no close is scheduled.
        TabItem.NoTab -> Unit
    }
}
