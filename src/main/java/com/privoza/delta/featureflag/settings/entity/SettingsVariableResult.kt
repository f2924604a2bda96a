/*
 * Parcelable variable result: a string value with a mutable override source.
 */
package com.privoza.delta.featureflag.settings.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsVariableResult(var overrideSource: Int, val value: String) : Parcelable
