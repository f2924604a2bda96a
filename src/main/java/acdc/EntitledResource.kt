/*
 * Marks a resource id as authorized or not; authorized defaults to false.
 */
package acdc

data class EntitledResource(
        val id: String,
        val authorized: Boolean = false
)
