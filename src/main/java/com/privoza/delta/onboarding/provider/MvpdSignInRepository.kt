/*
 * Contract for MVPD sign-in: one method signs in from Adobe metadata; the other completes login
 * afterwards and may finish without a status.
 */
package com.privoza.delta.onboarding.provider

import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.datamanager.ProfileLoginStatus
import io.reactivex.Maybe
import io.reactivex.Observable

interface MvpdSignInRepository {

    fun signInWithMvpdProvider(adobeUserMetaData: AdobeUserMetaData?): Observable<ProfileLoginStatus>

    fun loginPostMvpdSignIn(adobeUserMetaData: AdobeUserMetaData?): Maybe<ProfileLoginStatus>
}
