/*
 * Holds one gender option with its selected flag, and builds the fixed option list with Female
 * preselected.
 */
package com.privoza.delta.d2c.settings

class GenderModel() {
    lateinit var gender: String
    var selected: Boolean = false
    constructor(gender: String, selected: Boolean) : this() {
        this.gender = gender
        this.selected = selected
    }

    /**
     * Called on a throwaway instance; each call returns new model objects.
     */
    fun getGenderList() : List<GenderModel> {
        return listOf(GenderModel("Female", true),
            GenderModel("Male", false), GenderModel("Non-Binary", false))
    }
}
