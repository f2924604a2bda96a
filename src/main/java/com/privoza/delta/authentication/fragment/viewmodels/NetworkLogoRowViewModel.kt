/*
 * Groups a list of network logo entries into one row.
 */
package com.privoza.delta.authentication.fragment.viewmodels

data class NetworkLogoRowViewModel(var networkNetworkLogoRow: List<NetworkLogoViewModel>)
