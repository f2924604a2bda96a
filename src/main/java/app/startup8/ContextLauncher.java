/*
 * Declares three ways to launch from a Context, optionally with a flag and a source string.
 */
package app.startup8;

import android.content.Context;

public interface ContextLauncher
{
    void launch(Context context);

    void launchWithFlag(Context context, boolean b);

    void launchWithSource(Context context, boolean b, String so);
}
