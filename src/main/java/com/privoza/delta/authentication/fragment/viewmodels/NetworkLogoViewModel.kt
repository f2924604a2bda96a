/*
 * One network logo entry: its URL, empty by default, and a highlight flag.
 */
package com.privoza.delta.authentication.fragment.viewmodels

data class NetworkLogoViewModel(var logoUrl: String? = "", var shouldHighlight: Boolean = false)
