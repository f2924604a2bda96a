package com.briridor.virtuososdk.internal.interfaces.concurrent;

/**
 * A prioritized runnable with a name and the descriptor of the asset it works for, so the
 * executors can log and order it. It runs the given ICNCRunnable unless a subclass overrides run.
 */
public abstract class NamedRunnable<T> implements IPrioritizedRunnable, INamedRunnable<T> {

    private final String name;
    private final int priority;
    private final INamedRunnable.AssetDescriptor assetDescriptor;
    private final ICNCRunnable runnable;
    private final long createdTime = System.currentTimeMillis();

    protected NamedRunnable(String name, int priority, INamedRunnable.AssetDescriptor assetDescriptor, ICNCRunnable runnable) {
        this.name = name;
        this.priority = priority;
        this.assetDescriptor = assetDescriptor;
        this.runnable = runnable;
    }

    @Override
    public String Name() {
        return name;
    }

    @Override
    public INamedRunnable.AssetDescriptor AssetDescriptor() {
        return assetDescriptor;
    }

    @Override
    public int priority() {
        return priority;
    }

    /**
     * Milliseconds since the runnable was built, so the one waiting longest goes first among equals.
     */
    @Override
    public int unEqualizer() {
        return (int) (System.currentTimeMillis() - createdTime);
    }

    @Override
    public int compare(IPrioritizedRunnable a1, IPrioritizedRunnable a2) {
        return CnCPrioritizedExecutor.PriorityComparer.compare(a1, a2);
    }

    @Override
    public int compareTo(IPrioritizedRunnable a2) {
        return CnCPrioritizedExecutor.PriorityComparer.compare(this, a2);
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public String toString() {
        return "NamedRunnable{name=" + name + ", priority=" + priority + ", asset=" + assetDescriptor + "}";
    }
}
