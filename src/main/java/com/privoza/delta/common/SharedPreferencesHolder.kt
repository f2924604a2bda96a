/*
 * Keeps one process-wide SharedPreferences; each setPreferences call replaces the previous
 * instance.
 */
package com.privoza.delta.common

import android.content.SharedPreferences

object SharedPreferencesHolder {

    private lateinit var preferences: SharedPreferences

    fun setPreferences(sharedPreferences: SharedPreferences) {
        preferences = sharedPreferences
    }
}
