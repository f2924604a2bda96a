/*
 * Holds one profile's fields as an immutable value; all except id, timezone and isVerified are
 * nullable.
 */
package facebook

import java.util.Date

data class FacebookData(
    val id: Long,
    val birthday: Date?,
    val first_name: String?,
    val last_name: String?,
    val gender: String?,
    val link: String?,
    val locale: String?,
    val name: String?,
    val email: String?,
    val timezone: Int,
    val isVerified: Boolean,
)
