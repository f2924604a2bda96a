/*
 * Immutable value whose equality, hash and text all come from a single flag.
 */
package app.process;

// Represents process information, such as whether the current process is the main one.
public final class ProcessInfo {
    private final boolean mainProcess;

    public ProcessInfo(final boolean mainProcess) {
        this.mainProcess = mainProcess;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ProcessInfo)) return false;

        ProcessInfo that = (ProcessInfo) o;

        return mainProcess == that.mainProcess;
    }

    @Override
    public int hashCode() {
        // The hash is 1 for the main process and 0 otherwise, so equal objects share a hash.
        int result = mainProcess ? 1 : 0;
        return result;
    }

    @Override
    public String toString() {
        return "ProcessInfo(isMainProcess=" + this.mainProcess + ")";
    }
}
