/*
 * Creates non-daemon threads at a fixed priority, in the security manager's or the caller's thread
 * group, named from a global pool number, the given name and a per-factory thread counter.
 */
package com.briridor.virtuososdk.internal.interfaces.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CnCThreadFactory implements ThreadFactory {

    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;
    private final int priority;

    public CnCThreadFactory(String name) {
        this(name, Thread.NORM_PRIORITY);
    }

    public CnCThreadFactory(String name, int threadPriority) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        // Each factory takes the next global pool number, e.g. the third factory built with "io"
        // names its threads "pool-3-io-1", "pool-3-io-2" and so on.
        namePrefix = "pool-" +
                poolNumber.getAndIncrement() +
                "-" +
                name + "-";
        priority = threadPriority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // New threads inherit daemon status and priority from the creating thread, so both are
        // reset here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        if (t.getPriority() != priority) {
            t.setPriority(priority);
        }
        return t;
    }
}
