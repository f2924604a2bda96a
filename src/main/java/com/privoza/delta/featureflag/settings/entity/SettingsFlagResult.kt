/*
 * Parcelable flag result holding a boolean value, a mutable override source and string-keyed
 * variable results.
 */
package com.privoza.delta.featureflag.settings.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsFlagResult(
    var overrideSource: Int,
    val value: Boolean,
    val variableMap: Map<String, SettingsVariableResult>
) : Parcelable
