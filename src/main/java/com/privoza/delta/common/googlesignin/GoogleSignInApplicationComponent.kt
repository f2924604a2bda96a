/*
 * Application-level entry point exposing the factory for activity-scoped sign-in components.
 */
package com.privoza.delta.common.googlesignin

interface GoogleSignInApplicationComponent {

    fun getGoogleSignInActivityComponentFactory(): GoogleSignInActivityComponent.Factory
}
