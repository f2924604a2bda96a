/*
 * Gathers eight video session policies into one Dagger set multibinding of Policy. Each @Binds
 * @IntoSet method adds one element, built from its own class's injectable constructor, so anything
 * that injects a Set of Policy receives all eight together. To add another policy, add another
 * method of the same form; removing a method drops that policy from every consumer of the set.
 * Only a component that lists this module gets these contributions.
 */
package com.privoza.delta.videoplayer.inject

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.videosession.ChromecastVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.FetchVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.PendingVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.RefetchVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.RequestTorleRioPolicy
import com.privoza.delta.videoplayer.videosession.ResumeUpsellPolicy
import com.privoza.delta.videoplayer.videosession.UnauthenticatedVideoSessionPolicy
import com.privoza.delta.videoplayer.videosession.BelsarioVideoSessionPolicy

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
abstract class VideoSessionPolicyModule {
    /**
     * The parameter type chooses which class Dagger builds for this element, and that class's own
     * scope, if any, decides whether it is reused.
     */
    @Binds
    @IntoSet
    abstract fun bindFetchVideoSessionPolicy(fetchVideoSessionPolicy: FetchVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindPendingVideoSessionPolicy(pendingVideoSessionPolicy: PendingVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindChromecastVideoSessionPolicy(chromecastVideoSessionPolicy: ChromecastVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindUnauthenticatedVideoSessionPolicy(unauthenticatedVideoSessionPolicy: UnauthenticatedVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindBelsarioVideoSessionPolicy(belsarioVideoSessionPolicy: BelsarioVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindRefetchVideoSessionPolicy(refetchVideoSessionPolicy: RefetchVideoSessionPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindResumeUpsellPolicy(resumeUpsellPolicy: ResumeUpsellPolicy): Policy

    @Binds
    @IntoSet
    abstract fun bindRequestTorleRioPolicy(requestTorleRioPolicy: RequestTorleRioPolicy): Policy
}
