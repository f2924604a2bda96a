package scheduling;

import java.util.concurrent.TimeUnit;

import helpers.ObjectHelper;

/**
 * A generic event having a value and a timestamp (in the given time unit).
 */
public final class Timed {
    final Object value;
    final long time;
    final TimeUnit unit;

    /**
     * Creates an event with a value and timestamp;
     * the value can be null.
     * @param value the item
     * @param time the timestamp
     * @param unit the time unit
     */
    public Timed(Object value, long time, TimeUnit unit) {
        // The value may be null; a null unit throws.
        this.value = value;
        this.time = time;
        this.unit = (TimeUnit) ObjectHelper.requireNonNull(unit, "unit is null");
    }

    public long getTime() {
        return time;
    }

    public long convertTime(TimeUnit targetUnit) {
        // TimeUnit.convert truncates: 1500 in MILLISECONDS converted to SECONDS gives 1.
        return targetUnit.convert(time, unit);
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only with the same unit as well as the same number, so 1 SECONDS does not equal
        // 1000 MILLISECONDS.
        if (o instanceof Timed) {
            Timed f = (Timed) o;
            return ObjectHelper.equal(value, f.value)
                    && time == f.time
                    && ObjectHelper.equal(unit, f.unit)
                    ;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null value contributes 0.
        int result = value != null ? value.hashCode() : 0;

        final long timeb = time;
        result = 31 * result + (int) (timeb ^ (timeb >>> 31));
        result = 31 * result + unit.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
