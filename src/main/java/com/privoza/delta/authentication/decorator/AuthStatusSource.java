/*
 * Exposes a single untyped Observable stream of authentication status values.
 */
package com.privoza.delta.authentication.decorator;

import io.reactivex.Observable;

public interface AuthStatusSource {
    Observable getAuthStatusStream();
}
