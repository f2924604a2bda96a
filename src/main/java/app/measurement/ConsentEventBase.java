/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.measurement;

public abstract class ConsentEventBase {

}
