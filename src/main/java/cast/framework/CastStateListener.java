/*
 * Callback interface through which an implementer receives the new cast state as an int.
 */
package cast.framework;

public interface CastStateListener
{
    void onCastStateChanged(final int castState);
}
