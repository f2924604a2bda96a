/*
 * Collects log messages per key in a mutable map and renders them as a JSON object, where each key
 * maps to an object holding that key's joined text under a body property.
 */
package com.valroto.android.video.player

import android.util.Log

import com.google.gson.JsonObject

class DebugLogger {
    var logs = mutableMapOf<String, String>()
    var lifeCycleLog = ""

    fun logToJsonString(): String {

        val json = JsonObject()
        try {
            for ((key, value) in logs) {
                val bodyJson = JsonObject()
                bodyJson.addProperty("body", value)
                json.add(key, bodyJson)
            }

        } catch (e: Exception) {
            Log.d("ErrorAdapter", "Exception caught creating JSON for DataDog")
        }


        return json.toString()

    }

    fun writeToLog(key: String, message: String){

        // A repeated key appends after a comma, so writing a and then b to one key stores a,b.
        if(logs[key] == null) {
            logs[key] = message
        }
        else
            logs[key] = logs[key] + "," + message


    }




}
