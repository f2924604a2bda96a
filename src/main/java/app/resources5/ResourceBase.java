/*
 * Declares an empty abstract class with no fields, methods or state.
 */
package app.resources5;

public abstract class ResourceBase
{
}
