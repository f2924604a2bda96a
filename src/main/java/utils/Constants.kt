/*
 * Declares Constants, an empty class with no members or companion object.
 */
package utils

class Constants
