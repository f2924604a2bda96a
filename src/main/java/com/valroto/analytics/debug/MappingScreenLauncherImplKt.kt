/*
 * Pretty-prints any value by serializing it with Gson, then re-rendering it through org.json with
 * four-space indents.
 */
@file:JvmName("MappingScreenLauncherImplKt")

package com.valroto.analytics.debug

import com.google.gson.Gson
import org.json.JSONObject

fun Gson.beautifyString(any: Any): String {
   return  JSONObject(this.toJson(any)).toString(4)
}
