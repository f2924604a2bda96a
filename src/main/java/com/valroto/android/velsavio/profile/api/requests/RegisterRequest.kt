/*
 * Collects sign-up data through a chained builder and freezes it into a request whose fields are
 * all non-null. Each builder setter stores a nullable value and returns the same builder, so calls
 * can be chained in any order and the last call for a field wins. create() hands the builder to
 * the private constructor, which requires email and password and throws IllegalArgumentException
 * for the first one that is missing, checking email first. Every other text field falls back to an
 * empty string and every flag to false, while headers come straight from the builder's map.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo

/**
 * A class for representing the data structure and parameters for requesting a registration
 */
class RegisterRequest private constructor(builder: Builder) {
    /**
     * Email credential. This field is required.
     */
    val email: String

    /**
     * Password credential. This field is required.
     */
    val password: String

    /**
     * Boolean for filling NewsLetter item. This field is optional.
     */
    val newsLetter: Boolean

    /**
     * First name. This field is optional.
     */
    val firstName: String

    /**
     * Last name. This field is optional.
     */
    val lastName: String

    /**
     * Gender. This field is optional.
     */
    val gender: String

    /**
     * Display name. This field is optional.
     */
    val displayName: String

    /**
     * Political views. This field is optional.
     */
    val politicalViews: String

    /**
     * Boolean for filling FoxNewsNewsletter item. This field is optional.
     */
    val foxNewsNewsletter: Boolean

    /**
     * Household income. This field is optional.
     */
    val householdIncome: String

    /**
     * Birth date. This field is optional.
     */
    val birthDate: String

    /**
     * Facebook token for login. This field is optional.
     */
    val facebookToken: String

    /**
     * Optional. It becomes an empty string when setRecaptchaToken was never called or was given
     * null.
     */
    val recaptchaToken: String

    /**
     * Device ID. This field is optional.
     */
    val deviceId: String

    /**
     * Login type. This field is optional.
     */
    val loginType: String

    /**
     * Registration code. This field is optional.
     */
    val regCode: String

    val stationId: String

    /**
     * Holds the same HashMap instance that the builder holds, not a copy, so changes made to that
     * map after create() show up here. Without a setHeaders call it is the builder's own empty
     * map.
     */
    val headers: HashMap<String, String>

    /**
     * Migration data flag. This field is optional.
     */
    @DeprecatedInfo(since = "1.9.0", forRemoval = true)
    val migrateData: Boolean

    /**
     * Order matters only for errors: email is checked before password, so a builder missing both
     * reports email.
     */
    init {
        email = builder.email
                ?: throw IllegalArgumentException(
                        "email must be set for a proper request to be formed."
                )
        password = builder.password
                ?: throw IllegalArgumentException(
                        "password must be set for a proper request to be formed."
                )
        // A null from the builder, whether never set or set to null, is replaced here with false
        // for flags and an empty string for text, so callers cannot tell an unset field from an
        // explicitly empty one.
        newsLetter = builder.newsLetter ?: false
        firstName = builder.firstName ?: ""
        lastName = builder.lastName ?: ""
        gender = builder.gender ?: ""
        displayName = builder.displayName ?: ""
        politicalViews = builder.politicalViews ?: ""
        foxNewsNewsletter = builder.foxNewsNewsletter ?: false
        householdIncome = builder.householdIncome ?: ""
        birthDate = builder.birthDate ?: ""
        facebookToken = builder.facebookToken ?: ""
        recaptchaToken = builder.recaptchaToken ?: ""
        deviceId = builder.deviceId ?: ""
        loginType = builder.loginType ?: ""
        regCode = builder.regCode ?: ""
        migrateData = builder.migrateData ?: false
        stationId = builder.stationId ?: ""
        headers = builder.headers
    }

