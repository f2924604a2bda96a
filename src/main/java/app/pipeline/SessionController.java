/*
 * Declares four session operations whose callbacks use Kotlin function types; the interface holds
 * no state and fixes no call order.
 */
package app.pipeline;

import app.screen.Source2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface SessionController {
    void showScreen(final Source2 screen, final boolean isReplace,
                              final Function1 onContainerColorEnablement);

    /**
     * Function0 takes no argument and Function2 takes two, so onComplete receives two values.
     */
    void runAsync(final Function0 onStart,
                               final Function2 onComplete);
    void showDialog(final BaseProfileManager dialog,
                              final Function1 callback);

    void dismiss();
}
