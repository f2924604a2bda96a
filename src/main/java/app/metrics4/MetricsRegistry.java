/*
 * Keeps named metrics in one process-wide map and applies updates to them under a per-metric lock.
 * release sends each stored metric to MetricsSink and then empties the map.
 */
package app.metrics4;

import core.Releasable;

import metric.Metric;

import sink.MetricsSink;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MetricsRegistry extends Releasable {
    // 1. 싱글톤 인스턴스 생성 (eager init)
    public static final MetricsRegistry INSTANCE = new MetricsRegistry();
    /**
     * When false, new names are not stored: getOrCreateMetric returns a fresh Metric that is
     * dropped after the call, so its update is never flushed. Names already stored keep working.
     */
    public boolean enabled = true;

    private ConcurrentHashMap metrics = new ConcurrentHashMap<String, Metric>();

    // 2. 외부에서 new 금지 (생성자 private)
    private MetricsRegistry() {}

    public static MetricsRegistry getInstance() {
        return INSTANCE;
    }

    // 3. 메트릭 조회 또는 생성 (내부 전용)
    private Metric getOrCreateMetric(String name) {
        Metric metric = (Metric) metrics.get(name);
        if (metric == null) {
             metric = new Metric(name);
            if (enabled == true) {
                metrics.put(name, metric);
            }
        }
        return metric;
    }

    // 4. Flush & Clear All
    public static void flushAll() {
        // Iterates the live ConcurrentHashMap, so entries added during the loop may or may not be
        // visited.
        for (Map.Entry entry : (Set<Map.Entry>) INSTANCE.getMetrics().entrySet()) {
            MetricsSink.flush((Metric) entry.getValue());
        }
    }

    public static void clearAll() {
        INSTANCE.getMetrics().clear();
    }

    @Override
    public void release() {
        // Flush runs before clear; the reverse order would discard metrics without sending them.
        flushAll();
        clearAll();
    }

    public ConcurrentHashMap getMetrics() {
        return metrics;
    }

    // 외부 호출용 메서드
    // 5. public methods for outside
    public void increment(String name) {
        Metric metric = getOrCreateMetric(name);

        // Locking on the metric serializes updates to the same name across threads.
        synchronized (metric) {
             metric.increment();
        }
    }

    public void recordValue(String name, long value) {
        Metric metric = getOrCreateMetric(name);
        synchronized (metric) {
            metric.recordValue(value);
        }
    }

    public void setFloatValue(String name, float value) {
        Metric metric = getOrCreateMetric(name);
        synchronized (metric) {
            metric.setFloatValue(value);
        }
    }

    public void recordMillis(String name, long value) {
       // Divides by 1000, so 1500 becomes 1.5, and stores the result through setFloatValue.
       this.setFloatValue(name, (float) value / 1000.0F);
    }
}
