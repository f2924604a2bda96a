package com.briridor.virtuososdk.internal.interfaces.concurrent;

/**
 * The work a NamedRunnable runs when it is not overridden by a subclass.
 */
public interface ICNCRunnable {

    void run();
}
