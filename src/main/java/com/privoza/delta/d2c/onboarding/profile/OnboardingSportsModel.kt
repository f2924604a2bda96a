/*
 * Returns a fixed list of nine sport items, built as new objects on each call. The save method has
 * an empty body.
 */
package com.privoza.delta.d2c.onboarding.profile

class OnboardingSportsModel {

    class OnboardSportsItem(
        val id : String,
        val type : String,
        var isSelected : Boolean = false)


    private fun createDummyData(): List<OnboardSportsItem> = listOf(
        OnboardSportsItem("1", "MLS"),
        OnboardSportsItem("2", "NHL"),
        OnboardSportsItem("3", "MLB"),
        OnboardSportsItem("4", "NHL"),
        OnboardSportsItem("5", "MLS"),
        OnboardSportsItem("6", "NBA"),
        OnboardSportsItem("7", "MLS"),
        OnboardSportsItem("8", "MLB"),
        OnboardSportsItem("9", "NHL")
    )

    fun getOnboardingSportsItems() : List<OnboardSportsItem> {
        return createDummyData()
    }

    fun savePreferredSports(selectedSportsItems: List<OnboardSportsItem>) {

    }

}
