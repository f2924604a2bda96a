/*
 * Holds the intent extra key read for the analytics page source.
 */
@file:JvmName("SignInSignUpActivityModuleKt")

package com.privoza.delta.signinsignup

const val EXTRA_PAGE_SOURCE = "PAGE_SOURCE"
