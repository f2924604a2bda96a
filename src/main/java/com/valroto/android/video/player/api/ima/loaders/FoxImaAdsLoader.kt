/*
 * Wraps the IMA ads loader in a parcelable form, building the SDK AdsLoader on first read from the
 * factory, stream player, ad UI container and context given to the secondary constructor.
 * Assigning foxPlayer moves the metadata output to the new player and passes the player on to the
 * listeners and the stream player. On the lifecycle ON_STOP event the stream manager loses its
 * listeners and is destroyed, and the loader is released so the next read builds a new one.
 * Parceling writes only a marker int, so an instance rebuilt from a parcel holds none of these
 * references.
 */
package com.valroto.android.video.player.api.ima.loaders

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.video.player.api.ima.ImaMetadataOutput
import com.valroto.android.video.player.api.ima.listeners.FoxImaAdListeners
import com.valroto.android.video.player.api.ima.logger.imaDebugLog
import com.valroto.android.video.player.api.ima.view.FoxImaAdUiView
import com.valroto.android.video.player.args.ParcelableImaAdsLoader
import com.valroto.android.video.player.type.IFoxPlayer
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.android.exoplayer2.metadata.MetadataOutput

internal class FoxImaAdsLoader() : ParcelableImaAdsLoader() {

    /**
     * These fields stay null under the no-arg constructor, which createFromParcel uses; only the
     * secondary constructor fills them.
     */
    private var context: Context? = null
    private var imaAdUiContainer: FoxImaAdUiView? = null
    private var imaSdkFactory: ImaSdkFactory? = null
    private var imaVideoStreamPlayer: ImaMediaVideoPlayer? = null
    private var imaAdListeners: FoxImaAdListeners? = null
    private var imaMetadataOutput: MetadataOutput? = null
    /**
     * Holds the last destroyed stream manager, compared by identity, so a second stop with the
     * same manager does nothing.
     */
    private var releasedStreamManager: Any? = null

    override var foxPlayer: IFoxPlayer? = null
        set(value) {
            // Moves the metadata output from the previous player to the new one, or removes it from the previous one when no output could be added
            value?.let { player ->
                imaMetadataOutput?.let { metadataOutput ->
                    field?.removeMetadataOutput(metadataOutput)
                    // The output is removed from the previous player before it is added here, so
                    // only the new player keeps it.
                    player.addMetadataOutput(metadataOutput)
                }
            } ?: imaMetadataOutput?.let { metadataOutput ->
                field?.removeMetadataOutput(metadataOutput)
            }

            // Updates metadata listeners with the current player instance
            imaAdListeners?.foxPlayer = value

            // Updates all references with the current player instance
            imaVideoStreamPlayer?.foxPlayer = value

            // Updated class field
            field = value
        }

    // Created on first access; throws when the factory, the stream player, the ad container or the context is missing
    internal var imaAdsLoader: AdsLoader? = null
        /**
         * Only this class can clear the loader, which it does in releaseAdsLoader to force a
         * rebuild.
         */
        private set
        get() {
            if (field == null) {
                imaDebugLog("createAdsLoader")
                // Only a null factory throws. A missing container or context, or a stream player
                // that is not a VideoStreamPlayer, leaves the field null, so null is returned and
                // creation is tried again on the next read.
                imaSdkFactory?.let { imaSdkFactory ->
                    val settings = imaSdkFactory.createImaSdkSettings().apply {
                        playerType = "AFP_DAISamplePlayer"
                        isDebugMode = true
                    }

                    (imaVideoStreamPlayer as? VideoStreamPlayer)?.let { callBack ->
                        imaAdUiContainer?.let { imaAdUiContainer ->
                            imaDebugLog("ImaSdkFactory.createStreamDisplayContainer() called")
                            // The display container links the ad UI view to the stream player's
                            // callbacks, which the loader needs.
                            val streamDisplayContainer =
                                ImaSdkFactory.createStreamDisplayContainer(imaAdUiContainer, callBack)

                            context?.let { context ->
                                field = imaSdkFactory.createAdsLoader(context, settings, streamDisplayContainer)
                                imaDebugLog("sdkFactory.createAdsLoader() called")
                            }
                        }
                    }
                } ?: run { throw IllegalArgumentException("ImaSdkFactory cannot be null") }
            }
            return field
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // After this, the next read of imaAdsLoader builds a new loader.
        releaseAdsLoader()
    }

    /**
     * Removes the ad listeners from the stream manager, destroys it and releases the ads loader
     */
    private fun releaseAdsLoader() {
        // Runs only when a stream manager exists and differs from the one last released. With no
        // manager, the loader is not released either.
        imaAdListeners?.imaStreamManager?.takeIf { it !== releasedStreamManager }?.let { imaStreamManager ->
            releasedStreamManager = imaStreamManager
            imaAdListeners?.adEventListener?.let { adEventListener ->
                imaStreamManager.removeAdEventListener(adEventListener)
            }
            imaAdListeners?.adErrorListener?.let { adErrorListener ->
                imaStreamManager.removeAdErrorListener(adErrorListener)
            }
            // Listeners are removed before destroy so the destroyed manager no longer calls into
            // them.
            imaStreamManager.destroy()

            // Tells the ads loader that we no longer need ads loading
            imaAdsLoader?.release()
            // Clearing the field makes the getter build a fresh loader on its next read.
            imaAdsLoader = null
        }
    }

    /**
     * Adds the AdUiContainer in to the rootView.
     */
    override fun injectImaAdUiView(rootView: View) {
        // Removes the AdUiContainer from its parent in case it has not been released
        removeAdUiContainerFromParent()
        imaDebugLog("addAdUiContainerToParent(rootView) called")
        // A root view that is not a ViewGroup is ignored, and the container stays detached.
        addAdUiContainerToParent(rootView)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a marker is written. createFromParcel reads it and discards it.
        parcel.writeInt(1)
    }

    constructor(
        context: Context,
        adUiContainer: FoxImaAdUiView,
        sdkFactory: ImaSdkFactory,
        videoStreamPlayer: ImaMediaVideoPlayer,
        adListeners: FoxImaAdListeners
    ) : this() {
        this.context = context
        imaAdUiContainer = adUiContainer
        imaSdkFactory = sdkFactory
        imaVideoStreamPlayer = videoStreamPlayer
        imaAdListeners = adListeners
        // The foxPlayer setter needs this output to register it with each player.
        imaMetadataOutput = ImaMetadataOutput.getMetadataOutput(videoStreamPlayer)
    }

    private fun addAdUiContainerToParent(view: View) {
        imaAdUiContainer?.let { imaAdUiContainer ->
            (view as? ViewGroup)?.addView(imaAdUiContainer)
        }
    }

    /**
     * Does nothing when the container has no parent.
     */
    private fun removeAdUiContainerFromParent() {
        (imaAdUiContainer?.parent as? ViewGroup)?.removeView(imaAdUiContainer)
    }

    /**
     * Parcelable requires a static CREATOR, which the companion's name provides.
     */
    companion object CREATOR : Parcelable.Creator<FoxImaAdsLoader> {
        override fun createFromParcel(parcel: Parcel): FoxImaAdsLoader {
            parcel.readInt()
            return FoxImaAdsLoader()
        }

        override fun newArray(size: Int): Array<FoxImaAdsLoader?> = arrayOfNulls(size)
    }
}
