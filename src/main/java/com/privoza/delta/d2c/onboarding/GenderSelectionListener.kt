/*
 * Callbacks for setting a screen title and reporting a newly selected gender position.
 */
package com.privoza.delta.d2c.onboarding

interface GenderSelectionListener {
    fun setTitle(title: String)
    fun onGenderSelected(newPosition: Int)
}
