package com.privoza.delta.commonuilib

import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar's behavior in a CoordinatorLayout: the bar scrolls away and back with the nested
 * scrolling of the content below it.
 */
class NestedScrollAppBarLayoutBehavior : AppBarLayout.Behavior()
