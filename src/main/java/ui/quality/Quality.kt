/*
 * Holds a quality option's text for the selected view and for the drop-down list.
 */
package ui.quality

data class Quality(val displayValue: String, val dropDownValue: String)
