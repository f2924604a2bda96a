/*
 * Gathers the inputs for requesting an account registration code: a device id, register and MVPD
 * flags, MVPD linking details, first and second screen versions, and headers. Callers fill a
 * Builder through chained setters and call create(), which passes the builder to the private
 * constructor. init requires only deviceId and throws IllegalArgumentException without it. The two
 * flags become false when unset, and every other string field stays null. For example,
 * Builder().setDeviceId("d1").create() gives isRegister=false, isMvpd=false and null for mvpdId
 * through secondScreenVersion.
 */
package com.valroto.android.velsavio.profile.api.requests

class AccountRegCodeRequest private constructor(builder: Builder) {
    val deviceId: String
    val isRegister: Boolean
    val isMvpd: Boolean
    /**
     * These string fields are nullable because the builder may never set them; they are taken from
     * it as they stand.
     */
    val mvpdId: String?
    val linkedMvpd: String?
    val unlinkedMvpd: String?
    val linkingStatus: String?
    val selectedMvpdId: String?
    val firstScreenVersion: String?
    val secondScreenVersion: String?
    val headers: HashMap<String, String>

    init {
        deviceId = builder.deviceId
            ?: throw IllegalArgumentException("deviceId must be set for a proper request to be formed.")
        // The builder holds the flags as Boolean? so an unset flag can be told apart, and the
        // request turns that null into false.
        isRegister = builder.isRegister ?: false
        isMvpd = builder.isMvpd ?: false
        mvpdId = builder.mvpdId
        linkedMvpd = builder.linkedMvpd
        unlinkedMvpd = builder.unlinkedMvpd
        linkingStatus = builder.linkingStatus
        selectedMvpdId = builder.selectedMvpdId
        firstScreenVersion = builder.firstScreenVersion
        secondScreenVersion = builder.secondScreenVersion
        // The builder's map object itself is kept, so entries added to it later also appear here.
        headers = builder.headers
    }


    /**
     * Nullable fields print as 'null' in this text, and headers are left out.
     */
    override fun toString(): String =
        "AccountRegCodeRequest {" +
            "deviceId='" + deviceId + '\''.toString() +
            ", isRegister='" + isRegister + '\''.toString() +
            ", isMvpd='" + isMvpd + '\''.toString() +
            ", mvpdId='" + mvpdId + '\''.toString() +
            ", linkedMvpd='" + linkedMvpd + '\''.toString() +
            ", unlinkedMvpd='" + unlinkedMvpd + '\''.toString() +
            ", linkingStatus='" + linkingStatus + '\''.toString() +
            ", selectedMvpdId='" + selectedMvpdId + '\''.toString() +
            ", firstScreenVersion='" + firstScreenVersion + '\''.toString() +
            ", secondScreenVersion='" + secondScreenVersion + '\''.toString() +
            '}'.toString()


    /**
     * Every field starts null, or as an empty map for headers. Each setter overwrites its field
     * and returns the same builder for chaining, so calling a setter twice keeps the last value.
     */
    class Builder {
        internal var deviceId: String? = null
        internal var firstScreenVersion: String? = null
        internal var isMvpd: Boolean? = null
        internal var isRegister: Boolean? = null
        internal var linkedMvpd: String? = null
        internal var linkingStatus: String? = null
        internal var mvpdId: String? = null
        internal var secondScreenVersion: String? = null
        internal var selectedMvpdId: String? = null
        internal var unlinkedMvpd: String? = null
        internal var headers: HashMap<String, String> = HashMap()
        fun create(): AccountRegCodeRequest = AccountRegCodeRequest(this)

        // Setters take non-null values, so once a field is set it cannot be reset to null through
        // this builder.
        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun setFirstScreenVersion(firstScreenVersion: String): Builder {
            this.firstScreenVersion = firstScreenVersion
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setIsMvpd(isMvpd: Boolean): Builder {
            this.isMvpd = isMvpd
            return this
        }

        fun setIsRegister(isRegister: Boolean): Builder {
            this.isRegister = isRegister
            return this
        }

        fun setLinkedMvpd(linkedMvpd: String): Builder {
            this.linkedMvpd = linkedMvpd
            return this
        }

        fun setLinkingStatus(linkingStatus: String): Builder {
            this.linkingStatus = linkingStatus
            return this
        }

        fun setMvpdId(mvpdId: String): Builder {
            this.mvpdId = mvpdId
            return this
        }

        fun setSecondScreenVersion(secondScreenVersion: String): Builder {
            this.secondScreenVersion = secondScreenVersion
            return this
        }

        fun setSelectedMvpdId(selectedMvpdId: String): Builder {
            this.selectedMvpdId = selectedMvpdId
            return this
        }

        fun setUnlinkedMvpd(unlinkedMvpd: String): Builder {
            this.unlinkedMvpd = unlinkedMvpd
            return this
        }

    }
}
