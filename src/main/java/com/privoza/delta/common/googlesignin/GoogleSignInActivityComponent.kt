/*
 * Activity-scoped component: its Factory builds it from a FragmentActivity, and it hands out the
 * standard and One Tap sign-in interactors.
 */
package com.privoza.delta.common.googlesignin

import androidx.fragment.app.FragmentActivity

interface GoogleSignInActivityComponent {

    fun getGoogleSignInInteractor(): GoogleSignInInteractor

    fun getGoogleOneTapSignInInteractor(): GoogleOneTapSignInInteractor

    interface Factory {

        fun create(activity: FragmentActivity): GoogleSignInActivityComponent
    }
}
