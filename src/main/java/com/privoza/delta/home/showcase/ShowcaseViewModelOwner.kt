/*
 * Holds a nullable ShowcaseViewModel that stays null until something assigns it.
 */
package com.privoza.delta.home.showcase

import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel

class ShowcaseViewModelOwner {
    var showcaseViewModel : ShowcaseViewModel? = null
}
