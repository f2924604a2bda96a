package com.privoza.delta.epg

/**
 * interface for notifying that a layout has prepared each of its child views.
 */
internal interface LayoutChildrenListener {
  /**
   * Called after the layout has laid out all of its children.
   */
  fun onLayoutChildrenFinished()
}
