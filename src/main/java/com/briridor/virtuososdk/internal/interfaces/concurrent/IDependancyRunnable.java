package com.briridor.virtuososdk.internal.interfaces.concurrent;

import java.util.List;

/**
 * Runnable with an identifier and the identifiers of the tasks it depends on.
 */
public interface IDependancyRunnable<D> extends Runnable {

    List<D> TaskDependancies();

    D TaskIdentifier();
}
