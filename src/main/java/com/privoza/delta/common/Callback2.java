/*
 * Callback contract whose one method receives a single untyped value.
 */
package com.privoza.delta.common;

public interface Callback2 {
    void call(Object obj);
}
