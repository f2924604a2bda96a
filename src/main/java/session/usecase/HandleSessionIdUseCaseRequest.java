/*
 * Immutable value holding one long timestamp, with equality, hashing and text form all based on
 * that field.
 */
package session.usecase;

public final class HandleSessionIdUseCaseRequest {
    private final long lastTimeUserLeftApp;

    public HandleSessionIdUseCaseRequest(long lastTimeUserLeftApp) {
        this.lastTimeUserLeftApp = lastTimeUserLeftApp;
    }

    public  final long getLastTimeUserLeftApp() {
        return this.lastTimeUserLeftApp;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. A null or other type falls to false, and equal fields
        // return true.
        if(this != other) {
            if(other instanceof HandleSessionIdUseCaseRequest) {
                HandleSessionIdUseCaseRequest request = (HandleSessionIdUseCaseRequest)other;
                if(this.lastTimeUserLeftApp == request.lastTimeUserLeftApp) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits by XOR. For example, 1L hashes to 1, which
        // keeps equal values on equal hashes.
        return Long.hashCode(lastTimeUserLeftApp);
    }

    @Override
    public String toString() {
        return "HandleSessionIdUseCaseRequest(lastTimeUserLeftApp="+ this.lastTimeUserLeftApp +')';
    }
}
