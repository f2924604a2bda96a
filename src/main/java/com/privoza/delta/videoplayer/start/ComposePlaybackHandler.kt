/*
 * Turns a PlaybackResult either into a direct play callback or into a chain of screens launched
 * for a result, which finishes when the host forwards onActivityResult. Activation and
 * resume-upsell results wait in two pending fields, so the later callback knows which video or
 * playback type to use. Activation takes two steps: the expired screen returns under
 * REQUEST_CODE_EXPIRED, and only an OK there opens login under REQUEST_CODE_ACTIVATION, whose OK
 * plays the stored video.
 */
package com.privoza.delta.videoplayer.start

import android.app.Activity
import android.content.Intent

import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.authentication.activity.TorleRioExpiredActivity
import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData

class ComposePlaybackHandler(
    private val activity: Activity,
    private val dataManager: DataManager,
    private val onPlayVideoItem: (video: VideoItem) -> Unit,
    private val onPlayback: (playbackTypeWithData: PlaybackTypeWithData) -> Unit
) : PlaybackHandler {
    /**
     * Set when an activation flow starts and cleared once the login step reports back, whatever
     * its result code.
     */
    private var pendingActivation: PlaybackResult.ActivationPrompt? = null
    /**
     * Holds the resume-upsell result until its screen returns; a newer upsell replaces an older
     * one.
     */
    private var pendingResume: PlaybackResult.ResumeUpsell? = null

    override fun handlePlaybackResult(result: PlaybackResult) {
        when (result) {
            is PlaybackResult.PlayVideo -> onPlayVideoItem.invoke(result.video)
            is PlaybackResult.ActivationPrompt -> {
                pendingActivation = result
                val intent = TorleRioExpiredActivity.createTorleRioExpiredActivity(activity)
                activity.startActivityForResult(intent, REQUEST_CODE_EXPIRED)
            }
            is PlaybackResult.ResumeUpsell -> {
                pendingResume = result

                // The upsell screen is reached only through an action string, so the video is
                // saved and the screen started only when getSafeToLaunchIntent returns an intent.
                val intent = Intent("com.privoza.delta.resume.upsell").apply {
                    putExtra("EXTRA_VIDEO_ID", result.video.id)
                    putExtra("EXTRA_PLAYBACK_TYPE_WITH_DATA", result.playbackType)
                }
                IntentUtils.getSafeToLaunchIntent(activity, intent)?.let {
                    dataManager.saveVideoById(result.video)
                    activity.startActivityForResult(it, REQUEST_CODE_RESUME_UPSELL)
                }
            }
            is PlaybackResult.RestrictedContent -> {
                // Nothing to handle
            }
            is PlaybackResult.NoEntitlement -> {
                // Nothing to handle
            }
            is PlaybackResult.Error -> {
                // Nothing to handle
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_ACTIVATION -> {
                pendingActivation?.let { activation ->
                    if (resultCode == Activity.RESULT_OK) {
                        onPlayVideoItem.invoke(activation.video)
                    }
                    pendingActivation = null
                }
            }
            REQUEST_CODE_RESUME_UPSELL -> {
                // Result code 11 picks getFallbackPlayback, and any other code, such as RESULT_OK
                // (-1) or RESULT_CANCELED (0), picks getTargetPlayback.
                pendingResume?.let { resume ->
                    // Result code 11 asks for the fallback playback
                    if (resultCode == 11) {
                        onPlayback.invoke(resume.playbackType.getFallbackPlayback())
                    } else {
                        onPlayback.invoke(resume.playbackType.getTargetPlayback())
                    }
                    pendingResume = null
                }
            }
            REQUEST_CODE_EXPIRED -> {
                // A cancelled expired screen ends the chain here, so login is never offered.
                if (resultCode == Activity.RESULT_OK) {
                    // Do activation
                    val intent = Intent("com.privoza.delta.login").apply {
                        putExtra("SourceScreen", PageSource.LOCKED_CONTENT.sourceName)
                    }
                    IntentUtils.getSafeToLaunchIntent(activity, intent)?.let {
                        activity.startActivityForResult(it, REQUEST_CODE_ACTIVATION)
                    }
                }
            }
        }
    }
}

/**
 * Each request code differs, so onActivityResult can tell the three launched screens apart.
 */
private const val REQUEST_CODE_ACTIVATION = 62001
private const val REQUEST_CODE_EXPIRED = 62003
private const val REQUEST_CODE_RESUME_UPSELL = 62002
