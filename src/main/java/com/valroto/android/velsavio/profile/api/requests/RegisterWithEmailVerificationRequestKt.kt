/*
 * Provides a Kotlin DSL entry point for building the request, with the JVM class name fixed by the
 * file annotation.
 */
@file:JvmName("RegisterWithEmailVerificationRequestKt")

package com.valroto.android.velsavio.profile.api.requests

private const val EMAIL_REQUIRED = "email must be set for a proper request to be formed."

private const val PASSWORD_REQUIRED = "password must be set for a proper request to be formed."

/**
 * Runs the lambda on a fresh Builder, then calls create(), so a missing email or password still
 * throws.
 */
fun registerWithEmailVerificationRequest(buildRequest: RegisterWithEmailVerificationRequest.Builder.() -> Unit) =
    RegisterWithEmailVerificationRequest.Builder().apply(buildRequest).create()
