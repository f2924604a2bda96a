/*
 * Describes what every badge gives a binder: drawable and color resource ids, plus text that is
 * resolved from resources and may be null.
 */
package com.privoza.delta.view.badge

import android.content.res.Resources

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface Badge {
    @get:DrawableRes
    val background: Int

    @get:ColorRes
    val textColor: Int

    fun getText(resources: Resources): String?
}
