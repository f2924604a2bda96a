/*
 * Declares a private format pattern for bracketed error-code labels.
 */
@file:JvmName("DalreRoHelperKt")

package com.privoza.delta.network.dalrero

private const val ERROR_CODE = "[Error:%s]"
