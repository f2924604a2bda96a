/*
 * Holds one selectable environment: a string resource id for its label, its config endpoint path
 * and its resolved name.
 */
package com.privoza.delta.common

import androidx.annotation.StringRes

data class EnvironmentOverride(@StringRes val nameResId: Int, val configEndpoint: String, val name: String) {
    override fun toString(): String =
        "FoxEnvironmentOverride(nameResId=$nameResId, configEndpoint=$configEndpoint, name=$name)"
}
