/*
 * Abstract source of cast sessions for one app id: subclasses create sessions and report
 * availability, while the base keeps the application context, the id and a binder built around
 * itself.
 */
package cast.framework;

import android.content.Context;
import android.os.IBinder;

import common.Preconditions;

public abstract class CastSessionProvider {
    /**
     * Created in the field initializer, before the constructor body runs; getBinder hands out this
     * one instance on every call.
     */
    private final SessionBinderStub binder = new SessionBinderStub(this, null);
    private final Context appContext;
    private final String appId;

    protected CastSessionProvider(Context context, String appId) {
        this.appContext = ((Context) Preconditions.checkNotNull(context)).getApplicationContext();
        this.appId = Preconditions.checkNotEmpty(appId);
    }

    public abstract CastSession2 createSession(String sessionId);

    public abstract boolean isAvailable();

    public final String getAppId() {
        return this.appId;
    }

    public final Context getAppContext() {
        return this.appContext;
    }

    public final IBinder getBinder() {
        return this.binder;
    }
}
