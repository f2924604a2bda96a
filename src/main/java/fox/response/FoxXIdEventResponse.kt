/*
 * Carries a status string and a uuid, either of which may be null.
 */
package fox.response

data class FoxXIdEventResponse(val status: String?, val uuid: String?)
