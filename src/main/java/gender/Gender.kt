/*
 * Holds a selectable gender label; getAll builds a fresh three-item list in which only the first
 * entry starts selected.
 */
package gender

class Gender() {
    lateinit var gender: String

    var isSelected: Boolean = false

    fun getAll(): List<Gender> = listOf(
        Gender("Female", true),
        Gender("Male", false),
        Gender("Non-Binary", false)
    )

    constructor(gender: String, isSelected: Boolean) : this() {
        this.gender = gender
        this.isSelected = isSelected
    }
}
