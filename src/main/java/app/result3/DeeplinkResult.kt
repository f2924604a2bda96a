/*
 * Either a Success or an Error, and both carry the regcode. Success also holds a non-null session
 * id plus optional linking fields, all nullable. Error holds the Throwable.
 */
package app.result3

sealed class DeeplinkResult {
    data class Success(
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
    ): DeeplinkResult()

    data class Error(
        val regcode: String,
        val error: Throwable
    ): DeeplinkResult()
}
