/*
 * Lists two shape options as an enum: NONE and CIRCLE.
 */
package app.badge;

public enum ShapeType {
    NONE,
    CIRCLE
}
