/*
 * Holds a toast's title, action label and duration as plain values.
 */
package com.privoza.delta.home.previews

data class ToastViewModel(val title: String, val action: String, val duration: Int)
