/*
 * Declares no methods, so it serves purely as a type tag for implementers.
 */
package com.privoza.delta.common.policies.rxCoroutine;

public interface CoroutineMarker {
}
