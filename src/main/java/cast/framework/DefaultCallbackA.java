/*
 * Stateless CastCallback singleton, created once in a static initializer; the private constructor
 * prevents other instances.
 */
package cast.framework;

import com.google.android.gms.internal.cast.CastCallback;

public final class DefaultCallbackA implements CastCallback
{
    public static final DefaultCallbackA INSTANCE;
    
    static {
        INSTANCE = new DefaultCallbackA();
    }
    
    private DefaultCallbackA() {
    }
}
