/*
 * Holds the message for the TVE-disabled error in AdobeRegCodeViewModel.
 */
@file:JvmName("AdobeRegCodeViewModelKt")

package com.privoza.delta.authentication.viewmodel

import androidx.annotation.VisibleForTesting

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val TVE_DISABLED_MESSAGE = "TVE disabled"
