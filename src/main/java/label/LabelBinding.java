/*
 * Empty interface; it declares no methods, constants or nested types.
 */
package label;

public interface LabelBinding {
}
