/*
 * Holds the options for one video playback session and lets them travel between Android components
 * as a Parcelable. Instances come from the primary constructor with its defaults, from Builder, or
 * from a Parcel through CREATOR. The Parcel constructor and writeToParcel form one serialization
 * format, so both must list the fields in the same order. EMPTY gives a shared preset whose values
 * differ from the constructor defaults.
 */
package com.privoza.delta.videoplayer

import android.os.Parcel
import android.os.Parcelable

import com.valroto.playbacktypemodels.PlaybackTypeWithData

data class PlayerSettings(
    val sourceType: String? = null,
    val sourceName: String? = null,
    val hbRestart: Boolean = false,
    val disableMvpdPrompt: Boolean = false,
    val detailItemRefId: String?,
    val showDefaultConcurrencyConflictDialog: Boolean = true,
    val resumePosition: Long = 0L,
    val audioOnlyMode: Boolean = false,
    val recommendationId: String?,
    val sourceCollectionTitle: String? = null,
    val playbackType: PlaybackTypeWithData?,
    val isLocalChannel: Boolean = false
): Parcelable {

    /**
     * Reads the values by position, in exactly the order writeToParcel writes them. Booleans come
     * back from ints: 1 becomes true, and any other value becomes false. A string written as null
     * reads back as null. If a field is added or moved in only one of these two places, every
     * later value is read into the wrong slot.
     */
    constructor(source: Parcel) :
            this(
                source.readString(),
                source.readString(),
                1 == source.readInt(),
                1 == source.readInt(),
                source.readString(),
                1 == source.readInt(),
                source.readLong(),
                1 == source.readInt(),
                source.readString(),
                source.readString(),
                source.readParcelable(PlaybackTypeWithData::class.java.classLoader),
                1 == source.readInt()
            )

    /**
     * Each Boolean is written as an Int, 1 or 0, because the Parcel constructor reads it back by
     * comparing with 1. The flags are passed on to the nested playbackType.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sourceType)
        dest.writeString(sourceName)
        dest.writeInt(if (hbRestart) 1 else 0)
        dest.writeInt(if (disableMvpdPrompt) 1 else 0)
        dest.writeString(detailItemRefId)
        dest.writeInt(if (showDefaultConcurrencyConflictDialog) 1 else 0)
        dest.writeLong(resumePosition)
        dest.writeInt(if (audioOnlyMode) 1 else 0)
        dest.writeString(recommendationId)
        dest.writeString(sourceCollectionTitle)
        dest.writeParcelable(playbackType, flags)
        dest.writeInt(if (isLocalChannel) 1 else 0)
    }

    /**
     * Returns 0, so this object reports no special contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field defaults match the data class defaults. The exceptions are detailItemRefId,
     * recommendationId and playbackType, which the data class requires and which start as null
     * here. isLocalChannel has no setter, so only the copy constructor can make it true.
     */
    class Builder() {

        private var sourceType: String? = null
        private var sourceName: String? = null
        private var hbRestart: Boolean = false
        private var disableMvpdPrompt: Boolean = false
        private var detailItemRefId: String? = null
        private var showDefaultConcurrencyConflictDialog: Boolean = true
        private var resumePosition: Long = 0
        private var audioOnlyMode: Boolean = false
        private var recommendationId: String? = null
        private var playbackType: PlaybackTypeWithData? = null
        private var collectionTitle: String? = null
        private var isLocalChannel: Boolean = false

        /**
         * Copies every field, so calling build() with no setters returns an instance equal to
         * settings. The value set on the first line is replaced later by the copied flag.
         */
        constructor(settings: PlayerSettings) : this() {
            showDefaultConcurrencyConflictDialog = true

            sourceType = settings.sourceType
            sourceName = settings.sourceName
            hbRestart = settings.hbRestart
            disableMvpdPrompt = settings.disableMvpdPrompt
            detailItemRefId = settings.detailItemRefId
            showDefaultConcurrencyConflictDialog = settings.showDefaultConcurrencyConflictDialog
            resumePosition = settings.resumePosition
            audioOnlyMode = settings.audioOnlyMode
            recommendationId = settings.recommendationId
            playbackType = settings.playbackType
            collectionTitle = settings.sourceCollectionTitle
            isLocalChannel = settings.isLocalChannel
        }

        /**
         * Each setter uses apply to return this same builder, so calls can be chained before
         * build().
         */
        fun sourceType(sourceType: String?): Builder = apply {
            this.sourceType = sourceType
        }

        fun sourceName(sourceName: String?): Builder = apply {
            this.sourceName = sourceName
        }

        fun hbRestart(hbRestart: Boolean): Builder = apply {
            this.hbRestart = hbRestart
        }

        fun disableMvpdPrompt(disableMvpdPrompt: Boolean): Builder = apply {
            this.disableMvpdPrompt = disableMvpdPrompt
        }

        fun detailItemRefId(detailItemRefId: String?): Builder = apply {
            this.detailItemRefId = detailItemRefId
        }

        fun showDefaultConcurrencyConflictDialog(showDefaultConcurrencyConflictDialog: Boolean): Builder = apply {
            this.showDefaultConcurrencyConflictDialog = showDefaultConcurrencyConflictDialog
        }

        fun resumePosition(resumePosition: Long): Builder = apply {
            this.resumePosition = resumePosition
        }

        fun audioOnlyMode(audioOnlyMode: Boolean): Builder = apply {
            this.audioOnlyMode = audioOnlyMode
        }

        fun recommendationId(recommendationId: String?): Builder = apply {
            this.recommendationId = recommendationId
        }

        fun playbackType(playbackType: PlaybackTypeWithData?): Builder = apply {
            this.playbackType = playbackType
        }

        fun collectionTitle(collectionTitle: String?): Builder = apply {
            this.collectionTitle = collectionTitle
        }

        /**
         * Arguments are passed by position. collectionTitle fills the sourceCollectionTitle slot,
         * which comes before playbackType.
         */
        fun build(): PlayerSettings {
            return PlayerSettings(
                sourceType, sourceName, hbRestart, disableMvpdPrompt, detailItemRefId,
                showDefaultConcurrencyConflictDialog, resumePosition,
                audioOnlyMode, recommendationId, collectionTitle, playbackType,
                isLocalChannel
            )
        }

    }

    companion object {
        /**
         * This preset is not the same as the defaults. showDefaultConcurrencyConflictDialog is
         * false here, while the default is true. playbackType is PlaybackTypeWithData.Empty
         * instead of null. isLocalChannel is left to its default, false.
         */
        val EMPTY = PlayerSettings(
            null, null, false, false, null,
            false, 0, false, null, null,
            PlaybackTypeWithData.Empty)

        const val SOURCE = "source_type"
        const val SOURCE_NAME = "source_name"
        const val EXTRA_VIDEO_HB_IS_RESTART = "EXTRA_VIDEO_HB_IS_RESTART"

        @JvmField
        val CREATOR: Parcelable.Creator<PlayerSettings> = object : Parcelable.Creator<PlayerSettings> {
            override fun createFromParcel(source: Parcel): PlayerSettings = PlayerSettings(source)
            // Returns an array of the requested size with every element null.
            override fun newArray(size: Int): Array<PlayerSettings?> = arrayOfNulls(size)
        }
    }

}
