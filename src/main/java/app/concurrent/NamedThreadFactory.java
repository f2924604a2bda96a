/*
 * Creates daemon threads that all carry the name given to the factory; three shared instances
 * cover trace processing, trace writing and task scheduling.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public static final NamedThreadFactory TRACE_PROCESSOR =
      new NamedThreadFactory("dd-trace-processor");

  public static final NamedThreadFactory TRACE_WRITER = new NamedThreadFactory("dd-trace-writer");

  public static final NamedThreadFactory TASK_SCHEDULER =
      new NamedThreadFactory("dd-task-scheduler");

  private final String name;

  public NamedThreadFactory(final String name) {
    this.name = name;
  }

  @Override
  public Thread newThread(final Runnable r) {
    final Thread thread = new Thread(r, name);
    // Daemon status lets the JVM exit while these threads are still running.
    thread.setDaemon(true);

    // Don't keep the creating thread's context class loader.
    thread.setContextClassLoader(null);

    return thread;
  }
}
