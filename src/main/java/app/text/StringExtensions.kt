/*
 * Gives the profile's name when it has one, otherwise an empty string.
 */
package app.text

import com.privoza.delta.profile.ProfileAccount

fun ProfileAccount.textOrEmpty(): String = if (hasName()) name else ""
