/*
 * Result of a value conversion: a success flag and a message that defaults to empty.
 */
package debug

data class ValueConversion(val isSuccess: Boolean, val message: String = "")
