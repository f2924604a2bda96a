/*
 * Carries one unique id string, which may be null.
 */
package fox.response

data class FoxUniqueIdResponse(val uniqueId: String?)
