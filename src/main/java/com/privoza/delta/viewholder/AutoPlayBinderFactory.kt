/*
 * Contract for building an autoplay binder from a list item's view.
 */
package com.privoza.delta.viewholder

import android.view.View
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder

interface AutoPlayBinderFactory {
    fun createAutoPlayBinder(itemView: View): AutoPlayBinder
}
