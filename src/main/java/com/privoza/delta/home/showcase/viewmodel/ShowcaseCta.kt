/*
 * Holds one call-to-action button's navigation target, label, optional accessibility text, icon,
 * faded flag and house id.
 */
package com.privoza.delta.home.showcase.viewmodel

data class ShowcaseCta(
    val navigationDelegate: NavigationDelegate,
    val title: String,
    val contentDescription: String? = null,
    val icon: Icon = Icon.None,
    val faded: Boolean = false,
    val houseId: String? = null
) {
    enum class Icon {
        None, Lock, Play, Reminder
    }
}
