package graph.measure;

/**
 * Every method takes the density per call; the interface holds no state.
 */
public interface MetricSource {

    float measureValue(p2.d_2 density);

    float scaleValue(p2.d_2 density, float value);

    ex0.b_2 createRenderer(p2.d_2 density);
}
