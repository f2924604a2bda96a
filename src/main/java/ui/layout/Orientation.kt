/*
 * Lists two layout orientations: Vertical and Horizontal.
 */
package ui.layout

enum class Orientation {
    Vertical,
    Horizontal
}
