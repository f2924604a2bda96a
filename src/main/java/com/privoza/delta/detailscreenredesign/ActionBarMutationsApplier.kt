/*
 * Adapts the fragment's action bar menu to a model. The menu's current item ids and the model go
 * to the fragment's actionBarMenuAdapter, and the mutations it returns are applied back onto that
 * same menu.
 */
package com.privoza.delta.detailscreenredesign

import android.view.Menu
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.applyMutations
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.getMenuItemIds
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel

class ActionBarMutationsApplier(private val fragment: DetailScreenFragment) : (ActionBarModel, Menu) -> Unit {

    override fun invoke(actionBarModel: ActionBarModel, menu: Menu) {
        menu.applyMutations(fragment.actionBarMenuAdapter.getMutations(menu.getMenuItemIds(), actionBarModel))
    }
}
