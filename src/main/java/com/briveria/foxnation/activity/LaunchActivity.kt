/*
 * Holds file-private constants: a request code and a dialog fragment tag.
 */
package com.briveria.foxnation.activity

private const val MVPD_REQUEST_CODE = 102
private const val ERROR_DIALOG_FRAGMENT_TAG = "ERROR_DIALOG_FRAGMENT_TAG"
