package com.briridor.virtuososdk.internal.interfaces.concurrent;

/**
 * Ordering shared by the prioritized executors' tasks.
 */
public final class CnCPrioritizedExecutor {

    private CnCPrioritizedExecutor() {
    }

    /**
     * Orders tasks so that the higher priority comes first; between equal priorities the larger
     * unEqualizer (for DependantTask, the task waiting longest) comes first.
     */
    public static final class PriorityComparer {

        private PriorityComparer() {
        }

        public static int compare(IPrioritizedRunnable a1, IPrioritizedRunnable a2) {
            int result = Integer.compare(a2.priority(), a1.priority());
            if (result == 0) {
                result = Integer.compare(a2.unEqualizer(), a1.unEqualizer());
            }
            return result;
        }
    }
}
