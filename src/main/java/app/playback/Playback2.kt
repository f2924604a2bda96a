/*
 * Models the ways a player screen can be opened as a sealed Parcelable hierarchy, so that a chosen
 * mode can be stored in a Bundle and read back through fromBundle. Each variant answers the
 * PlaybackInfo flags (type, live, restartable, streaming, offline) either with fixed values or by
 * forwarding to a shared policy object. Each variant also exposes the URL to play through
 * playbackUrl. On-demand streaming variants build that URL by adding aspectRatio and language
 * query parameters, live variants return one of their stored URLs, and the two prompt classes wrap
 * other Playback2 values. Every concrete variant writes its fields in a fixed order in
 * writeToParcel and reads them back in the same order in its Parcel constructor, so both sides
 * must always change together.
 */
package app.playback

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * Defines the type of playback for the screen (e.g. on demand, live).
 */
sealed class Playback2 : Parcelable, PlaybackInfo {

    /**
     * The companion holds the single entry point for reading a Playback2 back out of a Bundle.
     */
    companion object {
        /**
         * Replaces a null bundle with a new empty one and sets the class loader to the one that
         * loaded Playback2, so that unparceling can find the sealed subclasses. A bundle that is
         * passed in is changed in place.
         */
        private fun ensureClassLoader(bundle: Bundle?) = (bundle ?: Bundle()).apply { classLoader = Playback2::class.java.classLoader }

        /**
         * Returns the Playback2 stored under parcelKey. It returns null when the bundle was null,
         * when the key is absent, or when the stored value is of another type, because the safe
         * cast turns each of these cases into null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle?, parcelKey: String) = ensureClassLoader(bundle).get(parcelKey) as? Playback2
    }

    /**
     * Together with the PlaybackInfo flags, these are what every variant must supply. Concrete
     * classes either take them from constructor properties or return fixed values.
     */
    abstract val id: String?
    abstract val siteSection: String?
    abstract val audioOnly: Boolean
    abstract val network: String?
    abstract val playbackUrl: String?

    object NullPlayback : Playback2() {
        // NullPlayback is a stateless singleton. It returns 0 here because it writes no file
        // descriptors, and in fact it writes nothing at all.
        override fun describeContents(): Int {
            return 0
        }

        // The five PlaybackInfo flags below are read from this shared default policy; the identity
        // fields further down return fixed false or null.
        private val policy = PlaybackPolicy.default

        // Nothing is written, because the creator below ignores the parcel and returns the same
        // object, so a parcel round trip keeps identity.
        override fun writeToParcel(dest: Parcel, flags: Int) {

        }

        override val type: Int
            get() = policy.type
        override val isLive: Boolean
            get() = policy.isLive
        override val isRestartable: Boolean
            get() = policy.isRestartable
        override val isStreaming: Boolean
            get() = policy.isStreaming
        override val isOffline: Boolean
            get() = policy.isOffline
        override val audioOnly: Boolean
            get() = false
        override val network: String?
            get() = null
        override val id: String?
            get() = null
        override val siteSection: String?
            get() = null
        override val playbackUrl
            get() = null

        // @JvmField exposes CREATOR as a static field, which is where the Parcelable framework
        // looks for a class's creator.
        @JvmField
        val CREATOR = object : Parcelable.Creator<NullPlayback> {
            override fun createFromParcel(parcel: Parcel) = NullPlayback
            override fun newArray(size: Int) = arrayOfNulls<NullPlayback>(size)
        }
    }

    /**
     * Defines the play mode for an on demand video.
     */
    sealed class OnDemandPlayback(
        private val playerScreenUrl: String?,
        override val audioOnly: Boolean,
        override val network: String?,
        open val contentLanguage: String? = null,
        open val aspectRatio: String? = null
    ) : Playback2() {

        /**
         * The four flags below come from this defaults object unless a subclass overrides them, as
         * the two download variants do for isOffline.
         */
        private val policy = PlaybackDefaults.default

        override val isLive: Boolean get() = policy.isLive
        override val isRestartable: Boolean get() = policy.isRestartable
        override val isStreaming: Boolean get() = policy.isStreaming
        override val isOffline: Boolean get() = policy.isOffline


        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes nothing at this level; every concrete subclass overrides this with its own field
         * order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {

        }

        /**
         * Play the video from the beginning.
         */
        data class OnDemandWatch(
            val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val contentLanguage: String? = null,
            override val aspectRatio: String? = null,
            override val id: String?,
            override val siteSection: String?
        ) : OnDemandPlayback(playerScreenUrl, audioOnly, contentLanguage, aspectRatio) {

            /**
             * Reads the seven fields in exactly the order writeToParcel writes them: URL, audio
             * flag as a byte, network, language, aspect ratio, id, site section. A parcel carries
             * no field names, so a change on one side must be mirrored on the other.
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

            /**
             * OnDemandWatchDownload uses the same type code; only isOffline and the stored fields
             * tell the two apart.
             */
            override val type: Int
                get() = 1000

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(playerScreenUrl)
                // Booleans travel as one byte, 1 for true and 0 for false; the Parcel constructor
                // treats any nonzero byte as true.
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(contentLanguage)
                parcel.writeString(aspectRatio)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            override fun describeContents(): Int {
                return 0
            }

            override val playbackUrl: String?
                get() = playerScreenUrl?.let { uri ->
                    Uri.parse(uri)?.let { uriParsed ->
                        uriParsed.buildUpon()?.let { buildUpon: Uri.Builder ->
                            aspectRatio?.let { buildUpon.appendQueryParameter("aspectRatio", it) }
                            // appendQueryParameter changes the builder in place, so the value
                            // returned by let is not needed.
                            contentLanguage?.let { buildUpon.appendQueryParameter("language", it) }
                            buildUpon.build().toString()
                        }
                    }
                } ?: playerScreenUrl

            /**
             * Because the companion object is named CREATOR, Kotlin exposes it as the static
             * CREATOR field that the Parcelable framework looks up.
             */
            companion object CREATOR : Parcelable.Creator<OnDemandWatch> {
                override fun createFromParcel(parcel: Parcel) = OnDemandWatch(parcel)
                override fun newArray(size: Int): Array<OnDemandWatch?> = arrayOfNulls(size)
            }
        }

        /**
         * Play the video from the beginning.
         */
        data class OnDemandRestart(
            val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val contentLanguage: String?,
            override val aspectRatio: String?,
            override val id: String?,
            override val siteSection: String?
        ) : OnDemandPlayback(playerScreenUrl, audioOnly, contentLanguage, aspectRatio) {

            /**
             * Same read order and field set as OnDemandWatch; the two classes differ only in their
             * type code.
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

            /**
             * This type code is used by this class alone in the hierarchy.
             */
            override val type: Int
                get() = 1003

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(contentLanguage)
                parcel.writeString(aspectRatio)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Builds the URL the same way as OnDemandWatch: non-null aspectRatio and then language
             * are appended as query parameters, and a null screen URL yields null.
             */
            override val playbackUrl: String?
                get() = playerScreenUrl?.let { uri ->
                    Uri.parse(uri)?.let { uriParsed ->
                        uriParsed.buildUpon()?.let { buildUpon: Uri.Builder ->
                            aspectRatio?.let { buildUpon.appendQueryParameter("aspectRatio", it) }
                            contentLanguage?.let { buildUpon.appendQueryParameter("language", it) }
                            buildUpon.build().toString()
                        }
                    }
                } ?: playerScreenUrl

            companion object CREATOR : Parcelable.Creator<OnDemandRestart> {
                override fun createFromParcel(parcel: Parcel) = OnDemandRestart(parcel)
                override fun newArray(size: Int): Array<OnDemandRestart?> = arrayOfNulls(size)
            }
        }

        /**
         * Resume the video if there is a resume point, otherwise play from the beginning.
         */
        data class OnDemandResume(
            val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val contentLanguage: String? = null,
            override val aspectRatio: String? = null,
            val resumePosition: Long = 0L,
            override val id: String?,
            override val siteSection: String?
        ) : OnDemandPlayback(playerScreenUrl, audioOnly, contentLanguage, aspectRatio) {

            /**
             * resumePosition is read as a long between aspect ratio and id, matching its slot in
             * writeToParcel; the remaining reads are strings except the audio byte.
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

            /**
             * OnDemandResumeDownload uses the same type code; it reports offline while this class
             * takes isOffline from the defaults object.
             */
            override val type: Int
                get() = 1001

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(contentLanguage)
                parcel.writeString(aspectRatio)
                // resumePosition is 0 when the constructor was called without it.
                parcel.writeLong(resumePosition)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Builds the URL with the same aspectRatio and language parameters as the other
             * on-demand streaming variants.
             */
            override val playbackUrl: String?
                get() = playerScreenUrl?.let { uri ->
                    Uri.parse(uri)?.let { uriParsed ->
                        uriParsed.buildUpon()?.let { buildUpon: Uri.Builder ->
                            aspectRatio?.let { buildUpon.appendQueryParameter("aspectRatio", it) }
                            contentLanguage?.let { buildUpon.appendQueryParameter("language", it) }
                            buildUpon.build().toString()
                        }
                    }
                } ?: playerScreenUrl

            companion object CREATOR : Parcelable.Creator<OnDemandResume> {
                override fun createFromParcel(parcel: Parcel) = OnDemandResume(parcel)
                override fun newArray(size: Int): Array<OnDemandResume?> = arrayOfNulls(size)
            }
        }

        /**
         * Play the video from the beginning. Always a download.
         */
        data class OnDemandWatchDownload(
            val playerScreenUrl: String?,
            val assetId: String
        ) : OnDemandPlayback(playerScreenUrl, false, null) {

            /**
             * Reads the URL and assetId in write order. A null string read from the parcel becomes
             * "", so a null playerScreenUrl comes back as "" after a round trip.
             */
            constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

            /**
             * Same type code as OnDemandWatch; isOffline below is what differs.
             */
            override val type: Int
                get() = 1000

            /**
             * Overrides the defaults object, so this download variant reports offline whatever the
             * defaults hold.
             */
            override val isOffline: Boolean
                get() = true

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(playerScreenUrl)
                parcel.writeString(assetId)
            }

            override fun describeContents() = 0

            /**
             * Returns the screen URL unchanged, without the query parameters that the streaming
             * variants add. audioOnly is false and network is null here, fixed through the super
             * constructor call.
             */
            override val playbackUrl: String?
                get() = playerScreenUrl
            /**
             * id and siteSection are fixed to null for downloads and are not written to the
             * parcel.
             */
            override val id: String?
                get() = null
            override val siteSection: String?
                get() = null

            companion object CREATOR : Parcelable.Creator<OnDemandWatchDownload> {
                override fun createFromParcel(parcel: Parcel) = OnDemandWatchDownload(parcel)
                override fun newArray(size: Int) = arrayOfNulls<OnDemandWatchDownload>(size)
            }
        }

        /**
         * Resume the video if there is a resume point, otherwise play from the beginning. Always a download.
         */
        data class OnDemandResumeDownload(
            val playerScreenUrl: String? = null,
            val assetId: String,
            val resumePosition: Long
        ) : OnDemandPlayback(playerScreenUrl, false, null) {

            /**
             * Reads URL, assetId and resumePosition in write order; null strings become "", as in
             * OnDemandWatchDownload.
             */
            constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readLong())

            override val type: Int
                get() = 1001

            /**
             * Like OnDemandWatchDownload, this download variant reports offline.
             */
            override val isOffline: Boolean
                get() = true

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(playerScreenUrl)
                parcel.writeString(assetId)
                parcel.writeLong(resumePosition)
            }

