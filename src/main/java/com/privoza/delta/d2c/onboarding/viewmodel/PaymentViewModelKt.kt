/*
 * Holds a file-private platform name constant, usable only inside this file.
 */
@file:JvmName("PaymentViewModelKt")

package com.privoza.delta.d2c.onboarding.viewmodel

private const val PAYMENT_PLATFORM = "android"
