/*
 * Lists two axis directions: Horizontal and Vertical.
 */
package ui.orient

enum class AxisDirection {
    Horizontal,
    Vertical
}
