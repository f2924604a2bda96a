/*
 * Carries the inputs of a registration call as read-only values, built through the nested Builder.
 * Callers chain setters on a Builder, each storing a nullable value and returning the same
 * builder, then call create(), which hands the builder to the private constructor. The constructor
 * requires email and password and throws IllegalArgumentException if either was never set; every
 * other unset value becomes an empty string or false. The headers map moves from builder to
 * request by reference, so both hold one and the same map.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo

/**
 * Request model for performing a Register Action.
 */
class RegisterRequestV2 {
    val email: String
    val password: String
    val newsLetter: Boolean
    val firstName: String
    val lastName: String
    val gender: String
    val displayName: String
    val politicalViews: String
    val foxNewsNewsletter: Boolean
    val householdIncome: String
    val picture: String
    val profileComplete: Boolean
    val recaptchaToken: String
    val birthDate: String
    val facebookToken: String
    val deviceId: String
    val loginType: String
    val regCode: String

    /**
     * Still filled in by the constructor (false when unset) even though the annotation marks it
     * for removal, so callers that never set it still get a value.
     */
    @DeprecatedInfo(forRemoval = true, since = "1.9.0")
    val migrateData: Boolean
    val stationId: String

    /**
     * Shares its instance with the builder's map, so edits made to that map after create() are
     * visible through this request.
     */
    val headers: HashMap<String, String>

    /**
     * Private, so a Builder and its create() are the only way to get an instance; the two null
     * checks below fail first, before any other field is copied.
     */
    private constructor(builder: Builder) {
        email = builder.email ?: throw IllegalArgumentException(
            "email must be set for a proper request to be formed."
        )
        password = builder.password ?: throw IllegalArgumentException(
            "password must be set for a proper request to be formed."
        )
        // Defaulting here means a Boolean field is false both when its setter was never called and
        // when it was called with null.
        newsLetter = builder.newsLetter ?: false
        // String fields collapse null to "", so a request built with only email and password has
        // seventeen empty or false optional fields rather than nulls.
        firstName = builder.firstName ?: ""
        lastName = builder.lastName ?: ""
        gender = builder.gender ?: ""
        displayName = builder.displayName ?: ""
        politicalViews = builder.politicalViews ?: ""
        foxNewsNewsletter = builder.foxNewsNewsletter ?: false
        householdIncome = builder.householdIncome ?: ""
        picture = builder.picture ?: ""
        profileComplete = builder.profileComplete ?: false
        recaptchaToken = builder.recaptchaToken ?: ""
        birthDate = builder.birthDate ?: ""
        facebookToken = builder.facebookToken ?: ""
        deviceId = builder.deviceId ?: ""
        loginType = builder.loginType ?: ""
        regCode = builder.regCode ?: ""
        migrateData = builder.migrateData ?: false
        stationId = builder.stationId ?: ""
        // No copy is made: the request keeps the builder's map itself.
        headers = builder.headers
    }

    /**
     * Builder for [RegisterRequestV2].
     *
     * Not thread safe.
     */
    class Builder {
        /**
         * Readable within the module by the constructor, but writable only through the setters
         * below, because the setter is private.
         */
        internal var email: String? = null
            private set
        internal var password: String? = null
            private set
        internal var newsLetter: Boolean? = null
            private set
        internal var firstName: String? = null
            private set
        internal var lastName: String? = null
            private set
        internal var gender: String? = null
            private set
        internal var displayName: String? = null
            private set
        internal var politicalViews: String? = null
            private set
        internal var foxNewsNewsletter: Boolean? = null
            private set
        internal var householdIncome: String? = null
            private set
        internal var picture: String? = null
            private set
        internal var profileComplete: Boolean? = null
            private set
        internal var recaptchaToken: String? = null
            private set
        internal var birthDate: String? = null
            private set
        internal var facebookToken: String? = null
            private set
        internal var deviceId: String? = null
            private set
        internal var loginType: String? = null
            private set
        internal var regCode: String? = null
            private set

        internal var migrateData: Boolean? = null
            private set
        internal var stationId: String? = null
            private set

        /**
         * Starts as a fresh empty map per builder, so a request built without setHeaders still has
         * a non-null, empty map.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        /**
         * Instantiate a [RegisterRequestV2].
         */
        fun create(): RegisterRequestV2 {
            // Can be called more than once; each call makes a new request from the current builder
            // values, and all of them share the builder's current headers map.
            return RegisterRequestV2(this)
        }

        /**
         * Sets the newsLetter value
         */
        fun setNewsLetter(newsLetter: Boolean? = false): Builder {
            // The default of false only applies when the call has no argument; an explicit null is
            // stored as null and the constructor then turns it into false, so setNewsLetter() and
            // setNewsLetter(null) end the same way.
            this.newsLetter = newsLetter
            return this
        }