    /**
     * Debug string
     */
    override fun toString(): String {
        // Lists every field except headers and shows the values after defaults are applied, so an
        // unset first name prints as firstName=''.
        return "RegisterRequest {email='$email', password='$password', newsLetter='$newsLetter', firstName='$firstName', lastName='$lastName', gender='$gender', displayName='$displayName', politicalViews='$politicalViews', foxNewsNewsletter='$foxNewsNewsletter', householdIncome='$householdIncome', birthDate='$birthDate', facebookToken='$facebookToken', deviceId='$deviceId', loginType='$loginType', regCode='$regCode', recaptchaToken='$recaptchaToken', migrateData='$migrateData', stationId='$stationId'}"
    }

    /**
     * A Builder is mutable and reusable. create() reads its current state each time, so two
     * create() calls with a setter between them give different requests, and both requests share
     * the same headers map.
     */
    class Builder {
        internal var email: String? = null
        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        internal var password: String? = null
        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        internal var newsLetter: Boolean? = null
        /**
         * With no argument this stores false. Passing null stores null, which the constructor also
         * turns into false, so both calls give newsLetter = false.
         */
        fun setNewsLetter(newsLetter: Boolean? = false): Builder {
            this.newsLetter = newsLetter
            return this
        }

        internal var firstName: String? = null
        fun setFirstName(firstName: String?): Builder {
            this.firstName = firstName
            return this
        }

        internal var lastName: String? = null
        fun setLastName(lastName: String?): Builder {
            this.lastName = lastName
            return this
        }

        internal var gender: String? = null
        fun setGender(gender: String?): Builder {
            this.gender = gender
            return this
        }

        internal var displayName: String? = null
        fun setDisplayName(displayName: String?): Builder {
            this.displayName = displayName
            return this
        }

        internal var politicalViews: String? = null
        fun setPoliticalViews(politicalViews: String?): Builder {
            this.politicalViews = politicalViews
            return this
        }

        internal var foxNewsNewsletter: Boolean? = null
        fun setFoxNewsNewsletter(foxNewsNewsletter: Boolean?): Builder {
            this.foxNewsNewsletter = foxNewsNewsletter
            return this
        }

        internal var householdIncome: String? = null
        fun setHouseholdIncome(householdIncome: String?): Builder {
            this.householdIncome = householdIncome
            return this
        }

        internal var birthDate: String? = null
        fun setBirthDate(birthDate: String?): Builder {
            this.birthDate = birthDate
            return this
        }

        internal var facebookToken: String? = null
        fun setFacebookToken(facebookToken: String?): Builder {
            this.facebookToken = facebookToken
            return this
        }

        internal var recaptchaToken: String? = null
        fun setRecaptchaToken(recaptchaToken: String?): Builder {
            this.recaptchaToken = recaptchaToken
            return this
        }

        internal var deviceId: String? = null
        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        internal var loginType: String? = null
        /**
         * Takes a non-null String, so once set the login type cannot be cleared back to null
         * through this setter. An unset value still becomes an empty string.
         */
        fun setLoginType(loginType: String): Builder {
            this.loginType = loginType
            return this
        }

        internal var regCode: String? = null
        /**
         * Follows the same non-null rule as setLoginType: regCode can be overwritten but not
         * cleared.
         */
        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

        internal var migrateData: Boolean? = null
        @DeprecatedInfo(since = "1.9.0", forRemoval = true)
        fun setMigrateData(migrateData: Boolean?): Builder {
            this.migrateData = migrateData
            return this
        }

        internal var stationId: String? = null
        fun setStationId(stationId: String?): Builder {
            this.stationId = stationId
            return this
        }

        /**
         * Each Builder starts with its own empty HashMap. setHeaders replaces the reference rather
         * than merging entries.
         */
        internal var headers: HashMap<String, String> = HashMap()
        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }


        /**
         * Creates a [RegisterRequest] from this builder.
         *
         * @return [RegisterRequest] object
         */
        fun create(): RegisterRequest {
            // Throws IllegalArgumentException when email or password was never set. The check is
            // for null only, so setEmail("") still passes and gives an empty email.
            return RegisterRequest(this)
        }
    }
}
