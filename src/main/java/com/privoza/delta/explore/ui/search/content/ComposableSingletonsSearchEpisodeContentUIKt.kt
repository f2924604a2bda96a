/*
 * Keeps one composable lambda in an object, so every reader shares the same instance; it draws
 * SearchEpisodeContentUI filled with fixed sample text.
 */
package com.privoza.delta.explore.ui.search.content

import androidx.compose.runtime.Composable

object `ComposableSingletons$SearchEpisodeContentUIKt` {

    /**
     * It takes no parameters, so every call draws an identical episode card with the same title,
     * date and description.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        SearchEpisodeContentUI(
            lookupImage = "",
            badgeImage = "Ugly America",
            programTitle = "Tucker Carlson Today",
            episodeAirDate = "3-26-2022",
            episodeDescription = "For years, author James Howard Kuntsler has pondered the question is the wonderful question that I have ever hear of so what is going on here is",
        )
    }
}
