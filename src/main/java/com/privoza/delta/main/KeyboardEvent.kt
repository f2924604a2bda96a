/*
 * Two-state signal telling observers to show or hide the soft keyboard.
 */
package com.privoza.delta.main

sealed class KeyboardEvent {

    object ShowKeyboard: KeyboardEvent()

    object HideKeyboard: KeyboardEvent()
}
