/*
 * Stateless CastCallback singleton, created once in a static initializer; the private constructor
 * prevents other instances.
 */
package cast.framework;

import com.google.android.gms.internal.cast.CastCallback;

public final class DefaultCallbackB implements CastCallback
{
    public static final DefaultCallbackB INSTANCE;
    
    static {
        INSTANCE = new DefaultCallbackB();
    }
    
    private DefaultCallbackB() {
    }
}
