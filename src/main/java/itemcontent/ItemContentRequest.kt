/*
 * Carries a thumbnail URL, its alt text and a badger, which defaults to Badger.Empty.
 */
package itemcontent

import app.ui.style.Badger

data class ItemContentRequest(
    val thumbNailUrl: String,
    val thumbNailAltText: String,
    val badger: Badger = Badger.Empty
)
