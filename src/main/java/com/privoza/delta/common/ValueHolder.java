/*
 * Abstract base that keeps one final value, readable by subclasses through getValue().
 */
package com.privoza.delta.common;

public abstract class ValueHolder {
    private final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    protected final Object getValue() {
        return this.value;
    }
}
