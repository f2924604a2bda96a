/*
 * Gives any Context access to the authentication component through its application context, which
 * must implement AuthenticationComponent.Owner.
 */
@file:JvmName("AuthenticationComponentKt")

package com.privoza.delta.authentication.inject

import android.content.Context
import com.privoza.delta.common.util.cast

val Context.authenticationComponent: AuthenticationComponent
    get() = applicationContext.cast<AuthenticationComponent.Owner>().getAuthenticationComponent()
