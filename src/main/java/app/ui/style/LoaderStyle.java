/*
 * Two loader display styles: no loader at all, or a circle.
 */
package app.ui.style;

public enum LoaderStyle {
    NONE,
    CIRCLE
}
