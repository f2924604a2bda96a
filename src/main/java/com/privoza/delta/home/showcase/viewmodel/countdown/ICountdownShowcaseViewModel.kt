/*
 * Narrows the showcase view model's item to CountdownCollectionItem for code holding this
 * interface.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

interface ICountdownShowcaseViewModel : ShowcaseViewModel {
    override val item: CountdownCollectionItem
}
