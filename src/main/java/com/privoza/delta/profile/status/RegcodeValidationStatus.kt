/*
 * Represents a regcode validation result as a sealed hierarchy with exactly two outcomes, so a
 * when over it needs no else branch.
 */
package com.privoza.delta.profile.status

sealed class RegcodeValidationStatus {

    /**
     * Only regcode and sessionId are required; every other field is nullable and may be absent.
     */
    data class Success
    constructor(
        val regcode: String,
        val sessionId: String,

        val isAnonymous: Boolean?,
        val isMvpd: Boolean?,
        val isRegistering: Boolean?,

        val apiKey: String?,
        val selectedMvpdId: String?,

        val firstScreenDeviceId: String?,
        val firstScreenVersion: String?,
        val secondScreenVersion: String?,
        val linkingStatus: String?,
        val firstScreenToken: String?,

        val linkedMVPD: String?,
        val unlinkedMVPD: String?,
        val workflow: String?
    ) : RegcodeValidationStatus()

    /**
     * Keeps the regcode alongside the Throwable so the failing code can still be identified.
     */
    data class Error
    constructor(
        val regcode: String,
        val error: Throwable
    ) : RegcodeValidationStatus()
}
