/*
 * Exposes the injected ProfileAccountInteractor; ProfileComponent extends it with the other
 * profile dependencies.
 */
package com.privoza.delta.profile.inject

import com.privoza.delta.profile.ProfileAccountInteractor

interface ProfileCoreComponent {

    /**
     * Injected instance of [ProfileAccountInteractor].
     */
    val profileAccountInteractor: ProfileAccountInteractor
}
