package com.privoza.delta.videoplayer.videoauthenticator.listener

import android.os.Bundle
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.videoplayer.videoauthenticator.event.VideoItemClicked

/**
 * A Listener that gets implemented by classes that display authentication messages.
 */
interface VideoAuthenticationCheckerListener {

    /**
     * Callback called right before the activation prompt would be displayed to the user.
     *
     * @param videoItem The VideoItem that is being checked to determine if it can be played
     * @param bundle The extras related to the playback request
     */
    fun displayActivationPrompt(videoItem: VideoItem, bundle: Bundle)

    /**
     * Callback called right before the resume watching prompt is displayed to the user
     *
     * @param videoItemClicked The VideoItem that is being checked to determine if it can be played
     * @param intentExtras A bundle containing extra information regarding a playback request
     */
    fun displayPromptResumeUpsell(videoItemClicked: VideoItemClicked, intentExtras: Bundle?)

    /**
     * Callback called after all of the checkers pass and right before the video would be played
     *
     * @param videoItem The VideoItem that is being checked to determine if it can be played
     * @param bundle The extras related to the playback request
     * @param videoStartCount The video start count, or null
     */
    fun startVideoPlayer(videoItem: VideoItem, bundle: Bundle, videoStartCount: Int?)


    /**
     * Called to pass back post-authentication info for a video item.
     *
     * @param videoItem The video item being played
     * @param bundle The extras related to the playback request
     */
    fun updatePostAuthInfo(videoItem: VideoItem, bundle: Bundle)

    /**
     * Called when an authenticated user tries to watch a video that they do not have an entitlement for.
     */
    fun displayNoEntitlementAuthDialog()

    /**
     * Called when a restriction dialog fragment (such as geo restriction or VPN detection) should be displayed.
     */
    fun displayRestrictionDialogFragment()
}
