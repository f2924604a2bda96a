/*
 * Declares the error messages the profile API provider throws for a missing or repeated setup; the
 * JvmName fixes the class name Java callers see for these constants.
 */
@file:JvmName("VelsaVioProfileApiProviderKt")

package com.valroto.android.velsavio.profile.api.provider

private const val DESTROY_METHOD_JVM_NAME = "destroy"

/**
 * Error messages
 */
const val ERROR_INSTANCE_NOT_INITIALIZED = "Initialize the VelsaVioProfileApiClient provider first."
/**
 * Thrown by initialize while an instance is stored; calling destroy first clears it so initialize
 * can run again.
 */
const val ERROR_INSTANCE_ALREADY_INITIALIZED = "Start using the getInstance() method since VelsaVioProfileApiClient has already been initialized."
