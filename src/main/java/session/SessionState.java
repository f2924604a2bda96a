/*
 * Holds session data in static fields, so reads and writes through INSTANCE change state shared by
 * the whole process. The private constructor leaves INSTANCE as the single object. isAnonymous is
 * true when no user is set and loggedOut is false.
 */
package session;

import app.analytics.pageview.Pageview;

public final class SessionState {

    private static String token;

    private static Pageview user;

    private static int retryCount;

    private static boolean loggedOut;

    public final String getToken() {
        return token;
    }

    public final void setToken(String value) {
        token = value;
    }

    public final Pageview getUser() {
        return user;
    }

    public final void setUser(Pageview value) {
        user = value;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final void setRetryCount(int value) {
        retryCount = value;
    }

    public final boolean isAnonymous() {
        return getUser() == null && !loggedOut;
    }

    /**
     * 单例声明与构建，获取用户状态时，直接使用 SessionState.INSTANCE.getUser()。
     */
    public static final SessionState INSTANCE = new SessionState();

    private SessionState() {
    }
}
