/*
 * Pairs a navigation destination id with optional arguments, null by default.
 */
package com.privoza.delta.main

import android.os.Bundle
import androidx.annotation.IdRes

data class NavigationItem(
    @IdRes val itemId: Int,
    val args: Bundle? = null,
)
