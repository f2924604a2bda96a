/*
 * Declares three operations that each take a Compose Density: two return floats and one returns
 * ex0.b_2.
 */
package graph.measure;

public interface MetricSource {

    float measureValue(androidx.compose.ui.unit.Density density);

    float scaleValue(androidx.compose.ui.unit.Density density, float value);

    ex0.b_2 createRenderer(androidx.compose.ui.unit.Density density);
}