        /**
         * Sets the birthDate value
         */
        fun setBirthDate(birthDate: String?): Builder {
            this.birthDate = birthDate
            return this
        }

        /**
         * Sets the deviceId value
         */
        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * Sets the displayName value
         */
        fun setDisplayName(displayName: String?): Builder {
            this.displayName = displayName
            return this
        }

        /**
         * Sets the email value
         */
        fun setEmail(email: String): Builder {
            // Only null is rejected at create(), so an empty string passed here is accepted as a
            // valid email.
            this.email = email
            return this
        }

        /**
         * Sets the facebookToken value
         */
        fun setFacebookToken(facebookToken: String?): Builder {
            this.facebookToken = facebookToken
            return this
        }

        /**
         * Sets the firstName value
         */
        fun setFirstName(firstName: String?): Builder {
            this.firstName = firstName
            return this
        }

        /**
         * Sets the foxNewsNewsletter value
         */
        fun setFoxNewsNewsletter(foxNewsNewsletter: Boolean?): Builder {
            this.foxNewsNewsletter = foxNewsNewsletter
            return this
        }

        /**
         * Sets the gender value
         */
        fun setGender(gender: String?): Builder {
            this.gender = gender
            return this
        }

        /**
         * Sets the headers.
         */
        fun setHeaders(headers: HashMap<String, String>): Builder {
            // Replaces the whole map rather than merging, so entries from an earlier map are
            // dropped, and the caller's map becomes the one the request will hold.
            this.headers = headers
            return this
        }

        /**
         * Sets the householdIncome value
         */
        fun setHouseholdIncome(householdIncome: String?): Builder {
            this.householdIncome = householdIncome
            return this
        }

        /**
         * Sets the lastName value
         */
        fun setLastName(lastName: String?): Builder {
            this.lastName = lastName
            return this
        }

        /**
         * Sets the loginType value
         */
        fun setLoginType(loginType: String): Builder {
            // Takes a non-null value, yet the field still falls back to "" when this setter is
            // never called.
            this.loginType = loginType
            return this
        }

        /**
         * Sets the migrateData value
         */
        @DeprecatedInfo(forRemoval = true, since = "1.9.0")
        fun setMigrateData(migrateData: Boolean?): Builder {
            this.migrateData = migrateData
            return this
        }

        /**
         * Sets the password
         */
        fun setPassword(password: String): Builder {
            // Like email, only a missing password makes create() throw; an empty string passes the
            // check.
            this.password = password
            return this
        }

        /**
         * Sets the picture value
         */
        fun setPicture(picture: String?): Builder {
            this.picture = picture
            return this
        }

        /**
         * Sets the politicalViews value
         */
        fun setPoliticalViews(politicalViews: String?): Builder {
            this.politicalViews = politicalViews
            return this
        }

        /**
         * Sets the profileComplete value
         */
        fun setProfileComplete(profileComplete: Boolean?): Builder {
            this.profileComplete = profileComplete
            return this
        }

        /**
         * Sets the recaptchaToken value
         */
        fun setRecaptchaToken(recaptchaToken: String?): Builder {
            this.recaptchaToken = recaptchaToken
            return this
        }

        /**
         * Sets the regCode value
         */
        fun setRegCode(regCode: String): Builder {
            // Non-null parameter, but regCode is optional in this request: leaving it unset yields
            // "".
            this.regCode = regCode
            return this
        }

        /**
         * Sets the stationId value
         */
        fun setStationId(stationId: String?): Builder {
            this.stationId = stationId
            return this
        }
    }

    override fun toString(): String {
        // Lists every scalar field after defaults are applied, so unset values show as '' or
        // 'false', and the headers map is left out.
        return "RegisterRequestv2 {" +
            "email='$email', " +
            "password='$password', " +
            "newsLetter='$newsLetter', " +
            "firstName='$firstName', " +
            "lastName='$lastName', " +
            "gender='$gender', " +
            "displayName='$displayName', " +
            "politicalViews='$politicalViews', " +
            "foxNewsNewsletter='$foxNewsNewsletter', " +
            "householdIncome='$householdIncome', " +
            "picture='$picture', " +
            "profileComplete='$profileComplete', " +
            "recaptchaToken='$recaptchaToken', " +
            "birthDate='$birthDate', " +
            "facebookToken='$facebookToken', " +
            "deviceId='$deviceId', " +
            "loginType='$loginType', " +
            "regCode='$regCode', " +
            "migrateData='$migrateData', " +
            "stationId='$stationId'" +
            "}"
    }
}
