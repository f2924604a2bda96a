/*
 * Input for a view holder factory, carrying the parent ViewGroup.
 */
package com.privoza.delta.home.showcase.interfaces

import android.view.ViewGroup

interface IViewHolderFactoryData {
    val parent: ViewGroup
}