            override fun describeContents() = 0

            /**
             * Returns the screen URL without added parameters; id and siteSection below are fixed
             * null and are not parcelled.
             */
            override val playbackUrl: String?
                get() = playerScreenUrl
            override val id: String?
                get() = null
            override val siteSection: String?
                get() = null

            companion object CREATOR : Parcelable.Creator<OnDemandResumeDownload> {
                override fun createFromParcel(parcel: Parcel) = OnDemandResumeDownload(parcel)
                override fun newArray(size: Int) = arrayOfNulls<OnDemandResumeDownload>(size)
            }
        }
    }

    /**
     * Every live restart variant reports type 1105 from this base. The base leaves isLive,
     * isStreaming, isOffline and playbackUrl to each subclass.
     */
    abstract class LiveRestartPlayback : Playback2() {

        override fun describeContents(): Int {
            return 0
        }

        override val type: Int
            get() = 1105

        /**
         * The default is true; LiveRestartWithTimeShiftedLiveStream overrides it to false, while
         * LiveRestartWithOnDemand inherits true.
         */
        override val isRestartable: Boolean
            get() = true

        /**
         * Writes nothing; both subclasses override this and write their six fields themselves.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        /**
         * Use live restart with the time shifted live stream.
         */
        data class LiveRestartWithTimeShiftedLiveStream(
            val livePlayerScreenUrl: String?,
            val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val id: String?,
            override val siteSection: String?
        ) : LiveRestartPlayback() {

            /**
             * This variant reports live, streaming and online, and it also overrides the base
             * restartable flag to false.
             */
            override val isLive: Boolean
                get() = true
            override val isRestartable: Boolean
                get() = false
            override val isStreaming: Boolean
                get() = true
            override val isOffline: Boolean
                get() = false
            /**
             * Returns playerScreenUrl rather than livePlayerScreenUrl; the live URL is only
             * carried through the parcel.
             */
            override val playbackUrl: String?
                get() = playerScreenUrl

            /**
             * Reads live URL, URL, audio byte, network, id and siteSection, which is the order
             * writeToParcel below uses.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(livePlayerScreenUrl)
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(id)
                parcel.writeString(siteSection)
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
         * Use live restart with on demand.
         */
        data class LiveRestartWithOnDemand(
            val livePlayerScreenUrl: String?,
            val playerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val id: String?,
            override val siteSection: String?
        ) : LiveRestartPlayback() {

            /**
             * This variant reports live but not streaming, and offline; isRestartable is inherited
             * as true from the base.
             */
            override val isLive: Boolean
                get() = true
            override val isStreaming: Boolean
                get() = false
            override val isOffline: Boolean
                get() = true
            /**
             * As with the time-shifted variant, this plays playerScreenUrl, while
             * livePlayerScreenUrl is only parcelled.
             */
            override val playbackUrl: String?
                get() = playerScreenUrl

            /**
             * Same six-field read order as the time-shifted variant, matching writeToParcel below.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(livePlayerScreenUrl)
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (audioOnly) 1 else 0)
                parcel.writeString(network)
                parcel.writeString(id)
                parcel.writeString(siteSection)
            }

            companion object CREATOR : Parcelable.Creator<LiveRestartWithOnDemand> {
                override fun createFromParcel(parcel: Parcel): LiveRestartWithOnDemand {
                    return LiveRestartWithOnDemand(parcel)
                }

                override fun newArray(size: Int): Array<LiveRestartWithOnDemand?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Defines the play mode for live streams.
     */
    abstract class LiveEdgePlayback : Playback2() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the five fields that both live edge variants share. A subclass with extra fields
         * writes them before calling this, so that its Parcel constructor can read the extras
         * first and then these five.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(livePlayerScreenUrl)
            dest.writeByte(if (audioOnly) 1 else 0)
            dest.writeString(network)
            dest.writeString(id)
            dest.writeString(siteSection)
        }

        companion object LiveEdgePlaybackCompanion

        /**
         * Subclasses implement these as constructor properties, so the shared writeToParcel above
         * can read them.
         */
        abstract val livePlayerScreenUrl: String?
        abstract override val audioOnly: Boolean

        data class LiveEdgeWithNoRestartRights(
            override val livePlayerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val id: String?,
            override val siteSection: String?
        ) : LiveEdgePlayback() {

            /**
             * Both live edge variants report type 1104 with the same flags: live, not restartable,
             * streaming, not offline.
             */
            override val type: Int
                get() = 1104
            override val isLive: Boolean
                get() = true
            override val isRestartable: Boolean
                get() = false
            override val isStreaming: Boolean
                get() = true
            override val isOffline: Boolean
                get() = false
            /**
             * Plays the live URL.
             */
            override val playbackUrl: String?
                get() = livePlayerScreenUrl

            /**
             * Reads the five fields in the order the base writeToParcel writes them.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * Delegates entirely to the base, since this variant has no extra fields.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                super.writeToParcel(parcel, flags)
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

        data class LiveEdgeWithRestartRights(
            val playerScreenUrl: String?,
            val timeShiftedLiveRestart: Boolean,
            override val livePlayerScreenUrl: String?,
            override val audioOnly: Boolean,
            override val network: String?,
            override val id: String?,
            override val siteSection: String?
        ) : LiveEdgePlayback() {

            override val type: Int
                get() = 1104
            override val isLive: Boolean
                get() = true
            override val isRestartable: Boolean
                get() = false
            override val isStreaming: Boolean
                get() = true
            override val isOffline: Boolean
                get() = false
            /**
             * Plays the live URL; no member shown here reads playerScreenUrl or
             * timeShiftedLiveRestart, which are only stored and parcelled.
             */
            override val playbackUrl: String?
                get() = livePlayerScreenUrl

            /**
             * Reads the two extra fields first (URL and the timeShiftedLiveRestart byte), then the
             * five base fields, mirroring writeToParcel below.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readByte() != 0.toByte(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            /**
             * The extras must be written before super is called, because the Parcel constructor
             * reads them first.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(playerScreenUrl)
                parcel.writeByte(if (timeShiftedLiveRestart) 1 else 0)
                super.writeToParcel(parcel, flags)
            }

            companion object CREATOR : Parcelable.Creator<LiveEdgeWithRestartRights> {
                override fun createFromParcel(parcel: Parcel): LiveEdgeWithRestartRights {
                    return LiveEdgeWithRestartRights(parcel)
                }

                override fun newArray(size: Int): Array<LiveEdgeWithRestartRights?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * BlankPlayback has a private constructor, so the companion's instance is the only object of
     * this class.
     */
    class BlankPlayback private constructor() : Playback2() {
        companion object {
            /**
             * Fixed identity values: audioOnly is false, and the other three are null. The getters
             * below read these values on each access.
             */
            private val audioOnly_ = false
            private val network_ = null
            private val id_ = null
            private val siteSection_ = null
            val instance = BlankPlayback()

            @JvmField
            val CREATOR = object : Parcelable.Creator<BlankPlayback> {
                // Returns the shared instance without reading the parcel, which matches the empty
                // writeToParcel below.
                override fun createFromParcel(parcel: Parcel) = instance
                override fun newArray(size: Int) = arrayOfNulls<BlankPlayback>(size)
            }
        }

        /**
         * Supplies type, isLive, isStreaming and isOffline; isRestartable is fixed instead.
         */
        private val policy = PlaybackPolicy.default

        override val type: Int
            get() = policy.type
        override val isLive: Boolean
            get() = policy.isLive
        /**
         * Always true, while the other flags come from the policy.
         */
        override val isRestartable: Boolean
            get() = true
        override val isStreaming: Boolean
            get() = policy.isStreaming
        override val isOffline: Boolean
            get() = policy.isOffline
        override val audioOnly: Boolean
            get() = audioOnly_
        override val network: String?
            get() = network_
        override val id: String?
            get() = id_
        override val siteSection: String?
            get() = siteSection_
        /**
         * A blank playback never has a URL.
         */
        override val playbackUrl = null

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Statically defined even over process lifecycle
        }
    }

    /**
     * AuthPrompt wraps the playback that was requested and takes its identity fields from it.
     */
    class AuthPrompt(private val targetPlayback: Playback2) : Playback2() {

        private val policy = PlaybackPolicy.default
        /**
         * audioOnly, network, id and siteSection are copied from the target once, when the prompt
         * is constructed.
         */
        private val audioOnly2 = targetPlayback.audioOnly
        private val network2 = targetPlayback.network
        override val id: String? = targetPlayback.id
        override val siteSection: String? = targetPlayback.siteSection

        /**
         * Reads the wrapped Playback2 with Playback2's class loader, so that any subclass can be
         * rebuilt. The !! throws if the parcel held null in that slot.
         */
        constructor(parcel: Parcel) : this(parcel.readParcelable<Playback2>(Playback2::class.java.classLoader)!!)

        /**
         * Returns the wrapped target playback itself.
         */
        fun getAspectRatio() = targetPlayback

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The target is written as a nested Parcelable together with its class name, which
            // lets the constructor rebuild whichever subclass it was.
            parcel.writeParcelable(targetPlayback, flags)
        }

        /**
         * Equality depends only on targetPlayback, because every other field is either taken from
         * it or comes from the shared policy.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthPrompt) return false
            if (targetPlayback != other.targetPlayback) return false
            return true
        }

        /**
         * Hashes the target alone, which keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            return targetPlayback.hashCode()
        }

        override fun toString(): String {
            return "AuthPrompt(targetPlayback=$targetPlayback)"
        }

        /**
         * The flags come from the default policy, not from the target; only the identity fields
         * and playbackUrl follow the target.
         */
        override val type: Int
            get() = policy.type
        override val isLive: Boolean
            get() = policy.isLive
        override val isRestartable: Boolean
            get() = policy.isRestartable
        override val isStreaming: Boolean
            get() = policy.isStreaming
        override val isOffline: Boolean
            get() = policy.isOffline
        override val audioOnly: Boolean
            get() = audioOnly2
        override val network: String?
            get() = network2
        /**
         * Read from the target on each access rather than copied.
         */
        override val playbackUrl: String?
            get() = targetPlayback.playbackUrl

        companion object {
            @JvmField
            val CREATOR = AuthPromptCreator()
        }

        class AuthPromptCreator : Parcelable.Creator<AuthPrompt> {
            override fun createFromParcel(parcel: Parcel) = AuthPrompt(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AuthPrompt>(size)
        }
    }

    /**
     * ResumeUpsellPrompt holds two playbacks: the target and a fallback.
     */
    class ResumeUpsellPrompt(private val targetPlayback: Playback2, private val fallbackPlayback: Playback2) :
        Playback2() {

        /**
         * These keep their initial values, so the prompt reports audioOnly as false and reports
         * null network, id and siteSection.
         */
        private var audioOnly2 = false
        private var network2: String? = null
        private var id2: String? = null
        private val siteSection2 = null
        private val policy = PlaybackPolicy.default

        /**
         * The accessors below return the two wrapped playbacks unchanged.
         */
        fun getFallbackPlayback() = fallbackPlayback

        fun getTargetPlayback() = targetPlayback

        override val type: Int
            get() = policy.type
        override val isLive: Boolean
            get() = policy.isLive
        override val isRestartable: Boolean
            get() = policy.isRestartable
        override val isStreaming: Boolean
            get() = policy.isStreaming
        override val isOffline: Boolean
            get() = policy.isOffline
        override val audioOnly: Boolean
            get() = audioOnly2
        override val network: String?
            get() = network2
        override val id: String?
            get() = id2
        override val siteSection: String?
            get() = siteSection2
        /**
         * The prompt itself has no URL; the URLs belong to the two wrapped playbacks.
         */
        override val playbackUrl
            get() = null

        /**
         * Reads the target and then the fallback, which matches the write order. The !! throws if
         * either nested value was null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<Playback2>(Playback2::class.java.classLoader)!!,
            parcel.readParcelable<Playback2>(Playback2::class.java.classLoader)!!
        ) {
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(targetPlayback, flags)
            parcel.writeParcelable(fallbackPlayback, flags)
        }

        /**
         * Two prompts are equal only when both their targets and their fallbacks are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResumeUpsellPrompt) return false
            if (targetPlayback != other.targetPlayback) return false
            if (fallbackPlayback != other.fallbackPlayback) return false
            return true
        }

        /**
         * Combines the two hashes as 31 × target + fallback; for example, hashes 2 and 5 give 67.
         * Swapping target and fallback therefore usually changes the result.
         */
        override fun hashCode(): Int {
            var result = targetPlayback.hashCode()
            result = 31 * result + fallbackPlayback.hashCode()
            return result
        }

        override fun toString(): String {
            return "ResumeUpsellPrompt(targetPlayback=$targetPlayback, fallbackPlayback=$fallbackPlayback)"
        }

        /**
         * The named companion becomes the static CREATOR field; it rebuilds both nested playbacks
         * through the Parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<ResumeUpsellPrompt> {
            override fun createFromParcel(parcel: Parcel): ResumeUpsellPrompt {
                return ResumeUpsellPrompt(parcel)
            }

            override fun newArray(size: Int): Array<ResumeUpsellPrompt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
