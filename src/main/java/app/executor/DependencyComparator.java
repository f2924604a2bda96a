package app.executor;

/**
 * Ordering of the dependant executor's tasks: the higher priority comes first; between equal
 * priorities the task that has waited longer comes first. The same rule as the download SDK's
 * CnCPrioritizedExecutor.PriorityComparer.
 */
final class DependencyComparator {

    private DependencyComparator() {
    }

    static int compare(PrioritizedTask lhs, PrioritizedTask rhs) {
        int result = Integer.compare(rhs.getPriority(), lhs.getPriority());
        if (result == 0) {
            result = Integer.compare(rhs.getWaitTime(), lhs.getWaitTime());
        }
        return result;
    }
}
