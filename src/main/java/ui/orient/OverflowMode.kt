/*
 * Lists two overflow modes: Wrap and Expand.
 */
package ui.orient

enum class OverflowMode {
    Wrap,
    Expand
}
