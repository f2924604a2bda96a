/*
 * Lists three scroll axis choices: Vertical, Horizontal, or Both together.
 */
package ui.orient

enum class ScrollAxis {
    Vertical,
    Horizontal,
    Both
}
