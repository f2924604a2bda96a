/*
 * Models what the player is asked to play as a sealed hierarchy: live-edge and live-restart
 * variants, on-demand variants, the RawVideo and Empty singletons, and two prompt wrappers that
 * hold the playback they lead to. Every variant also answers the PlaybackTypeCapabilities flags,
 * through its own getters or by delegating to DefaultCapabilities or OnDemandDefaultCapabilities.
 * Instances cross bundle and process boundaries as Parcelables, so each writeToParcel must write
 * fields in exactly the order its parcel constructor reads them. Companion conversions move data
 * between LiveEdge and LiveRestart, and the bundle helpers set this class loader before reading.
 */
package com.valroto.playbacktypemodels

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.CallSuper

private const val QUERY_PARAM_KEY_ASPECT_RATIO = "aspectRatio"
private const val QUERY_PARAM_KEY_LANGUAGE = "language"

/**
 * Looks through AuthPrompt to its target but not through ResumeUpsellPrompt:
 * AuthPrompt(LiveEdgeWithNoRestartRights) gives true, while a ResumeUpsellPrompt wrapping the same
 * target gives false. The when has no else, so a new subtype stops compilation until it is placed
 * here.
 */
fun PlaybackTypeWithData.isLiveType(): Boolean = when (this) {
    is PlaybackTypeWithData.LiveEdge,
    is PlaybackTypeWithData.LiveRestart -> true
    // Empty and RawVideo are objects, so they are matched by equality rather than with is.
    PlaybackTypeWithData.Empty,
    PlaybackTypeWithData.RawVideo,
    is PlaybackTypeWithData.OnDemand,
    is PlaybackTypeWithData.ResumeUpsellPrompt -> false
    is PlaybackTypeWithData.AuthPrompt -> targetPlayback.isLiveType()
}

/**
 * Check if PlaybackTypeWithData is PlaybackTypeWithData.LiveRestart OR
 * PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights, that is a restart rights may be granted.
 *
 * @return true if LiveRestart or LiveEdgeWithRestartRights, else false
 */
fun PlaybackTypeWithData.canRestartLive(): Boolean {
    // Checks only the receiver's own type, so an AuthPrompt or ResumeUpsellPrompt wrapping a
    // LiveRestart gives false.
    return this is PlaybackTypeWithData.LiveRestart ||
        this is PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights
}

/**
 * Unwraps a resume upsell prompt to the playback it leads to
 */
fun PlaybackTypeWithData.unwrapForPlayback(): PlaybackTypeWithData = when (this) {
    is PlaybackTypeWithData.ResumeUpsellPrompt -> targetPlayback.unwrapForPlayback()
    else -> this
}

/**
 * PlaybackTypeWithData is a sealed class with its subclasses.
 */
sealed class PlaybackTypeWithData() : Parcelable, PlaybackTypeCapabilities {

    private constructor(parcel: Parcel) : this()

    /**
     * Content identifier; both download variants return null here and carry their own assetId
     * instead.
     */
    abstract val id: String?
    abstract val network: String?
    abstract val audioOnly: Boolean
    /**
     * URL the player screen should open; each variant picks its source, the streamed on-demand
     * classes add query parameters, and prompts and singletons return null except AuthPrompt,
     * which passes its target's URL through.
     */
    abstract val preferredPlayerScreenUrl: String?
    abstract val siteSection: String?

// --- Base types

    sealed class LiveEdge(
        open val livePlayerScreenUrl: String?,
        override val audioOnly: Boolean
    ) : PlaybackTypeWithData() {

        private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readByte() != 0.toByte()
        )

        // Writes the five shared live-edge fields; subclasses put their own fields before these
        // and their parcel constructors read that combined order, so moving a line here breaks
        // unparceling of both subclasses.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(livePlayerScreenUrl)
            // Booleans travel as one byte, 1 or 0, and are read back as true for any nonzero byte.
            parcel.writeByte(if (audioOnly) 1 else 0)
            parcel.writeString(network)
            parcel.writeString(id)
            parcel.writeString(siteSection)
        }

        // Zero declares that the parcel holds no file descriptors.
        override fun describeContents(): Int {
            return 0
        }

