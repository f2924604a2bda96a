/*
 * Holds the fields of a registration request and requires that email and password are set before
 * it can exist. The nested Builder collects nullable values through chained setters, and create()
 * passes the Builder to the private constructor. That constructor reads each field once, throws
 * IllegalStateException if email or password is still null, and replaces every other null with an
 * empty string or a fixed Boolean default. Setter calls may come in any order, and a later call to
 * the same setter overwrites the earlier value.
 */
package com.valroto.android.velsavio.profile.api.requests

import com.valroto.android.velsavio.profile.api.annotation.DeprecatedInfo
import java.util.HashMap

/**
 * The constructor is private, so instances come only from Builder.create(), and every property is
 * fixed at that moment.
 */
class RegisterWithEmailVerificationRequest private constructor(builder: Builder) {

    /**
     * Each constant carries the string form of a login type; setLoginType takes a plain String, so
     * callers pass one of these through toString().
     */
    enum class LoginType(private val loginType: String) {
        EMAIL("emailLogin"),
        FACEBOOK("facebookLogin"),
        MVPD("mvpd");

        /**
         * Returns the stored string rather than the constant name, so EMAIL.toString() gives
         * "emailLogin", not "EMAIL".
         */
        override fun toString(): String {
            return loginType
        }
    }

    /**
     * The Elvis throw runs during construction, so create() fails with IllegalStateException when
     * setEmail was never called; setPassword is checked the same way on the next line.
     */
    val email = builder.email ?: throw IllegalStateException("email must be set for a proper request to be formed.")
    val password = builder.password ?: throw IllegalStateException("password must be set for a proper request to be formed.")
    /**
     * A null from the builder becomes false, including an explicit setNewsLetter(null), which
     * overrides that setter's default argument.
     */
    val newsLetter = builder.newsLetter ?: false
    /**
     * orEmpty() turns an unset optional string into "", so every String property of the request is
     * non-null.
     */
    val firstName = builder.firstName.orEmpty()
    val lastName = builder.lastName.orEmpty()
    val gender = builder.gender.orEmpty()
    val displayName = builder.displayName.orEmpty()
    val politicalViews = builder.politicalViews.orEmpty()
    val foxNewsNewsletter = builder.foxNewsNewsletter ?: false
    val householdIncome = builder.householdIncome.orEmpty()
    val birthDate = builder.birthDate.orEmpty()
    val facebookToken = builder.facebookToken.orEmpty()
    val deviceId = builder.deviceId.orEmpty()
    val loginType = builder.loginType.orEmpty()
    val regCode = builder.regCode.orEmpty()
    @Deprecated("This property is no longer supported.")
    @DeprecatedInfo(since = "1.9.0", forRemoval = true)
    val migrateData = builder.migrateData ?: false
    val stationId = builder.stationId.orEmpty()
    /**
     * Unlike the other flags, this one defaults to true, so an email is sent unless
     * setEmailSend(false) is called.
     */
    val isEmailSend = builder.isEmailSend ?: true
    /**
     * This is the same HashMap instance the builder holds, so changes made to the builder's map
     * after create() are visible here.
     */
    val headers = builder.headers

    /**
     * The output lists every field except headers, and it shows values after defaulting, so an
     * unset first name appears as ''.
     */
    override fun toString(): String {
        return "RegisterWithEmailVerificationRequest {" +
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
                "birthDate='$birthDate', " +
                "facebookToken='$facebookToken', " +
                "deviceId='$deviceId', " +
                "loginType='$loginType', " +
                "regCode='$regCode', " +
                "migrateData='$migrateData', " +
                "stationId='$stationId', " +
                "isEmailSend='$isEmailSend'" +
                "}"
    }

    /**
     * Every field starts as null and has a private setter, so it can change only through the
     * chained set methods below, each of which returns this.
     */
    class Builder {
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
        internal var isEmailSend: Boolean? = null
            private set
        /**
         * Starts as an empty map, so a request built without setHeaders gets an empty map rather
         * than null.
         */
        internal var headers: HashMap<String, String> = hashMapOf()
            private set

        fun setEmail(email: String): Builder {
            this.email = email
            return this
        }

        fun setPassword(password: String): Builder {
            this.password = password
            return this
        }

        /**
         * Called with no argument, it stores false; the value still passes through the Boolean
         * default in the constructor.
         */
        fun setNewsLetter(newsLetter: Boolean? = false): Builder {
            this.newsLetter = newsLetter
            return this
        }

        fun setFirstName(firstName: String?): Builder {
            this.firstName = firstName
            return this
        }

        fun setLastName(lastName: String?): Builder {
            this.lastName = lastName
            return this
        }

        fun setDisplayName(displayName: String?): Builder {
            this.displayName = displayName
            return this
        }

        fun setPoliticalViews(politicalViews: String?): Builder {
            this.politicalViews = politicalViews
            return this
        }

        fun setFoxNewsNewsletter(foxNewsNewsletter: Boolean?): Builder {
            this.foxNewsNewsletter = foxNewsNewsletter
            return this
        }

        fun setHouseholdIncome(householdIncome: String?): Builder {
            this.householdIncome = householdIncome
            return this
        }

        fun setGender(gender: String?): Builder {
            this.gender = gender
            return this
        }

        fun setBirthDate(birthDate: String?): Builder {
            this.birthDate = birthDate
            return this
        }

        fun setFacebookToken(facebookToken: String?): Builder {
            this.facebookToken = facebookToken
            return this
        }

        fun setDeviceId(deviceId: String?): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * Takes a non-null String, so a login type can be set but not cleared back to null;
         * setRegCode works the same way.
         */
        fun setLoginType(loginType: String): Builder {
            this.loginType = loginType
            return this
        }

        fun setRegCode(regCode: String): Builder {
            this.regCode = regCode
            return this
        }

        /**
         * This setter still stores the value, and the deprecated migrateData property still reads
         * it, defaulting to false when null.
         */
        @Deprecated(message = "This property is no longer supported.", replaceWith = ReplaceWith("apply { this.migrateData = migrateData }"))
        @DeprecatedInfo(since = "1.9.0", forRemoval = true)
        fun setMigrateData(migrateData: Boolean?): Builder {
            this.migrateData = migrateData
            return this
        }

        fun setStationId(stationId: String?): Builder {
            this.stationId = stationId
            return this
        }

        fun setEmailSend(isEmailSend: Boolean?): Builder {
            this.isEmailSend = isEmailSend
            return this
        }

        /**
         * Keeps a reference to the caller's map instead of copying it.
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { this.headers = headers }

        /**
         * Each call builds a new request from the builder's current fields, so one builder can
         * produce several requests.
         */
        fun create() = RegisterWithEmailVerificationRequest(this)
    }
}
