/*
 * Factory for the delegate so a property can be declared as by authManagerStatusRepo(...). JvmName
 * fixes the name of the Java class that holds this function.
 */
@file:JvmName("AsyncAuthStatusRepositoryDelegateKt")

package com.privoza.delta.authentication.repository.delegate

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.configuration.repository.DcgConfigRepository

fun authManagerStatusRepo(dcgConfigRepository: DcgConfigRepository,
                          authManager: AuthManager,
                          tveEnabled: Boolean): AsyncAuthStatusRepositoryDelegate =
        AsyncAuthStatusRepositoryDelegate(
                dcgConfigRepository,
                authManager,
                tveEnabled)
