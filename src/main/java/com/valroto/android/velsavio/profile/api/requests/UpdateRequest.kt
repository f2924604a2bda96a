/*
 * Holds the fields of a profile update request, built step by step through a mutable Builder and
 * then frozen into read-only properties. The constructor is private, so a request is made only by
 * Builder.create(), which passes the builder to init. Init reads each value through the builder's
 * internal getters, turns unset strings into "" and an unset newsLetter into false, and throws if
 * no profileId was set. The request keeps the same headers map instance the builder holds, so
 * later changes to that map show in both.
 */
package com.valroto.android.velsavio.profile.api.requests

/**
 * Private, so Builder.create() is the only way in and every instance has gone through the checks
 * in init.
 */
class UpdateRequest private constructor(builder: Builder) {
    val newPassword: String
    val password: String
    val newsLetter: Boolean
    val firstName: String
    val lastName: String
    val email: String
    val displayName: String
    val politicalViews: String
    /**
     * The only property kept nullable: unlike newsLetter, an unset value stays null instead of
     * becoming false.
     */
    val foxNewsNewsletter: Boolean?
    val householdIncome: String
    val gender: String
    val birthDate: String
    val profileId: String

    val headers: HashMap<String, String>

    init {
        // An unset or null value becomes "", so callers never see null for these strings.
        newPassword = builder.getNewPassword() ?: ""
        password = builder.getPassword() ?: ""
        newsLetter = builder.getNewsLetter() ?: false
        firstName = builder.getFirstName() ?: ""
        lastName = builder.getLastName() ?: ""
        email = builder.getEmail() ?: ""
        displayName = builder.getDisplayName() ?: ""
        politicalViews = builder.getPoliticalViews() ?: ""
        // Not defaulted, so null reaches the request and prints as 'null' in toString.
        foxNewsNewsletter = builder.getFoxNewsNewsletter()
        householdIncome = builder.getHouseholdIncome() ?: ""
        gender = builder.getGender() ?: ""
        birthDate = builder.getBirthDate() ?: ""
        // The one required value: create() on a builder that never had setProfileId called throws
        // here, even if every other field is filled.
        profileId = builder.getProfileId() ?: throw IllegalArgumentException(
            "profileId must be set for a proper request to be formed."
        )
        // Plain reference assignment, with no copy of the map.
        headers = builder.getHeaders()
    }

    /**
     * Masks password and newPassword, so the string it returns holds no credentials.
     */
    override fun toString(): String {
        // All fields other than the two passwords are printed as they are, including email,
        // birthDate and the other personal data.
        return "UpdateRequest {" +
                "newPassword='" + "****" + '\'' +
                ", password='" + "****" + '\'' +
                ", newsLetter='" + newsLetter + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", displayName='" + displayName + '\'' +
                ", politicalViews='" + politicalViews + '\'' +
                ", foxNewsNewsletter='" + foxNewsNewsletter + '\'' +
                ", householdIncome='" + householdIncome + '\'' +
                ", gender='" + gender + '\'' +
                ", birthDate='" + birthDate + '\'' +
                ", profileId='" + profileId + '\'' +
                '}'
    }

    /**
     * Every value starts as null, meaning not set, and each setter returns this builder through
     * apply so calls can be chained.
     */
    class Builder {

        private var newPasswordValue: String? = null
        private var passwordValue: String? = null
        private var newsLetterValue: Boolean? = null
        private var firstNameValue: String? = null
        private var lastNameValue: String? = null
        private var emailValue: String? = null
        private var displayNameValue: String? = null
        private var politicalViewsValue: String? = null
        private var foxNewsNewsletterValue: Boolean? = null
        private var householdIncomeValue: String? = null
        private var genderValue: String? = null
        private var birthDateValue: String? = null
        private var profileIdValue: String? = null

        /**
         * Starts as an empty map, so headers on a request is never null even when setHeaders is
         * never called.
         */
        private var headersValue: HashMap<String, String> = HashMap()

        fun setPassword(password: String?) = apply { passwordValue = password }

        fun setNewPassword(newPassword: String?) = apply { newPasswordValue = newPassword }

        /**
         * Called with no argument it stores false; an explicit null stores null, which init still
         * turns into false.
         */
        fun setNewsLetter(newsLetter: Boolean? = false) = apply { newsLetterValue = newsLetter }

        fun setFirstName(firstName: String?) = apply { firstNameValue = firstName }

        fun setLastName(lastName: String?) = apply { lastNameValue = lastName }

        fun setEmail(email: String?) = apply { emailValue = email }

        fun setDisplayName(displayName: String?) = apply { displayNameValue = displayName }

        fun setPoliticalViews(politicalViews: String?) =
            apply { politicalViewsValue = politicalViews }

        fun setFoxNewsNewsletter(foxNewsNewsletter: Boolean?) =
            apply { foxNewsNewsletterValue = foxNewsNewsletter }

        fun setHouseholdIncome(householdIncome: String?) =
            apply { householdIncomeValue = householdIncome }

        fun setGender(gender: String?) = apply { genderValue = gender }

        fun setBirthDate(birthDate: String?) = apply { birthDateValue = birthDate }

        /**
         * Takes a non-null String, unlike the other setters, since init rejects a missing
         * profileId.
         */
        fun setProfileId(profileId: String) = apply { profileIdValue = profileId }

        /**
         * Replaces the whole map instead of merging into the current one.
         */
        fun setHeaders(headers: HashMap<String, String>) = apply { headersValue = headers }

        /**
         * Internal getters that init reads; null here means the setter was never called or was
         * given null.
         */
        internal fun getNewPassword(): String? = newPasswordValue

        internal fun getPassword(): String? = passwordValue

        internal fun getNewsLetter(): Boolean? = newsLetterValue

        internal fun getFirstName(): String? = firstNameValue

        internal fun getLastName(): String? = lastNameValue

        internal fun getEmail(): String? = emailValue

        internal fun getDisplayName(): String? = displayNameValue

        internal fun getPoliticalViews(): String? = politicalViewsValue

        internal fun getFoxNewsNewsletter(): Boolean? = foxNewsNewsletterValue

        internal fun getHouseholdIncome(): String? = householdIncomeValue

        internal fun getGender(): String? = genderValue

        internal fun getBirthDate(): String? = birthDateValue

        internal fun getProfileId(): String? = profileIdValue

        internal fun getHeaders(): HashMap<String, String> = headersValue

        /**
         * Can be called more than once on the same builder; each request gets the builder's values
         * at that moment but shares its headers map.
         */
        fun create(): UpdateRequest = UpdateRequest(this)

    }
}
