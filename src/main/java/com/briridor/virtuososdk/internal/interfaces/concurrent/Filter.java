package com.briridor.virtuososdk.internal.interfaces.concurrent;

/**
 * Function from a T to an R, used by OrderedBlockingDeque to pick queued elements.
 */
public interface Filter<R, T> {

    R apply(T t);
}
