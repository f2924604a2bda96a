package auth;

/**
 * Implemented by the host of the authentication screens; onCancelled is its exit when the user
 * leaves the flow without signing in.
 */
public interface AuthCallbacks {
    void onCancelled();
}
