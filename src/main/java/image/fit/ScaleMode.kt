/*
 * Lists three scale modes: EXACT, INEXACT, and AUTOMATIC.
 */
package image.fit

enum class ScaleMode {
    EXACT,

    INEXACT,

    AUTOMATIC
}
