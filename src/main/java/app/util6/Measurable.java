/*
 * Contract for an item that exposes an id, width, height and density.
 */
package app.util6;

public interface Measurable {
    float getDensity();

    int getHeight();

    int getId();

    int getWidth();
}
