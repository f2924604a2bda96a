/*
 * Binds the two sign-in repositories and the One Tap persistence delegate to their interfaces. It
 * also provides the Play services objects the repositories take: the GoogleSignInClient, the One
 * Tap SignInClient and the BeginSignInRequest. Each is activity-scoped, so a component builds it
 * at most once. Both sign-in paths request ID tokens for the same web client ID from
 * BuildConfigProvider, so their tokens are issued for the same server client.
 */
package com.privoza.delta.googlesignin.inject

import androidx.fragment.app.FragmentActivity
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistence
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistenceDelegate
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.googlesignin.GoogleOneTapSignInRepository
import com.privoza.delta.googlesignin.GoogleSignInRepository
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class GoogleSignInModule {

    @Binds
    abstract fun bindAs(delegate: GoogleOneTapSignInPersistenceDelegate): GoogleOneTapSignInPersistence

    @Binds
    abstract fun bindsGoogleOneTapSignInRepository(googleRepository: GoogleOneTapSignInRepository): GoogleOneTapSignInInteractor

    @Binds
    abstract fun bindsGoogleSignInRepository(googleRepository: GoogleSignInRepository): GoogleSignInInteractor

    companion object {

        @ActivityScope
        @Provides
        fun provideGoogleSignInClient(activity: FragmentActivity, buildConfigProvider: BuildConfigProvider): GoogleSignInClient {
            // The options ask for an ID token and the email, which GoogleSignInRepository later
            // reads from the account. Without requestIdToken, idToken would be null.
            val gso: GoogleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(buildConfigProvider.googleServicesOAuthDefaultWebClientId)
                    .requestEmail()
                    .build()

            return GoogleSignIn.getClient(activity, gso)
        }

        @ActivityScope
        @Provides
        fun provideGoogleOneTapSignInClient(activity: FragmentActivity): SignInClient {
            // The client is taken from the activity; GoogleOneTapSignInRepository uses it to begin
            // One Tap and to read credentials from the result.
            return Identity.getSignInClient(activity)
        }

        @ActivityScope
        @Provides
        fun provideGoogleOneTapBeginSignInRequest(buildConfigProvider: BuildConfigProvider): BeginSignInRequest {
            // The request offers both saved passwords and Google ID tokens. Filtering by
            // authorized accounts is off, so every Google account on the device can be listed, not
            // only accounts that signed in to this app before.
            return BeginSignInRequest.builder()
                .setPasswordRequestOptions(
                    BeginSignInRequest.PasswordRequestOptions.builder()
                        .setSupported(true)
                        .build()
                )
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        // Your server's client ID, not your Android client ID.
                        .setServerClientId(buildConfigProvider.googleServicesOAuthDefaultWebClientId)
                        .setFilterByAuthorizedAccounts(false)
                        .build()
                )
                // Automatically sign in when exactly one credential is retrieved.
                .setAutoSelectEnabled(true)
                .build()
        }
    }
}
