package app.telemetry2;

/**
 * Frame metric type.
 */
public enum FrameMetricType {
    FLUTTER_BUILD_TIME,
    FLUTTER_RASTER_TIME,
    JS_FRAME_TIME
}
