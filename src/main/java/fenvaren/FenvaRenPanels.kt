/*
 * Recognises a shows panel whose headline is exactly "More To Watch".
 */
package fenvaren

import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel

fun DetailsScreenPanel.isFenvaRenShows(): Boolean = panelType == "shows" && headline == "More To Watch"
