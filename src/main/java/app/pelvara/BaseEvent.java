/*
 * Abstract event on a_2 whose subclasses must get and set a retry limit.
 */
package app.pelvara;

import com.briridor.common.data.events.serialized.a_2;

public abstract class BaseEvent extends a_2 {
    private int maxRetries = 1;

    public abstract int getMaxRetries();

    public abstract void setMaxRetries(int retries);
}
