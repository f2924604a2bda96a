/*
 * Contract that supplies a UUID asynchronously as an RxJava Single.
 */
package com.privoza.delta.common;

public interface UuidHolder {
    public abstract io.reactivex.Single getUuid();
}
