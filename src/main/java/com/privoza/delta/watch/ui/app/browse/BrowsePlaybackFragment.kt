/*
 * Holds two string constants, one visible module-wide and one file-private.
 */
package com.privoza.delta.watch.ui.app.browse

internal const val GO_TO_ACTIVATION_PROMPT = "com.privoza.delta.activation.prompt"

private const val RESTRICTED_DIALOG_TAG =
    "RESTRICTED_DIALOG"
