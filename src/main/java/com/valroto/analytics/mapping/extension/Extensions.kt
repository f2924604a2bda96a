/*
 * Pretty-prints an object as Gson JSON re-indented by four spaces.
 */
package com.valroto.analytics.mapping.extension

import com.google.gson.Gson
import org.json.JSONObject

internal fun Gson.beautifyString(any: Any): String = JSONObject(this.toJson(any)).toString(4)
