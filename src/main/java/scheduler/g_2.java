/*
 * Declares an empty public interface with no methods or constants.
 */
package scheduler;

public interface g_2{
}
