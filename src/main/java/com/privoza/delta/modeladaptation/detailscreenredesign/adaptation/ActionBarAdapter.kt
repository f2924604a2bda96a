/*
 * Declares how a list of action items and a group visibility flag become an ActionBarModel.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarModel

interface ActionBarAdapter {
    fun adapt(actionBarItems: List<ActionItemWithOptions>, groupIsVisible: Boolean): ActionBarModel
}
