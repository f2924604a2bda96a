/*
 * Implementers report how many items they hold through getItemCount2.
 */
package app.signup;

public interface ItemCountProvider {

    int getItemCount2();
}