// --- Classes

        data class LiveEdgeWithRestartRights(
            val playerScreenUrl: String?,
            val timeShiftedLiveRestart: Boolean,
            override val livePlayerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val id: String?,
            override val siteSection: String? = null
        ) : LiveEdge(livePlayerScreenUrl, audioOnly) {

            /**
             * Reads playerScreenUrl and the time-shift flag, then the fields
             * LiveEdge.writeToParcel writes, mirroring writeToParcel below.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Field-by-field copy used by LiveEdge.fromAny, so the result is a new instance equal
             * to the old one.
             */
            constructor(old: LiveEdgeWithRestartRights) : this(
                old.playerScreenUrl,
                old.timeShiftedLiveRestart,
                old.livePlayerScreenUrl,
                old.audioOnly,
                old.network,
                old.id,
                old.siteSection
            )

            /**
             * Coming from the on-demand restart sets timeShiftedLiveRestart to false, and the
             * time-shifted constructor below sets it to true, so LiveRestart.fromLiveEdge on the
             * result rebuilds the same restart subtype.
             */
            constructor(old: LiveRestart.LiveRestartWithOnDemand) : this(
                old.playerScreenUrl,
                false,
                old.livePlayerScreenUrl,
                old.audioOnly,
                old.network,
                old.id,
                old.siteSection
            )

            constructor(old: LiveRestart.LiveRestartWithTimeShiftedLiveStream) : this(
                old.playerScreenUrl,
                true,
                old.livePlayerScreenUrl,
                old.audioOnly,
                old.network,
                old.id,
                old.siteSection
            )

            /**
             * Own fields first, then the LiveEdge fields; the parcel constructor depends on this
             * order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (timeShiftedLiveRestart) 1 else 0)
                super.writeToParcel(parcel, flags)
            }

            // ... and override specific targets for this one's particular implementation

            override val playAction: Int
                get() = 1104

            override val supportsAdInfoInPreplay: Boolean
                get() = false

            override val supportsAffiliateLogo: Boolean
                get() = true

            override val supportsBookmarks: Boolean
                get() = false

            override val supportsEndcard: Boolean
                get() = false

            override val supportsFastForward: Boolean
                get() = false

            override val supportsLinkToSeriesButton: Boolean
                get() = false

            override val supportsLiveAssetInfo: Boolean
                get() = true

            /**
             * This is the only capability that differs from LiveEdgeWithNoRestartRights;
             * playAction and every other getter match.
             */
            override val supportsLiveRestart: Boolean
                get() = true

            override val supportsPause: Boolean
                get() = false

            override val supportsRatingLogo: Boolean
                get() = false

            override val supportsResumeAtProgressPoint: Boolean
                get() = false

            override val supportsRewind: Boolean
                get() = false

            override val supportsScrubbing: Boolean
                get() = false

            override val usesLiveEntitlements: Boolean
                get() = true

            override val usesLiveMetadataDisplay: Boolean
                get() = true

            /**
             * Plays the live URL; playerScreenUrl is kept so a conversion to a LiveRestart
             * variant, which plays that URL, still has it.
             */
            override val preferredPlayerScreenUrl: String?
                get() = livePlayerScreenUrl

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion CREATOR gives the class a static CREATOR field, which the
             * Parcelable machinery looks up by reflection.
             */
            companion object CREATOR : Parcelable.Creator<LiveEdgeWithRestartRights> {
                override fun createFromParcel(parcel: Parcel): LiveEdgeWithRestartRights {
                    return LiveEdgeWithRestartRights(parcel)
                }

                override fun newArray(size: Int): Array<LiveEdgeWithRestartRights?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // LiveRestart.fromAny returns null for this variant, and it lacks the playerScreenUrl and
        // time-shift fields of the restart-rights variant.
        data class LiveEdgeWithNoRestartRights(
            override val livePlayerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val id: String?,
            override val siteSection: String? = null
        ) : LiveEdge(livePlayerScreenUrl, audioOnly) {

            /**
             * Reads exactly the five fields LiveEdge.writeToParcel writes, in that order.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Copy used by LiveEdge.fromAny.
             */
            constructor(old: LiveEdgeWithNoRestartRights) : this(
                old.livePlayerScreenUrl,
                old.audioOnly,
                old.network,
                old.id,
                old.siteSection
            )

            /**
             * It has no fields of its own, so the LiveEdge fields make up its whole parcel.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                super.writeToParcel(parcel, flags)
            }

            // ... and override specific targets for this one's particular implementation

            override val playAction: Int
                get() = 1104

            override val supportsAdInfoInPreplay: Boolean
                get() = false

            override val supportsAffiliateLogo: Boolean
                get() = true

            override val supportsBookmarks: Boolean
                get() = false

            override val supportsEndcard: Boolean
                get() = false

            override val supportsFastForward: Boolean
                get() = false

            override val supportsLinkToSeriesButton: Boolean
                get() = false

            override val supportsLiveAssetInfo: Boolean
                get() = true

            override val supportsLiveRestart: Boolean
                get() = false

            override val supportsPause: Boolean
                get() = false

            override val supportsRatingLogo: Boolean
                get() = false

            override val supportsResumeAtProgressPoint: Boolean
                get() = false

            override val supportsRewind: Boolean
                get() = false

            override val supportsScrubbing: Boolean
                get() = false

            override val usesLiveEntitlements: Boolean
                get() = true

            override val usesLiveMetadataDisplay: Boolean
                get() = true

            /**
             * Live URL, as in the restart-rights variant.
             */
            override val preferredPlayerScreenUrl: String?
                get() = livePlayerScreenUrl

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<LiveEdgeWithNoRestartRights> {
                override fun createFromParcel(parcel: Parcel): LiveEdgeWithNoRestartRights {
                    return LiveEdgeWithNoRestartRights(parcel)
                }

                override fun newArray(size: Int): Array<LiveEdgeWithNoRestartRights?> {
                    return arrayOfNulls(size)
                }
            }

        }

        // fromAny maps any live type to a LiveEdge: both edge variants are copied, and both
        // restart variants become LiveEdgeWithRestartRights with the time-shift flag set from
        // their type. On-demand, prompt and singleton values give null.
        companion object {

            // Convert to this class
            @JvmStatic
            fun fromAny(old: PlaybackTypeWithData): LiveEdge? {
                // Example: LiveRestartWithTimeShiftedLiveStream(livePlayerScreenUrl L,
                // playerScreenUrl P) becomes LiveEdgeWithRestartRights(playerScreenUrl P,
                // timeShiftedLiveRestart true, livePlayerScreenUrl L) with audio flag, network, id
                // and site section copied.
                return when(old) {
                    is LiveEdgeWithRestartRights -> LiveEdgeWithRestartRights(old)
                    is LiveEdgeWithNoRestartRights -> LiveEdgeWithNoRestartRights(old)
                    is LiveRestart.LiveRestartWithOnDemand -> LiveEdgeWithRestartRights(old)
                    is LiveRestart.LiveRestartWithTimeShiftedLiveStream -> LiveEdgeWithRestartRights(old)
                    else -> null
                }
            }
        }
    }

    /**
     * Capability flags come from OnDemandDefaultCapabilities by delegation, so subclasses override
     * only what differs, such as playAction and, for downloads, supportsBookmarks.
     */
    sealed class OnDemand(
        open val playerScreenUrl: String?,
        override val audioOnly: Boolean,
        override val network: String?,
        open val contentLanguage: String? = null,
        open val aspectRatio: String? = null
    ) : PlaybackTypeWithData(),
        PlaybackTypeCapabilities by OnDemandDefaultCapabilities {

        @CallSuper
        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

// --- Classes

        data class OnDemandResume @JvmOverloads constructor(
            override val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val contentLanguage: String? = null,
            override val aspectRatio: String? = null,
            val resumePosition: Long = 0,
            override val id: String?,
            override val siteSection: String? = null
        ) : OnDemand(playerScreenUrl, audioOnly, contentLanguage, aspectRatio) {

            /**
             * Turns any on-demand playback into a resume at the given position and keeps the other
             * fields. From a download variant, id, siteSection and network arrive as null and
             * assetId is not carried over.
             */
            constructor(
                playbackTypeWithData: OnDemand,
                resumePosition: Long
            ) : this(
                playbackTypeWithData.playerScreenUrl,
                playbackTypeWithData.audioOnly,
                playbackTypeWithData.network,
                playbackTypeWithData.contentLanguage,
                playbackTypeWithData.aspectRatio,
                resumePosition,
                playbackTypeWithData.id,
                playbackTypeWithData.siteSection
            )

            /**
             * Read order matches writeToParcel below: url, audio flag, network, language, aspect
             * ratio, position, id, site section.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // OnDemand.writeToParcel writes nothing, so these fields start at the front of
                // this object's data.
                super.writeToParcel(parcel, flags)
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(contentLanguage)
                parcel.writeString(aspectRatio)
                parcel.writeLong(resumePosition)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            // ... and override specific targets for this one's particular implementation

            override val playAction: Int
                get() = 1001

            /**
             * Adds aspectRatio and then language as query parameters when set, leaving existing
             * parameters in place. Example: player?x=1 with aspectRatio wide and language en gives
             * player?x=1&aspectRatio=wide&language=en; with both null the parsed URL is rebuilt
             * with nothing added.
             */
            override val preferredPlayerScreenUrl: String?
                get() {
                    val baseUrl = playerScreenUrl
                    val modifiedUrl = if (baseUrl != null) {
                        val builder = Uri.parse(baseUrl)?.buildUpon()
                        if (builder != null) {
                            val unwrappedAspectRatio = aspectRatio
                            if (unwrappedAspectRatio != null) {
                                builder.appendQueryParameter("aspectRatio", unwrappedAspectRatio)
                            }
                            val unwrappedContentLanguage = contentLanguage
                            if (unwrappedContentLanguage != null) {
                                builder.appendQueryParameter("language", unwrappedContentLanguage)
                            }
                            builder.build().toString()
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    // A null base URL leaves modifiedUrl null, so the result is null as well.
                    return modifiedUrl ?: playerScreenUrl
                }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OnDemandResume> {
                override fun createFromParcel(parcel: Parcel): OnDemandResume {
                    return OnDemandResume(parcel)
                }

                override fun newArray(size: Int): Array<OnDemandResume?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class OnDemandRestart(
            override val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val contentLanguage: String? = null,
            override val aspectRatio: String? = null,
            override val id: String?,
            override val siteSection: String? = null
        ) : OnDemand(playerScreenUrl, audioOnly, contentLanguage, aspectRatio) {

            /**
             * Same layout as OnDemandResume without the position: url, audio flag, network,
             * language, aspect ratio, id, site section.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                super.writeToParcel(parcel, flags)
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(contentLanguage)
                parcel.writeString(aspectRatio)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            // ... and override specific targets for this one's particular implementation

            override val playAction: Int
                get() = 1003

            /**
             * Same aspectRatio and language decoration as OnDemandResume.
             */
            override val preferredPlayerScreenUrl: String?
                get() {
                    val baseUrl = playerScreenUrl
                    val modifiedUrl = if (baseUrl != null) {
                        val builder = Uri.parse(baseUrl)?.buildUpon()
                        if (builder != null) {
                            val unwrappedAspectRatio = aspectRatio
                            if (unwrappedAspectRatio != null) {
                                builder.appendQueryParameter("aspectRatio", unwrappedAspectRatio)
                            }
                            val unwrappedContentLanguage = contentLanguage
                            if (unwrappedContentLanguage != null) {
                                builder.appendQueryParameter("language", unwrappedContentLanguage)
                            }
                            builder.build().toString()
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    return modifiedUrl ?: playerScreenUrl
                }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OnDemandRestart> {
                override fun createFromParcel(parcel: Parcel): OnDemandRestart {
                    return OnDemandRestart(parcel)
                }

                override fun newArray(size: Int): Array<OnDemandRestart?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Its playAction 1000 equals the OnDemandDefaultCapabilities value and the watch-download
         * variant's, so these report the same action.
         */
        data class OnDemandWatch @JvmOverloads constructor(
            override val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val contentLanguage: String? = null,
            override val aspectRatio: String? = null,
            override val id: String?,
            override val siteSection: String? = null
        ) : OnDemand(playerScreenUrl, audioOnly, contentLanguage, aspectRatio) {

            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                super.writeToParcel(parcel, flags)
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(contentLanguage)
                parcel.writeString(aspectRatio)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            // ... and override specific targets for this one's particular implementation

            override val playAction: Int
                get() = 1000

            override val preferredPlayerScreenUrl: String?
                get() {
                    val baseUrl = playerScreenUrl
                    val modifiedUrl = if (baseUrl != null) {
                        val builder = Uri.parse(baseUrl)?.buildUpon()
                        if (builder != null) {
                            val unwrappedAspectRatio = aspectRatio
                            if (unwrappedAspectRatio != null) {
                                builder.appendQueryParameter("aspectRatio", unwrappedAspectRatio)
                            }
                            val unwrappedContentLanguage = contentLanguage
                            if (unwrappedContentLanguage != null) {
                                builder.appendQueryParameter("language", unwrappedContentLanguage)
                            }
                            builder.build().toString()
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    return modifiedUrl ?: playerScreenUrl
                }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OnDemandWatch> {
                override fun createFromParcel(parcel: Parcel): OnDemandWatch {
                    return OnDemandWatch(parcel)
                }

                override fun newArray(size: Int): Array<OnDemandWatch?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Carries isUserPressed, which sits between aspectRatio and id in both the constructor and
         * the parcel layout.
         */
        data class OnDemandPlayEndCard @JvmOverloads constructor(
            override val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val contentLanguage: String? = null,
            override val aspectRatio: String? = null,
            val isUserPressed: Boolean,
            override val id: String?,
            override val siteSection: String? = null
        ) : OnDemand(playerScreenUrl, audioOnly, contentLanguage, aspectRatio) {

            /**
             * isUserPressed is read as a byte in sixth place, matching where writeToParcel puts
             * it.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                super.writeToParcel(parcel, flags)
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(contentLanguage)
                parcel.writeString(aspectRatio)
                parcel.writeByte(if (isUserPressed) 1 else 0)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            // ... and override specific targets for this one's particular implementation

            override val playAction: Int
                get() = 1106

            override val preferredPlayerScreenUrl: String?
                get() {
                    val baseUrl = playerScreenUrl
                    val modifiedUrl = if (baseUrl != null) {
                        val builder = Uri.parse(baseUrl)?.buildUpon()
                        if (builder != null) {
                            val unwrappedAspectRatio = aspectRatio
                            if (unwrappedAspectRatio != null) {
                                builder.appendQueryParameter("aspectRatio", unwrappedAspectRatio)
                            }
                            val unwrappedContentLanguage = contentLanguage
                            if (unwrappedContentLanguage != null) {
                                builder.appendQueryParameter("language", unwrappedContentLanguage)
                            }
                            builder.build().toString()
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    return modifiedUrl ?: playerScreenUrl
                }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OnDemandPlayEndCard> {
                override fun createFromParcel(parcel: Parcel): OnDemandPlayEndCard {
                    return OnDemandPlayEndCard(parcel)
                }

                override fun newArray(size: Int): Array<OnDemandPlayEndCard?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Builds on OnDemand with audioOnly false and network, language and aspect ratio null;
         * assetId names the downloaded item instead of id.
         */
        data class OnDemandResumeDownload(
            override val playerScreenUrl: String? = null,
            val assetId: String,
            val resumePosition: Long
        ) : OnDemand(playerScreenUrl, false, null, null, null) {

            /**
             * Null strings are read back as empty strings, which keeps the non-null assetId from
             * failing; playerScreenUrl gets the same treatment, so a null URL returns as an empty
             * one.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong()
            )

            /**
             * Writes url, assetId and position; the parcel constructor reads them back in this
             * order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                super.writeToParcel(parcel, flags)
                parcel.writeString(playerScreenUrl)
                parcel.writeString(assetId)
                parcel.writeLong(resumePosition)
            }

            // ... and override specific targets for this one's particular implementation

            override val preferredPlayerScreenUrl: String?
                get() = playerScreenUrl

            /**
             * Always null; the download is identified by assetId.
             */
            override val id: String?
                get() = null

            /**
             * Shares playAction 1001 with OnDemandResume, so the action code alone does not tell a
             * download from a streamed resume.
             */
            override val playAction: Int
                get() = 1001

            override val siteSection: String?
                get() = null

            /**
             * Matches the on-demand default of true; the watch-download variant turns it off.
             */
            override val supportsBookmarks: Boolean
                get() = true

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OnDemandResumeDownload> {
                override fun createFromParcel(parcel: Parcel): OnDemandResumeDownload {
                    return OnDemandResumeDownload(parcel)
                }

                override fun newArray(size: Int): Array<OnDemandResumeDownload?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Like the resume-download variant without a position, with playAction 1000 instead of
         * 1001 and bookmarks off.
         */
        data class OnDemandWatchDownload(
            override val playerScreenUrl: String? = null,
            val assetId: String
        ) : OnDemand(playerScreenUrl, false, null, null, null) {

            /**
             * Same null-to-empty reading as the resume-download variant: playerScreenUrl first,
             * then assetId.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            /**
             * Writes url then assetId after the empty OnDemand part; no position follows.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                super.writeToParcel(parcel, flags)
                parcel.writeString(playerScreenUrl)
                parcel.writeString(assetId)
            }

            // ... and override specific targets for this one's particular implementation

            override val playAction: Int
                get() = 1000

            override val preferredPlayerScreenUrl: String?
                get() = playerScreenUrl

            override val id: String?
                get() = null

            override val siteSection: String?
                get() = null

            /**
             * Turns off bookmarks, which OnDemandDefaultCapabilities enables and the
             * resume-download variant keeps.
             */
            override val supportsBookmarks: Boolean
                get() = false

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<OnDemandWatchDownload> {
                override fun createFromParcel(parcel: Parcel): OnDemandWatchDownload {
                    return OnDemandWatchDownload(parcel)
                }

                override fun newArray(size: Int): Array<OnDemandWatchDownload?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * Unlike OnDemand, LiveRestart delegates no capabilities and writes no shared parcel fields,
     * so each subclass overrides every flag and writes all of its own fields.
     */
    sealed class LiveRestart(override val audioOnly: Boolean) : PlaybackTypeWithData() {

// --- Classes

        data class LiveRestartWithTimeShiftedLiveStream(
            val livePlayerScreenUrl: String?,
            val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val id: String?,
            override val siteSection: String? = null
        ) : LiveRestart(audioOnly) {

            /**
             * Reads live URL, player URL, audio flag, network, id and site section, the order
             * writeToParcel uses.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * The time-shift flag is dropped because the subtype itself records it;
             * LiveRestart.fromLiveEdge picks this constructor only when that flag is true.
             */
            constructor(old: LiveEdge.LiveEdgeWithRestartRights) : this(
                old.livePlayerScreenUrl,
                old.playerScreenUrl,
                old.audioOnly,
                old.network,
                old.id,
                old.siteSection
            )

            /**
             * Copy used by LiveRestart.fromRestart.
             */
            constructor(old: LiveRestartWithTimeShiftedLiveStream) : this(
                old.livePlayerScreenUrl,
                old.playerScreenUrl,
                old.audioOnly,
                old.network,
                old.id,
                old.siteSection
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(livePlayerScreenUrl)
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            // ... and override specific targets for this one's particular implementation

            override val playAction: Int
                get() = 1105

            override val supportsAdInfoInPreplay: Boolean
                get() = false

            override val supportsAffiliateLogo: Boolean
                get() = true

            override val supportsBookmarks: Boolean
                get() = false

            override val supportsEndcard: Boolean
                get() = false

            override val supportsFastForward: Boolean
                get() = false

            override val supportsLinkToSeriesButton: Boolean
                get() = false

            override val supportsLiveAssetInfo: Boolean
                get() = true

            override val supportsLiveRestart: Boolean
                get() = true

            override val supportsPause: Boolean
                get() = false

            override val supportsRatingLogo: Boolean
                get() = false

            override val supportsResumeAtProgressPoint: Boolean
                get() = false

            override val supportsRewind: Boolean
                get() = false

            override val supportsScrubbing: Boolean
                get() = false

            override val usesLiveEntitlements: Boolean
                get() = true

            override val usesLiveMetadataDisplay: Boolean
                get() = true

            /**
             * Unlike the live-edge variants, a restart plays playerScreenUrl rather than the live
             * URL.
             */
            override val preferredPlayerScreenUrl: String?
                get() = playerScreenUrl

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<LiveRestartWithTimeShiftedLiveStream> {
                override fun createFromParcel(parcel: Parcel): LiveRestartWithTimeShiftedLiveStream {
                    return LiveRestartWithTimeShiftedLiveStream(parcel)
                }

                override fun newArray(size: Int): Array<LiveRestartWithTimeShiftedLiveStream?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Compared with the time-shifted variant, this one turns on ad info in preplay, bookmarks
         * and resume at progress point, and turns off live asset info and live entitlements; both
         * use playAction 1105.
         */
        data class LiveRestartWithOnDemand(
            val livePlayerScreenUrl: String?,
            val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val id: String?,
            override val siteSection: String? = null
        ) : LiveRestart(audioOnly) {

            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Used when the edge's time-shift flag is false; the flag itself is not kept.
             */
            constructor(old: LiveEdge.LiveEdgeWithRestartRights) : this(
                old.livePlayerScreenUrl,
                old.playerScreenUrl,
                old.audioOnly,
                old.network,
                old.id,
                old.siteSection
            )

            /**
             * Copy used by LiveRestart.fromRestart.
             */
            constructor(old: LiveRestartWithOnDemand) : this(
                old.livePlayerScreenUrl,
                old.playerScreenUrl,
                old.audioOnly,
                old.network,
                old.id,
                old.siteSection
            )

            /**
             * Same field order as the time-shifted variant, so the two layouts differ only in
             * which CREATOR reads them.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(livePlayerScreenUrl)
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            // ... and override specific targets for this one's particular implementation

            override val playAction: Int
                get() = 1105

            override val supportsAdInfoInPreplay: Boolean
                get() = true

            override val supportsAffiliateLogo: Boolean
                get() = true

            override val supportsBookmarks: Boolean
                get() = true

            override val supportsEndcard: Boolean
                get() = false

            override val supportsFastForward: Boolean
                get() = false

            override val supportsLinkToSeriesButton: Boolean
                get() = false

            override val supportsLiveAssetInfo: Boolean
                get() = false

            override val supportsLiveRestart: Boolean
                get() = true

            override val supportsPause: Boolean
                get() = false

            override val supportsRatingLogo: Boolean
                get() = false

            override val supportsResumeAtProgressPoint: Boolean
                get() = true

            override val supportsRewind: Boolean
                get() = false

            override val supportsScrubbing: Boolean
                get() = false

            override val usesLiveEntitlements: Boolean
                get() = false

            override val usesLiveMetadataDisplay: Boolean
                get() = true

            override val preferredPlayerScreenUrl: String?
                get() = playerScreenUrl

            override fun describeContents() = 0

            companion object CREATOR : Parcelable.Creator<LiveRestartWithOnDemand> {
                override fun createFromParcel(parcel: Parcel): LiveRestartWithOnDemand {
                    return LiveRestartWithOnDemand(parcel)
                }

                override fun newArray(size: Int): Array<LiveRestartWithOnDemand?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * fromAny sends LiveEdgeWithRestartRights through fromLiveEdge and copies any LiveRestart
         * through fromRestart; LiveEdgeWithNoRestartRights and all other types give null.
         * fromRestart's when needs no else because LiveRestart is sealed, so a new subtype must be
         * added there before it compiles.
         */
        companion object {

            // Convert to this class
            @JvmStatic
            fun fromAny(old: PlaybackTypeWithData) =
                when (old) {
                    is LiveEdge.LiveEdgeWithRestartRights -> fromLiveEdge(old)
                    is LiveRestart -> fromRestart(old)
                    else -> null
                }

            // Convert to this class
            @JvmStatic
            fun fromLiveEdge(old: LiveEdge.LiveEdgeWithRestartRights): LiveRestart =
                if (old.timeShiftedLiveRestart)
                    /**
                     * Example: an edge with timeShiftedLiveRestart true becomes
                     * LiveRestartWithTimeShiftedLiveStream and one with false becomes
                     * LiveRestartWithOnDemand; URLs, audio flag, network, id and site section
                     * carry over.
                     */
                    LiveRestartWithTimeShiftedLiveStream(old)
                else
                    LiveRestartWithOnDemand(old)

            // Convert to another child inside this class
            @JvmStatic
            fun fromRestart(old: LiveRestart): LiveRestart = when (old) {
                is LiveRestartWithTimeShiftedLiveStream -> LiveRestartWithTimeShiftedLiveStream(old)
                is LiveRestartWithOnDemand -> LiveRestartWithOnDemand(old)
            }
        }
    }

// --- Special Classes

    data class ResumeUpsellPrompt(
        val targetPlayback: PlaybackTypeWithData,
        val fallbackPlayback: PlaybackTypeWithData
    ) : PlaybackTypeWithData(), PlaybackTypeCapabilities by DefaultCapabilities {

        /**
         * Fixed values; the prompt carries no content of its own, and its capabilities come from
         * DefaultCapabilities.
         */
        override val id: String? = null
        override val audioOnly: Boolean = false
        override val network: String? = null
        override val siteSection: String? = null

        /**
         * Reads target then fallback with this class's loader so the concrete subtype's CREATOR
         * can be found; !! throws if either was written as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<PlaybackTypeWithData>(PlaybackTypeWithData::class.java.classLoader)!!,
            parcel.readParcelable<PlaybackTypeWithData>(PlaybackTypeWithData::class.java.classLoader)!!
        )

        /**
         * Null here; unwrapForPlayback replaces the prompt with its target, recursing through
         * nested ResumeUpsellPrompts.
         */
        override val preferredPlayerScreenUrl: String?
            get() = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable records each value's class name with its data, which is how the
            // reader picks the right subtype; the order must stay target then fallback.
            parcel.writeParcelable(targetPlayback, flags)
            parcel.writeParcelable(fallbackPlayback, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ResumeUpsellPrompt> {
            override fun createFromParcel(parcel: Parcel): ResumeUpsellPrompt {
                return ResumeUpsellPrompt(parcel)
            }

            override fun newArray(size: Int): Array<ResumeUpsellPrompt?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Wraps the playback it leads to and passes that playback's identity fields and URL through.
     */
    data class AuthPrompt(
        val targetPlayback: PlaybackTypeWithData
    ) : PlaybackTypeWithData(), PlaybackTypeCapabilities by DefaultCapabilities {

        /**
         * Copied from the target when constructed; capability flags are not forwarded and come
         * from DefaultCapabilities, so an AuthPrompt around an OnDemandWatch reports supportsPause
         * false.
         */
        override val audioOnly: Boolean = targetPlayback.audioOnly
        override val network: String? = targetPlayback.network
        override val id: String? = targetPlayback.id
        override val siteSection: String? = targetPlayback.siteSection

        /**
         * Rebuilds from the single parcelable writeToParcel writes; the copied fields are taken
         * from it again.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<PlaybackTypeWithData>(PlaybackTypeWithData::class.java.classLoader)!!
        )

        // --- Pass along
        override val preferredPlayerScreenUrl: String?
            get() = targetPlayback.preferredPlayerScreenUrl

        /**
         * Only the target is written, since audioOnly, network, id and siteSection are recomputed
         * from it when read back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(targetPlayback, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AuthPrompt> {
            override fun createFromParcel(parcel: Parcel): AuthPrompt {
                return AuthPrompt(parcel)
            }

            override fun newArray(size: Int): Array<AuthPrompt?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Singleton; when checks and equality rely on there being one instance, which its CREATOR
     * keeps.
     */
    object RawVideo : PlaybackTypeWithData(), PlaybackTypeCapabilities by DefaultCapabilities {

        override val id: String? = null
        override val network: String? = null
        override val audioOnly: Boolean = false
        override val siteSection: String? = null

        override fun describeContents() = 0

        override val preferredPlayerScreenUrl: String?
            get() = null

        /**
         * The one flag RawVideo changes from DefaultCapabilities.
         */
        override val supportsResumeAtProgressPoint: Boolean
            get() = true

        /**
         * No state to write, since the CREATOR needs nothing from the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {

        }

        @JvmField val CREATOR = object : Parcelable.Creator<RawVideo> {
            override fun createFromParcel(parcel: Parcel): RawVideo {
                return this@RawVideo
            }

            override fun newArray(size: Int) = arrayOfNulls<RawVideo>(size)
        }
    }

    /**
     * Same singleton pattern as RawVideo, with every capability left at the DefaultCapabilities
     * values.
     */
    object Empty : PlaybackTypeWithData(), PlaybackTypeCapabilities by DefaultCapabilities {

        override val id: String? = null
        override val network: String? = null
        override val audioOnly: Boolean = false
        override val siteSection: String? = null

        override fun describeContents() = 0

        override val preferredPlayerScreenUrl: String?
            get() = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {

        }

        /**
         * Returns the singleton, so an unparceled Empty is the same instance as the original.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<Empty> {
            override fun createFromParcel(parcel: Parcel): Empty {
                return this@Empty
            }

            override fun newArray(size: Int) = arrayOfNulls<Empty>(size)
        }
    }

// --- Static Functions

    companion object {

        /**
         * Sets this class's loader on the given bundle so parceled subtypes can be instantiated
         * when read; apply changes the caller's bundle rather than a copy. A null bundle is
         * replaced by an empty one with that loader, so callers always get a bundle and lookups
         * simply find nothing.
         */
        private fun withPlaybackTypeClassLoader(bundle: Bundle?) =
            bundle?.apply {
                setClassLoader(PlaybackTypeWithData::class.java.classLoader)
            } ?: Bundle(PlaybackTypeWithData::class.java.classLoader)


        /**
         * Returns null when the key is missing or holds something other than a
         * PlaybackTypeWithData, because the as? cast turns a wrong type into null instead of an
         * exception.
         */
        @JvmStatic
        fun fromBundleSafely(bundle: Bundle?, key: String) =
            withPlaybackTypeClassLoader(bundle).get(key) as? PlaybackTypeWithData

        @JvmStatic
        fun fromBundleSafelyWithUnknownKey(bundle: Bundle?) : PlaybackTypeWithData? {
            // A null bundle becomes an empty one here, so the search below finds no key and null
            // is returned.
            val realBundle = withPlaybackTypeClassLoader(bundle)
            // Finds the first key whose value is a PlaybackTypeWithData; with several such values,
            // which one is picked follows the key set's iteration order, not the order they were
            // put in.
            val firstKeyInSet = realBundle.keySet()?.find { key ->
                realBundle.get(key)?.let { it as? PlaybackTypeWithData } != null
            }

            // Fetches the value again by the key the search found and casts it back.
            return if (firstKeyInSet != null) {
                realBundle.get(firstKeyInSet!!) as? PlaybackTypeWithData
            }
            else {
                null
            }
        }
    }
}
