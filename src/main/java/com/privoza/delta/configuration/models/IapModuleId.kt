/*
 * Maps the known module id strings found in configuration to enum constants. Unknown ids resolve
 * to null rather than failing.
 */
package com.privoza.delta.configuration.models

enum class IapModuleId(val id: String) {
    CHOOSE_PLAN("choosePlan"),
    EMAIL_ENTRY("emailEntry"),
    BIRTHDATE("birthDate"),
    NAME_ENTRY("nameEntry"),
    GENDER_ENTRY("genderEntry"),
    PASSWORD_CREATION("passwordCreation"),
    REVIEW("review");

    companion object {
        @JvmStatic
        fun getModuleId(id: String): IapModuleId? {
            // A case-sensitive scan of all constants: "emailEntry" gives EMAIL_ENTRY, while
            // "EmailEntry" gives null.
            for (type in IapModuleId.values()) {
                if (id == type.id) {
                    return type
                }
            }
            return null
        }
    }
}
