/*
 * Empty abstract class with no members; only its type can be referenced.
 */
package app.resources14;

public abstract class ResourceMarker {
}
