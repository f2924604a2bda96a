/*
 * Declares an abstract package-private class with no members, so it cannot be instantiated
 * directly.
 */
package app.location;

abstract class ApiConstants {
}
