package com.privoza.delta.authentication.decorator;

import reactive.Observable;

/**
 * Supplies a stream of auth status updates.
 */
public interface AuthStatusSource {
    Observable getAuthStatusStream();
}
