/*
 * Holds a top-level preference key; JvmName makes Java callers see it on ProfileRepositoryKt.
 */
@file:JvmName("ProfileRepositoryKt")

package com.privoza.delta.datamanager.repository.profile

const val PREFERENCE_DISABLE_SIGN_UP_FORM = "disableSignUpForm"
