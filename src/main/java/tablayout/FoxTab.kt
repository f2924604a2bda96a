/*
 * One tab's title and id; the drop-down flag defaults to off.
 */
package tablayout

data class FoxTab(
  val title: String,
  val id: String,
  val showDropDown: Boolean = false
) {
  override fun toString(): String {
    return "FoxTab(title=$title, id=$id, showDropDown=$showDropDown)"
  }
}
