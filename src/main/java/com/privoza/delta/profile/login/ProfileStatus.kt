/*
 * Gson maps the JSON "found" flag into a single Boolean.
 */
package com.privoza.delta.profile.login

import com.google.gson.annotations.SerializedName

data class ProfileStatus(@SerializedName("found") val found: Boolean)
